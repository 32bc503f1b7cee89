/*
 * Holds a city name and a mutable list of its area names. The list starts empty, and callers add
 * areas through the list that getAreaList returns.
 */
package com.lanvinia.adwlf.ebean;

import java.util.ArrayList;
import java.util.List;

/**
 * 市: its name and areas.
 */
public class City {

	private final String item;
	private final List<String> areaList = new ArrayList<String>();

	public City(String item) {
		this.item = item;
	}

	public String getItem() {
		return item;
	}

	public List<String> getAreaList() {
		return areaList;
	}
}
