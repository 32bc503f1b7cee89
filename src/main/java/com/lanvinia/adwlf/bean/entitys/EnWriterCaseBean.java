/*
 * Summary of one writer case for a list. The id identifies the case, and create_time stays text as
 * received.
 */
package com.lanvinia.adwlf.bean.entitys;

/**
 * One case of a writer (WriterCase/findPagerWriterCase).
 */
public class EnWriterCaseBean {

	private String id;
	private String manuscript_title;
	private String case_desc;
	private String create_time;

	public String getId() {
		return id;
	}

	public String getManuscript_title() {
		return manuscript_title;
	}

	public String getCase_desc() {
		return case_desc;
	}

	public String getCreate_time() {
		return create_time;
	}
}
