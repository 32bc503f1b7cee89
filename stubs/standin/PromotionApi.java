/*
 * Stand-in server part: promotions. The cost settings (App/CostDist), the people who can push a
 * promotion (App/UserRoleList, filtered and paged; App/Role), the industries (App/Industry) and
 * interests (App/Interest), and promotions stored by App/ProjectUpdate with a pid; from the seed's
 * costDist, roles, industries, interests and projects.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PromotionApi {

	private static final String[] FIELDS = {"uid", "company_name", "projectname", "imageurl", "projecturl", "totalcost", "age", "gender",
			"province", "city", "area", "startdate", "enddate", "isneedscreenshot", "media_select", "media_cast", "media_money",
			"freemedia_select", "freemedia_cast", "freemedia_money", "isfans"};
	/** Fans ranges of the fannum filter 1..4. */
	private static final int[][] FANS = {{0, 100}, {100, 500}, {500, 1000}, {1000, Integer.MAX_VALUE}};

	PromotionApi(AppServer server) {
		server.app("/api.php/App/CostDist", r -> {
			r.signedIn();
			return server.seed.get("costDist");
		});
		server.app("/api.php/App/Industry", r -> server.seed("industries"));
		server.app("/api.php/App/Interest", r -> server.seed("interests"));
		server.app("/api.php/App/UserRoleList", r -> {
			List<Map<String, Object>> found = new ArrayList<>();
			for (Map<String, Object> role : server.seed("roles")) {
				if (matches(role, r)) found.add(role);
			}
			Comparator<Map<String, Object>> byMoney = Comparator.comparingDouble(role -> number(role.get("roles_money")));
			if (r.get("money").equals("1")) found.sort(byMoney);
			if (r.get("money").equals("2")) found.sort(byMoney.reversed());
			int limit = r.getInt("limit", NewsApi.PAGE_SIZE);
			int from = Math.max(0, (r.getInt("page", 1) - 1) * limit);
			return found.subList(Math.min(from, found.size()), Math.min(from + limit, found.size()));
		});
		server.app("/api.php/App/Role", r -> {
			List<Map<String, Object>> found = NewsApi.with(server.seed("roles"), "uid", r.get("uid"));
			if (found.isEmpty()) throw new AppServer.ApiError("没有该资源");
			return found.get(0);
		});
		server.app("/api.php/App/ProjectUpdate", r -> {
			Map<String, Object> user = r.signedIn();
			r.need("projectname", "请填写推广标题");
			Map<String, Object> project = null;
			List<Map<String, Object>> projects = server.seed("projects");
			for (Map<String, Object> p : projects) {
				if (p.get("pid").equals(r.get("pid")) && p.get("uid").equals(String.valueOf(user.get("uid")))) project = p;
			}
			if (project == null) {
				if (!r.get("pid").isEmpty()) throw new AppServer.ApiError("没有该推广");
				project = new LinkedHashMap<>();
				project.put("pid", server.newId());
				project.put("state", "forcheck");
				projects.add(project);
			}
			for (String field : FIELDS) {
				project.put(field, r.get(field));
			}
			project.put("uid", String.valueOf(user.get("uid")));
			project.put("iid", r.list("iid"));
			project.put("did", r.list("did"));
			project.put("pushroles", r.get("pushroles").isEmpty() ? new ArrayList<>() : Json.parse(r.get("pushroles")));
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("pid", project.get("pid"));
			return AppServer.reply("提交成功", data);
		});
	}

	private static boolean matches(Map<String, Object> role, AppServer.Request r) {
		for (String field : new String[]{"province", "city", "area", "type"}) {
			String value = r.get(field);
			if (!value.isEmpty() && !value.equals("不限") && !value.equals(String.valueOf(role.get(field)))) return false;
		}
		String keywords = r.get("keywords").trim();
		if (!keywords.isEmpty() && !(role.get("nickname") + " " + role.get("username") + " " + role.get("company")).contains(keywords)) {
			return false;
		}
		int fans = r.getInt("fannum", 0);
		if (fans >= 1 && fans <= FANS.length) {
			double count = number(role.get("wechatfans"));
			return count >= FANS[fans - 1][0] && count < FANS[fans - 1][1];
		}
		return true;
	}

	private static double number(Object value) {
		try {
			return Double.parseDouble(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
