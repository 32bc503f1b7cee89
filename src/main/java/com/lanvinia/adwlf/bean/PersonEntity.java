/*
 * Holds one pushing person's profile and price as read-only fields, plus a select flag the screen
 * can change through setSelect. It implements Serializable so a whole person can be passed on
 * where serialization is used.
 */
package com.lanvinia.adwlf.bean;

import java.io.Serializable;

/**
 * A person who can push a promotion (App/UserRoleList, App/Role). type: "1" 企业家, "2" 媒体人,
 * "3" 小V; select marks the ones chosen on the screen.
 */
public class PersonEntity implements Serializable {

	private int uid;
	private int rid;
	/**
	 * Kept as text, so compare it with "1", "2" or "3" as strings, not as numbers.
	 */
	private String type;
	private String username;
	private String nickname;
	private String imageurl;
	private String company;
	private String mediaplate;
	private String mediatype;
	private String wechatfans;
	private double roles_money;
	/**
	 * The only field with a setter; as a Java boolean it starts false, so nobody is chosen until
	 * setSelect(true) is called.
	 */
	private boolean select;

	public int getUid() {
		return uid;
	}

	public int getRid() {
		return rid;
	}

	public String getType() {
		return type;
	}

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getCompany() {
		return company;
	}

	public String getMediaplate() {
		return mediaplate;
	}

	public String getMediatype() {
		return mediatype;
	}

	public String getWechatfans() {
		return wechatfans;
	}

	public double getRoles_money() {
		return roles_money;
	}

	public boolean getSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
