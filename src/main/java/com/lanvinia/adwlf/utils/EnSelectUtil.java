package com.lanvinia.adwlf.utils;

import com.lanvinia.adwlf.bean.entitys.MultiMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The resources chosen on the browse screens, shared by them and the requirement forms. An item
 * is the same resource when its kind and id (uid for writers and reporters) match.
 */
public class EnSelectUtil {

	private static final List<MultiMediaEntity> selectList = new ArrayList<MultiMediaEntity>();

	/** A copy: removing from it leaves the selection as it is. */
	public static List<MultiMediaEntity> getSelectList() {
		return new ArrayList<MultiMediaEntity>(selectList);
	}

	public static int getCount() {
		return selectList.size();
	}

	/** The selection's sum: WeChat from its lowest price, Weibo its direct-post price. */
	public static double getMoney() {
		double money = 0;
		for (MultiMediaEntity m : selectList) {
			if (m.getWeixin() != null) money += parse(m.getWeixin().getMinMoney());
			else if (m.getWeibo() != null) money += parse(m.getWeibo().getPay_straight_real_price());
			else if (m.getMedia() != null) money += parse(m.getMedia().getReal_price());
			else if (m.getWriter() != null) money += m.getWriter().getMoney();
			else if (m.getReporter() != null) money += m.getReporter().getMoney();
		}
		return money;
	}

	/** Replaces the selection with the items. */
	public static void saveSelectList(List<MultiMediaEntity> list) {
		selectList.clear();
		selectList.addAll(list);
	}

	public static boolean isExistEntity(MultiMediaEntity entity) {
		return indexOf(entity) >= 0;
	}

	public static void addEntity(MultiMediaEntity entity) {
		if (!isExistEntity(entity)) selectList.add(entity);
	}

	public static void removeEntity(MultiMediaEntity entity) {
		int index = indexOf(entity);
		if (index >= 0) selectList.remove(index);
	}

	public static void clear() {
		selectList.clear();
	}

	private static int indexOf(MultiMediaEntity entity) {
		for (int i = 0; i < selectList.size(); i++) {
			if (key(selectList.get(i)).equals(key(entity))) return i;
		}
		return -1;
	}

	private static String key(MultiMediaEntity m) {
		if (m.getWeixin() != null) return "weixin" + m.getWeixin().getId();
		if (m.getWeibo() != null) return "weibo" + m.getWeibo().getId();
		if (m.getMedia() != null) return "media" + m.getMedia().getId();
		if (m.getWriter() != null) return "writer" + m.getWriter().getUid();
		if (m.getReporter() != null) return "reporter" + m.getReporter().getUid();
		return "";
	}

	private static double parse(String price) {
		try {
			return Double.parseDouble(price);
		} catch (Exception e) {
			return 0;
		}
	}
}
