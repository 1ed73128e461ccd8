package net.tsz.afinal.http;

/**
 * Stand-in for afinal's AjaxCallBack (afinal is a bare jar on no registry): the callbacks
 * FinalHttp calls on the main thread.
 */
public abstract class AjaxCallBack<T> {
	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
