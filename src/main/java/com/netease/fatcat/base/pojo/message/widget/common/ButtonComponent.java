/*
 * One button of a button widget: a display name and the url it opens, both plain strings with no
 * checks.
 */
package com.netease.fatcat.base.pojo.message.widget.common;

import java.io.Serializable;

/**
 * 按钮控件中的一个按钮
 */
public class ButtonComponent implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
