/*
 * Stand-in server part: the news home (config.php, App/NewsType, App/NewsList), from the seed's
 * newsTypes, news and banners; a company's news (company_uid) from companyNews.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class NewsApi {

	static final int PAGE_SIZE = 10;

	NewsApi(AppServer server) {
		server.app("/config.php", r -> server.seed.get("config"));
		server.app("/api.php/App/NewsType", r -> server.seed("newsTypes"));
		server.app("/api.php/App/NewsList", r -> {
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("banner", with(server.seed("banners"), "tid", r.get("tid")));
			List<Map<String, Object>> list = r.get("company_uid").isEmpty() ? with(server.seed("news"), "tid", r.get("tid"))
					: with(server.seed("companyNews"), "company_uid", r.get("company_uid"));
			data.put("list", page(list, r.getInt("page", 1)));
			return data;
		});
	}

	/** The records whose field holds the value. */
	static List<Map<String, Object>> with(List<Map<String, Object>> records, String field, String value) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : records) {
			if (value.equals(String.valueOf(record.get(field)))) {
				found.add(record);
			}
		}
		return found;
	}

	/** Page 1, 2, ... of PAGE_SIZE records. */
	static <T> List<T> page(List<T> records, int page) {
		int from = Math.max(0, (page - 1) * PAGE_SIZE);
		return new ArrayList<>(records.subList(Math.min(from, records.size()), Math.min(from + PAGE_SIZE, records.size())));
	}
}
