package com.lanvinia.adwlf.bean.returned;

import com.google.gson.Gson;
import com.lanvinia.adwlf.util.EshareLoger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 返回参数的 基类 只是多增加 一个 通用的 参数 判断
 */

public class Ereturned {


    public int code;
    public String msg;


    /**
     * @param json     回传过来的参数
     * @param listener 判断 code 并处理 data 的回调
     */
    public static void judgeInfo(String json, EreturnListener listener) {
        Gson md = new Gson();
        try {
            // Parsed twice: org.json gives access to the raw data array, Gson reads code and msg.
            JSONObject jsonObject = new JSONObject(json);
            Ereturned rt = md.fromJson(json, Ereturned.class);
            // judgeCode sees every code; setData runs only when the code equals getCode().
            listener.judgeCode(rt.code);
            if (listener.getCode() == rt.code) { //如果判断的 数据和传过来的数据一样
                listener.setData(jsonObject.getJSONArray("data"));
            }
        } catch (JSONException e) {
            // Malformed JSON, or a data field that is missing or not an array, ends here with
            // setData not called.
            EshareLoger.logI("设置信息格式报错了");

        }
    }

    public interface EreturnListener {
        /**
         * 判断 code 是否正确
         */
        void judgeCode(int code);

        /**
         * 处理 jsonArray
         *
         * @param json
         */
        void setData(JSONArray json);

        /**
         * @return 需要 判断的 code
         */
        int getCode();
    }
}
