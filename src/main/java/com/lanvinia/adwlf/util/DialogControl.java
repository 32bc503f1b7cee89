/*
 * Shows a wait dialog with default, string or resource-id text, and hides it again.
 */
package com.lanvinia.adwlf.util;

/**
 * 对话框控制器
 */
public interface DialogControl {
	public WaitDialog showWaitDialog();
	
	public WaitDialog showWaitDialog(String message);
	
	public WaitDialog showWaitDialog(int resid);

	public void hideWaitDialog();
}
