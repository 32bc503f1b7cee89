package com.lanvinia.adwlf.interfaces;

/**
 * 企业登录的回调
 */
public interface EnLoginInterface {

	void onLoginSuccess(String token);

	/** The server's reason. */
	void onLoginFail(String reason);

	void onNetError();
}
