/*
 * Stand-in server part: the personal side's daily sign-in (days and points) and money (balance in
 * fen, the bound withdrawal channel, withdrawals), one record per user in the seed's "personal".
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PersonalApi {

	/** Points one sign-in earns. */
	static final int SIGN_POINTS = 5;

	@SuppressWarnings("unchecked")
	PersonalApi(AppServer server) {
		((Map<String, Object>) server.seed.get("pages")).put("signhelp",
				"<html><body><h3>签到说明</h3><p>每天签到一次，每次得" + SIGN_POINTS + "积分。</p></body></html>");
		server.app("/api.php/App/SigninInfos", r -> {
			Map<String, Object> record = record(server, r.signedIn());
			List<Map<String, Object>> days = new ArrayList<>();
			for (Object stamp : signins(record)) {
				Map<String, Object> day = new LinkedHashMap<>();
				day.put("datetime_stamp", stamp);
				days.add(day);
			}
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("score", record.get("score"));
			data.put("currenttime", System.currentTimeMillis() / 1000);
			data.put("scoreinfo", days);
			data.put("signedhelpurl", server.origin() + "/page/signhelp");
			data.put("currentscore", SIGN_POINTS);
			return data;
		});
		server.app("/api.php/App/UserSignin", r -> {
			Map<String, Object> record = record(server, r.signedIn());
			long now = System.currentTimeMillis() / 1000;
			for (Object stamp : signins(record)) {
				if (day(((Number) stamp).longValue()).equals(day(now))) throw new AppServer.ApiError("您今天已经签到了！");
			}
			signins(record).add(now);
			record.put("score", ((Number) record.get("score")).longValue() + SIGN_POINTS);
			return AppServer.reply("签到成功", null);
		});
		server.app("/api.php/App/getAmount", r -> {
			Map<String, Object> money = new LinkedHashMap<>();
			for (String field : new String[]{"balance", "channel", "channel_id", "channel_name"}) {
				money.put(field, record(server, r.signedIn()).get(field));
			}
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("statuscode", "1");
			data.put("msg", List.of(money));
			return data;
		});
		server.app("/api.php/Cmd/bindingWithdraw", r -> {
			Map<String, Object> record = record(server, r.signedIn());
			record.put("channel", r.need("channel", "请选择提现方式"));
			record.put("channel_id", r.need("channel_id", "请输入姓名和支付宝账号"));
			record.put("channel_name", r.need("channel_name", "请输入姓名和支付宝账号"));
			return AppServer.reply("绑定成功", null);
		});
		server.app("/api.php/Cmd/withdrawBalance", r -> {
			Map<String, Object> record = record(server, r.signedIn());
			long balance = ((Number) record.get("balance")).longValue();
			long amount;
			try {
				amount = Math.round(Double.parseDouble(r.get("amount")));
			} catch (NumberFormatException e) {
				throw new AppServer.ApiError("请输入有效金额");
			}
			if (!r.get("type").equals("1") && !r.get("type").equals("2")) throw new AppServer.ApiError("请选择提现方式");
			if (r.get("type").equals("1") && (!"alipay".equals(record.get("channel")) || String.valueOf(record.get("channel_id")).isEmpty())) {
				throw new AppServer.ApiError("请绑定支付宝账户");
			}
			if (amount < 2000 || amount > 20000 || amount > balance) throw new AppServer.ApiError("请输入有效金额");
			record.put("balance", balance - amount);
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("balance", balance - amount);
			return AppServer.reply("提现申请已提交", data);
		});
	}

	/** The user's record, made empty on first use. */
	private static Map<String, Object> record(AppServer server, Map<String, Object> user) {
		for (Map<String, Object> record : server.seed("personal")) {
			if (String.valueOf(user.get("uid")).equals(String.valueOf(record.get("uid")))) return record;
		}
		Map<String, Object> record = new LinkedHashMap<>();
		record.put("uid", user.get("uid"));
		record.put("score", 0L);
		record.put("signins", new ArrayList<>());
		record.put("balance", 0L);
		record.put("channel", "");
		record.put("channel_id", "");
		record.put("channel_name", "");
		if (!server.seed.containsKey("personal")) server.seed.put("personal", new ArrayList<>());
		server.seed("personal").add(record);
		return record;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> signins(Map<String, Object> record) {
		return (List<Object>) record.get("signins");
	}

	private static String day(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
	}
}
