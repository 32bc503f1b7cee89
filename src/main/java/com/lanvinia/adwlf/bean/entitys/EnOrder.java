/*
 * Holds one enterprise order with its number, time, status, amount, report link, order types and a
 * nested detail. Status and status name are the only fields with setters, so the screen can update
 * an order in place.
 */
package com.lanvinia.adwlf.bean.entitys;

import java.util.List;

/**
 * 企业的一个订单 (Order/find_pager_order_enterprise_*_app).
 */
public class EnOrder {

	private String oid;
	private String order_no;
	private String create_time;
	private String order_status;
	private String order_status_name;
	private String order_money;
	private String report_url;
	private String pid;
	/**
	 * A list, because one order can carry several types.
	 */
	private List<String> all_order_type;
	private EnOrderDetails detail;

	public String getOid() {
		return oid;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	/**
	 * Set this together with setOrder_status so the status code and its label stay in step.
	 */
	public void setOrder_status_name(String order_status_name) {
		this.order_status_name = order_status_name;
	}

	public String getOrder_money() {
		return order_money;
	}

	public String getReport_url() {
		return report_url;
	}

	public String getPid() {
		return pid;
	}

	public List<String> getAll_order_type() {
		return all_order_type;
	}

	public EnOrderDetails getDetail() {
		return detail;
	}
}
