/*
 * Stand-in server part: the page editor's uploads. Qiniu's upload tokens (Cmd/getQiniuToken), its
 * form upload (POST / with token, key and file: the file is kept under its key, answered as
 * {key, hash}) and the pages made in the app (App/ProjectUrlContent: the page is kept and served
 * under /page/, its url answered in a DES-encrypted reply).
 */
package standin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class PublishApi {

	private final Set<String> tokens = new HashSet<>();
	private final Map<String, byte[]> uploads = new HashMap<>();

	@SuppressWarnings("unchecked")
	PublishApi(AppServer server) {
		server.app("/api.php/Cmd/getQiniuToken", r -> {
			String token = "qiniu-" + server.newId();
			tokens.add(token);
			return token;
		});
		server.raw("/", r -> {
			if (!tokens.contains(r.get("token"))) throw new AppServer.ApiError("invalid upload token");
			if (!r.files.containsKey("file")) throw new AppServer.ApiError("file is empty");
			String key = r.get("key").isEmpty() ? server.newId() : r.get("key");
			uploads.put(key, r.files.get("file"));
			Map<String, Object> reply = new LinkedHashMap<>();
			reply.put("key", key);
			reply.put("hash", Integer.toHexString(java.util.Arrays.hashCode(r.files.get("file"))));
			return Json.write(reply);
		});
		server.raw("/api.php/App/ProjectUrlContent", r -> {
			Map<String, Object> reply = new LinkedHashMap<>();
			if (r.user() == null) {
				reply.put("code", 0);
				reply.put("msg", "请先登录");
			} else {
				String id = server.newId();
				((Map<String, Object>) server.seed.get("pages")).put(id, r.get("content"));
				Map<String, Object> data = new LinkedHashMap<>();
				data.put("url", server.origin() + "/page/" + id);
				reply.put("code", 1);
				reply.put("msg", "");
				reply.put("data", data);
			}
			return Crypto.des(Json.write(reply));
		});
	}
}
