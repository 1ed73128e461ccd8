/*
 * Base activity that its subclasses extend for shared setup and helpers. onCreate stores the
 * application context, this activity and the ReaderApplication, builds a translucent mask view and
 * passes it to the application's night mode when its isNight flag is set; onResume and onStop
 * report to the application. Subclasses call the two-argument setContentView before initTitleView,
 * because the title bar views are found by id in the title layout that call installs. The other
 * helpers read file paths and thumbnails through the content resolver, build dialogs, look up
 * resource ids, and post task events to the server on a background thread. OneKeyShareCallback
 * routes share results through UIHandler to handleMessage, which shows a toast and submits share
 * events.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.system.MediaStore;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.util.TaskSubmitUtil;
import com.quavanex.xhbycm.view.TabBarView;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Abstract, so it is used only as a superclass; subclasses inherit the protected title, mask and
 * application fields that onCreate and initTitleView fill in.
 */
public abstract class BaseActivity extends Activity {
	protected Context mContext;
	protected Activity instance;
	protected Button titleRefreshBtn;
	protected View titleView;
	protected View titleBackBtn,titleProgressView;
	protected ImageButton titleSubmitBtn;
	protected TextView titleNameView;
	protected View maskView; // 半透明的夜间模式蒙板
	protected ImageButton webnav_right, webnav_left;
	protected HorizontalScrollView horizontalview;
	private String TAG = "BaseActivity";
	protected ReaderApplication readApp = null;
	protected TabBarView mTabBarView = null;
	protected SharedPreferences readerMsg;
	protected final int per = 4;
	
	protected LinearLayout layout=null;
	protected ArrayList<HashMap<String, String>> mainColumnData = new ArrayList<HashMap<String, String>>();
	protected int itemWidth=0;
	protected int titleCount=0;
	protected int leftLastX=0;
	protected int touchLastX=0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getApplicationContext();
		instance = BaseActivity.this;
		// The field starts as null, so on the first onCreate it is always set from
		// getApplication().
		if (readApp == null)
			readApp = (ReaderApplication) this.getApplication();
		maskView = new View(this);
		maskView.setId(R.id.view_nightmode_mask);
		// ARGB colour: alpha 0x80 (128 of 255, about half opacity) over black, so the mask dims
		// whatever lies beneath it.
		maskView.setBackgroundColor(0x80000000);
		if (readApp.isNight)
			readApp.nightModeOn(this, maskView);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	/**
	 * Together with onStop, this tells the application about each resume and stop of every
	 * subclass.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		readApp.appActivityResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		readApp.appActivityStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	/**
	 * 使用自定义标题栏
	 * 
	 * @param layoutResID
	 * @param titleLayoutResID
	 * 
	 */
	protected void setContentView(final int layoutResID, final int titleLayoutResID) {
		// The custom title feature has to be requested before setContentView; Android throws if a
		// window feature is requested after the content is added. setFeatureInt comes after so
		// that the title layout goes into the feature that now exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(layoutResID);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleLayoutResID);
	}

	/**
	 * 初始化标题
	 * 
	 * @param title
	 */
	protected void initTitleView(String title) {
		// Precondition: the title layout must contain these ids, because findViewById returns null
		// for a missing id and the listener call below would then throw.
		titleView = findViewById(R.id.title_bar_view);
		titleNameView = (TextView) findViewById(R.id.title_view_title);
		titleBackBtn = findViewById(R.id.title_btn_back);
		titleSubmitBtn = (ImageButton) findViewById(R.id.title_btn_submit);
		titleBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleProgressView = findViewById(R.id.title_bar_progress_view);
		titleNameView.setText(title);
	}
	
	/**
	 * 点击后退按钮时，进行回调
	 * 
	 * @param callBack
	 */
	protected void initTitleView(final DialogUtils.DialogCallBack callBack) {
		// Unlike the String overload, this one does not look up titleSubmitBtn or set the title
		// text, and the back button runs the callback instead of calling finish, so the callback
		// decides whether the activity closes.
		titleView = findViewById(R.id.title_bar_view);
		titleNameView = (TextView) findViewById(R.id.title_view_title);
		titleBackBtn = findViewById(R.id.title_btn_back);
		titleBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBack.callBack();
			}
		});
		titleProgressView = findViewById(R.id.title_bar_progress_view);
	}

	protected void makeLongText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	protected void makeShortText(Context context, String text) {
		// Toast needs a Looper on the calling thread; on a thread without one the toast is skipped
		// silently instead of throwing.
		if (Looper.myLooper() != null)
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 从URI中获取图片真实路径
	 *
	 * @param uri
	 * @return
	 */
	protected String getAbsoluteImagePath(Uri uri) {
		String imagePath = "";
		// "_data" is the MediaStore column that holds the file path; only that column is
		// requested.
		String[] proj = {"_data"};
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null) {
			// If the provider has no "_data" column the index is -1 and the result stays the empty
			// string.
			int column_index = cursor
					.getColumnIndex("_data");
			// Only the first row is read; an empty cursor leaves the result as the empty string.
			if (column_index >= 0 && cursor.getCount() > 0 && cursor.moveToFirst()) {
				imagePath = cursor.getString(column_index);
			}
		}
		// The cursor is closed after it is read, whether or not a path was found.
		if (cursor != null)
			cursor.close();
		return imagePath;
	}
	
	/**
	 * 从URI中获取视频真实路径
	 *
	 * @param uri
	 * @return
	 */
	protected String getAbsoluteVideoPath(Uri uri) {
		// Works the same way as getAbsoluteImagePath and returns the empty string on a null
		// cursor, no rows, or a missing "_data" column.
		String videoPath = "";
		String[] proj = {"_data"};
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndex("_data");
			if (column_index >= 0 && cursor.getCount() > 0 && cursor.moveToFirst()) {
				videoPath = cursor.getString(column_index);
			}
		}
		if (cursor != null)
			cursor.close();
		return videoPath;
	}
	
	/**
	 * 根据图片名称得到对应的缩略图
	 *
	 * @param act
	 * @param context
	 * @param imgName
	 * @param kind
	 * @return
	 */
	protected Bitmap loadImgThumbnail(Activity act, Context context, String imgName, int kind) {
		Bitmap bitmap = null;
		Cursor cursor = null;
		try {
			String[] proj = {"_id", "_display_name"};
			ContentResolver crThumb = act.getContentResolver();
			// Looks up images whose display name equals imgName exactly; if several match, only
			// the first row's id is used.
			cursor = crThumb.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
					"_display_name=?", new String[] {imgName}, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 1 decodes at full resolution, with no downscaling.
				options.inSampleSize = 1;
				// Column 0 is "_id" because proj lists it first; kind selects the thumbnail size
				// and is passed through unchanged.
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(crThumb, cursor.getInt(0), kind, options);
			}
		} catch (Exception e) {
			Log.i(TAG, "loadImgThumbnail", e);
		} finally {
			try {
				if (cursor != null && !cursor.isClosed() && Build.VERSION.SDK_INT < 14) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.i(TAG, "loadImgThumbnail", e);
			}
		}
		return bitmap;
	}
	
	/**
	 * 自定义对话框
	 * 
	 * @param instance
	 * @param title
	 * @param message
	 * @param callBack
	 * 
	 */
	protected void dialogBuilder(Activity instance, String title, String message , final DialogUtils.DialogCallBack callBack) {
		// The instance parameter hides the field of the same name, so the dialog uses the activity
		// passed in. Confirm dismisses the dialog and then runs the callback; cancel only
		// dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				callBack.callBack();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 * 刷新栏目列回调
	 * 
	 * 
	 */
	public interface ColumnCallBack {
		public void callBack(int columnPos);
	}
	
	
	/**
	 * 根据原生名称获取对应的id
	 * @param context
	 * @param id
	 * @return
	 */
	public int getID(Context context, String id) {
		// Builds a fully qualified name such as "<package>:id/title_view_title", so the type and
		// package arguments can be null; getIdentifier returns 0 when no such resource exists.
		Resources mResources = context.getResources();
		return mResources.getIdentifier(context.getPackageName() + ":id/" + id,
				null, null);
	}

	/**
	 * 根据原生名称获取对应的布局id
	 * @param context
	 * @param key
	 * @return
	 */
	public int getIDByLayout(Context context, String key) {
		Resources mResources = context.getResources();
		return mResources.getIdentifier(context.getPackageName() + ":layout/"
				+ key, null, null);
	}
	
	/**
	 * 获取IMEI号
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMEI(@SuppressWarnings("hiding") Context context) {
		// getDeviceId needs the phone-state permission and can return null on devices without
		// telephony.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	

	// 将行为转换为字符串
	public static String actionToString(int action) {
			// Maps share action codes to readable names: for example 9 gives "ACTION_SHARE" and 3,
			// which has no case, gives "UNKNOWN".
			String res = "UNKNOWN";
			switch (action) {
				case 2:
					res = "ACTION_GETTING_FRIEND_LIST";
					break;
				case 6:
					res = "ACTION_FOLLOWING_USER";
					break;
				case 5:
					res = "ACTION_SENDING_DIRECT_MESSAGE";
					break;
				case 7:
					res = "ACTION_TIMELINE";
					break;
				case 8:
					res = "ACTION_USER_INFOR";
					break;
				case 1:
					res = "ACTION_AUTHORIZING";
					break;
				case 9:
					res = "ACTION_SHARE";
					break;
			}
			return res;
	}
	
	/**
	 * 完成(分享，登陆)任务提交，并显示提示结果
	 * 
	 * @param eType
	 */
	public void taskSubmit(int eType) {
		// Shows the result toast by default.
		this.taskSubmit(eType, true);
	}

	/**
	 * 完成(分享，登陆)任务提交，并显示提示结果
	 * 
	 * @param eType
	 * @param isDisplayResult
	 */
	public void taskSubmit(int eType, boolean isDisplayResult) {
		// The server request is sent only for a logged-in account; without one, a share (type 2)
		// still shows a plain success toast, with no points.
		Account account = Account.checkAccountInfo();
		if (account != null) {
			// The endpoint is the application's registServer base with "event" appended, posted as
			// a form with the user id, event type and customer id.
			final String taskEventUrl = readApp.registServer + "event";
			final ArrayList<NameValuePair> taskEventInfo = new ArrayList<NameValuePair>();
			taskEventInfo.add(new BasicNameValuePair("userId", account.getUserId()));
			taskEventInfo.add(new BasicNameValuePair("eType", String.valueOf(eType)));
			taskEventInfo.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
			// Copies of the parameters that the anonymous AsyncTask can capture.
			final int fType = eType;
			final boolean fIsDisplayResult = isDisplayResult;
			new AsyncTask<Void, Void, HashMap>() {
				private final String SHARE_SUCCESS = "分享成功！";
				private final String LOGIN_SUCCESS = "登录成功！";
				private final String COMMENT_SUCCESS = "评论成功！";
				@Override
				protected HashMap doInBackground(Void... params) {
					HttpUtils httpUtils = new HttpUtils();
					HashMap<String, String> result = httpUtils.httpPostForm(taskEventUrl, taskEventInfo);
					return result;
				}

				@Override
				protected void onPostExecute(HashMap result) {
					String s = null;
					// Type 0 is labelled as a login and type 2 as a share.
					if (fType == 0) {
						s = LOGIN_SUCCESS;
					} else if (fType == 2) {
						s = SHARE_SUCCESS;
					}
					String moreInfo = "";
					// Points are added only when the server reports success: a score of "5" gives
					// "+5积分", while a score of 0 or no score adds nothing.
					if (result.get("success").equals("true")) {
						String scoreStr = (String) result.get("score");
						if (scoreStr != null) {
							int score = Integer.valueOf(scoreStr);
							if (score > 0) {
								moreInfo = "+" + score + "积分";
							}
						}
					}
					// When display is off the event is still submitted; only the toast is
					// suppressed.
					if (fIsDisplayResult) {
						Toast.makeText(mContext, s + moreInfo, Toast.LENGTH_SHORT).show();
					}
				}
			}.execute();
		} else {
			if (eType == 2 && isDisplayResult)
				Toast.makeText(mContext, "分享" + "成功！", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 分享回调
	 * 
	 * 
	 */
	public class OneKeyShareCallback implements PlatformActionListener, Handler.Callback {
		private String fileId;
		private String fullNodeName;

		/**
		 * fileId and nodeName are passed on with the article share event after a successful share.
		 */
		public OneKeyShareCallback(String fileId, String nodeName) {
			this.fileId = fileId;
			this.fullNodeName = nodeName;
		}

		@Override
		public void onCancel(Platform palt, int action) {
			Message msg = new Message();
			msg.arg1 = 3;
			msg.arg2 = action;
			msg.obj = palt;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
			Message msg = new Message();
			msg.arg1 = 1;
			msg.arg2 = action;
			msg.obj = plat;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public void onError(Platform palt, int action, Throwable t) {
			t.printStackTrace();
			Message msg = new Message();
			msg.arg1 = 2;
			msg.arg2 = action;
			msg.obj = palt;
			UIHandler.sendMessage(msg, this);
		}

		@Override
		public boolean handleMessage(Message msg) {
			Platform palt = (Platform) msg.obj;
			actionToString(msg.arg2);
			switch (msg.arg1) {
			// 成功
			case 1: {
				// 分享成功
				readApp.eventSubmitUtil.submitArticleShareEvent(fileId, fullNodeName);
				String text = "分享成功";
				Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
				// 增加分享积分
				String name = palt.getName();
				// Share points are submitted only when the user is logged in and the platform is
				// one of the five listed; other platforms still record the share event and show
				// the toast.
				if (ReaderApplication.isLogin && (Wechat.NAME.equals(name) ||
						WechatMoments.NAME.equals(name) || SinaWeibo.NAME.equals(name) ||
						QQ.NAME.equals(name) || QZone.NAME.equals(name))) {
					readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.SHARE);
				}

			}
				break;
			// 失败
			case 2: {
				String text = "分享失败";
				Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
			}
				break;
			// 取消
			case 3: {
				String text = "取消分享";
				Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
			}
				break;
			}
			// Returning false reports the message as not consumed by this callback.
			return false;
		}
	}
	
}
