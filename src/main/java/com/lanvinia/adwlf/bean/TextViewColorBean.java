package com.lanvinia.adwlf.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the city panel: its text and whether it is the chosen one (shown coloured).
 */
public class TextViewColorBean {

	private String str;
	private boolean isc;

	public TextViewColorBean(String str, boolean isc) {
		this.str = str;
		this.isc = isc;
	}

	public static List<TextViewColorBean> getListTextViewColorBean(List<String> strs) {
		List<TextViewColorBean> list = new ArrayList<TextViewColorBean>();
		for (String str : strs) {
			list.add(new TextViewColorBean(str, false));
		}
		return list;
	}

	public String getStr() {
		return str;
	}

	public boolean isIsc() {
		return isc;
	}

	public void setIsc(boolean isc) {
		this.isc = isc;
	}
}
