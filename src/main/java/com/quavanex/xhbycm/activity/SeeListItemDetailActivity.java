/*
 * Shows the detail screen of one SeeLiving item. It hosts a live-content fragment and a
 * discussion-list fragment in one container, and two tab buttons switch between them; the
 * discussion fragment is created only on first use. onCreate reads the launching intent's extras
 * once into fields and a static Bundle, and that same Bundle is handed to both fragments and to
 * the album screens. The share icon builds a OnekeyShare dialog from the item's content, its first
 * attachment and a URL built from its fileId. The publish icon opens a popup for album, video or
 * camera input. Each onResume fetches the comment count on a worker thread and posts it back
 * through a Handler.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.SeeLiving;
import com.quavanex.xhbycm.comment.CommentCommentListFragment;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.fragment.SeeDetailLivingFragment;
import com.quavanex.xhbycm.helper.SeeHelper;
import com.quavanex.xhbycm.util.multiplechoicealbun.AlbumActivity;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.FileUtils;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 
 * title:下拉列表具体详情页
 * 
 * 
 */
public class SeeListItemDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private final static String TAG = "SideSeeFragment";
	/**
	 * onActivityResult accepts this request code under RESULT_OK but takes no action for it.
	 */
	private static final int REQUEST_CODE_REPLY_LIVING = 1001;

	private Context mContext;

	private CommentCommentListFragment mDiscussFragment; 
	private SeeDetailLivingFragment mLivingFragment; 
	private FragmentManager mFragmentManager;

	private ImageView vBack; 
	private ImageView vShare; 
	private ImageView vPublish; 
	private TextView vTitle; 

	private Button vLiving; 
	private Button vDiscuss; 

	/**
	 * Static, so it is shared by every instance of this activity and is replaced each time
	 * initData runs. The discussion tab and the popup buttons add keys to this same object, so
	 * those keys stay in it for later uses within the activity.
	 */
	private static Bundle intentBundle;


	private TextView vDiscussCount;
	/**
	 * Starts at 0 and changes only through setNewsCommentCount.
	 */
	private int thecommentCount;

	private Column currentColumn;

	private LinearLayout vFooterRL; 
	private View vComment; 

	private boolean isBollet = false; 
	private String columnId; 
	/**
	 * Parsed from the fileId of the seeLiving extra and forwarded as "newsid" to the comment
	 * screen.
	 */
	private int theNewsID;
	private String theNewsTitle; 
	private String theShareUrl; 
	private int currentID; 
	private int colectID; 
	private boolean isCollect = false;

	private SeeLiving mSeeLiving = new SeeLiving(); 

	private int theParentColumnId; 
	private String theParentColumnName; 
	private boolean isFromImage = false; 
	private int source = 0; 
	private int type;

	/**
	 * Filled lazily by showShare from the first attachment; it keeps its previous value when a
	 * later share finds no attachments.
	 */
	private String theImageUrl;

	private String whoCalled;

	private String shareContent; 
	private String theTitle;
	private String shareUrl;
	/**
	 * Set by the camera button just before launching the capture, and read back in
	 * onActivityResult for request code 100. This field is the only link between those two steps.
	 */
	private Uri cameraUri; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.see_list_item_detail);
		mContext = this;
		// initData must run before initView, because the view setup reads mSeeLiving and
		// whoCalled.
		initData();
		initView();
	}

	/**
	 * 从上一activity接收参数
	 */
	private void initData() {
		Intent i = getIntent();
		intentBundle = i.getExtras();

		isBollet = intentBundle.getBoolean("isBollet");
		columnId = intentBundle.getString("columnId");

		String theNewsIDStr = ((SeeLiving) intentBundle
				.getSerializable("seeLiving")).fileId;
		theNewsID = Integer.parseInt(theNewsIDStr);

		theNewsTitle = intentBundle.getString("newsTitle");

		theShareUrl = intentBundle.getString("shareUrl");
		currentID = intentBundle.getInt("currentID");
		colectID = intentBundle.getInt("colectID");
		isCollect = intentBundle.getBoolean("isCollect");

		theParentColumnId = intentBundle.getInt("theParentColumnId");
		theParentColumnName = intentBundle.getString("theParentColumnName");
		isFromImage = intentBundle.getBoolean("isFromImage", false);
		currentColumn = (Column) intentBundle.getSerializable("column");
		source = intentBundle.getInt("source", 0);
		type = intentBundle.getInt("type");
		if (intentBundle != null) {
			mSeeLiving = (SeeLiving)intentBundle.getSerializable("seeLiving");
			whoCalled = intentBundle.getString("whoCalled");
		}
		Log.i(TAG, "SideSeeFragment-mSeeLiving-" + mSeeLiving.attachments);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		vTitle = (TextView) findViewById(R.id.title);
		vTitle.setText("现场");

		vBack = (ImageView) findViewById(R.id.see_list_item_detail_back);
		vShare = (ImageView) findViewById(R.id.see_list_item_detail_share);
		vPublish = (ImageView) findViewById(R.id.see_list_item_detail_publish);
		vLiving = (Button) findViewById(R.id.see_list_item_detail_btn_living);
		vDiscuss = (Button) findViewById(R.id.see_list_item_detail_btn_discussing);
		vDiscussCount = (TextView) findViewById(R.id.see_list_item_detail_discuss_count);
		// The count label starts hidden with the text "0"; later count updates change only its
		// text.
		vDiscussCount.setVisibility(View.GONE);
		vDiscussCount.setText(thecommentCount + "");
		vFooterRL = (LinearLayout) findViewById(R.id.see_list_item_detail_footer);
		vComment = findViewById(R.id.see_list_item_detail_comment);

		vBack.setOnClickListener(this);
		// Share clicks go to AlertClickListener instead of this activity's onClick.
		vShare.setOnClickListener(new AlertClickListener());
		vPublish.setOnClickListener(this);
		vLiving.setOnClickListener(this);
		vDiscuss.setOnClickListener(this);
		vComment.setOnClickListener(this);
		setDefaultFragment();

		theTitle = mSeeLiving.title;
		
		//我的现场
		if("mySee".equals(whoCalled)){
			vShare.setVisibility(View.GONE);
			vPublish.setVisibility(View.GONE);
		}

	}

	/**
	 * 现场
	 */
	private void setDefaultFragment() {
		mFragmentManager = getSupportFragmentManager();
		mLivingFragment = (SeeDetailLivingFragment) mFragmentManager
				.findFragmentByTag("mLivingFragment");
		mDiscussFragment = (CommentCommentListFragment) mFragmentManager
				.findFragmentByTag("mDiscussFragment");
		if (mLivingFragment != null) {
			return;
		}
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		mLivingFragment = new SeeDetailLivingFragment();
		mLivingFragment.setArguments(intentBundle);
		transaction.add(R.id.see_list_item_detail_fragment_content,
				mLivingFragment, "mLivingFragment");
		transaction.commit();
	}

	/**
	 * 更换相应的fragment
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {

		// One transaction is begun for every click and committed at the end. For back, comment and
		// publish it stays empty.
		FragmentTransaction transaction = mFragmentManager.beginTransaction();

		switch (v.getId()) {
		// 返回
		case R.id.see_list_item_detail_back:
			this.finish();
			break;
			
		case R.id.see_list_item_detail_comment:
			// Sends a copy of the item's identifiers to CommentCommitActivity, with
			// isTopCommentBtn set to true and sourceType set to "1".
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isBollet", isBollet);
			bundle.putInt("newsid", theNewsID);
			bundle.putString("newsTitle", theNewsTitle);
			bundle.putString("shareUrl", theShareUrl);
			bundle.putInt("currentID", currentID);
			bundle.putInt("colectID", colectID);
			bundle.putBoolean("isCollect", isCollect);
			bundle.putBoolean("isTopCommentBtn", true);
			bundle.putInt("theParentColumnId", theParentColumnId);
			bundle.putString("columnId", columnId);
			bundle.putString("theParentColumnName", theParentColumnName);
			bundle.putSerializable("column", currentColumn);
			bundle.putString("sourceType", "1");

			intent.putExtras(bundle);
			intent.setClass(mContext, CommentCommitActivity.class);
			startActivity(intent);
			break;
			// 分享
		case R.id.see_list_item_detail_share:
			Toast.makeText(mContext, "share!", 1000).show();
			break;
			
		case R.id.see_list_item_detail_publish:// 发布
			// The root view serves as the anchor; the popup shows itself from inside its
			// constructor.
			new MyPopupWindw(mContext, vTitle.getRootView());
			break;
			
			
		case R.id.see_list_item_detail_btn_living:
			changeButtonState(vLiving, vDiscuss, 0);
			// The discussion fragment may not exist yet, so it is hidden only if it has been
			// created.
			if (mDiscussFragment != null) {
				transaction.hide(mDiscussFragment);
			}
			transaction.show(mLivingFragment);
			break;
			
		case R.id.see_list_item_detail_btn_discussing:// 讨论
			changeButtonState(vLiving, vDiscuss, 1);
			// The first tap creates the discussion fragment and adds it under its tag. Later taps
			// only swap which fragment is visible.
			if (mDiscussFragment == null) {
				transaction.hide(mLivingFragment);
				mDiscussFragment = new CommentCommentListFragment();
				// 传递参数，显示回复评论状态
				intentBundle.putBoolean("showSubmitFrame", true);
				intentBundle.putBoolean("isCollect", false);
				intentBundle.putBoolean("canReply", false);
				intentBundle.putInt("newsid", Integer.valueOf(mSeeLiving.fileId));
				intentBundle.putString("columnId", "");
				intentBundle.putInt("source", 1);
				intentBundle.putString("theParentColumnName", "");
				intentBundle.putString("sourceType", "1");
				intentBundle.putInt("type", 0);
				mDiscussFragment.setArguments(intentBundle);// 设置参数
				transaction.add(R.id.see_list_item_detail_fragment_content,
						mDiscussFragment, "mDiscussFragment");
			} else {
				transaction.hide(mLivingFragment);
				transaction.show(mDiscussFragment);
			}
			break;

		}
		transaction.commit();
	}

	/**
	 * 切换btn状态
	 * 
	 * @param left
	 * @param right
	 * @param tab
	 */
	private void changeButtonState(Button left, Button right, int tab) {
		switch (tab) {
		case 0:// 现场
			// 左边
			left.setBackgroundResource(R.drawable.shape_left_half_btn_selected);
			left.setTextColor(getResources().getColorStateList(R.color.white));
			// 右边
			right.setBackgroundResource(R.drawable.shape_right_half_btn_normal);
			right.setTextColor(getResources().getColorStateList(
					R.color.text_color_222));
			break;
		case 1:// 讨论

			left.setBackgroundResource(R.drawable.shape_left_half_normal);
			left.setTextColor(getResources().getColorStateList(
					R.color.text_color_222));

			// 右边
			right.setBackgroundResource(R.drawable.shape_right_half_btn_selected);
			right.setTextColor(getResources().getColorStateList(R.color.white));
			break;
		default:
			break;
		}
	}

	class AlertClickListener implements View.OnClickListener {

		private String shareText;

		@Override
		public void onClick(View v) {
			String strVer = android.os.Build.VERSION.RELEASE;
			// This finds the second dot: "4.4.2" becomes "4.4",
			// leaving a string parseDouble can read.
			int nIndex = strVer.indexOf('.', strVer.indexOf('.') + 1);
			if (-1 != nIndex) {
				strVer = strVer.substring(0, nIndex);
			}
			// "2.3.7" is cut to "2.3", and 2.3 < 3.9 shows the toast. "4.0" has no second dot, so
			// nIndex is -1 and it parses as 4.0, which shares. "10" has no dot at all, so both
			// indexOf calls return -1 and it parses as 10.0.
			if (Double.parseDouble(strVer) < 3.9) {
				Toast.makeText(getApplicationContext(),
						"此功能支持andriod4.0以上系统，请升级系统版本。", 3000).show();
			} else {
				showShare(false, null);
			}
		}

		@SuppressLint("NewApi")
		private void showShare(boolean silent, String platform) {

			if (mSeeLiving != null && mSeeLiving.attachments != null&& mSeeLiving.attachments.size() > 0) {
				theImageUrl = mSeeLiving.attachments.get(0).url;
			}
			if (mSeeLiving != null) {
				shareContent = mSeeLiving.content;
				// The item's fileId is appended as a query parameter: fileId "42" gives
				// liveShareUrl + "?id=42".
				shareUrl = ReaderApplication.liveShareUrl + "?id="+ mSeeLiving.fileId;
			}
			final OnekeyShare oks = new OnekeyShare();
			oks.setTitle(theTitle);
			oks.addHiddenPlatform(TencentWeibo.NAME);

			Bitmap logo = BitmapFactory
					.decodeResource(getResources(),
							R.drawable.logo_share_copylink);
			String label = getResources().getString(R.string.logo_share_copylink);
			// The custom copy-link entry puts the title and the share URL, separated by a newline,
			// on the clipboard as plain text.
			View.OnClickListener listener = new View.OnClickListener() {
				@SuppressLint("NewApi")
				public void onClick(View v) {
					String displayTest = theTitle + "\n" + shareUrl;
					ClipboardManager cmb = (ClipboardManager) mContext
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText(mContext
							.getString(R.string.app_name_plus), displayTest);
					cmb.setPrimaryClip(clip);
					Toast.makeText(mContext, "所选内容已成功复制到剪贴板",
							Toast.LENGTH_SHORT).show();
				}
			};
			oks.setCustomerLogo(logo, logo, label, listener);

			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

				@Override
				public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
					Log.i("test", "Share Platform:" + platform.getName());
					Log.i("test", "ShareParams:" + paramsToShare);
					Log.i("test", "ShareCallBack");
					// Only for SinaWeibo is the share URL appended on a new line to the text;
					// other platforms receive the text unchanged.
					if (SinaWeibo.NAME.equals(platform.getName())) {
						String text = paramsToShare.getText() + "\n"
								+ shareUrl;
						paramsToShare.setText(text);
					}
				}

				public boolean needTextUrl(String name) {
					if ("Wechat".equals(name)
							|| "WechatMoments".equals(name)
							|| QQ.NAME.equals(name)
							|| QZone.NAME.equals(name)) {
						return false;
					}
					return true;
				}
			});

			shareText = getString(R.string.shareText);

			String text = shareContent;
			oks.setText(text);

			oks.setTitleUrl(shareUrl);
			// A non-blank attachment URL is shared as a remote image; otherwise a local logo file
			// is used instead.
			if (!StringUtils.isBlank(theImageUrl)) {
				oks.setImageUrl(theImageUrl);
			} else if (!StringUtils.isBlank(theImageUrl)) {
				oks.setImageUrl(theImageUrl);
			} else {
				setLocalImageShare(oks);
			}

			oks.setUrl(shareUrl);
			oks.setSilent(silent);
			if (platform != null) {
				oks.setPlatform(platform);
			}

			oks.setCallback(new OneKeyShareCallback(mSeeLiving.fileId + "",
					"name"));

			oks.show(getApplicationContext());
		}

		/**
		 * Writes the app icon as a JPEG at quality 100 to the external storage root, named with
		 * the package name followed by "logo" and no separator. For a package name p the path is
		 * <storage>/plogo. The file is written only once and reused on later calls. On IOException
		 * no image path is set, and sharing continues without an image.
		 */
		private void setLocalImageShare(OnekeyShare oks) {
			File externalFile = Environment.getExternalStorageDirectory();
			String logPath = externalFile.getAbsolutePath();
			try {
				logPath = logPath + File.separator
						+ getApplication().getPackageName() + "logo";
				File f = new File(logPath);
				if (!f.exists()) {
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.icon);
					FileOutputStream out = new FileOutputStream(f);
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
				}
				oks.setImagePath(f.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, final int resultCode,
									Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_REPLY_LIVING:
				break;
			case 100://相机,照相

				ArrayList<String> selectedDataList = new ArrayList<String>();
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// Decodes the photo written to cameraUri, passing 400 by 400 as the size, and
					// saves it under a millisecond-timestamp name ending in ".jpg". That single
					// path becomes dataList for SeeLiveSubmitActivity.
					Bitmap resizeBmp = ImageUtils.getUriBitmap(mContext,
							cameraUri, 400, 400);
					String cameraImagePath = FileUtils.saveBitToSD(resizeBmp,
							System.currentTimeMillis() + ".jpg");
					selectedDataList.add(cameraImagePath);

					Intent intent = new Intent(mContext,
							SeeLiveSubmitActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putStringArrayList("dataList", selectedDataList);
					mBundle.putString("activityType", "SeeLiveSubmitActivity");
					mBundle.putString("doWhat", "publishNewReply");
					mBundle.putString("whoCalled", "picture");
					mBundle.putString("mediaType", "picture");
					intent.putExtras(mBundle);
					startActivity(intent);
				} else {
					return;
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}


	@Override
	public void onResume() {
		super.onResume();
		// The count is refreshed on every resume, but only while the network is available.
		if (InfoHelper.checkNetWork(mContext)) {
			getNewsCommentCount();
		}
	}

	/**
	 * 获取评论、回帖数量
	 */
	public void getNewsCommentCount() {
		Handler inithandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				setNewsCommentCount(msg.arg1);
			}
		};
		Thread t = new Thread() {
			public void run() {
				int count = 0;
				if (InfoHelper.checkNetWork(mContext)) {
					count = ReaderHelper.getCommentCountOfNewsYX5(
							readApp.commentServer,
							Integer.valueOf(mSeeLiving.fileId), 0, 1);
				}
				Message msg = new Message();
				msg.arg1 = count;
				inithandler.sendMessage(msg);
			}
		};
		t.start();
	}

	/**
	 * Must run on the UI thread, because it writes to the label directly.
	 */
	public void setNewsCommentCount(int thecommentCount) {
		this.thecommentCount = thecommentCount;
		vDiscussCount.setText("" + thecommentCount);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared static SeeHelper.currentId to an empty string on every destroy,
		// including configuration-change recreation.
		SeeHelper.currentId = "";

	}


	/**
	 * Constructing this popup is enough: it fills the screen, takes focus, shows itself at the
	 * bottom of parent and wires its four buttons.
	 */
	public class MyPopupWindw extends PopupWindow {

		public MyPopupWindw(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.see_select_images_popupwindow, null);
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in2));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setOutsideTouchable(false);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
			Button bt2 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
			Button bt3 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
			Button bt5 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);

			// Opens the album for a picture reply, forwarding the shared intentBundle and the
			// current SeeLiving.
			bt1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(SeeListItemDetailActivity.this,AlbumActivity.class);
					intentBundle.putString("activityType",
							"SeeLiveSubmitActivity");
					intentBundle.putString("doWhat", "publishLivingReply");
					intentBundle.putString("whoCalled", whoCalled);
					intentBundle.putSerializable("seeLiving", mSeeLiving);
					intent.putExtras(intentBundle);
					startActivityForResult(intent, 200);
					dismiss();
				}
			});
			// Same as the album button, but marks the request as video and does not wait for a
			// result.
			bt2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(SeeListItemDetailActivity.this, AlbumActivity.class);
					intentBundle.putString("activityType",
							"SeeLiveSubmitActivity");
					intentBundle.putString("doWhat", "publishLivingReply");
					intentBundle.putString("whoCalled", "video");
					intentBundle.putSerializable("seeLiving", mSeeLiving);
					i.putExtras(intentBundle);
					startActivity(i);
					dismiss();
				}
			});
			bt3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent openCameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File vFile = new File(Environment
							.getExternalStorageDirectory()
							+ "/southerndaily/images/" + "temp.jpg");
					// Creates the parent directories when the file is missing and deletes any
					// existing temp.jpg, so the camera writes a fresh file.
					if (!vFile.exists()) {
						File vDirPath = vFile.getParentFile();
						vDirPath.mkdirs();
					} else {
						if (vFile.exists()) {
							vFile.delete();
						}
					}
					cameraUri = Uri.fromFile(vFile);
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
					startActivityForResult(openCameraIntent, 100);
					dismiss();
				}
			});
			bt5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

	}


}
