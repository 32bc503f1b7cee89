/*
 * Pairs a province name, fixed at construction, with a mutable city list that callers fill by
 * adding to getListCity().
 */
package com.lanvinia.adwlf.ebean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省: its name and cities.
 */
public class Province {

	private final String item;
	private final List<City> listCity = new ArrayList<City>();

	public Province(String item) {
		this.item = item;
	}

	public String getItem() {
		return item;
	}

	public List<City> getListCity() {
		return listCity;
	}
}
