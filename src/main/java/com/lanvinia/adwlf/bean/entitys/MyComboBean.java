/*
 * Holds one package the user owns: title, logo, prices, remaining uses, status and the media it
 * contains. Prices and count are text, so a check such as "no uses left" needs a parse, e.g. count
 * "0" to 0. Status is compared as the string "5", not as a number. The nested PackageMediaEntity
 * describes one contained medium and is also used by EnComboBean.
 */
package com.lanvinia.adwlf.bean.entitys;

import java.util.List;

/**
 * A package the user bought (UserPackage/find_package_list, UserPackage/findOneUserPackage):
 * count is how many uses are left; status "5" is expired.
 */
public class MyComboBean {

	private String id;
	private String package_title;
	private String package_logo;
	private String ad_desc;
	/**
	 * package_old_price and package_price are both text, unlike EnComboBean where money is a
	 * double, so code shared between the two must convert.
	 */
	private String package_old_price;
	private String package_price;
	/**
	 * Parse before comparing, e.g. "3" means three uses left.
	 */
	private String count;
	private String status;
	private String media_type;
	private String use_secene;
	private String content;
	private String effect_show;
	private List<PackageMediaEntity> package_media;

	public String getId() {
		return id;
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

	public String getPackage_old_price() {
		return package_old_price;
	}

	public String getPackage_price() {
		return package_price;
	}

	public String getCount() {
		return count;
	}

	public String getStatus() {
		return status;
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

	public List<PackageMediaEntity> getPackage_media() {
		return package_media;
	}

	/** A medium in the package: pid is the medium's id, real_price its own price. */
	public static class PackageMediaEntity {

		private String pid;
		private String uid;
		private String mid;
		private String media_name;
		private String media_logo;
		/**
		 * The price of this medium alone; summing it over the list gives the media's own total,
		 * e.g. "10" and "25" make 35.
		 */
		private String real_price;

		public String getPid() {
			return pid;
		}

		public String getUid() {
			return uid;
		}

		public String getMid() {
			return mid;
		}

		public String getMedia_name() {
			return media_name;
		}

		public String getMedia_logo() {
			return media_logo;
		}

		public String getReal_price() {
			return real_price;
		}
	}
}
