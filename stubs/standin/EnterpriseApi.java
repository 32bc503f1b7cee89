/*
 * Stand-in server part: an enterprise's details and their review (Enterprise/...), from the seed's
 * enterprises. Submitting details puts the account under review (status 229). Its balance.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

class EnterpriseApi {

	private static final String[] FIELDS = {"enterprise_name", "enterprise_addr", "name", "mobile_no", "license_number", "license_src", "contact_qq", "enterprise_type"};

	EnterpriseApi(AppServer server) {
		server.en("Enterprise", "findEnterpriseInfo", r -> {
			Map<String, Object> user = r.signedIn();
			Map<String, Object> info = byUid(server, user.get("uid"));
			if (info == null) {
				info = new LinkedHashMap<>();
				info.put("mobile_no", user.get("mobile_no"));
			}
			return info;
		});
		server.en("Enterprise", "saveEnterpriseInfo", r -> {
			Map<String, Object> user = r.signedIn();
			Map<String, Object> info = byUid(server, user.get("uid"));
			if (info == null) {
				info = new LinkedHashMap<>();
				info.put("uid", user.get("uid"));
				server.seed("enterprises").add(info);
			}
			for (String field : FIELDS) {
				info.put(field, field.equals("contact_qq") ? r.get(field) : r.need(field, "请填写完基本信息并上传营业执照"));
			}
			user.put("status", "229");
			return AppServer.reply("提交成功，请等待审核", null);
		});
		server.en("Enterprise", "findBalance", r -> {
			Map<String, Object> balance = new LinkedHashMap<>();
			balance.put("balance_money", r.signedIn().get("balance"));
			return balance;
		});
	}

	static Map<String, Object> byUid(AppServer server, Object uid) {
		for (Map<String, Object> info : server.seed("enterprises")) {
			if (String.valueOf(uid).equals(String.valueOf(info.get("uid")))) return info;
		}
		return null;
	}
}
