/*
 * Stand-in server part: promotions. The cost settings (App/CostDist), the people who can push a
 * promotion (App/UserRoleList, filtered and paged; App/Role), the industries (App/Industry) and
 * interests (App/Interest), and promotions stored by App/ProjectUpdate with a pid; from the seed's
 * costDist, roles, industries, interests and projects. A promotion's details with its statistics
 * (App/ProjectShow); a new one (App/ProjectUpdate) waits for payment (forpay) with its platform fee,
 * totalcost × the cost settings' app_server; editing one (App/ProjectUpdate with its pid) writes the
 * fields sent and puts it under review (forcheck). App/UploadStat pays one waiting for payment
 * (forpay: its totalcost and platform fee come off the balance, and it goes under review) or
 * revokes one (the paid money back).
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
	private static final String[] STATS = {"media_hits", "freemedia_hits", "media_push", "freemedia_push", "media_relay",
			"freemedia_relay", "media_relayfan", "freemedia_relayfan", "push_role_relay"};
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
		server.app("/api.php/App/ProjectShow", r -> show(server, project(server, r, false)));
		server.app("/api.php/App/UploadStat", r -> {
			Map<String, Object> user = r.signedIn();
			Map<String, Object> project = project(server, r, true);
			String state = String.valueOf(project.get("state"));
			double paid = number(project.get("paid"));
			if (r.get("state").equals("forpay") && state.equals("forpay")) {
				double due = number(project.get("totalcost")) + number(project.get("platform"));
				double balance = number(user.get("balance"));
				if (balance < due) throw new AppServer.ApiError("余额不足，请先充值");
				user.put("balance", String.format("%.2f", balance - due));
				project.put("paid", due);
				project.put("state", "forcheck");
			} else if (r.get("state").equals("revoke") && (state.equals("forpay") || state.equals("forcheck") || state.equals("notpass"))) {
				user.put("balance", String.format("%.2f", number(user.get("balance")) + paid));
				project.put("paid", 0);
				project.put("state", "revoke");
			} else {
				throw new AppServer.ApiError("该推广不能" + (r.get("state").equals("revoke") ? "撤销" : "付款"));
			}
			return AppServer.reply("操作成功", null);
		});
		server.app("/api.php/App/ProjectUpdate", r -> {
			Map<String, Object> user = r.signedIn();
			r.need("projectname", "请填写推广标题");
			r.need("imageurl", "请选择图片");
			Map<String, Object> project = null;
			List<Map<String, Object>> projects = server.seed("projects");
			for (Map<String, Object> p : projects) {
				if (p.get("pid").equals(r.get("pid")) && p.get("uid").equals(String.valueOf(user.get("uid")))) project = p;
			}
			boolean isNew = project == null;
			if (isNew) {
				if (!r.get("pid").isEmpty()) throw new AppServer.ApiError("没有该推广");
				project = new LinkedHashMap<>();
				project.put("pid", server.newId());
				projects.add(project);
			}
			for (String field : FIELDS) {
				if (isNew || r.params.containsKey(field)) project.put(field, r.get(field));
			}
			if (isNew) {
				// Waits for payment, with the service fee that step two shows: totalcost × app_server.
				double rate = number(((Map<?, ?>) server.seed.get("costDist")).get("app_server"));
				project.put("platform", String.format("%.2f", number(project.get("totalcost")) * rate));
			}
			project.put("state", isNew ? "forpay" : "forcheck");
			project.put("uid", String.valueOf(user.get("uid")));
			project.put("iid", r.list("iid"));
			project.put("did", r.list("did"));
			if (isNew || r.params.containsKey("pushroles")) {
				project.put("pushroles", r.get("pushroles").isEmpty() ? new ArrayList<>() : Json.parse(r.get("pushroles")));
			}
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("pid", project.get("pid"));
			return AppServer.reply("提交成功", data);
		});
	}

	/** The promotion with the request's pid (of the signed-in user, when mine); refused when none. */
	private static Map<String, Object> project(AppServer server, AppServer.Request r, boolean mine) {
		for (Map<String, Object> p : server.seed("projects")) {
			if (p.get("pid").equals(r.get("pid")) && (!mine || p.get("uid").equals(String.valueOf(r.signedIn().get("uid"))))) return p;
		}
		throw new AppServer.ApiError("没有该推广");
	}

	/** The promotion as App/ProjectShow gives it: its chosen interests (iid) and industries (did) as {id: name}. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> show(AppServer server, Map<String, Object> project) {
		Map<String, Object> data = new LinkedHashMap<>(project);
		for (String field : STATS) {
			data.putIfAbsent(field, 0);
		}
		data.putIfAbsent("platform", "0");
		Map<String, Object> linear = new LinkedHashMap<>();
		for (String field : new String[]{"hits", "push", "relay", "fans"}) {
			linear.put(field, new ArrayList<>());
		}
		if (project.get("linear") != null) linear.putAll((Map<String, Object>) project.get("linear"));
		data.put("linear", linear);
		data.put("push_role_select", ((List<?>) project.getOrDefault("pushroles", new ArrayList<>())).size());
		data.put("iid", names(server.seed("interests"), "iid", (List<?>) project.get("iid")));
		data.put("did", names(server.seed("industries"), "did", (List<?>) project.get("did")));
		return data;
	}

	private static Map<String, Object> names(List<Map<String, Object>> items, String idField, List<?> ids) {
		Map<String, Object> names = new LinkedHashMap<>();
		for (Map<String, Object> item : items) {
			String id = String.valueOf(((Number) item.get(idField)).intValue());
			if (ids != null && ids.contains(id)) names.put(id, item.get("item"));
		}
		return names;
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
