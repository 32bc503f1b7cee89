/*
 * A read-only listing of one reporter: identity, avatar, media type and section, a recommendation
 * index and a fee. money is a double while recommend_index is text, so only the fee works in
 * arithmetic directly.
 */
package com.lanvinia.adwlf.bean.entitys;

/**
 * A reporter for hire (Reporter/findPagerReporter).
 */
public class ReporterEntity {

	private String uid;
	private String name;
	private String avatar;
	private String media_type;
	private String media_section;
	private String recommend_index;
	private double money;

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getMedia_type() {
		return media_type;
	}

	public String getMedia_section() {
		return media_section;
	}

	public String getRecommend_index() {
		return recommend_index;
	}

	public double getMoney() {
		return money;
	}
}
