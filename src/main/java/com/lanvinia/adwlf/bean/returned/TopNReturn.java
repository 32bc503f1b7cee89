/*
 * Ranking response with statuscode, the user's rank as a string and a TopNBean list; parseJson
 * maps all three with Gson from the JSONObject's text.
 */
package com.lanvinia.adwlf.bean.returned;

import com.google.gson.Gson;
import com.lanvinia.adwlf.bean.TopNBean;

import java.util.List;

import org.json.JSONObject;

public class TopNReturn {
	public String statuscode;
	public String rank;//返回用户的排行
	public List<TopNBean> msg;

	public static TopNReturn parseJson(JSONObject jsonObj) {
		Gson md = new Gson();
		TopNReturn entity = md.fromJson(jsonObj.toString(), TopNReturn.class);
		return entity;
	}

}
