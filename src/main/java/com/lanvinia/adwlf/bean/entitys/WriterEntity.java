/*
 * Holds one writer listing with profile text, a recommendation index, a float money and maxMoney,
 * and a list of word-count price choices.
 */
package com.lanvinia.adwlf.bean.entitys;

import java.util.List;

/**
 * A writer for hire (WriterInfo/findPagerWriter): the price range and a price per word count.
 */
public class WriterEntity {

	private String uid;
	private String nickname;
	private String avatar;
	private String writer_type_text;
	private String remark;
	private String recommend_index;
	/**
	 * Floats, unlike the PriceBean prices, which are text; a float keeps about seven significant
	 * digits, enough for a price like 1234.50 but not for exact sums of many.
	 */
	private float money;
	private float maxMoney;
	/**
	 * Null unless filled, since there is no initializer; check it before iterating.
	 */
	private List<PriceBean> price;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getWriter_type_text() {
		return writer_type_text;
	}

	public String getRemark() {
		return remark;
	}

	public String getRecommend_index() {
		return recommend_index;
	}

	public float getMoney() {
		return money;
	}

	public float getMaxMoney() {
		return maxMoney;
	}

	public List<PriceBean> getPrice() {
		return price;
	}

	/** One word-count choice and its price. */
	public static class PriceBean {
		private String word_count_title;
		/**
		 * The price for that word count, as text; parse it before arithmetic.
		 */
		private String price;

		public String getWord_count_title() {
			return word_count_title;
		}

		public String getPrice() {
			return price;
		}
	}
}
