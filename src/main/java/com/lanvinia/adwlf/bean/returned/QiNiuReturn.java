/*
 * Response holding statuscode and a list of AdBean, built by parseJson with Gson from the
 * JSONObject's string form.
 */
package com.lanvinia.adwlf.bean.returned;

import com.google.gson.Gson;
import com.lanvinia.adwlf.bean.AdBean;

import java.util.List;

import org.json.JSONObject;

public class QiNiuReturn {
	public String statuscode;
	public List<AdBean> msg;

	public static QiNiuReturn parseJson(JSONObject jsonObj) {
		Gson md = new Gson();
		QiNiuReturn entity = md.fromJson(jsonObj.toString(), QiNiuReturn.class);
		return entity;
	}

}
