/*
 * Static helpers for the screens: RequestParams built from maps, a 60-second resend countdown on a
 * button, a regex search, an address join, and the region table loaded into nested Province, City
 * and area lists that getTown and getArea then search by name.
 */
package com.lanvinia.adwlf.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ebean.City;
import com.lanvinia.adwlf.ebean.Province;
import com.lanvinia.adwlf.util.EshareLoger;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具: request parameters, the code countdown and the region lists.
 */
public class AppUtils {

	private static final String UNLIMITED = "不限";
	private static final int COUNTDOWN = 60;

	public static RequestParams getParm(Map<String, String> map) {
		return new RequestParams(map);
	}

	/** Parameters whose values may be lists or arrays; null values are left out. */
	public static RequestParams getParmObj(Map<String, Object> map) {
		RequestParams params = new RequestParams();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			// Null values are skipped, so they are left out of the request rather than sent.
			if (entry.getValue() != null) {
				params.put(entry.getKey(), entry.getValue());
			}
		}
		return params;
	}

	/** Counts 60 s down on the code button, which stays disabled meanwhile. */
	public static void startTime(final Handler handler, final TextView textView) {
		// The original label is kept so it can be restored when the count ends.
		final CharSequence text = textView.getText();
		textView.setEnabled(false);
		// The first tick runs at once and shows "60s后重新获取"; each later tick comes a second after
		// the last, down to "1s", and the next run restores the label, so the button re-enables
		// after about 60 seconds.
		handler.post(new Runnable() {
			int left = COUNTDOWN;

			@Override
			public void run() {
				if (left == 0) {
					textView.setText(text);
					textView.setEnabled(true);
					return;
				}
				textView.setText(left + "s后重新获取");
				left--;
				handler.postDelayed(this, 1000);
			}
		});
	}

	/** Whether the regular expression is found in the text. */
	public static boolean judegPhon(String text, String regex) {
		// find accepts a match anywhere in the text, so a pattern without ^ and $ also accepts
		// longer strings that contain it.
		return Pattern.compile(regex).matcher(text).find();
	}

	/** "province-city-area", empty levels left out. */
	public static String getAdrress(String province, String city, String area) {
		StringBuilder sb = new StringBuilder();
		for (String level : new String[]{province, city, area}) {
			if (!TextUtils.isEmpty(level)) {
				// Example: ("广东", "", "天河") gives "广东-天河".
				sb.append(sb.length() > 0 ? "-" : "").append(level);
			}
		}
		return sb.toString();
	}

	/**
	 * The provinces with their cities and areas, from the region table (data, or raw/wlf_region
	 * when data is null). With mode 1 each level begins with "不限".
	 */
	public static List<Province> getAddressMes(byte[] data, Context context, int mode) {
		List<Province> provinces = new ArrayList<Province>();
		try {
			if (data == null) {
				InputStream in = context.getResources().openRawResource(R.raw.wlf_region);
				data = new byte[in.available()];
				in.read(data);
				in.close();
			}
			JSONArray records = new JSONObject(new String(data, "UTF-8")).getJSONArray("RECORDS");
			Map<Integer, Province> provinceById = new LinkedHashMap<Integer, Province>();
			Map<Integer, City> cityById = new HashMap<Integer, City>();
			// In mode 1, the "不限" province comes first and holds only a "不限" city with a "不限"
			// area.
			if (mode == 1) {
				Province unlimited = new Province(UNLIMITED);
				unlimited.getListCity().add(unlimitedCity());
				provinces.add(unlimited);
			}
			for (int i = 0; i < records.length(); i++) {
				JSONObject record = records.getJSONObject(i);
				int id = record.getInt("region_id");
				int parent = record.getInt("parent_id");
				String name = record.getString("region_name");
				// A parent id of 0 or 1 makes a province. A row whose parent is a known province
				// is a city, and one whose parent is a known city is an area. A row whose parent
				// comes later or never appears is dropped, so parents must precede children.
				if (parent <= 1) {
					Province province = new Province(name);
					if (mode == 1) {
						province.getListCity().add(unlimitedCity());
					}
					provinceById.put(id, province);
					provinces.add(province);
				} else if (provinceById.containsKey(parent)) {
					City city = new City(name);
					if (mode == 1) {
						city.getAreaList().add(UNLIMITED);
					}
					cityById.put(id, city);
					provinceById.get(parent).getListCity().add(city);
				} else if (cityById.containsKey(parent)) {
					cityById.get(parent).getAreaList().add(name);
				}
			}
		} catch (IOException e) {
			// On a read or parse failure, whatever provinces were built so far are returned,
			// possibly none.
			EshareLoger.logI("region:" + e.getMessage());
		} catch (JSONException e) {
			EshareLoger.logI("region:" + e.getMessage());
		}
		return provinces;
	}

	private static City unlimitedCity() {
		City city = new City(UNLIMITED);
		city.getAreaList().add(UNLIMITED);
		return city;
	}

	/** The city names of the province. */
	public static List<String> getTown(String province, List<Province> provinces) {
		List<String> towns = new ArrayList<String>();
		for (Province p : provinces) {
			// Matching is exact; if several provinces share the name, all their cities are listed.
			if (p.getItem().equals(province)) {
				for (City city : p.getListCity()) {
					towns.add(city.getItem());
				}
			}
		}
		return towns;
	}

	/** The area names of the province's city. */
	public static List<String> getArea(String province, String city, List<Province> provinces) {
		for (Province p : provinces) {
			if (p.getItem().equals(province)) {
				for (City c : p.getListCity()) {
					if (c.getItem().equals(city)) {
						// A copy is returned, so the caller can change it without altering the
						// City's own list.
						return new ArrayList<String>(c.getAreaList());
					}
				}
			}
		}
		// An unknown province or city gives an empty list, never null.
		return new ArrayList<String>();
	}
}
