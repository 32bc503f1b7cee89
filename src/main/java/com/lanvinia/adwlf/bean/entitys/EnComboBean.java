/*
 * Carries one package for sale: titles, old and current price, stock counts, a validity window in
 * seconds and the media it bundles. The media list reuses MyComboBean.PackageMediaEntity. The
 * class is Serializable so a whole package can be handed on, and all fields are read-only here.
 */
package com.lanvinia.adwlf.bean.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * A package for sale (Package/find_list_package, Package/findOnePackage). Times are in seconds.
 */
public class EnComboBean implements Serializable {

	private String cid;
	private String package_title;
	private String package_logo;
	private String ad_desc;
	/**
	 * old_money is text while money is a double, so comparing the two needs a parse.
	 */
	private String old_money;
	private double money;
	/**
	 * total_count and sale_count together give what is left, e.g. 100 in total and 30 sold leaves
	 * 70.
	 */
	private int total_count;
	private int sale_count;
	/**
	 * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date, e.g.
	 * 1500000000 becomes 1500000000000.
	 */
	private long start_time;
	private long end_time;
	private String media_type;
	private String use_secene;
	private String content;
	private String effect_show;
	/**
	 * Same element type as MyComboBean's list, so a medium reads alike in a bought and an unbought
	 * package.
	 */
	private List<MyComboBean.PackageMediaEntity> package_media;

	public String getCid() {
		return cid;
	}

	public String getPackage_title() {
		return package_title;
	}

	public String getPackage_logo() {
		return package_logo;
	}

	public String getAd_desc() {
		return ad_desc;
	}

	public String getOld_money() {
		return old_money;
	}

	public double getMoney() {
		return money;
	}

	public int getTotal_count() {
		return total_count;
	}

	public int getSale_count() {
		return sale_count;
	}

	public long getStart_time() {
		return start_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	public String getMedia_type() {
		return media_type;
	}

	public String getUse_secene() {
		return use_secene;
	}

	public String getContent() {
		return content;
	}

	public String getEffect_show() {
		return effect_show;
	}

	public List<MyComboBean.PackageMediaEntity> getPackage_media() {
		return package_media;
	}
}
