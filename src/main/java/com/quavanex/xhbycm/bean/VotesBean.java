/*
 * Holds one vote and its linked article: title, description, image, begin and end times, a
 * multi-choice flag, vote count, options, state flags and the article's id, title, column name and
 * URLs. Every member is a stored value. No method compares times or counts, so isPast and
 * isVoteFinish report only what a caller set.
 */
package com.quavanex.xhbycm.bean;

public class VotesBean {
	private int voteId;
	private String voteTitle;
	private String voteDescripttion;
	private String voteImageUrl;
	/**
	 * Begin and end times are plain strings, and any parsing or comparison with the clock is left
	 * to callers.
	 */
	private String voteBeginTime;
	private String voteEndTime;
	private boolean voteIsMulti;
	private int voteCount;
	/**
	 * Options are typed as Object, so callers must cast them back to whatever structure they
	 * stored; the bean does not check it.
	 */
	private Object voteOptions;
	private boolean isVoteFinish;
	private String articleUrl;

	private int articleId;
	private String articleTitle;
	private String articleColumnName;
	private String shareUrl;

	public String getArticleUrl() {
		return articleUrl;
	}

	public void setArticleUrl(String articleUrl) {
		this.articleUrl = articleUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	private boolean isPast;

	public boolean isPast() {
		return isPast;
	}

	/**
	 * Named setPast rather than setIsPast, matching the JavaBeans pattern for the boolean getter
	 * isPast.
	 */
	public void setPast(boolean isPast) {
		this.isPast = isPast;
	}

	/**
	 * Returns isHasMore, which starts false and changes only through setHasMore.
	 */
	public boolean isHasMore() {
		return isHasMore;
	}



	public void setHasMore(boolean isHasMore) {
		this.isHasMore = isHasMore;
	}

	private boolean isHasMore = false;

	public int getVoteId() {
		return voteId;
	}

	public void setVoteId(int voteId) {
		this.voteId = voteId;
	}

	public String getVoteTitle() {
		return voteTitle;
	}

	public void setVoteTitle(String voteTitle) {
		this.voteTitle = voteTitle;
	}

	public String getVoteDescripttion() {
		return voteDescripttion;
	}

	public void setVoteDescripttion(String voteDescripttion) {
		this.voteDescripttion = voteDescripttion;
	}

	public String getVoteImageUrl() {
		return voteImageUrl;
	}

	public void setVoteImageUrl(String voteImageUrl) {
		this.voteImageUrl = voteImageUrl;
	}

	public String getVoteBeginTime() {
		return voteBeginTime;
	}

	public void setVoteBeginTime(String voteBeginTime) {
		this.voteBeginTime = voteBeginTime;
	}

	public String getVoteEndTime() {
		return voteEndTime;
	}

	public void setVoteEndTime(String voteEndTime) {
		this.voteEndTime = voteEndTime;
	}

	public boolean isVoteIsMulti() {
		return voteIsMulti;
	}

	public void setVoteIsMulti(boolean voteIsMulti) {
		this.voteIsMulti = voteIsMulti;
	}

	/**
	 * voteCount is a stored int and is not derived from voteOptions.
	 */
	public int getVoteCount() {
		return voteCount;
	}

	public void setVoteCount(int voteCount) {
		this.voteCount = voteCount;
	}

	public Object getVoteOptions() {
		return voteOptions;
	}

	public void setVoteOptions(Object voteOptions) {
		this.voteOptions = voteOptions;
	}

	public boolean isVoteFinish() {
		return isVoteFinish;
	}

	public void setVoteFinish(boolean isVoteFinish) {
		this.isVoteFinish = isVoteFinish;
	}

	public int getArticleId() {
		return articleId;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public String getArticleColumnName() {
		return articleColumnName;
	}

	public void setArticleColumnName(String articleColumnName) {
		this.articleColumnName = articleColumnName;
	}
}
