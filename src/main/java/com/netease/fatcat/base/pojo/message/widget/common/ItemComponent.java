/*
 * One entry of an item widget: title, description, picture URL and link URL. Its fields are
 * lower-case, unlike Article, which holds the same four values in capitalised fields.
 */
package com.netease.fatcat.base.pojo.message.widget.common;

import java.io.Serializable;

/**
 * 图文控件中的一条图文
 */
public class ItemComponent implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String description;
	private String picUrl;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
