package com.lanvinia.adwlf.bean;

import com.lanvinia.adwlf.ebean.EType;
import com.lanvinia.adwlf.ebean.Industry;

import java.util.List;

/**
 * The industries (EType) and interests (Industry) a promotion is aimed at, shared by the Industry
 * screen and the promotion screens that read their opt_for marks.
 */
public class IIData {

	private static IIData iiData;
	private List<EType> etypelist;
	private List<Industry> industryList;

	public static IIData getIIData() {
		if (iiData == null) {
			iiData = new IIData();
		}
		return iiData;
	}

	public List<EType> getEtypelist() {
		return etypelist;
	}

	public void setEtypelist(List<EType> etypelist) {
		this.etypelist = etypelist;
	}

	public List<Industry> getIndustryList() {
		return industryList;
	}

	public void setIndustryList(List<Industry> industryList) {
		this.industryList = industryList;
	}
}
