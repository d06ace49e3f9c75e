/*
 * Carries an account's developer registration: whether it is registered, its pid, and the callback
 * token and url.
 */
package com.netease.fatcat.base.pojo;

import java.io.Serializable;

/**
 * 公众帐号开发者信息
 */
public class PlusDevInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The test reads false here before the account has been registered through getAppid.
	 */
	private boolean developer;
	private int pid;
	private String token;
	private String url;

	public boolean isDeveloper() {
		return developer;
	}

	public void setDeveloper(boolean developer) {
		this.developer = developer;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
