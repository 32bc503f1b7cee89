/*
 * Holds one unused coupon with its amounts as text. ischeck is the one field the screen changes,
 * and it marks the coupon as picked.
 */
package com.lanvinia.adwlf.bean.entitys;

/**
 * 优惠券 (UserCoupon/find_list_coupon_un_use): money off an order whose total reaches use_money.
 */
public class EnCoupon {

	private String id;
	private String title;
	private String money;
	/**
	 * The order total the coupon needs, e.g. use_money "100" with money "20" takes 20 off any
	 * order of 100 or more.
	 */
	private String use_money;
	private boolean ischeck;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMoney() {
		return money;
	}

	public String getUse_money() {
		return use_money;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
}
