/*
 * Stand-in server part: the enterprise's cart, coupons, orders and balance payments (Car/...,
 * UserCoupon/..., Order/..., App/addOrderNetnewsPay), from the seed's "cart", "coupons" and
 * "orders" and the user's "balance"; the report page of an order (/page/report).
 *
 * A cart line (seed "cart"): id, uid, car_media_type (4 writer, 5 reporter, 7 weibo, 8 weixin,
 * 9 media, 19 redman), title, price, media_info [{media_name, price}], plus the requirement's own
 * fields that the order detail screens read:
 *   4 requires_title, word_count, creations_desc, end_time (s)
 *   5 activity_text, activity_time (s), activity_addr, contact, telephone, activity_scale,
 *     activity_type_str, is_auto_change, is_release_service, qrcode
 *   7 start_time (s), straight_type (1 forward), content, qualifications_pic, straight_pic [urls]
 *   8 start_time (s), position (1-4), cover_pic, qualifications_pic, text
 *   9 start_time, end_time (s), keyword, url, content, is_reprint, is_edit
 * An order keeps each chosen line as a group (order_type = car_media_type, the same fields) whose
 * "media" are its lines: id, order_id, media_text, pay_price, order_status, refuse_remark, result.
 * Order states: 19 to pay, 221 final payment due, 21 ongoing, 23 done, 24 cancelled.
 * Package orders (PackageApi) are paid here too, but not listed.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class OrderApi {

	private static final Map<String, String> ORDER_STATES = names("19", "待付款", "221", "待付尾款", "21", "进行中", "23", "已完成", "24", "已取消");
	private static final Map<String, String> LINE_STATES = names("1", "待付款", "2", "执行中", "4", "待确认", "5", "已完成", "573", "已发布", "574", "已驳回", "576", "待验收");
	private static final Map<String, String> TYPES = names("4", "写手", "5", "记者", "7", "微博", "8", "微信", "9", "媒体", "19", "网红");

	private final AppServer server;

	OrderApi(AppServer server) {
		this.server = server;
		server.en("Car", "findPagerCar", r -> {
			List<Map<String, Object>> lines = new ArrayList<>();
			for (Map<String, Object> line : mine(server.seed("cart"), r.signedIn())) {
				Map<String, Object> shown = new LinkedHashMap<>(line);
				shown.put("activity_time", time(line.get("activity_time"), "yyyy-MM-dd HH:mm"));
				shown.put("end_time", time(line.get("end_time"), "yyyy-MM-dd"));
				lines.add(shown);
			}
			return NewsApi.page(lines, r.getInt("page", 1));
		});
		server.en("Car", "delCarMedia", r -> {
			List<Map<String, Object>> cart = server.seed("cart");
			List<Map<String, Object>> gone = chosen(cart, r.signedIn(), r.list("ids"), "id");
			if (gone.isEmpty()) throw new AppServer.ApiError("删除失败");
			cart.removeAll(gone);
			return null;
		});
		server.en("UserCoupon", "find_list_coupon_un_use", r ->
				NewsApi.page(NewsApi.with(mine(server.seed("coupons"), r.signedIn()), "status", "0"), r.getInt("page", 1)));
		server.en("Order", "saveOrderInfo", r -> {
			Map<String, Object> user = r.signedIn();
			List<Map<String, Object>> lines = chosen(server.seed("cart"), user, r.list("car_id_s"), "id");
			if (lines.isEmpty()) throw new AppServer.ApiError("请选择商品");
			double total = 0;
			List<Map<String, Object>> groups = new ArrayList<>();
			for (Map<String, Object> line : lines) {
				total += number(line.get("price"));
				Map<String, Object> group = new LinkedHashMap<>(line);
				for (String key : new String[]{"id", "uid", "car_media_type", "price", "media_info"}) group.remove(key);
				group.put("order_type", line.get("car_media_type"));
				List<Map<String, Object>> media = new ArrayList<>();
				for (Object info : (List<?>) line.get("media_info")) {
					Map<String, Object> item = new LinkedHashMap<>();
					item.put("id", server.newId());
					item.put("order_id", item.get("id"));
					item.put("media_text", ((Map<?, ?>) info).get("media_name"));
					item.put("pay_price", ((Map<?, ?>) info).get("price"));
					item.put("order_status", "1");
					media.add(item);
				}
				group.put("media", media);
				groups.add(group);
			}
			double discount = 0;
			if (!r.get("cid").isEmpty()) {
				List<Map<String, Object>> coupons = NewsApi.with(chosen(server.seed("coupons"), user, r.list("cid"), "id"), "status", "0");
				if (coupons.isEmpty()) throw new AppServer.ApiError("优惠券不可用");
				if (total < number(coupons.get(0).get("use_money"))) throw new AppServer.ApiError("未满足优惠券的使用条件");
				coupons.get(0).put("status", "1");
				discount = Math.min(total, number(coupons.get(0).get("money")));
			}
			server.seed("cart").removeAll(lines);
			Map<String, Object> order = new LinkedHashMap<>();
			order.put("oid", server.newId());
			order.put("uid", user.get("uid"));
			order.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("oid"));
			order.put("create_time", System.currentTimeMillis() / 1000);
			order.put("order_money", money(total - discount));
			order.put("discount_money", money(discount));
			order.put("order_last_money", "0");
			order.put("groups", groups);
			setState(order, total - discount > 0 ? "19" : "21");
			server.seed("orders").add(order);
			Map<String, Object> made = new LinkedHashMap<>();
			made.put("order_no", order.get("order_no"));
			made.put("oid", order.get("oid"));
			return made;
		});
		server.en("Order", "findOrderDetailPay", r -> {
			Map<String, Object> user = r.signedIn();
			Map<String, Object> order = order(user, r.get("oid"));
			Map<String, Object> pay = new LinkedHashMap<>();
			for (String key : new String[]{"oid", "order_no", "order_status", "order_money", "discount_money", "order_last_money"}) {
				pay.put(key, order.get(key));
			}
			pay.put("balance_money", user.get("balance"));
			List<String> types = new ArrayList<>();
			for (Map<String, Object> group : groups(order)) types.add(TYPES.get(String.valueOf(group.get("order_type"))));
			pay.put("order_type", String.join("、", types));
			return pay;
		});
		server.en("Order", "payCallback", r -> pay(r.signedIn(), r.get("oid"), r.get("order_money"), "19", "order_money"));
		server.en("Order", "pay_last_money_callback", r -> pay(r.signedIn(), r.get("oid"), r.get("order_money"), "221", "order_last_money"));
		server.app("/api.php/App/addOrderNetnewsPay", r -> {
			Map<String, Object> order = order(r.signedIn(), r.get("oid"));
			String state = String.valueOf(order.get("order_status"));
			if (!state.equals("19") && !state.equals("221")) throw new AppServer.ApiError("该订单无需支付");
			Map<String, Object> charge = new LinkedHashMap<>();
			charge.put("id", "ch_" + server.newId());
			charge.put("order_no", order.get("order_no"));
			charge.put("channel", r.get("pay_code"));
			charge.put("amount", order.get(state.equals("19") ? "order_money" : "order_last_money"));
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("charge", Json.write(charge));
			return data;
		});
		list("find_pager_order_enterprise_pay_app", "19");
		list("find_pager_order_enterprise_ongoing_app", "21", "221");
		list("find_pager_order_enterprise_complete_app", "23");
		server.en("Order", "enterpriseCancelOrder", r -> {
			Map<String, Object> order = order(r.signedIn(), r.get("oid"));
			if (!"19".equals(String.valueOf(order.get("order_status")))) throw new AppServer.ApiError("该订单不能取消");
			setState(order, "24");
			return null;
		});
		server.en("Order", "findOrderDetailAndMedia", r -> {
			Map<String, Object> order = order(r.signedIn(), r.get("oid"));
			Map<String, Object> shown = new LinkedHashMap<>(order);
			shown.remove("groups");
			List<Map<String, Object>> detail = new ArrayList<>();
			for (Map<String, Object> group : groups(order)) {
				Map<String, Object> g = new LinkedHashMap<>(group);
				g.put("order_type_name", TYPES.get(String.valueOf(group.get("order_type"))));
				List<Map<String, Object>> media = new ArrayList<>();
				for (Map<String, Object> line : lines(group)) {
					Map<String, Object> l = new LinkedHashMap<>(line);
					l.put("order_status_name", LINE_STATES.get(String.valueOf(line.get("order_status"))));
					media.add(l);
				}
				g.put("media", media);
				detail.add(g);
			}
			shown.put("detail", detail);
			return shown;
		});
		// The report of the user's order that the query names (orderNumber, uid), with its sums.
		server.page("report", r -> {
			for (Map<String, Object> order : NewsApi.with(server.seed("orders"), "uid", r.get("uid"))) {
				if (!order.get("order_no").equals(r.get("orderNumber"))) continue;
				return "<html><body><h3>推广报告</h3><p>订单号：" + order.get("order_no") + "</p><p>状态：" + order.get("order_status_name")
						+ "</p><p>订单金额：" + order.get("order_money") + "元</p><p>优惠金额：" + order.get("discount_money")
						+ "元</p><p>尾款：" + order.get("order_last_money") + "元</p></body></html>";
			}
			return "<html><body><h3>推广报告</h3><p>没有该订单</p></body></html>";
		});
		server.en("Order", "enterpriseAcceptOrder", r -> {
			Map<String, Object> user = r.signedIn();
			Map<String, Object> line = line(user, r.get("sid"), "order_id");
			String state = String.valueOf(line.get("order_status"));
			if (!state.equals("4") && !state.equals("576")) throw new AppServer.ApiError("该订单不能确认");
			line.put("order_status", "5");
			for (Map<String, Object> order : mine(server.seed("orders"), user)) {
				if (groups(order).stream().anyMatch(g -> lines(g).contains(line)) && done(order)) {
					setState(order, "23");
					order.put("report_url", server.origin() + "/page/report");
				}
			}
			return AppServer.reply("确认成功", null);
		});
		server.en("Order", "saveManuscriptOrderDissentInfo", r -> {
			Map<String, Object> line = line(r.signedIn(), r.get("sid"), "id");
			String content = r.need("content", "请填写驳回理由");
			String state = String.valueOf(line.get("order_status"));
			if (!state.equals("4") && !state.equals("576")) throw new AppServer.ApiError("该订单不能驳回");
			line.put("order_status", "574");
			line.put("refuse_remark", content);
			return null;
		});
	}

	/** Pays the order's due money (field) from the balance when it is in the state and the sent money is that. */
	private Object pay(Map<String, Object> user, String oid, String sent, String state, String field) {
		Map<String, Object> order = order(user, oid);
		if (!state.equals(String.valueOf(order.get("order_status")))) throw new AppServer.ApiError("该订单无需支付");
		double due = number(order.get(field));
		if (number(sent) != due) throw new AppServer.ApiError("支付金额有误");
		double balance = number(user.get("balance"));
		if (balance < due) throw new AppServer.ApiError("余额不足，请先充值");
		user.put("balance", money(balance - due));
		if (state.equals("221")) {
			order.put("order_money", money(number(order.get("order_money")) + due));
			order.put("order_last_money", "0");
		}
		setState(order, state.equals("19") && number(order.get("order_last_money")) > 0 ? "221" : "21");
		for (Map<String, Object> group : groups(order)) {
			for (Map<String, Object> line : lines(group)) {
				if ("1".equals(String.valueOf(line.get("order_status")))) line.put("order_status", "2");
			}
		}
		PackageApi.paid(server, order);
		return AppServer.reply("支付成功", null);
	}

	/** One of the three order lists: the user's orders in the states, newest first, as rows. */
	private void list(String method, String... states) {
		server.en("Order", method, r -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> order : mine(server.seed("orders"), r.signedIn())) {
				if (!List.of(states).contains(String.valueOf(order.get("order_status")))) continue;
				Map<String, Object> row = new LinkedHashMap<>();
				for (String key : new String[]{"oid", "order_no", "order_status", "order_status_name", "order_money", "report_url"}) {
					row.put(key, order.get(key));
				}
				row.put("create_time", time(order.get("create_time"), "yyyy-MM-dd HH:mm"));
				Set<String> types = new LinkedHashSet<>();
				List<String> media = new ArrayList<>();
				for (Map<String, Object> group : groups(order)) {
					types.add(String.valueOf(group.get("order_type")));
					for (Map<String, Object> line : lines(group)) media.add(String.valueOf(line.get("media_text")));
				}
				Map<String, Object> first = groups(order).get(0);
				Map<String, Object> detail = new LinkedHashMap<>();
				for (String key : new String[]{"title", "activity_text", "activity_addr", "requires_title", "position"}) {
					detail.put(key, first.get(key));
				}
				detail.put("activity_time", time(first.get("activity_time"), "yyyy-MM-dd HH:mm"));
				detail.put("end_time", time(first.get("end_time"), "yyyy-MM-dd"));
				detail.put("media", media);
				row.put("all_order_type", new ArrayList<>(types));
				row.put("detail", detail);
				rows.add(0, row);
			}
			return NewsApi.page(rows, r.getInt("page", 1));
		});
	}

	private Map<String, Object> order(Map<String, Object> user, String oid) {
		List<Map<String, Object>> orders = new ArrayList<>(server.seed("orders"));
		orders.addAll(PackageApi.orders(server));
		for (Map<String, Object> order : mine(orders, user)) {
			if (oid.equals(String.valueOf(order.get("oid")))) return order;
		}
		throw new AppServer.ApiError("订单不存在");
	}

	/** The user's order line whose field is the id. */
	private Map<String, Object> line(Map<String, Object> user, String id, String field) {
		for (Map<String, Object> order : mine(server.seed("orders"), user)) {
			for (Map<String, Object> group : groups(order)) {
				for (Map<String, Object> line : lines(group)) {
					if (id.equals(String.valueOf(line.get(field)))) return line;
				}
			}
		}
		throw new AppServer.ApiError("订单不存在");
	}

	private static boolean done(Map<String, Object> order) {
		for (Map<String, Object> group : groups(order)) {
			for (Map<String, Object> line : lines(group)) {
				String state = String.valueOf(line.get("order_status"));
				if (!state.equals("5") && !state.equals("573")) return false;
			}
		}
		return true;
	}

	private static void setState(Map<String, Object> order, String state) {
		order.put("order_status", state);
		order.put("order_status_name", ORDER_STATES.get(state));
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> groups(Map<String, Object> order) {
		return (List<Map<String, Object>>) order.get("groups");
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> lines(Map<String, Object> group) {
		return (List<Map<String, Object>>) group.get("media");
	}

	private static List<Map<String, Object>> mine(List<Map<String, Object>> records, Map<String, Object> user) {
		return NewsApi.with(records, "uid", String.valueOf(user.get("uid")));
	}

	/** The user's records whose field is one of the ids. */
	private static List<Map<String, Object>> chosen(List<Map<String, Object>> records, Map<String, Object> user, List<String> ids, String field) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : mine(records, user)) {
			if (ids.contains(String.valueOf(record.get(field)))) found.add(record);
		}
		return found;
	}

	private static double number(Object value) {
		return value == null || String.valueOf(value).isEmpty() ? 0 : Double.parseDouble(String.valueOf(value));
	}

	private static String money(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	/** A time in seconds as text; null when there is none. */
	private static String time(Object seconds, String format) {
		return seconds == null ? null : new SimpleDateFormat(format).format(new Date((long) number(seconds) * 1000));
	}

	private static Map<String, String> names(String... pairs) {
		Map<String, String> names = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) names.put(pairs[i], pairs[i + 1]);
		return names;
	}
}
