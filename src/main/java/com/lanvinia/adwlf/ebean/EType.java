/*
 * A mutable holder whose every field has a getter and a setter; opt_for stays false until it is
 * set.
 */
package com.lanvinia.adwlf.ebean;

/**
 * 行业 (App/Industry): did and name; opt_for marks it chosen.
 */
public class EType {

	private int did;
	private String item;
	private boolean opt_for;

	public int getDid() {
		return did;
	}

	public void setDid(int did) {
		this.did = did;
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
