/*
 * Root of a custom menu: an array of top-level buttons, each of which may carry its own children.
 */
package com.netease.fatcat.base.pojo.menu;

import java.io.Serializable;

/**
 * Plus自定义菜单
 */
public class Menu implements Serializable {
	private static final long serialVersionUID = 1L;
	private Button[] button;

	public Button[] getButton() {
		return button;
	}

	public void setButton(Button[] button) {
		this.button = button;
	}
}
