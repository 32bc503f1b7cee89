package com.lanvinia.adwlf.bean;

/**
 * The signed-in user's id and token, as the personal screens send them.
 */
public class UserInfo {

	public String uid;
	public String token;
}
