/*
 * Carries WeChat registration fields and renders them as JSON through Gson in toString.
 */
package com.lanvinia.adwlf.bean.request;

import com.google.gson.Gson;

public class RegWeixin {

    public String weixin, username, source, imageurl, openid;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
