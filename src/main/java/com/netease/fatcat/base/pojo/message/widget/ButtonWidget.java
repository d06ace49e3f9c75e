/*
 * Button widget: text content plus button components, kept in a data holder created with each
 * widget.
 */
package com.netease.fatcat.base.pojo.message.widget;

import com.netease.fatcat.base.pojo.message.widget.base.Widget;
import com.netease.fatcat.base.pojo.message.widget.common.ButtonComponent;

import java.io.Serializable;

public class ButtonWidget extends Widget implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty ButtonData, so getData is non-null unless set to null.
     */
    protected ButtonData data = new ButtonData();

    public ButtonData getData() {
        return data;
    }


    public void setData(ButtonData data) {
        this.data = data;
    }

    /**
     * Non-static inner class that holds a reference to its widget, so outside code creates it via
     * widget.new ButtonData().
     */
    public class ButtonData implements Serializable{
        private static final long serialVersionUID = 1L;
        private String content;
        private ButtonComponent[] buttons;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ButtonComponent[] getButtons() {
            return buttons;
        }

        public void setButtons(ButtonComponent[] buttonComponents) {
            this.buttons = buttonComponents;
        }
    }


}
