/*
 * One entry of a news reply: title, description, picture URL and link URL. NewsReplyMessage holds
 * a list of these.
 */
package com.netease.fatcat.base.pojo.message.response;

import java.io.Serializable;

/**
 * 图文消息中的一条图文
 */
public class Article implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String Title;
	protected String Description;
	protected String PicUrl;
	/**
	 * The link target, kept separate from PicUrl, which is the image address.
	 */
	protected String Url;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
