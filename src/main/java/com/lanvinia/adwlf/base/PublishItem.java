package com.lanvinia.adwlf.base;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

import java.io.Serializable;

/**
 * One item of a page made in PublishActivity: a text with its style, or a picture whose value is
 * its file path (its url once uploaded).
 */
public class PublishItem implements Serializable {

	public enum Type {
		TEXT, IMG
	}

	private Type type;
	private String value;
	private int TextColor = Color.BLACK;
	private float TextSize = 16;
	private int TextType = Typeface.NORMAL;
	private int TextAlign = Gravity.LEFT;

	public PublishItem(Type type, String value) {
		this.type = type;
		this.value = value;
	}

	public Type getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getTextColor() {
		return TextColor;
	}

	public void setTextColor(int textColor) {
		TextColor = textColor;
	}

	public float getTextSize() {
		return TextSize;
	}

	public void setTextSize(float textSize) {
		TextSize = textSize;
	}

	public int getTextType() {
		return TextType;
	}

	public void setTextType(int textType) {
		TextType = textType;
	}

	public int getTextAlign() {
		return TextAlign;
	}

	public void setTextAlign(int textAlign) {
		TextAlign = textAlign;
	}
}
