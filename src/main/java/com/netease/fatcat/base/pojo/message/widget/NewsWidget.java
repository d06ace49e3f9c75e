/*
 * News widget holding an array of item components in a data holder created with each widget, plus
 * an optional date.
 */
package com.netease.fatcat.base.pojo.message.widget;

import com.netease.fatcat.base.pojo.message.widget.base.Widget;
import com.netease.fatcat.base.pojo.message.widget.common.ItemComponent;

import java.io.Serializable;

public class NewsWidget extends Widget implements Serializable {
    private static final long serialVersionUID = 1L;
    protected NewsData data = new NewsData();

    /**
     * Boxed Long, so null means no date.
     */
    private Long date;

    public NewsData getData() {
        return data;
    }

    public void setData(NewsData data) {
        this.data = data;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    /**
     * Non-static inner class tied to its enclosing widget; outside code creates it via widget.new
     * NewsData().
     */
    public class NewsData implements Serializable{
        private static final long serialVersionUID = 1L;
        private ItemComponent[] items;

        public ItemComponent[] getItems() {
            return items;
        }

        public void setItems(ItemComponent[] items) {
            this.items = items;
        }
    }
}
