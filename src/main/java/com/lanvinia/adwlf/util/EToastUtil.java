package com.lanvinia.adwlf.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */

public class EToastUtil {
	/**
	 * 提示
	 * @param context 上下文对象
	 * @param meessage 提示语言
	 */
	public static void show(Context context,String meessage){
		// Null or empty text shows no toast, so callers need not check.
		if (meessage == null || meessage.length() == 0) {
			return ;
		}
		Toast mToast = Toast.makeText(context, meessage, Toast.LENGTH_SHORT);
		mToast.show();
	}
}
