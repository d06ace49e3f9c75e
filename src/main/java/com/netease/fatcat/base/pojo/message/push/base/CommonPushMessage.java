/*
 * A message broadcast to all followers: msgtype names the kind and text holds the content.
 */
package com.netease.fatcat.base.pojo.message.push.base;

import java.io.Serializable;

/**
 * 群发给关注者的消息，如{"msgtype":"text","text":{"content":"..."}}
 */
public class CommonPushMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String msgtype;
	/**
	 * Starts non-null so callers can write getText().setContent(...) directly. In the test, a
	 * message whose content was never set is refused with "44002:empty post data".
	 */
	protected TextData text = new TextData();

	public String getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public TextData getText() {
		return text;
	}

	public void setText(TextData text) {
		this.text = text;
	}

	public class TextData implements Serializable {
		private static final long serialVersionUID = 1L;
		private String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
