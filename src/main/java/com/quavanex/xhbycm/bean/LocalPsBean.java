/*
 * Two-level category tree for local government affairs. Each top category has a catID, a catName
 * and a list of ChildrenEntity subcategories with the same two fields. Both levels are
 * Serializable, so the whole tree serializes together. children stays null until setChildren is
 * called.
 */
package com.quavanex.xhbycm.bean;

/**
 * 地方政务的分类及其下级分类
 */
public class LocalPsBean implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private int catID;
	private String catName;
	private java.util.List<ChildrenEntity> children;

	/** 下级分类 */
	public static class ChildrenEntity implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		private int catID;
		private String catName;

		public int getCatID() {
			return catID;
		}

		public void setCatID(int catID) {
			this.catID = catID;
		}

		public String getCatName() {
			return catName;
		}

		public void setCatName(String catName) {
			this.catName = catName;
		}
	}

	public int getCatID() {
		return catID;
	}

	public void setCatID(int catID) {
		this.catID = catID;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public java.util.List<ChildrenEntity> getChildren() {
		return children;
	}

	public void setChildren(java.util.List<ChildrenEntity> children) {
		this.children = children;
	}

}
