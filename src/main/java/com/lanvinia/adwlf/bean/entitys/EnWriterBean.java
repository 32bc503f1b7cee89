/*
 * A read-only writer profile: name, avatar and remark, all kept as received strings.
 */
package com.lanvinia.adwlf.bean.entitys;

/**
 * A writer's profile (WriterInfo/findOneWriterByUid).
 */
public class EnWriterBean {

	private String name;
	private String avatar;
	private String remark;

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getRemark() {
		return remark;
	}
}
