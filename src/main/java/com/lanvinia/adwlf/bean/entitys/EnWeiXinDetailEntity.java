package com.lanvinia.adwlf.bean.entitys;

/**
 * One recent article of a WeChat account (Weixin/findWeixinArticle); time in seconds.
 */
public class EnWeiXinDetailEntity {

	private String title;
	private String like_num;
	private String read_num;
	private long time;

	public String getTitle() {
		return title;
	}

	public String getLike_num() {
		return like_num;
	}

	public String getRead_num() {
		return read_num;
	}

	public long getTime() {
		return time;
	}
}
