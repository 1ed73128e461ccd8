/*
 * Checks for a newer app version in the background and asks the user to update. run fetches the
 * AppConfig when online, keeps the latest version number and URL, and reads the installed
 * PackageInfo. It then always sends -1 to handler, which runs on the thread that built this
 * object. The handler compares versions and, when SD storage is mounted, shows a dialog;
 * confirming it opens the download URL through an ACTION_VIEW intent. targetAPKGet instead
 * downloads to the temporary file with a spinner and opens the result.
 */
package com.quavanex.xhbycm.thread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.AppConfig;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.VerUpdateHelper;

import java.io.File;

public class VerCheckThread extends Thread {
	private Activity instance;
	private Context mContext;

	private ProgressDialog dialog = null; // 等待进度条
	private String lastestVersion = null; // 最新版本号
	private String lastestVersionUrl = null; // 最新版本下载链接地址
	private PackageInfo packInfo = null; // 版本包信息
	private String tempFileName = ""; // 临时下载文件名
	private ReaderApplication readApp = null;

	/** 构造函数 **/
	public VerCheckThread(Activity instance, Context Context,
			SharedPreferences loginMsg) {
		this.instance = instance;
		this.mContext = Context;
		dialog = new ProgressDialog(instance);
		StringBuffer tempSB = new StringBuffer();
		tempSB.append(Environment.getExternalStorageDirectory())
				.append(File.separator)
				.append(Context.getString(R.string.app_update_temp_file));
		this.tempFileName = tempSB.toString();
		this.readApp = (ReaderApplication) this.instance.getApplication();
	}

	@Override
	public void run() {
		if (InfoHelper.checkNetWork(mContext)) {
			// 获取最新版本下载地址
			AppConfig appConfig = ReaderHelper
					.getAppConfigFile(mContext, readApp.configServer,
							ReaderApplication.appID, FileUtils.getStorePlace());
			if (appConfig != null) {
				lastestVersion = appConfig.getLastestVersion();
				lastestVersionUrl = appConfig.getLastestVersionUrl();
			}

			packInfo = VerUpdateHelper.getVersionCur(mContext);// 获取当前版本

		}
		// Sent even when offline or when no config was found; the null version then parses to 0.
		this.handler.sendEmptyMessage(-1);

		return;
	}

	/** 检查结果处理：有新版本时提示更新 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int thelastestVersion = 0;
			try {
				// A null or non-numeric version leaves 0. Example: "12" becomes 12, which
				// isHighVersionExists compares with packInfo.
				thelastestVersion = Integer
						.parseInt(VerCheckThread.this.lastestVersion);
			} catch (Exception e) {
			}
			// 比较服务器上是否有最新版本，若有则更新
			if (VerUpdateHelper.isHighVersionExists(thelastestVersion,
					VerCheckThread.this.packInfo)) {
				if (!InfoHelper.isSDMounted()) {
					Toast.makeText(VerCheckThread.this.mContext,
							"程序有新版本，请挂载SD卡以便下载！", Toast.LENGTH_SHORT).show();
				} else {
					DialogUtils.dialogBuilder(VerCheckThread.this.instance,
							mContext.getString(R.string.app_update_dialog_title),
							mContext.getString(R.string.app_update_dialog_message),
							new DialogUtils.DialogCallBack() {
								public void callBack() {
									if (!StringUtils.isBlank(lastestVersionUrl)) {
										targetAPKGet2(lastestVersionUrl);
									}
								}
							});
				}
			}
		}
	};

	/**
	 * Downloads on a worker thread and reports back on this handler: what 1 opens the saved file
	 * and what 0 shows the failure toast. The spinner is hidden on either message.
	 */
	public void targetAPKGet(final String newVersionUrl) {

		dialog.setMessage("新版本下载中...");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(true);
		dialog.setIndeterminate(false);
		dialog.show();

		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				dialog.hide();
				switch (msg.what) {
				case 0:
					Toast.makeText(VerCheckThread.this.mContext, "新版本下载失败！",
							Toast.LENGTH_LONG).show();
					break;

				case 1:
					VerUpdateHelper.openFile(VerCheckThread.this.instance,
							new File(tempFileName));
					break;
				}
			}
		};
		Thread thread = new Thread() {
			public void run() {
				int what = 0;
				try {
					File updateFile = VerUpdateHelper.targetFileGet(
							VerCheckThread.this.mContext, newVersionUrl,
							VerCheckThread.this.tempFileName);
					what = (updateFile != null) ? 1 : 0;
					handler.sendEmptyMessage(what);
				} catch (Exception e) {
				}
			}
		};
		thread.start();
	}
	
	
	/**
	 * Passes the URL to whatever activity handles ACTION_VIEW; no download happens here.
	 */
	public void targetAPKGet2(final String newVersionUrl) {

		Uri uri = Uri.parse(newVersionUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		instance.startActivity(intent);
		
	}
}
