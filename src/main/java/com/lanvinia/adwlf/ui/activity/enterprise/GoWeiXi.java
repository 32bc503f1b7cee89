package com.lanvinia.adwlf.ui.activity.enterprise;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;

/**
 * Creation_GUrl's copy button: how to take a WeChat article's link; only its title.
 */
public class GoWeiXi extends SuperActivity {

	@Override
	public void setThisContentView() {
		setContentView(R.layout.activity_plain);
	}

	@Override
	public void onCreateDataForView() {
		setTitle(R.id.plain_title, "复制微信文章链接");
	}
}
