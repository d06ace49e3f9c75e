/*
 * A reported-location event: the event fields plus latitude, longitude and precision, each kept as
 * unparsed text.
 */
package com.netease.fatcat.base.pojo.message.request.event;

import com.netease.fatcat.base.pojo.message.request.EventMessage;

import java.io.Serializable;

/**
 * LOCATION/ENTER:上报地理位置事件
 */
public class LocationEventMessage extends EventMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * These are strings; nothing here converts them to numbers or checks their ranges.
	 */
	protected String Latitude;
	protected String Longitude;
	protected String Precision;

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getPrecision() {
		return Precision;
	}

	public void setPrecision(String precision) {
		Precision = precision;
	}
}
