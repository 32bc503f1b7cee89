/*
 * Holds one promotion as read. That covers identity, creative, cost, targeting (platform, age,
 * gender, region), dates and flags as text, and counts of hits, pushes, relays and relay fans
 * split into paid and free media. It also holds two push-role counts and a Linear series per
 * statistic. Only province, city and area can be changed, so the region can be replaced in place
 * without touching the rest.
 */
package com.lanvinia.adwlf.ebean;

import java.util.List;

/**
 * A promotion as App/ProjectShow gives it: its fields, state, statistics (hits, pushes, relays and
 * fans of paid and free media) and their course over time (linear).
 */
public class Detalis {

	private String pid;
	private String uid;
	private String company_name;
	private String projectname;
	private String imageurl;
	private String projecturl;
	/**
	 * Cost, dates and flags are text, not numbers or dates; parse them before arithmetic or
	 * comparison.
	 */
	private String totalcost;
	private String platform;
	private String age;
	private String gender;
	private String province;
	private String city;
	private String area;
	private String startdate;
	private String enddate;
	private String isneedscreenshot;
	private String isfans;
	private String state;
	/**
	 * Paid and free counts are kept apart, and a total is their sum, e.g. media_hits 120 and
	 * freemedia_hits 30 give 150 hits.
	 */
	private int media_hits;
	private int freemedia_hits;
	private int media_push;
	private int freemedia_push;
	private int media_relay;
	private int freemedia_relay;
	private int media_relayfan;
	private int freemedia_relayfan;
	private int push_role_select;
	private int push_role_relay;
	/**
	 * Null until filled, like each list inside it; check it before drawing.
	 */
	private Linear linear;

	/** The course of each statistic, one value a point. */
	public static class Linear {
		/**
		 * Each list is a series of points in order; the lists are separate, and nothing here makes
		 * them the same length.
		 */
		private List<Integer> hits;
		private List<Integer> push;
		private List<Integer> relay;
		private List<Integer> fans;

		public List<Integer> getHits() {
			return hits;
		}

		public List<Integer> getPush() {
			return push;
		}

		public List<Integer> getRelay() {
			return relay;
		}

		public List<Integer> getFans() {
			return fans;
		}
	}

	public String getPid() {
		return pid;
	}

	public String getUid() {
		return uid;
	}

	public String getCompany_name() {
		return company_name;
	}

	public String getProjectname() {
		return projectname;
	}

	public String getImageurl() {
		return imageurl;
	}

	public String getProjecturl() {
		return projecturl;
	}

	public String getTotalcost() {
		return totalcost;
	}

	public String getPlatform() {
		return platform;
	}

	public String getAge() {
		return age;
	}

	public String getGender() {
		return gender;
	}

	public String getProvince() {
		return province;
	}

	/**
	 * Province, city and area are the only fields with setters; set all three together so the
	 * region stays consistent.
	 */
	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStartdate() {
		return startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getIsneedscreenshot() {
		return isneedscreenshot;
	}

	public String getIsfans() {
		return isfans;
	}

	public String getState() {
		return state;
	}

	public int getMedia_hits() {
		return media_hits;
	}

	public int getFreemedia_hits() {
		return freemedia_hits;
	}

	public int getMedia_push() {
		return media_push;
	}

	public int getFreemedia_push() {
		return freemedia_push;
	}

	public int getMedia_relay() {
		return media_relay;
	}

	public int getFreemedia_relay() {
		return freemedia_relay;
	}

	public int getMedia_relayfan() {
		return media_relayfan;
	}

	public int getFreemedia_relayfan() {
		return freemedia_relayfan;
	}

	public int getPush_role_select() {
		return push_role_select;
	}

	public int getPush_role_relay() {
		return push_role_relay;
	}

	public Linear getLinear() {
		return linear;
	}

	@Override
	public String toString() {
		// Shows only pid, project name and state, leaving the statistics out to keep the text
		// short.
		return "Detalis{pid=" + pid + ", projectname=" + projectname + ", state=" + state + "}";
	}
}
