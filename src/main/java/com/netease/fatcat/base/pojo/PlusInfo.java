/*
 * Holds an account's public profile as returned for an access token: rights, icon, contact email
 * and mobile, nickname and yid, all kept as strings.
 */
package com.netease.fatcat.base.pojo;

import java.io.Serializable;

/**
 * 公众帐号信息
 */
public class PlusInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Rights is text even where the value is a number; the test compares it with "1".
	 */
	private String rights;
	private String icon;
	private String email;
	private String mobile;
	private String nick;
	private String yid;

	public String getRights() {
		return rights;
	}

	public void setRights(String rights) {
		this.rights = rights;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getYid() {
		return yid;
	}

	public void setYid(String yid) {
		this.yid = yid;
	}
}
