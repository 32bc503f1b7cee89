package com.lanvinia.adwlf.bean;

import java.text.DecimalFormat;

/**
 * The user's money: balance in fen, and the bound withdrawal channel (channel "alipay", channel_id
 * the account, channel_name the holder's name).
 */
public class MoneyBean {

	public String channel;
	public String channel_id;
	public String channel_name;
	public int balance;

	/** The balance in yuan, e.g. 12345 shows as 123.45. */
	public String getBalance() {
		return new DecimalFormat("0.00").format(balance / 100.0);
	}
}
