package com.lanvinia.adwlf.bean;

public class StateBean {
	

	/**
	 * Pairs a user id with its login token, both kept as strings.
	 */
	public String uid; // 用户 id
	public String token; // 用户 登录 token

}
