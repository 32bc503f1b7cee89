/*
 * Holds one page of news for a category: a banner list, and a list of entries with title, image,
 * time text and link. Both lists are read-only here and null until filled.
 */
package com.lanvinia.adwlf.bean.returned;

import java.util.List;

/**
 * 资讯列表 (App/NewsList): one page of news and the category's banners.
 */
public class ConsuleList {

	private List<BannerEntity> banner;
	private List<ListEntity> list;

	public List<BannerEntity> getBanner() {
		return banner;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public static class BannerEntity {
		private String title;
		private String imageurl;

		public String getTitle() {
			return title;
		}

		public String getImageurl() {
			return imageurl;
		}
	}

	public static class ListEntity {
		private String title;
		private String imageurl;
		/**
		 * Text as received, not a parsed date.
		 */
		private String time;
		private String url;

		public String getTitle() {
			return title;
		}

		public String getImageurl() {
			return imageurl;
		}

		public String getTime() {
			return time;
		}

		public String getUrl() {
			return url;
		}
	}
}
