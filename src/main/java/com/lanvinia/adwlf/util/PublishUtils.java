/*
 * Holds a list of PublishItems and converts it both ways. toJson writes each item's type name,
 * value, colour, size, style and align, and parseJson reads exactly those keys back, so the two
 * must change together. toHtml renders the list as a standalone UTF-8 page.
 */
package com.lanvinia.adwlf.util;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import com.lanvinia.adwlf.base.PublishItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of PublishItems, as HTML (the page itself) and as JSON (its items, read back by
 * parseJson).
 */
public class PublishUtils {

	private List<PublishItem> data = new ArrayList<PublishItem>();

	public static PublishUtils parseJson(JSONArray array) throws JSONException {
		PublishUtils util = new PublishUtils();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			// An unknown type name makes valueOf throw IllegalArgumentException, and a missing key
			// throws JSONException, so one bad item fails the whole array.
			PublishItem item = new PublishItem(PublishItem.Type.valueOf(json.getString("type")), json.getString("value"));
			item.setTextColor(json.getInt("color"));
			item.setTextSize((float) json.getDouble("size"));
			item.setTextType(json.getInt("style"));
			item.setTextAlign(json.getInt("align"));
			util.data.add(item);
		}
		return util;
	}

	public List<PublishItem> getData() {
		return data;
	}

	public void setData(List<PublishItem> data) {
		this.data = data;
	}

	public String toHtml() {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"/></head><body>");
		for (PublishItem item : data) {
			if (item.getType() == PublishItem.Type.IMG) {
				// Images span the page width, with the value HTML-escaped as the src.
				html.append("<img style=\"width:100%\" src=\"").append(TextUtils.htmlEncode(item.getValue())).append("\"/>");
			} else {
				// Any align other than exactly CENTER_HORIZONTAL or RIGHT, including combined
				// gravities, renders as left.
				String align = item.getTextAlign() == Gravity.CENTER_HORIZONTAL ? "center"
						: item.getTextAlign() == Gravity.RIGHT ? "right" : "left";
				// The mask drops the alpha byte, so 0xFF336699 prints as #336699. The size prints
				// as a float, for example 16.0px.
				html.append(String.format("<p style=\"color:#%06X;font-size:%spx;font-weight:%s;text-align:%s\">",
						item.getTextColor() & 0xFFFFFF, item.getTextSize(),
						item.getTextType() == Typeface.BOLD ? "bold" : "normal", align))
						.append(TextUtils.htmlEncode(item.getValue())).append("</p>");
			}
		}
		return html.append("</body></html>").toString();
	}

	public JSONArray toJson() throws JSONException {
		JSONArray array = new JSONArray();
		for (PublishItem item : data) {
			array.put(new JSONObject().put("type", item.getType().name()).put("value", item.getValue())
					.put("color", item.getTextColor()).put("size", item.getTextSize())
					.put("style", item.getTextType()).put("align", item.getTextAlign()));
		}
		return array;
	}
}
