package com.lanvinia.adwlf.utils;

import com.google.gson.Gson;
import com.lanvinia.adwlf.bean.Config;
import com.lanvinia.adwlf.bean.entitys.EnComboBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON to beans: each key fills the bean field of the same name (Gson).
 */
public class JsonUtils {

	private static final Gson gson = new Gson();

	public static <T> T getBean(JSONObject json, Class<T> clazz) {
		if (json == null) {
			return null;
		}
		return gson.fromJson(json.toString(), clazz);
	}

	/** One bean per element; an absent array gives an empty list. */
	public static <T> List<T> getBeanList(JSONArray array, Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			list.add(gson.fromJson(array.opt(i).toString(), clazz));
		}
		return list;
	}

	/** The config.php reply: each entry of its data becomes a promap entry. */
	public static Config getConfig(JSONObject json) {
		Map<String, Object> promap = new HashMap<String, Object>();
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			Iterator<String> keys = data.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				promap.put(key, data.optString(key));
			}
		}
		Config config = new Config();
		config.setPromap(promap);
		return config;
	}

	/** The packages of a Package/find_list_package reply; null when it is no list. */
	public static List<EnComboBean> getComboBeanList(String data) {
		try {
			return getBeanList(new JSONArray(data), EnComboBean.class);
		} catch (JSONException e) {
			return null;
		}
	}

	/** The packages of a Package/find_list_package reply by their "type", in the reply's order. */
	public static Map<String, List<EnComboBean>> getComboBeanMapList(String data) {
		Map<String, List<EnComboBean>> map = new LinkedHashMap<String, List<EnComboBean>>();
		try {
			JSONArray array = new JSONArray(data);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				String type = json.optString("type");
				if (!map.containsKey(type)) {
					map.put(type, new ArrayList<EnComboBean>());
				}
				map.get(type).add(getBean(json, EnComboBean.class));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
}
