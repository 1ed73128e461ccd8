package com.quavanex.xhbycm.bean;

import java.util.List;

/**
 * 我参加的活动（接口 JSON 由 Gson 解析）：一页活动和是否还有更多
 */
public class MyActivity {
	private boolean hasMore;
	private List<Active> activities;

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public List<Active> getActivities() {
		return activities;
	}

	public void setActivities(List<Active> activities) {
		this.activities = activities;
	}

	/** 一个活动：对应的文章、起止时间（文字）、地点 */
	public static class Active {
		private int articleId;
		private String articleTitle;
		private String articleUrl;
		private String stratTime;
		private String endTime;
		private String address;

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

		public String getArticleUrl() {
			return articleUrl;
		}

		public void setArticleUrl(String articleUrl) {
			this.articleUrl = articleUrl;
		}

		public String getStratTime() {
			return stratTime;
		}

		public void setStratTime(String stratTime) {
			this.stratTime = stratTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}
	}
}
