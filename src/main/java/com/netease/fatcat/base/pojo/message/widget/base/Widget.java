/*
 * Base widget whose only state is an int subtype, extended by the button and news widgets.
 */
package com.netease.fatcat.base.pojo.message.widget.base;

import java.io.Serializable;

/**
 * 小部件
 */
public class Widget implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 控件子类型
     */
    protected int subtype;


    /**
     * Defaults to 0 when never set.
     */
    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }
}
