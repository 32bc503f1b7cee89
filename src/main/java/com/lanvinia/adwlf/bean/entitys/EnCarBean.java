/*
 * Describes one cart entry with read-only order details and a list of media names, plus an
 * isSelect flag the screen toggles through setIsSelect. Only that flag can change here.
 */
package com.lanvinia.adwlf.bean.entitys;

import java.util.List;

/**
 * 购物车的一条 (Car/findPagerCar); isSelect is the screen's own choice.
 */
public class EnCarBean {

	private String id;
	private int car_media_type;
	private String title;
	/**
	 * price is a double, while activity_time and end_time stay text as received.
	 */
	private double price;
	private String activity_time;
	private String activity_addr;
	private String position;
	private String end_time;
	/**
	 * Null until something fills it, since it has neither an initializer nor a setter; check it
	 * before iterating.
	 */
	private List<MedaInfo> media_info;
	private boolean isSelect;

	public String getId() {
		return id;
	}

	public int getCar_media_type() {
		return car_media_type;
	}

	public String getTitle() {
		return title;
	}

	public double getPrice() {
		return price;
	}

	public String getActivity_time() {
		return activity_time;
	}

	public String getActivity_addr() {
		return activity_addr;
	}

	public String getPosition() {
		return position;
	}

	public String getEnd_time() {
		return end_time;
	}

	public List<MedaInfo> getMedia_info() {
		return media_info;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * Carries only the medium's name, for showing in the entry.
	 */
	public static class MedaInfo {
		private String media_name;

		public String getMedia_name() {
			return media_name;
		}
	}
}
