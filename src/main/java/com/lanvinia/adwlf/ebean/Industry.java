/*
 * The same shape as EType but keyed by iid: a mutable holder whose opt_for stays false until it is
 * set.
 */
package com.lanvinia.adwlf.ebean;

/**
 * 兴趣 (App/Interest): iid and name; opt_for marks it chosen.
 */
public class Industry {

	private int iid;
	private String item;
	private boolean opt_for;

	public int getIid() {
		return iid;
	}

	public void setIid(int iid) {
		this.iid = iid;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public boolean isOpt_for() {
		return opt_for;
	}

	public void setOpt_for(boolean opt_for) {
		this.opt_for = opt_for;
	}
}
