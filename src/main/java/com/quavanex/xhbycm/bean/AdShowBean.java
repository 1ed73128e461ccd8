/*
 * Groups an advert's AdInfoBean, its AdConfigBean and a Drawable in one object so they can be
 * passed together. Each field starts null and changes only through its setter, with no checks.
 */
package com.quavanex.xhbycm.bean;

import android.graphics.drawable.Drawable;

/**
 *  统一处理广告展示的方法
 *
 */
public class AdShowBean {
		private AdInfoBean mAdInfoBean;
		private AdConfigBean mAdConfigBean;
		private Drawable mAdDrawable;
		
		public AdConfigBean getmAdConfigBean() {
			return mAdConfigBean;
		}
		public void setmAdConfigBean(AdConfigBean mAdConfigBean) {
			this.mAdConfigBean = mAdConfigBean;
		}
		public AdInfoBean getmAdInfoBean() {
			return mAdInfoBean;
		}
		public void setmAdInfoBean(AdInfoBean mAdInfoBean) {
			this.mAdInfoBean = mAdInfoBean;
		}
		public Drawable getmAdDrawable() {
			return mAdDrawable;
		}
		public void setmAdDrawable(Drawable mAdDrawable) {
			this.mAdDrawable = mAdDrawable;
		}

}
