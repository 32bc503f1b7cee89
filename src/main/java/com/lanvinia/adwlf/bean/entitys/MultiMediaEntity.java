/*
 * Wraps one listed resource so that a single list can mix WeChat, Weibo, news media, writers and
 * reporters. Code that reads it finds the kind by checking which getter returns non-null.
 */
package com.lanvinia.adwlf.bean.entitys;

/**
 * One listed resource, of one kind: the others stay null.
 */
public class MultiMediaEntity {

	/**
	 * Only one of these five should be set, as the class comment says; nothing here enforces it.
	 */
	private WeiXinEntity weixin;
	private WeiBoEntity weibo;
	private MediaEntity media;
	private WriterEntity writer;
	private ReporterEntity reporter;

	public WeiXinEntity getWeixin() {
		return weixin;
	}

	public void setWeixin(WeiXinEntity weixin) {
		this.weixin = weixin;
	}

	public WeiBoEntity getWeibo() {
		return weibo;
	}

	public void setWeibo(WeiBoEntity weibo) {
		this.weibo = weibo;
	}

	public MediaEntity getMedia() {
		return media;
	}

	public void setMedia(MediaEntity media) {
		this.media = media;
	}

	public WriterEntity getWriter() {
		return writer;
	}

	public void setWriter(WriterEntity writer) {
		this.writer = writer;
	}

	public ReporterEntity getReporter() {
		return reporter;
	}

	public void setReporter(ReporterEntity reporter) {
		this.reporter = reporter;
	}
}
