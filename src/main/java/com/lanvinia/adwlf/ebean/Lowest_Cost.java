/*
 * The class has no setters and no constructor, so its fields can only be filled reflectively, for
 * example by a JSON library; otherwise they stay null or 0. Most limits are text and must be
 * parsed before any arithmetic.
 */
package com.lanvinia.adwlf.ebean;

/**
 * The lowest costs and limits of a promotion (App/CostDist): defaults, per-person minimum, people
 * limits, fans and the platform's service rate (app_server).
 */
public class Lowest_Cost {

	private String cost_zd;
	private String media_num_zd;
	private String media_cast_zd;
	private String media_money;
	/**
	 * One of three int fields, with fans_num and user_num. When the JSON lacks them they read 0,
	 * whereas a missing String field reads null.
	 */
	private int freemedia_num_zd;
	private String freemedia_cast_zd;
	private String freemedia_money;
	private String freemedia_cast_zd_alert;
	private int fans_num;
	private int user_num;
	private String app_server;

	public String getCost_zd() {
		return cost_zd;
	}

	public String getMedia_num_zd() {
		return media_num_zd;
	}

	public String getMedia_cast_zd() {
		return media_cast_zd;
	}

	public String getMedia_money() {
		return media_money;
	}

	public int getFreemedia_num_zd() {
		return freemedia_num_zd;
	}

	public String getFreemedia_cast_zd() {
		return freemedia_cast_zd;
	}

	public String getFreemedia_money() {
		return freemedia_money;
	}

	public String getFreemedia_cast_zd_alert() {
		return freemedia_cast_zd_alert;
	}

	public int getFans_num() {
		return fans_num;
	}

	public int getUser_num() {
		return user_num;
	}

	public String getApp_server() {
		return app_server;
	}
}
