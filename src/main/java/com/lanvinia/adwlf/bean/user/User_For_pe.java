package com.lanvinia.adwlf.bean.user;

/**
 * The signed-in enterprise user, as the login reply gives it. status: 230 certified, 229 under
 * review, 478 refused, 479 details missing.
 */
public class User_For_pe {

	private String uid;
	private String token;
	private String userkey;
	private String name;
	private String avatar;
	private String status;
	private String balance;
	private String recharge_desc;

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getUserkey() {
		return userkey;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBalance() {
		return balance;
	}

	public String getRecharge_desc() {
		return recharge_desc;
	}
}
