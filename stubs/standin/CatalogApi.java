/*
 * Stand-in server part: the catalogue of ad resources an enterprise can buy (WeChat and Weibo
 * accounts, media, writers, reporters), filtered and paged from the request; the dictionary the
 * filters and forms offer; a WeChat account's recent articles; a writer's profile and cases.
 * From the seed's weixinAccounts, weiboAccounts, media, writers, reporters, dictionary,
 * weixinArticles and writerCases.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CatalogApi {

	CatalogApi(AppServer server) {
		server.en("Weixin", "findPagerWeixin", r -> page(r, filter(server.seed("weixinAccounts"), r,
				"weixin_text", "weixin_text", "category", "category", "province", "province_id", "minMoney", "start_price", "end_price")));
		server.en("Weibo", "findPagerWeibo", r -> page(r, filter(server.seed("weiboAccounts"), r,
				"media_text", "media_text", "category", "category", "province", "province_id", "pay_straight_real_price", "start_price", "end_price")));
		server.en("Media", "findPagerMedia", r -> {
			List<Map<String, Object>> found = filter(server.seed("media"), r, "media_text", "media_text", "media_industry", "industry_id",
					"province", "province_id", "real_price", "start_real_price", "end_real_price");
			found = equal(found, "portal_type", r.get("portal_type"));
			return page(r, equal(found, "isclient", r.get("isclient")));
		});
		server.en("WriterInfo", "findPagerWriter", r -> {
			List<Map<String, Object>> found = filter(server.seed("writers"), r, "nickname", "nickname", "good_fields", "good_fields",
					"", "", "money", "", "");
			found = equal(found, "writer_type", r.get("writer_type"));
			return page(r, equal(found, "writer_level", r.get("writer_level")));
		});
		server.en("Reporter", "findPagerReporter", r -> {
			List<Map<String, Object>> found = filter(server.seed("reporters"), r, "name", "name", "", "", "province", "province",
					"money", "start_price", "end_price");
			found = equal(equal(found, "city", r.get("city")), "country", r.get("country"));
			List<Map<String, Object>> typed = new ArrayList<>();
			for (Map<String, Object> reporter : found) {
				String category = r.get("category");
				if (category.isEmpty() || category.equals(reporter.get("type_id")) || category.equals(reporter.get("section_id"))) {
					typed.add(reporter);
				}
			}
			return page(r, typed);
		});
		server.en("DictionaryItem", "findListDictionaryItem", r ->
				NewsApi.with(server.seed("dictionary"), "dict_code", r.need("key", "缺少字典")));
		server.en("Weixin", "findWeixinArticle", r ->
				NewsApi.with(server.seed("weixinArticles"), "weixin_account", r.need("weixin_account", "缺少公众号")));
		server.en("WriterInfo", "findOneWriterByUid", r -> {
			for (Map<String, Object> writer : NewsApi.with(server.seed("writers"), "uid", r.get("uid"))) {
				return List.of(Map.of("name", writer.get("nickname"), "avatar", writer.get("avatar"), "remark", writer.get("remark")));
			}
			throw new AppServer.ApiError("写手不存在");
		});
		server.en("WriterCase", "findPagerWriterCase", r -> {
			if (NewsApi.with(server.seed("writers"), "uid", r.get("uid")).isEmpty()) throw new AppServer.ApiError("写手不存在");
			return NewsApi.page(NewsApi.with(server.seed("writerCases"), "uid", r.get("uid")), r.getInt("page", 1));
		});
		server.en("WriterCase", "findOneWriterCase", r -> {
			for (Map<String, Object> writerCase : NewsApi.with(server.seed("writerCases"), "id", r.get("id"))) {
				return writerCase;
			}
			throw new AppServer.ApiError("案例不存在");
		});
	}

	/**
	 * The records whose name field holds the searched text, whose kind and area fields equal the
	 * given values (when given) and whose price lies between the given bounds.
	 */
	private static List<Map<String, Object>> filter(List<Map<String, Object>> records, AppServer.Request r, String nameParam,
			String nameField, String kindParam, String kindField, String areaParam, String areaField, String priceField,
			String fromParam, String toParam) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : records) {
			String name = r.get(nameParam);
			if (!name.isEmpty() && !String.valueOf(record.get(nameField)).contains(name)) continue;
			if (!kindParam.isEmpty() && !r.get(kindParam).isEmpty() && !r.get(kindParam).equals(String.valueOf(record.get(kindField)))) continue;
			if (!areaParam.isEmpty() && !r.get(areaParam).isEmpty() && !r.get(areaParam).equals(String.valueOf(record.get(areaField)))) continue;
			double price = number(record.get(priceField));
			if (!fromParam.isEmpty() && !r.get(fromParam).isEmpty() && price < number(r.get(fromParam))) continue;
			if (!toParam.isEmpty() && !r.get(toParam).isEmpty() && price > number(r.get(toParam))) continue;
			found.add(record);
		}
		return found;
	}

	/** The records whose field equals the value; all of them when no value is given. */
	private static List<Map<String, Object>> equal(List<Map<String, Object>> records, String field, String value) {
		return value.isEmpty() ? records : NewsApi.with(records, field, value);
	}

	/** The request's page of "number" records (20 unless given). */
	private static List<Map<String, Object>> page(AppServer.Request r, List<Map<String, Object>> records) {
		int number = r.getInt("number", 20), from = Math.max(0, (r.getInt("page", 1) - 1) * number);
		return new ArrayList<>(records.subList(Math.min(from, records.size()), Math.min(from + number, records.size())));
	}

	private static double number(Object value) {
		try {
			return Double.parseDouble(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
