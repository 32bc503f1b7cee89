/*
 * Carries a whole promotion for one update request: its plain fields as strings, the two target id
 * lists and the chosen pushers. Fields are filled one by one through setters, and nothing here
 * checks or converts a value. Pushroles can be written from Java but not read; its state comes out
 * only through toString, which serialises it with Gson. For example, money 10, rid 3 and uid "a"
 * give {"money":10.0,"rid":3,"uid":"a"}, so concatenating or logging a Pushroles yields its JSON.
 */
package com.lanvinia.adwlf.ebean;

import com.google.gson.Gson;

import java.util.List;

/**
 * A promotion as App/ProjectUpdate takes it: its fields, the industries (didid) and interests (iidid)
 * it is aimed at and the people chosen to push it.
 */
public class Generalize {

	private String pid;
	private String uid;
	private String company_name;
	private String projectname;
	private String imageurl;
	private String projecturl;
	/**
	 * Money, age, dates and the flags below are all kept as text, so any number or date format is
	 * left to whoever fills them and to the server.
	 */
	private String totalcost;
	private String age;
	private String gender;
	private String province;
	private String city;
	private String area;
	private String startdate;
	private String enddate;
	private String isneedscreenshot;
	private String media_select;
	private String media_cast;
	private String media_money;
	private String freemedia_select;
	private String freemedia_cast;
	private String freemedia_money;
	private String isfans;
	/**
	 * Null until set; the getter returns the stored list itself, so changes made through it show
	 * up here.
	 */
	private List<Integer> iidid;
	private List<Integer> didid;
	/**
	 * Null until set, like the id lists; each entry is one chosen person with an amount.
	 */
	private List<Pushroles> pushroles;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getProjecturl() {
		return projecturl;
	}

	public void setProjecturl(String projecturl) {
		this.projecturl = projecturl;
	}

	public String getTotalcost() {
		return totalcost;
	}

	public void setTotalcost(String totalcost) {
		this.totalcost = totalcost;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getProvince() {
		return province;
	}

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

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getIsneedscreenshot() {
		return isneedscreenshot;
	}

	public void setIsneedscreenshot(String isneedscreenshot) {
		this.isneedscreenshot = isneedscreenshot;
	}

	public String getMedia_select() {
		return media_select;
	}

	public void setMedia_select(String media_select) {
		this.media_select = media_select;
	}

	public String getMedia_cast() {
		return media_cast;
	}

	public void setMedia_cast(String media_cast) {
		this.media_cast = media_cast;
	}

	public String getMedia_money() {
		return media_money;
	}

	public void setMedia_money(String media_money) {
		this.media_money = media_money;
	}

	public String getFreemedia_select() {
		return freemedia_select;
	}

	public void setFreemedia_select(String freemedia_select) {
		this.freemedia_select = freemedia_select;
	}

	public String getFreemedia_cast() {
		return freemedia_cast;
	}

	public void setFreemedia_cast(String freemedia_cast) {
		this.freemedia_cast = freemedia_cast;
	}

	public String getFreemedia_money() {
		return freemedia_money;
	}

	public void setFreemedia_money(String freemedia_money) {
		this.freemedia_money = freemedia_money;
	}

	public String getIsfans() {
		return isfans;
	}

	public void setIsfans(String isfans) {
		this.isfans = isfans;
	}

	public List<Integer> getIidid() {
		return iidid;
	}

	public void setIidid(List<Integer> iidid) {
		this.iidid = iidid;
	}

	public List<Integer> getDidid() {
		return didid;
	}

	public void setDidid(List<Integer> didid) {
		this.didid = didid;
	}

	public List<Pushroles> getPushroles() {
		return pushroles;
	}

	public void setPushroles(List<Pushroles> pushroles) {
		this.pushroles = pushroles;
	}

	/** A chosen person: sent as JSON inside the pushroles list. */
	public static class Pushroles {

		/**
		 * A double, so Gson writes it with a decimal point: 5 becomes 5.0 in the JSON.
		 */
		private double money;
		private int rid;
		private String uid;

		/**
		 * Only setters exist, because the object's one use is to be turned into JSON.
		 */
		public void setMoney(double money) {
			this.money = money;
		}

		public void setRid(int rid) {
			this.rid = rid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		/**
		 * Builds a new Gson on each call; with Gson's default settings a null uid is left out of
		 * the output.
		 */
		@Override
		public String toString() {
			return new Gson().toJson(this);
		}
	}
}
