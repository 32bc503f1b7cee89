/*
 * A read-only listing of one news medium: ids, name text, logo, industry, province, source, link
 * picture and price. Every field is a String, including recommend_index and real_price, so sorting
 * or summing them needs a parse.
 */
package com.lanvinia.adwlf.bean.entitys;

/**
 * A news medium for sale (Media/findPagerMedia).
 */
public class MediaEntity {

	private String id;
	private String uid;
	private String mid;
	private String media_text;
	private String media_logo;
	private String media_industry;
	private String province;
	private String news_source;
	private String link_pic;
	private String recommend_index;
	private String real_price;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getMid() {
		return mid;
	}

	public String getMedia_text() {
		return media_text;
	}

	public String getMedia_logo() {
		return media_logo;
	}

	public String getMedia_industry() {
		return media_industry;
	}

	public String getProvince() {
		return province;
	}

	public String getNews_source() {
		return news_source;
	}

	public String getLink_pic() {
		return link_pic;
	}

	public String getRecommend_index() {
		return recommend_index;
	}

	public String getReal_price() {
		return real_price;
	}
}
