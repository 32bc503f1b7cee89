/*
 * Exposes an order detail's title, activity text, address and time, requirement title, end time,
 * position and media list through getters only. Nothing in this class assigns the private fields,
 * so each getter returns null until they are filled from outside.
 */
package com.lanvinia.adwlf.bean.entitys;

import java.util.List;

/**
 * 详细信息的 返回参数的 实体类: an order's "detail" (EnOrder.getDetail()), its requirement and the
 * names of its media.
 */
public class EnOrderDetails {

	private String title;
	private String activity_text;
	private String activity_addr;
	private String activity_time;
	private String requires_title;
	private String end_time;
	private String position;
	private List<String> media;

	public String getTitle() {
		return title;
	}

	public String getActivity_text() {
		return activity_text;
	}

	public String getActivity_addr() {
		return activity_addr;
	}

	public String getActivity_time() {
		return activity_time;
	}

	public String getRequires_title() {
		return requires_title;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getPosition() {
		return position;
	}

	public List<String> getMedia() {
		return media;
	}
}
