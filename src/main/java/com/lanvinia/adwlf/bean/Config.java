package com.lanvinia.adwlf.bean;

import java.util.Map;

/**
 * The app's settings from config.php; promap holds the page links ("fuwu", "yinsi").
 */
public class Config {

	private Map<String, Object> promap;

	public Map<String, Object> getPromap() {
		return promap;
	}

	public void setPromap(Map<String, Object> promap) {
		this.promap = promap;
	}
}
