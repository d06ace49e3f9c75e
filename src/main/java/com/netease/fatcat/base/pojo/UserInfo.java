/*
 * Holds one user's profile. The test reads subscribe, nickname, openid and language from the basic
 * lookup. For the full lookup it also reads sex, city, both image URLs and subscribeTime, and for
 * the internal lookup it adds mobile.
 */
package com.netease.fatcat.base.pojo;

import java.io.Serializable;
import java.util.Date;

/**
 * YiXin用户信息
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * In the test a follower reads 1 here and a non-follower 0; a non-follower's nickname stays
	 * null.
	 */
	private int subscribe;
	private String nickname;
	private String openid;
	private String language;
	private int sex;
	private String city;
	private String headImgUrl;
	/**
	 * Kept as a Date rather than a raw number; the test compares it through getTime() in
	 * milliseconds.
	 */
	private Date subscribeTime;
	private String bkImage;
	private String mobile;

	public int getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(int subscribe) {
		this.subscribe = subscribe;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public Date getSubscribeTime() {
		return subscribeTime;
	}

	public void setSubscribeTime(Date subscribeTime) {
		this.subscribeTime = subscribeTime;
	}

	public String getBkImage() {
		return bkImage;
	}

	public void setBkImage(String bkImage) {
		this.bkImage = bkImage;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
