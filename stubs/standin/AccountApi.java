/*
 * Stand-in server part: enterprise accounts (User/...). No SMS gateway can be had: each code it
 * issues is written to its log. Users come from the seed's users.
 */
package standin;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountApi {

	/** The fields a signed-in user gets back. */
	private static final String[] PUBLIC_FIELDS = {"uid", "token", "userkey", "name", "avatar", "status", "balance", "recharge_desc"};

	private final AppServer server;
	private final SecureRandom random = new SecureRandom();
	private final List<Map<String, Object>> users;
	private final Map<String, String> codes = new HashMap<>();
	private final Set<String> verified = new HashSet<>();

	AccountApi(AppServer server) {
		this.server = server;
		this.users = server.seed("users");
		server.en("User", "sendRegisterCode", r -> {
			String phone = r.need("mobile_no", "请填写手机号");
			if (byPhone(phone) != null) throw new AppServer.ApiError("该手机号已注册");
			sendCode(phone);
			return AppServer.reply("验证码已发送", null);
		});
		server.en("User", "register", r -> {
			String phone = r.need("mobile_no", "请填写手机号");
			if (byPhone(phone) != null) throw new AppServer.ApiError("该手机号已注册");
			if (!r.get("msg_code").equals(codes.get(phone))) throw new AppServer.ApiError("验证码错误");
			codes.remove(phone);
			Map<String, Object> user = new LinkedHashMap<>();
			user.put("uid", server.newId());
			user.put("mobile_no", phone);
			user.put("log_pwd", r.need("log_pwd", "请填写密码"));
			user.put("name", phone);
			user.put("avatar", "");
			user.put("status", "479");
			user.put("balance", "0");
			user.put("recharge_desc", "");
			users.add(user);
			return AppServer.reply("注册成功", null);
		});
		server.en("User", "login", r -> {
			Map<String, Object> user = byPhone(r.get("mobile_no"));
			if (user == null || !r.get("log_pwd").equals(user.get("log_pwd"))) {
				throw new AppServer.ApiError("账号或密码错误");
			}
			user.put("token", token());
			user.put("userkey", token());
			Map<String, Object> data = new LinkedHashMap<>();
			for (String field : PUBLIC_FIELDS) {
				data.put(field, user.get(field));
			}
			return AppServer.reply("登录成功", data);
		});
		server.en("User", "checkPhone", r -> {
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("no", byPhone(r.get("mobile_no")) == null ? -1 : 1);
			return data;
		});
		server.en("User", "sendFindCode", r -> {
			String phone = r.get("mobile_no");
			if (byPhone(phone) == null) throw new AppServer.ApiError("此手机号码未注册");
			sendCode(phone);
			return null;
		});
		server.en("User", "checkCode", r -> {
			String phone = r.get("mobile_no");
			Map<String, Object> data = new LinkedHashMap<>();
			if (!r.get("msg_code").equals(codes.get(phone))) {
				data.put("no", -1);
				return AppServer.reply("验证码错误", data);
			}
			codes.remove(phone);
			verified.add(phone);
			data.put("no", 1);
			return AppServer.reply("验证成功", data);
		});
		server.en("User", "alterPassword", r -> {
			String phone = r.get("mobile_no");
			Map<String, Object> user = byPhone(phone);
			if (user == null || !verified.remove(phone)) throw new AppServer.ApiError("请先验证手机号");
			user.put("log_pwd", r.need("newpwd", "请填写新密码"));
			return AppServer.reply("修改成功", null);
		});
	}

	private void sendCode(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(phone, code);
		System.out.println("[standin] SMS to " + phone + ": code " + code);
	}

	/** The code last sent to the phone (what its owner would read in the SMS). */
	public String codeFor(String phone) {
		return codes.get(phone);
	}

	private String token() {
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	Map<String, Object> byPhone(String phone) {
		for (Map<String, Object> user : users) {
			if (phone.equals(user.get("mobile_no"))) return user;
		}
		return null;
	}

	/** The user with the token, else with the uid; null for none. */
	public Map<String, Object> find(String token, String uid) {
		for (Map<String, Object> user : users) {
			if (!token.isEmpty() && token.equals(user.get("token"))) return user;
		}
		for (Map<String, Object> user : users) {
			if (!uid.isEmpty() && uid.equals(String.valueOf(user.get("uid")))) return user;
		}
		return null;
	}
}
