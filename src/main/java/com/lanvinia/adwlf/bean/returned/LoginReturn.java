/*
 * Login response: parseJson reserializes the JSONObject to text and lets Gson map statuscode and a
 * list of UserInfo.
 */
package com.lanvinia.adwlf.bean.returned;

import com.google.gson.Gson;
import com.lanvinia.adwlf.bean.UserInfo;

import java.util.List;

import org.json.JSONObject;

public class LoginReturn {
	public String statuscode;
	public List<UserInfo> msg;

	public static LoginReturn parseJson(JSONObject jsonObj) {
		Gson md = new Gson();
		LoginReturn entity = md.fromJson(jsonObj.toString(), LoginReturn.class);
		return entity;
	}

}
