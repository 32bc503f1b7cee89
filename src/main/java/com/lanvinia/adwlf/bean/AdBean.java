/*
 * Plain data holder whose public fields are filled from JSON by parseJson and printed field by
 * field by toString.
 */
package com.lanvinia.adwlf.bean;

import com.google.gson.Gson;

import org.json.JSONObject;

public class AdBean {

    /**
     * linkurl : 链接URL
     * imageurl : 广告图地址
     * parameter : 参数
     * className : class对象
     * hid : 栏目ID
     * title : 标题
     */

    public String linkurl;
    public String imageurl;
    public String parameter;
    public String className;
    public int hid;
    public String title;

    @Override
    public String toString() {
        return "AdBean{" +
                "linkurl='" + linkurl + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", parameter='" + parameter + '\'' +
                ", className='" + className + '\'' +
                ", hid=" + hid +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * Serializes the object back to JSON text so Gson maps keys onto fields of the same name.
     * Absent keys leave strings null and hid at 0.
     */
    public static AdBean parseJson(JSONObject jsonObj){
        Gson gson = new Gson();
        AdBean bean = gson.fromJson(jsonObj.toString(), AdBean.class);
        return bean;
    }

}
