package com.lanvinia.adwlf.bean;

/**
 * One region of raw/wlf_region: a province (parent 1), a city or an area.
 */
public class ReporterAdressBean {

	private int region_id;
	private int parent_id;
	private String region_name;

	public int getRegion_id() {
		return region_id;
	}

	public int getParent_id() {
		return parent_id;
	}

	public String getRegion_name() {
		return region_name;
	}
}
