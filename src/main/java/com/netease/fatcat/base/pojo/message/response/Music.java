/*
 * The music part of a music reply: title, description, a normal URL, and a high-quality URL in
 * HQMusicUrl.
 */
package com.netease.fatcat.base.pojo.message.response;

import java.io.Serializable;

/**
 * 音乐消息中的音乐
 */
public class Music implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String Title;
	protected String Description;
	protected String MusicUrl;
	protected String HQMusicUrl;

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

	public String getMusicUrl() {
		return MusicUrl;
	}

	public void setMusicUrl(String musicUrl) {
		MusicUrl = musicUrl;
	}

	public String getHQMusicUrl() {
		return HQMusicUrl;
	}

	/**
	 * The parameter name hQMusicUrl lowers only the first letter, but the assignment targets the
	 * HQMusicUrl field.
	 */
	public void setHQMusicUrl(String hQMusicUrl) {
		HQMusicUrl = hQMusicUrl;
	}
}
