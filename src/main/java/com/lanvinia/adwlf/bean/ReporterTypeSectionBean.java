/*
 * Holds one dictionary item, with id, code, display text, value, ordering key and remark, all
 * stored as strings with plain getters and setters.
 */
package com.lanvinia.adwlf.bean;

public class ReporterTypeSectionBean {

    /**
     * item_id : 0
     * dict_code : qmjb_type
     * item_text : 10万
     * item_val : 0-100000
     * order_no : 3.0
     * remark : null
     */


    private String item_id;
    private String dict_code;
    private String item_text;
    /**
     * Kept as raw text; the sample value is a range written low-high, and nothing here parses it.
     */
    private String item_val;
    /**
     * Stored as a string, so a direct sort compares text rather than numbers: "10.0" sorts before
     * "3.0".
     */
    private String order_no;
    private String remark;

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
    public void setDict_code(String dict_code) {
        this.dict_code = dict_code;
    }
    public void setItem_text(String item_text) {
        this.item_text = item_text;
    }
    public void setItem_val(String item_val) {
        this.item_val = item_val;
    }
    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getDict_code() {
        return dict_code;
    }

    public String getItem_text() {
        return item_text;
    }

    public String getItem_val() {
        return item_val;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getRemark() {
        return remark;
    }
}
