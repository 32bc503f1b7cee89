/*
 * A read-only goods item whose price stays text as received, so any arithmetic needs a parse
 * first.
 */
package com.lanvinia.adwlf.bean;

/**
 * 商品 (App/Goods): a company's goods item.
 */
public class ShopBean {

	private String title;
	private String imageurl;
	private String price;

	public String getTitle() {
		return title;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getPrice() {
		return price;
	}
}
