package com.lanvinia.adwlf.ui.activity.enterprise;

/**
 * Named by Creation_GUrl's copy button; the screen itself comes with the link editor's issue (10).
 */
public class GoWeiXi {
}
