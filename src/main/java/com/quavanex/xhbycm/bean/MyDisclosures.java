package com.quavanex.xhbycm.bean;

import java.util.List;

/**
 * 我的爆料（接口 JSON 由 Gson 解析）：一页爆料和是否还有更多
 */
public class MyDisclosures {
	private boolean hasMore;
	private List<Disclosure> disclosures;

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public List<Disclosure> getDisclosures() {
		return disclosures;
	}

	public void setDisclosures(List<Disclosure> disclosures) {
		this.disclosures = disclosures;
	}

	/** 一条爆料：标题、提交时间和附件 */
	public static class Disclosure {
		private String title;
		private String createTime;
		private List<Attachment> attachments;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public List<Attachment> getAttachments() {
			return attachments;
		}

		public void setAttachments(List<Attachment> attachments) {
			this.attachments = attachments;
		}
	}

	/** 附件地址 */
	public static class Attachment {
		public String attachmentUrl;
	}
}
