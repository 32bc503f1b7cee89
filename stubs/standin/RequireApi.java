/*
 * Stand-in server part: the requirement forms (Car/saveCarWeixinInfo, saveCarWeiboInfo,
 * saveCarMediaInfo, saveCarWriterInfo, saveCarActivityInfo). Each request becomes one line of the
 * signed-in enterprise's cart (seed "cart", the line shape OrderApi describes), its media priced
 * from the catalogue (CatalogApi's records) rather than from the price the app sends; a media form
 * sent for a package (pid) takes one of its uses instead (PackageApi.use).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RequireApi {

	private static final String[] WEIXIN_PRICES = {"single_real_price", "multiple_one_real_price", "multiple_two_real_price", "multiple_three_real_price"};

	RequireApi(AppServer server) {
		server.en("Car", "saveCarWeixinInfo", r -> {
			int position = Math.max(1, Math.min(4, r.getInt("position", 1)));
			Map<String, Object> line = line(server, r, 8, r.need("title", "请填写文章标题"), "weixinAccounts", "id", WEIXIN_PRICES[position - 1]);
			line.put("start_time", r.getInt("start_time", 0));
			line.put("position", String.valueOf(position));
			line.put("cover_pic", r.need("conver_url", "请选择封面图"));
			line.put("qualifications_pic", r.get("qualifications_pic"));
			line.put("text", r.get("text"));
			return add(server, line);
		});
		server.en("Car", "saveCarWeiboInfo", r -> {
			boolean relay = "2".equals(r.get("order_type"));
			Map<String, Object> line = line(server, r, 7, r.need("title", "请填写标题"), "weiboAccounts", "id",
					relay ? "pay_turn_real_price" : "pay_straight_real_price");
			line.put("start_time", r.getInt("start_time", 0));
			line.put("straight_type", relay ? 1 : 2);
			line.put("content", r.need("content", "请填写内容"));
			line.put("qualifications_pic", r.get("qualifications_pic"));
			line.put("straight_pic", r.list("straight_pic"));
			return add(server, line);
		});
		server.en("Car", "saveCarMediaInfo", r -> {
			Map<String, Object> line = line(server, r, 9, r.need("title", "请填写文章标题"), "media", "id", "real_price");
			line.put("start_time", r.getInt("start_time", 0));
			line.put("end_time", r.getInt("end_time", 0));
			line.put("keyword", r.need("keyword", "请填写关键字"));
			line.put("url", r.get("url"));
			line.put("content", r.get("content"));
			line.put("is_reprint", r.getInt("is_reprint", 2));
			line.put("is_edit", r.getInt("is_edit", 2));
			if (!r.get("pid").isEmpty()) PackageApi.use(server, r.signedIn(), r.get("pid"), line);
			return add(server, line);
		});
		server.en("Car", "saveCarWriterInfo", r -> {
			Map<String, Object> line = line(server, r, 4, r.need("title", "请填写推广标题"), "writers", "uid", null);
			Map<String, Object> writer = (Map<String, Object>) find(server, "writers", "uid", r.get("media_info[0][uid]"));
			List<?> prices = (List<?>) writer.get("price");
			Map<?, ?> price = (Map<?, ?>) prices.get(Math.max(0, Math.min(prices.size(), r.getInt("word_count", 1)) - 1));
			((Map<String, Object>) ((List<?>) line.get("media_info")).get(0)).put("price", number(price.get("price")));
			line.put("price", number(price.get("price")));
			line.put("requires_title", line.get("title"));
			line.put("word_count", price.get("word_count_title"));
			line.put("creations_desc", r.need("creations_desc", "请填写推广要求"));
			line.put("end_time", r.getInt("end_time", 0));
			return add(server, line);
		});
		server.en("Car", "saveCarActivityInfo", r -> {
			Map<String, Object> line = line(server, r, 5, r.need("title", "请填写活动标题"), "reporters", "uid", "money");
			line.put("activity_text", line.get("title"));
			line.put("activity_time", r.getInt("activity_time", 0));
			line.put("province", r.getInt("province", 0));
			line.put("city", r.getInt("city", 0));
			line.put("country", r.getInt("country", 0));
			line.put("activity_addr", r.need("activity_addr", "请填写活动具体地点"));
			line.put("contact", r.need("contact", "请填写活动联系人姓名"));
			line.put("telephone", r.need("telephone", "请填写活动联系人电话"));
			line.put("activity_scale", r.need("activity_scale", "请填写活动预计参与人数"));
			Object type = find(server, "dictionary", "item_val", r.need("activity_type", "请填写报道方向"));
			line.put("activity_type_str", type == null ? "" : ((Map<?, ?>) type).get("item_text"));
			line.put("is_auto_change", r.getInt("is_auto_change", 0));
			line.put("is_release_service", r.getInt("is_release_service", 0));
			line.put("qrcode", server.origin() + "/page/sign");
			return add(server, line);
		});
	}

	/**
	 * A new cart line of the type for the signed-in user: its media are the request's media_info
	 * entries found in the catalogue records by key, each at its price field (when given).
	 */
	private static Map<String, Object> line(AppServer server, AppServer.Request r, int type, String title, String records, String key,
			String priceField) {
		Map<String, Object> line = new LinkedHashMap<>();
		line.put("id", server.newId());
		line.put("uid", r.signedIn().get("uid"));
		line.put("car_media_type", type);
		line.put("title", title);
		List<Map<String, Object>> media = new ArrayList<>();
		double total = 0;
		for (int i = 0; r.params.containsKey("media_info[" + i + "][" + key + "]"); i++) {
			Object record = find(server, records, key, r.get("media_info[" + i + "][" + key + "]"));
			if (record == null) continue;
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("media_name", r.get("media_info[" + i + "][media_name]"));
			if (priceField != null) {
				item.put("price", number(((Map<?, ?>) record).get(priceField)));
				total += number(((Map<?, ?>) record).get(priceField));
			}
			media.add(item);
		}
		if (media.isEmpty()) throw new AppServer.ApiError("当前没有可以推广的资源");
		line.put("price", total);
		line.put("media_info", media);
		return line;
	}

	private static Object add(AppServer server, Map<String, Object> line) {
		server.seed("cart").add(line);
		return AppServer.reply("加入购物车成功", null);
	}

	private static Object find(AppServer server, String records, String key, String value) {
		List<Map<String, Object>> found = NewsApi.with(server.seed(records), key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	private static double number(Object value) {
		try {
			return Double.parseDouble(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
