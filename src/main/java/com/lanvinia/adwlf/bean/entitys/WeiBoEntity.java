/*
 * Holds one Weibo account listing with its category, fan count and three price texts. isCheck is
 * the only field that can change, and it holds the screen's selection as an int.
 */
package com.lanvinia.adwlf.bean.entitys;

/**
 * A Weibo account for sale (Weibo/findPagerWeibo); prices are texts, "--" when not taken.
 */
public class WeiBoEntity {

	private String id;
	private String uid;
	private String avatar;
	private String media_text;
	private String categorystr;
	private String fans;
	private String recommend_index;
	/**
	 * Any price may be "--" rather than a number, so test for it before parsing;
	 * Double.parseDouble("--") throws NumberFormatException.
	 */
	private String straight_real_price;
	private String pay_straight_real_price;
	private String pay_turn_real_price;
	/**
	 * An int, not a boolean; what each value means is up to the code that calls setIsCheck.
	 */
	private int isCheck;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getMedia_text() {
		return media_text;
	}

	public String getCategorystr() {
		return categorystr;
	}

	public String getFans() {
		return fans;
	}

	public String getRecommend_index() {
		return recommend_index;
	}

	public String getStraight_real_price() {
		return straight_real_price;
	}

	public String getPay_straight_real_price() {
		return pay_straight_real_price;
	}

	public String getPay_turn_real_price() {
		return pay_turn_real_price;
	}

	public int getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}
}
