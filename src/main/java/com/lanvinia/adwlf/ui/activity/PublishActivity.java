package com.lanvinia.adwlf.ui.activity;

import com.lanvinia.adwlf.utils.FileUtils;

/**
 * The page editor; so far only its image folder (PATH_IMG, ending in "/"). The screen itself comes
 * with the page editor's issue (10).
 */
public class PublishActivity {

	public static final String PATH_IMG = FileUtils.getImagePath().getAbsolutePath() + "/";
}
