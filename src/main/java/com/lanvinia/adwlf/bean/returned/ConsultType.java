package com.lanvinia.adwlf.bean.returned;

/**
 * 资讯类型 (App/NewsType): a news category.
 */
public class ConsultType {

	private String tid;
	private String name;

	public String getTid() {
		return tid;
	}

	public String getName() {
		return name;
	}
}
