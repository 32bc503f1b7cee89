package com.lanvinia.adwlf.bean.entitys;

/**
 * A writer's case in full (WriterCase/findOneWriterCase); the manuscript is HTML.
 */
public class EnWriterCaseDetailsBean {

	private String manuscript_content;

	public String getManuscript_content() {
		return manuscript_content;
	}
}
