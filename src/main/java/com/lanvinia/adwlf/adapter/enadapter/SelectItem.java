package com.lanvinia.adwlf.adapter.enadapter;

/**
 * One choice of a filter grid: the label shown and the value sent.
 */
public class SelectItem {

	private String name;
	private String value;

	public SelectItem(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
