/*
 * Stand-in server part: the ad packages (Package/...), package orders (Order/create_package_order)
 * and the enterprise's own packages (UserPackage/...), from the seed's "packages", "packageOrders"
 * and "userPackages".
 *
 * A package: cid, type (its tab), package_title, package_logo, ad_desc, old_money, money,
 * total_count (0: no limit), sale_count, start_time, end_time (s), media_type, use_secene
 * (1 used through the media form, 2 through customer service), content, effect_show (HTML),
 * count (uses it gives), package_media [{pid (a "media" id), uid, mid, media_name, media_logo,
 * real_price}].
 * A package order is an order OrderApi pays (oid, uid, order_no, order_money, order_status...)
 * with no groups and the package's cid; once paid (paid()) the package counts one more sale and the
 * user owns it: a user package (id, uid, cid, the package's fields with package_price and
 * package_old_price, count, status 2, or 5 once past end_time). A media form sent with the user
 * package's id as pid (use()) takes one of its uses, and its cart line costs nothing.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PackageApi {

	PackageApi(AppServer server) {
		server.en("Package", "find_list_package", r -> {
			List<Map<String, Object>> packages = server.seed("packages");
			return r.get("money").isEmpty() ? packages : NewsApi.with(packages, "money", r.get("money"));
		});
		server.en("Package", "findOnePackage", r -> find(server.seed("packages"), "cid", r.get("cid")));
		server.en("Order", "create_package_order", r -> {
			Map<String, Object> user = r.signedIn();
			Map<String, Object> pack = find(server.seed("packages"), "cid", r.get("cid"));
			int total = (int) number(pack.get("total_count"));
			if (total > 0 && number(pack.get("sale_count")) >= total) throw new AppServer.ApiError("套餐已抢完");
			if (expired(pack)) throw new AppServer.ApiError("套餐已过期");
			Map<String, Object> order = new LinkedHashMap<>();
			order.put("oid", server.newId());
			order.put("uid", user.get("uid"));
			order.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("oid"));
			order.put("create_time", System.currentTimeMillis() / 1000);
			order.put("order_money", pack.get("money"));
			order.put("order_last_money", "0");
			order.put("order_status", "19");
			order.put("pay_code", r.need("pay_code", "请选择支付方式"));
			order.put("cid", pack.get("cid"));
			order.put("groups", new ArrayList<>());
			server.seed("packageOrders").add(order);
			Map<String, Object> made = new LinkedHashMap<>();
			made.put("order_no", order.get("order_no"));
			made.put("oid", order.get("oid"));
			return AppServer.reply("订单已生成", made);
		});
		server.en("UserPackage", "find_package_list", r -> {
			List<Map<String, Object>> mine = new ArrayList<>();
			for (Map<String, Object> own : NewsApi.with(server.seed("userPackages"), "uid", String.valueOf(r.signedIn().get("uid")))) {
				if (r.get("status").isEmpty() || r.get("status").equals(status(own))) mine.add(shown(own));
			}
			return mine;
		});
		server.en("UserPackage", "findOneUserPackage", r -> shown(own(server, r.signedIn(), r.get("id"))));
	}

	/** The package orders, for OrderApi to find and pay. */
	static List<Map<String, Object>> orders(AppServer server) {
		return server.seed("packageOrders");
	}

	/** After OrderApi paid an order: a package order gives the user its package. */
	static void paid(AppServer server, Map<String, Object> order) {
		if (order.get("cid") == null) return;
		Map<String, Object> pack = find(server.seed("packages"), "cid", String.valueOf(order.get("cid")));
		pack.put("sale_count", (int) number(pack.get("sale_count")) + 1);
		Map<String, Object> own = new LinkedHashMap<>(pack);
		for (String key : new String[]{"type", "money", "old_money", "total_count", "sale_count"}) own.remove(key);
		own.put("id", server.newId());
		own.put("uid", order.get("uid"));
		own.put("package_price", pack.get("money"));
		own.put("package_old_price", pack.get("old_money"));
		server.seed("userPackages").add(own);
	}

	/** A media form sent for the user's package (pid): takes one use; the line costs nothing. */
	@SuppressWarnings("unchecked")
	static void use(AppServer server, Map<String, Object> user, String pid, Map<String, Object> line) {
		Map<String, Object> own = own(server, user, pid);
		if (expired(own)) throw new AppServer.ApiError("套餐已过期");
		if (number(own.get("count")) <= 0) throw new AppServer.ApiError("套餐已用完");
		own.put("count", (int) number(own.get("count")) - 1);
		line.put("pid", pid);
		line.put("price", 0);
		for (Object media : (List<?>) line.get("media_info")) ((Map<String, Object>) media).put("price", 0);
	}

	private static Map<String, Object> own(AppServer server, Map<String, Object> user, String id) {
		Map<String, Object> own = find(server.seed("userPackages"), "id", id);
		if (!String.valueOf(user.get("uid")).equals(String.valueOf(own.get("uid")))) throw new AppServer.ApiError("套餐不存在");
		return own;
	}

	private static Map<String, Object> shown(Map<String, Object> own) {
		Map<String, Object> shown = new LinkedHashMap<>(own);
		shown.put("status", status(own));
		return shown;
	}

	private static String status(Map<String, Object> own) {
		return expired(own) ? "5" : "2";
	}

	private static boolean expired(Map<String, Object> record) {
		return number(record.get("end_time")) < System.currentTimeMillis() / 1000;
	}

	private static Map<String, Object> find(List<Map<String, Object>> records, String field, String value) {
		List<Map<String, Object>> found = NewsApi.with(records, field, value);
		if (found.isEmpty()) throw new AppServer.ApiError("套餐不存在");
		return found.get(0);
	}

	private static double number(Object value) {
		return value == null || String.valueOf(value).isEmpty() ? 0 : Double.parseDouble(String.valueOf(value));
	}
}
