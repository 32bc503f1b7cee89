/*
 * Stand-in server part: the enterprise profile. The company showcase and its review state, QR codes
 * made from the company and its logo, goods, delivery addresses, top-up charges (App/...), and the
 * agent banner and applications (Cmd/getHomePageList, AppAgent/saveAppAgent). Seed: companies,
 * goods, companyNews, homePageList; kept in memory under new keys: qrcodes ({uid, logo, image}),
 * addresses, charges, agents.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class ProfileApi {

	ProfileApi(AppServer server) {
		server.app("/api.php/App/GetCompany", r -> {
			List<Map<String, Object>> found = NewsApi.with(server.seed("companies"), "uid", r.get("uid"));
			return found.isEmpty() ? new LinkedHashMap<>() : found.get(0);
		});
		server.app("/api.php/App/UpdateCompany", r -> {
			String uid = r.need("uid", "请先登录");
			Map<String, Object> company = new LinkedHashMap<>();
			company.put("uid", uid);
			company.put("ewm", r.need("ewm", "请上传二维码"));
			if (r.list("images").isEmpty()) throw new AppServer.ApiError("请上传企业图片");
			company.put("images", r.list("images"));
			company.put("weixin", r.need("weixin", "请输入企业名称"));
			company.put("content", r.need("content", "请输入企业简介"));
			company.put("state", "0");
			state(server, "companies").removeAll(NewsApi.with(state(server, "companies"), "uid", uid));
			state(server, "companies").add(company);
			return null;
		});
		server.app("/api.php/App/getCompanyQrcode", r -> {
			return qrcode(server, r.need("uid", "请先登录"), null);
		});
		server.app("/api.php/App/UploadLogo", r -> {
			String uid = r.need("uid", "请先登录");
			if (!r.files.containsKey("logo")) throw new AppServer.ApiError("请选择logo");
			return qrcode(server, uid, server.saveFile(r.fileNames.get("logo"), r.files.get("logo"))).get("image");
		});
		server.app("/api.php/App/Goods", r -> NewsApi.page(NewsApi.with(server.seed("goods"), "company_uid", r.get("company_uid")), r.getInt("page", 1)));
		server.app("/api.php/App/UserAddress", r -> {
			Map<String, Object> address = new LinkedHashMap<>();
			address.put("id", server.newId());
			address.put("uid", r.need("uid", "请先登录"));
			for (String field : new String[]{"nickname", "tel", "province", "city", "area", "address", "zip"}) {
				address.put(field, r.get(field));
			}
			state(server, "addresses").add(address);
			return address.get("id");
		});
		server.app("/api.php/App/addOrderNetnews", r -> {
			Map<String, Object> user = r.signedIn();
			if (r.getInt("order_money", 0) <= 0) throw new AppServer.ApiError("请输入充值金额");
			Map<String, Object> charge = new LinkedHashMap<>();
			charge.put("id", "ch_" + server.newId());
			charge.put("uid", user.get("uid"));
			charge.put("amount", r.getInt("order_money", 0));
			charge.put("channel", r.need("pay_code", "请选择充值方式"));
			charge.put("paid", false);
			state(server, "charges").add(charge);
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("charge", Json.write(charge));
			return data;
		});
		server.app("/api.php/Cmd/getHomePageList", r -> NewsApi.with(server.seed("homePageList"), "type", r.get("type")));
		server.en("AppAgent", "saveAppAgent", r -> {
			Map<String, Object> agent = new LinkedHashMap<>();
			agent.put("uid", r.get("uid"));
			for (String field : new String[]{"contact_name", "tel", "company_name", "agent_type", "license"}) {
				agent.put(field, r.need(field, "请填写完整的申请信息"));
			}
			state(server, "agents").add(agent);
			return AppServer.reply("申请已提交", null);
		});
	}

	/** A list of this part's state, kept beside the seed's. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> state(AppServer server, String key) {
		return (List<Map<String, Object>>) server.seed.computeIfAbsent(key, k -> new ArrayList<>());
	}

	/** The company's code; a new logo (not null) makes a new one. */
	private static Map<String, Object> qrcode(AppServer server, String uid, String logo) throws Exception {
		List<Map<String, Object>> found = NewsApi.with(state(server, "qrcodes"), "uid", uid);
		Map<String, Object> code = found.isEmpty() ? new LinkedHashMap<>() : found.get(0);
		if (found.isEmpty() || logo != null) {
			code.put("uid", uid);
			code.put("logo", logo);
			code.put("image", makeCode(server, uid + "|" + logo));
		}
		if (found.isEmpty()) state(server, "qrcodes").add(code);
		return code;
	}

	/** A code picture drawn from the text: a 16 x 16 grid of the bits of its hash. */
	private static String makeCode(AppServer server, String text) throws Exception {
		byte[] bits = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 160; y++) {
			for (int x = 0; x < 160; x++) {
				int cell = y / 10 * 16 + x / 10;
				image.setRGB(x, y, (bits[cell / 8] >> (cell % 8) & 1) == 1 ? 0x000000 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return server.saveFile("qrcode.png", out.toByteArray());
	}
}
