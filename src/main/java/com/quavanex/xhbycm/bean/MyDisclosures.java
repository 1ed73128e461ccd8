/*
 * One page of the user's disclosures. hasMore marks whether more pages follow. Each Disclosure
 * carries an id, a title, a long creation time and a list of Attachment objects, and each
 * Attachment holds only a URL. Apart from setDisclosures there are no setters.
 */
package com.quavanex.xhbycm.bean;

import java.util.List;

/**
 * 我的爆料: one page of the user's disclosures (JSON: hasMore, disclosures).
 */
public class MyDisclosures {

	private boolean hasMore;
	private List<Disclosure> disclosures;

	public boolean isHasMore() {
		return hasMore;
	}

	public List<Disclosure> getDisclosures() {
		return disclosures;
	}

	public void setDisclosures(List<Disclosure> disclosures) {
		this.disclosures = disclosures;
	}

	/** One disclosure: id, title, time and attached files. */
	public static class Disclosure {
		private int id;
		private String title;
		private long createTime;
		private List<Attachment> attachments;

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public long getCreateTime() {
			return createTime;
		}

		public List<Attachment> getAttachments() {
			return attachments;
		}
	}

	/** A file attached to a disclosure. */
	public static class Attachment {
		/**
		 * A public field with no accessor, so it is read and written directly.
		 */
		public String attachmentUrl;
	}
}
