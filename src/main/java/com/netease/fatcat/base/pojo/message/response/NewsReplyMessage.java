/*
 * A news reply: the common reply fields plus a list of articles and an ArticleCount.
 */
package com.netease.fatcat.base.pojo.message.response;

import com.netease.fatcat.base.pojo.message.response.base.ResponseBaseMessage;

import java.io.Serializable;
import java.util.List;

/**
 * news:图文消息
 */
public class NewsReplyMessage extends ResponseBaseMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Set separately from Articles; nothing here keeps this count in step with the list size.
	 */
	protected int ArticleCount;
	protected List<Article> Articles;

	public int getArticleCount() {
		return ArticleCount;
	}

	public void setArticleCount(int articleCount) {
		ArticleCount = articleCount;
	}

	public List<Article> getArticles() {
		return Articles;
	}

	public void setArticles(List<Article> articles) {
		Articles = articles;
	}
}
