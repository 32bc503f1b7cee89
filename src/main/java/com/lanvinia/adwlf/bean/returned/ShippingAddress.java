/*
 * An immutable delivery address: every field is final and set once by the constructor, so changing
 * an address means building a new object. The class is Serializable so an address can be passed
 * whole.
 */
package com.lanvinia.adwlf.bean.returned;

import java.io.Serializable;

/**
 * 收货地址 (App/UserAddress): a delivery address and its id.
 */
public class ShippingAddress implements Serializable {

	private final String id;
	private final String nickname;
	private final String tel;
	private final String province;
	private final String city;
	private final String area;
	private final String address;
	private final String zip;

	/**
	 * Arguments go in field order, id first and zip last. They are all strings and none is
	 * checked, so a null is stored as it is.
	 */
	public ShippingAddress(String id, String nickname, String tel, String province, String city, String area,
			String address, String zip) {
		this.id = id;
		this.nickname = nickname;
		this.tel = tel;
		this.province = province;
		this.city = city;
		this.area = area;
		this.address = address;
		this.zip = zip;
	}

	public String getNickname() {
		return nickname;
	}

	public String getTel() {
		return tel;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}

	public String getZip() {
		return zip;
	}
}
