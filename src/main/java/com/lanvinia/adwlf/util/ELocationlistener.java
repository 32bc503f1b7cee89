/*
 * Turns Baidu location callbacks into a simple latitude, longitude and address result.
 * onReceiveLocation drops null results and unsuccessful types, copies the fields into a new
 * EshareLocationInfo and hands it to the subclass's onFinshLocation. initLocation configures a
 * LocationClient for high accuracy, bd09ll coordinates and address lookup.
 */
package com.lanvinia.adwlf.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public abstract class ELocationlistener implements BDLocationListener{
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return ;
		
    		// Only GPS, network, offline and cached results carry a location; failures are dropped,
    		// so onFinshLocation gets no failure callback.
    		int type = location.getLocType();
    		if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
    				&& type != BDLocation.TypeOffLineLocation && type != BDLocation.TypeCacheLocation){
    			return ;
    		}
    	
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		
		EshareLocationInfo mLocationInfo = new EshareLocationInfo();
		
		// Coordinates become decimal text by string concatenation, so latitude 39.9 is stored as
		// "39.9"; x holds latitude and y holds longitude.
		mLocationInfo.x = "" +location.getLatitude();
		mLocationInfo.y = "" +location.getLongitude();
		
		mLocationInfo.address = location.getAddrStr();
		onFinshLocation(mLocationInfo);
	}
	
	/**
	 * Receives a new EshareLocationInfo for each accepted result, so a subclass may keep the
	 * object it is given.
	 */
	public abstract void onFinshLocation(EshareLocationInfo info);
	
	/**
	 * 定位结果的类型
	 */
	public class EshareLocationInfo{
		/**
		 * x 坐标 纬度
		 */
		public String x;
		/**
		 * y 坐标 经度
		 */
		public String y;
		/**
		 * 地址
		 */
		public String address;
		
		/**
		 * Produces text such as "x = 39.9, y = 116.4, adress = ..."; a null field prints as
		 * "null".
		 */
		public String toString(){
			StringBuffer buffer = new StringBuffer();
			buffer.append("x = ");
			buffer.append(x);
			buffer.append(", y = ");
			buffer.append(y);
			buffer.append(", adress = ");
			buffer.append(address);
			return buffer.toString();
		}
	}
	
	/**
	 * 初始化百度位置
	 */
	public static void initLocation(LocationClient mLocationClient){
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 打开gps
		option.setLocationNotify(true);// 可选，默认false，设置是否当GPS有效时按照1S1次频率输出GPS结果
		option.setIgnoreKillProcess(false);// 可选，默认false，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
		option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
		option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤gps仿真结果，默认需要
		// The options apply only once passed to setLocOption, so every setting must come before
		// this call.
		mLocationClient.setLocOption(option);
	}
}
