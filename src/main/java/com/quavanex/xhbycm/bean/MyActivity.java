/*
 * One page of the activities the user signed up for. hasMore tells whether another page follows,
 * and activities holds this page's Active items. Only activities has a setter, so hasMore and
 * every Active field keep their defaults (false, 0, null) unless they are filled without
 * accessors.
 */
package com.quavanex.xhbycm.bean;

import java.util.List;

/**
 * 我的活动: one page of the activities the user signed up for (JSON: hasMore, activities).
 */
public class MyActivity {

	private boolean hasMore;
	private List<Active> activities;

	public boolean isHasMore() {
		return hasMore;
	}

	public List<Active> getActivities() {
		return activities;
	}

	public void setActivities(List<Active> activities) {
		this.activities = activities;
	}

	/** One activity: its article and its time and place. */
	public static class Active {
		private int activityId;
		private int articleId;
		private String articleTitle;
		private String articleUrl;
		private String address;
		/**
		 * Spelled stratTime, not startTime, in both the field and the getter. Code that looks it
		 * up by name must use this spelling.
		 */
		private String stratTime;
		private String endTime;

		public int getActivityId() {
			return activityId;
		}

		public int getArticleId() {
			return articleId;
		}

		public String getArticleTitle() {
			return articleTitle;
		}

		public String getArticleUrl() {
			return articleUrl;
		}

		public String getAddress() {
			return address;
		}

		public String getStratTime() {
			return stratTime;
		}

		public String getEndTime() {
			return endTime;
		}
	}
}
