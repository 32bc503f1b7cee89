/*
 * Money response: parseJson turns the JSONObject back into text and has Gson map statuscode plus a
 * list of MoneyBean.
 */
package com.lanvinia.adwlf.bean.returned;

import com.google.gson.Gson;
import com.lanvinia.adwlf.bean.MoneyBean;

import java.util.List;

import org.json.JSONObject;

public class MoneyReturn {

	public String statuscode;
	public List<MoneyBean> msg;

	public static MoneyReturn parseJson(JSONObject jsonObj) {
		Gson md = new Gson();
		MoneyReturn entity = md.fromJson(jsonObj.toString(), MoneyReturn.class);
		return entity;
	}

}
