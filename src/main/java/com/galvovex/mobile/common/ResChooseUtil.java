package com.galvovex.mobile.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ResChooseUtil {
	
	/**
	 * 提供外部资源选择支持
	 * @param activity 实例化activity
	 * @param title dialog标题
	 * @param items 选项
	 * @param callBack 选中选项后的回调
	 */
	public static void resourceChoose(final Activity activity,final String title,final CharSequence[] items, final CallBack callBack){
		AlertDialog alertDialog;
		alertDialog =new AlertDialog.Builder(activity)
		.setTitle(title)
		.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				callBack.doSomeThing(item);
			}
		}).create();
		alertDialog.show();
	}
	
	/**
	 * 添加回调，备实例化activity中使用
	 *
	 *
	 */
	public interface CallBack{
		/**
		 * 执行方法
		 * @param item 使用Dialog.OnClickListener中onClick中的第二个参数
		 */
		public void doSomeThing(int item);
	}
}
