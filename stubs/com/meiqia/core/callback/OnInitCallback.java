/*
 * Stand-in for the Meiqia customer-chat SDK (not served): the answer of MQConfig.init.
 */
package com.meiqia.core.callback;

public interface OnInitCallback {

	void onSuccess(String clientId);

	void onFailure(int code, String message);
}
