/*
 * Holds one WeChat account listing: account and name, avatar, category, province, fans,
 * certification text, four price texts and a min and max money. It also holds an isCheck int that
 * the screen sets, and all other fields are read-only.
 */
package com.lanvinia.adwlf.bean.entitys;

/**
 * A WeChat account for sale (Weixin/findPagerWeixin); prices are texts, "--" when not taken.
 */
public class WeiXinEntity {

	private String id;
	private String uid;
	private String weixin_account;
	private String weixin_text;
	private String avatar;
	private String categorystr;
	private String province;
	private String fans;
	private String recommend_index;
	private String authentication_text;
	/**
	 * The single price and the first to third multiple prices are separate texts. Any of them can
	 * be "--", which Double.parseDouble rejects with NumberFormatException, so check before
	 * parsing.
	 */
	private String single_real_price;
	private String multiple_one_real_price;
	private String multiple_two_real_price;
	private String multiple_three_real_price;
	/**
	 * Also text, so compare only after parsing: as strings, "9" sorts after "10".
	 */
	private String minMoney;
	private String maxMoney;
	/**
	 * An int flag rather than a boolean, changed only through setIsCheck.
	 */
	private int isCheck;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getWeixin_account() {
		return weixin_account;
	}

	public String getWeixin_text() {
		return weixin_text;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCategorystr() {
		return categorystr;
	}

	public String getProvince() {
		return province;
	}

	public String getFans() {
		return fans;
	}

	public String getRecommend_index() {
		return recommend_index;
	}

	public String getAuthentication_text() {
		return authentication_text;
	}

	public String getSingle_real_price() {
		return single_real_price;
	}

	public String getMultiple_one_real_price() {
		return multiple_one_real_price;
	}

	public String getMultiple_two_real_price() {
		return multiple_two_real_price;
	}

	public String getMultiple_three_real_price() {
		return multiple_three_real_price;
	}

	public String getMinMoney() {
		return minMoney;
	}

	public String getMaxMoney() {
		return maxMoney;
	}

	public int getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}
}
