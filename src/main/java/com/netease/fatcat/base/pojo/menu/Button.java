/*
 * One node of a custom menu tree: either a named button with a type, key and url, or a parent
 * whose sub_button array holds child buttons.
 */
package com.netease.fatcat.base.pojo.menu;

import java.io.Serializable;

/**
 * Plus菜单按钮
 */
public class Button implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String type;
	private String key;
	private String url;
	/**
	 * Children reuse this class; the test builds a parent with no type that holds one "view" child
	 * with a url.
	 */
	private Button[] sub_button;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Button[] getSub_button() {
		return sub_button;
	}

	public void setSub_button(Button[] sub_button) {
		this.sub_button = sub_button;
	}
}
