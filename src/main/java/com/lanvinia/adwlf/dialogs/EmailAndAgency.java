package com.lanvinia.adwlf.dialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The answer to an application: a dialog with the server's message.
 */
public class EmailAndAgency {

	public void showDialog(Context context, String msg) {
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
	}
}
