/*
 * Composes a new live post or a reply with either pictures or one video, uploads the chosen media,
 * then posts the text and the returned media URLs to the server's "live" endpoint. onCreate reads
 * the intent extras first: initData fills mDataList and builds the grid adapter, initView sets up
 * the widgets, and initListener attaches handlers to them. The grid, the picker popup and
 * onActivityResult all edit the shared mDataList and videoThumbnails lists, where an entry
 * containing "default" marks the "add" tile rather than a real file. Submitting checks the input,
 * runs UploadAsyncTask to upload the files off the UI thread, collects the URLs into urls, and
 * then calls publishLiving. The draft title and content are saved to the "tempData" preferences
 * while paused and erased when the activity is destroyed.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.SeeLiving;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.helper.SeeHelper;
import com.quavanex.xhbycm.sideshow.SideOutWebViewActivity;
import com.quavanex.xhbycm.util.CustomConstants;
import com.quavanex.xhbycm.util.NetworkUtils;
import com.quavanex.xhbycm.util.TaskSubmitUtil;
import com.quavanex.xhbycm.util.multiplechoicealbun.AlbumActivity;
import com.quavanex.xhbycm.util.multiplechoicealbun.ImageDelActivity;
import com.quavanex.xhbycm.util.multiplechoicealbun.adpter.GridImageAdapter;
import com.quavanex.xhbycm.util.multiplechoicealbun.ui.NoScrollGridView;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.FileUtils;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.core.AsyncTask;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 现场直播的发布与回复提交页面
 */
public class SeeLiveSubmitActivity extends BaseActivity {
	/**
	 * mediaType is compared with these two values to pick the grid adapter, the popup buttons and
	 * the upload route.
	 */
	private static final String TYPE_PICTURE = "picture";
	private static final String TYPE_VIDEO = "video";
	private Context mContext;
	private View parentView;
	private TextView vBack;
	private TextView vTitle;
	private NoScrollGridView vGridView;
	private Button vSubmit;
	private EditText vETConent;
	private EditText vETTilte;
	private TextView vLocation;
	private ImageView vLocationIcon;
	/**
	 * Selected media paths for upload and for the grid. In picture mode a trailing "default" entry
	 * is the add tile while fewer than 9 pictures are chosen.
	 */
	public ArrayList<String> mDataList = new ArrayList<>();
	/**
	 * Raw list from the intent or from the album result, copied into mDataList.
	 */
	public ArrayList<String> inComingDataList = new ArrayList<>();
	/**
	 * Replaced by the list from the intent or the video picker, so it may become null when that
	 * extra is missing.
	 */
	public ArrayList<String> videoThumbnails = new ArrayList<>();// 视频缩略图
	private String mediaType;// 传递图片或者视频
	private GridImageAdapter mAdapter;
	private String doWhat;// 传递过来的阶段 publishNewLiving ,publishLivingReply
	private static final int REQUEST_CODE_LOGIN = 1000;// 登录跳转的参数
	/**
	 * File Uri given to the camera as EXTRA_OUTPUT and decoded again when request 100 returns.
	 */
	private Uri cameraUri;
	/**
	 * Upload result URLs, kept in the order the upload returned them. They are refilled on each
	 * upload and read by publishLiving.
	 */
	private ArrayList<String> urls = new ArrayList<String>();
	private Bundle intentBundle;// 传递过来的Bundle
	/**
	 * Draft store for the title and content. It is written in onPause and read in onResume.
	 */
	private SharedPreferences sp;
	/**
	 * Location text captured once in onCreate for display. publishLiving reads its own fresh copy.
	 */
	private String location;// 现场位置
	private SeeLiving seeLiving;
	private CheckBox agreement;
	private TextView agreementText;
	private View vETTitle_Block;
	private ProgressDialog vProgressDialog;// 进度条提示框
	private Account mAccount;
	private final static int TAKE_VIDEO = 1;
	private Uri videoUri;
	/**
	 * Base server address. publishLiving appends "live" to it.
	 */
	private String server;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("test", "SeeLiveSubmitActivity onCreate");
		setContentView(R.layout.see_live_submit);

		mContext = this;

		server = getString(R.string.app_global_address);

		vProgressDialog = new ProgressDialog(mContext);

		// Null when no account is stored. publishLiving then sends empty strings for the user id
		// and nickname.
		mAccount = Account.checkAccountInfo();

		sp = getSharedPreferences("tempData", Context.MODE_PRIVATE);

		location = readApp.locationUtil.getLocationStr();

		// initData must run first: it sets doWhat and mediaType, which initView reads, and it
		// creates vGridView through initAdapter, which initListener attaches a listener to.
		initData();
		initView();// 初始化控件
		initListener();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the draft so the text survives the album, camera and login screens opened for a
		// result.
		Editor editor = sp.edit();
		editor.putString("content", vETConent.getText().toString());
		editor.putString("title", vETTilte.getText().toString());
		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the draft. Both fields fall back to "" when nothing has been saved.
		vETConent.setText(sp.getString("content", ""));
		vETTilte.setText(sp.getString("title", ""));
		vLocation.setText(location);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("test", "SeeLiveSubmitActivity onDestroy");
		// Erasing the store means a draft lasts only as long as this activity instance.
		sp.edit().clear().commit();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		parentView = findViewById(R.id.see_live_submit_parent_view);
		vBack = (TextView) findViewById(R.id.title_view_right_textview);
		vBack.setVisibility(View.VISIBLE);
		vBack.setText("取消");
		vTitle = (TextView) findViewById(R.id.title);
		vTitle.setVisibility(View.VISIBLE);
		vTitle.setText("现场");
		vSubmit = (Button) findViewById(R.id.see_live_submit_btn_sub);
		vETTilte = (EditText) findViewById(R.id.see_live_submit_title);
		vETTitle_Block = findViewById(R.id.see_live_submit_title_block);
		// The title block is shown only for a new post. checkPublish reads this visibility to
		// decide whether a title is required. For any other doWhat the layout's default is kept.
		if (!TextUtils.isEmpty(doWhat) && "publishNewLiving".equals(doWhat)) {
			vETTitle_Block.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(doWhat)
				&& "publishLivingReply".equals(doWhat)) {
			vETTitle_Block.setVisibility(View.GONE);
		}
		vETConent = (EditText) findViewById(R.id.see_live_submit_content);
		vLocation = (TextView) findViewById(R.id.see_live_submit_location);
		vLocationIcon = (ImageView) findViewById(R.id.see_live_submit_location_icon);
		// With no location text, both the label and its icon are hidden.
		if (!TextUtils.isEmpty(location)) {
			vLocation.setText(location);
		} else {
			vLocationIcon.setVisibility(View.GONE);
			vLocation.setVisibility(View.GONE);
		}

		agreement = (CheckBox)findViewById(R.id.agreement_cb);
		agreementText = (TextView) findViewById(R.id.agreement_tv);
		// The anchor is rendered by Html.fromHtml. Taps on it are handled by the custom
		// MovementMethod set in initListener.
		String html = "\"我同意<a href='" + readApp.pubServer + "resources/other/applaw.html'>晨星+服务条款</a>\"";
		agreementText.setText(Html.fromHtml(html));

	}

	// 初始化适配器
	private void initAdapter() {
		vGridView = (NoScrollGridView) findViewById(R.id.see_live_submit_gridview);
		vGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// A picture grid gets only the paths. A video grid also gets the thumbnails list. Any
		// other mediaType leaves the grid without an adapter.
		if (TYPE_PICTURE.equals(mediaType)) {
			mAdapter = new GridImageAdapter(mContext, mDataList);
			vGridView.setAdapter(mAdapter);
		}

		if (TYPE_VIDEO.equals(mediaType)) {
			mAdapter = new GridImageAdapter(mContext, mDataList, videoThumbnails);
			vGridView.setAdapter(mAdapter);
		}
	}

	// 初始化监听事件
	private void initListener() {
		vGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 单独处理图片
				if (TYPE_PICTURE.equals(mediaType)) {
					// Tapping the last entry when it is the placeholder opens the picker popup.
					// Any other tap opens ImageDelActivity with request 300 to preview or remove
					// that item. Example: with [a, b, c, default], position 3 opens the popup and
					// position 1 opens the preview for b.
					if (mDataList.get(position).contains("default")
							&& (position) == mDataList.size() - 1
							&& mDataList.size() - 1 != 9) {
						new MyPopupWindw(mContext, parentView);
					} else {
						Intent intent = new Intent(mContext,
								ImageDelActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("path", mDataList.get(position));
						// Passes the thumbnail at the same position when a thumbnails list is
						// present.
						if (videoThumbnails != null && videoThumbnails.size() > 0) {
							intent.putExtra("videoThumbnail",
									videoThumbnails.get(position));
						}
						startActivityForResult(intent, 300);
					}
				}

				// 单独处理视频
				if (TYPE_VIDEO.equals(mediaType)) {
					// In video mode the add tile is found in videoThumbnails, because the grid
					// draws that list.
					if (videoThumbnails.get(position).contains("default")
							&& (position) == videoThumbnails.size() - 1
							&& mDataList.size() - 1 != 9) {
						new MyPopupWindw(mContext, parentView);
					} else {
						Intent intent = new Intent(mContext,
								ImageDelActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("path", videoThumbnails.get(position));
						intent.putExtra("type", "video");
						startActivityForResult(intent, 300);
					}
				}
			}
		});

		// 返回
		vBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelAction();
			}
		});

		// 提交
		vSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Network is checked first, then login. An unauthenticated user is sent to the
				// login screen, and the user must tap submit again after returning.
				if (!NetworkUtils.isNetworkAvailable(mContext)) {
					Toast.makeText(
							mContext,
							getResources().getString(
									R.string.plz_check_network_state), 1000)
							.show();
				} else {
					if (ReaderApplication.isLogin) {
						if (checkPublish()) {
							upLoadImagesOrVideo();
						}
					} else {
						Intent i = new Intent(mContext, NewLoginActivity.class);
						startActivityForResult(i, REQUEST_CODE_LOGIN);
					}
				}
			}
		});

		// Every method here except onTouchEvent only logs, or does nothing, and returns false. Any
		// ACTION_UP touch on the text opens the terms page in SideOutWebViewActivity, wherever the
		// touch lands on the text.
		agreementText.setMovementMethod(new MovementMethod() {

			@Override
			public void onTakeFocus(TextView widget, Spannable text, int direction) {
			}

			@Override
			public boolean onTrackballEvent(TextView widget, Spannable text,
					MotionEvent event) {
				System.out.println("onTrackballEvent" + event.getAction());
				return false;
			}

			@Override
			public boolean onTouchEvent(TextView widget, Spannable text,
					MotionEvent event) {
				System.out.println("onTouchEvent" + event.getAction());
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Intent intent = new Intent(instance, SideOutWebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("URL", readApp.pubServer + "resources/other/applaw.html");
					bundle.putString("columnName", "晨星+服务条款");
					intent.putExtras(bundle);
					instance.startActivity(intent);
				}
				return false;
			}

			@Override
			public boolean onKeyUp(TextView widget, Spannable text, int keyCode,
					KeyEvent event) {
				System.out.println("onTakeFocus" + event.getAction());
				return false;
			}

			@Override
			public boolean onKeyOther(TextView view, Spannable text,
					KeyEvent event) {
				System.out.println("onKeyOther" + event.getAction());
				return false;
			}

			@Override
			public boolean onKeyDown(TextView widget, Spannable text,
					int keyCode, KeyEvent event) {
				System.out.println("onKeyDown" + event.getAction());
				return false;
			}

			@Override
			public boolean onGenericMotionEvent(TextView widget,
					Spannable text, MotionEvent event) {
				System.out.println("onGenericMotionEvent" + event.getAction());
				return false;
			}

			@Override
			public void initialize(TextView widget, Spannable text) {
				System.out.println("initialize  " + text);
				
			}

			@Override
			public boolean canSelectArbitrarily() {
				System.out.println("canSelectArbitrarily");
				return false;
			}
		});

		// 默认可点击
		vSubmit.setClickable(true);
		// 根据用户是否同意条款切换提交按钮的可点击状态
		agreement.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A non-clickable button ignores taps, so unchecking the agreement blocks submit.
				// The background is swapped to match.
				vSubmit.setClickable(isChecked);
				if (isChecked) {
					vSubmit.setBackgroundResource(R.drawable.solid_long_btn_bg);
				} else {
					vSubmit.setBackgroundResource(R.drawable.solid_long_btn_unclickable_bg);
				}
			}
		});
	}

	// 从上一页面传入数据
	private void initData() {
		// Without extras nothing is read and initAdapter is not called.
		intentBundle = getIntent().getExtras();
		if (intentBundle != null) {
			seeLiving = (SeeLiving) intentBundle.getSerializable("seeLiving");
			doWhat = intentBundle.getString("doWhat");
			mediaType = intentBundle.getString("mediaType");
			inComingDataList = (ArrayList<String>) intentBundle
					.getSerializable("dataList");
			videoThumbnails = (ArrayList<String>) intentBundle
					.getSerializable("videoThumbnails");

			if (inComingDataList != null) {
				for (int i = 0; i < inComingDataList.size(); i++) {
					String path = inComingDataList.get(i);
					mDataList.add(path);
				}

				// Only picture mode gets a placeholder, and only under 9 items. Example: 9
				// incoming pictures leave the grid full with no add tile. A video list is used
				// exactly as passed in.
				if (TYPE_PICTURE.equals(mediaType) && mDataList.size() < 9) {
					mDataList.add("default");
				}
			}

			initAdapter();
		}
	}

	// 检查标题 和内容信息
	private boolean checkPublish() {
		// A title is required only when its block is visible, which is the case for a new post.
		if (vETTitle_Block.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(vETTilte.getText().toString())) {
			Toast.makeText(mContext, "请输入标题", 1000).show();
			return false;
		}

		if (TextUtils.isEmpty(vETConent.getText().toString())) {
			Toast.makeText(mContext, "请输入内容", 1000).show();
			return false;
		}

		// A new post with no media at all, meaning the list is exactly ["default"], is rejected. A
		// reply may have no media.
		if ("publishNewLiving".equals(doWhat) && mDataList.size() == 1
				&& mDataList.get(0).equals("default")) {
			Toast.makeText(mContext, "发送主播时,请最少选择一张图片或一个视频", 1000)
					.show();
			return false;
		}
		return true;
	}

	/**
	 * 将图片或者视频上传
	 */

	public void upLoadImagesOrVideo() {
		// Uploading runs in the background. UploadAsyncTask shows the progress dialog and then
		// calls publishLiving.
		new UploadAsyncTask().execute();
	}

	/** 使用Final框架发布 */
	private void publishLiving(String parentId, String tpye) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = null;
		// rootId is always "0". parentId is "0" for a new post, or SeeHelper.currentId for a
		// reply.
		String rootId = "0";
		double latitude = readApp.locationUtil.getLatitude();
		double longitude = readApp.locationUtil.getLongitude();
		// This local copy hides the field and sends the most recent location.
		String location = readApp.locationUtil.getLocationStr();

		String uid = mAccount == null ? "" : mAccount.getUserId();
		String unc = mAccount == null ? "" : mAccount.getNickName();
		String deviceId = getIMEI(mContext);
		// Picture posts send every uploaded URL as images and an empty video URL.
		if (TYPE_PICTURE.equals(tpye)) {
			params = SeeHelper.postSeePublishLivingParams(
					ReaderApplication.siteid + "", rootId, parentId,
					vETTilte.getText().toString(), vETConent.getText()
							.toString(), uid, unc, deviceId, urls, "",
					longitude, latitude, location);
		} else if (TYPE_VIDEO.equals(tpye)) {
			ArrayList<String> imgUrls = new ArrayList<>();
			// Video uploads put the video file first and its thumbnail last, so the video URL is
			// urls[0] and the thumbnail URL is urls[1]. This relies on the upload result coming
			// back in the same order. A short result for an attached video stops publishing.
			String videoUrl = "";
			if (urls.size() >= 2) {
				imgUrls.add(urls.get(1));
				videoUrl = urls.get(0);
			} else if (getIntentArrayList(mDataList).size() > 0) {
				Toast.makeText(mContext, "发布直播失败", 1000).show();
				return;
			}
			params = SeeHelper.postSeePublishLivingParams(
					ReaderApplication.siteid + "", rootId, parentId,
					vETTilte.getText().toString(), vETConent.getText()
							.toString(), uid, unc, deviceId, imgUrls,
					videoUrl, longitude, latitude, location);
		}

		Log.d("INTERFACE", FinalHttp.getUrlWithQueryString("live", params));
		// The post goes to server + "live". The log line above builds its URL from "live" alone.
		fh.post(server + "live", params,
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);

					}

					@Override
					public void onSuccess(String t) {
						vProgressDialog.dismiss();
						Log.d("INTERFACE", "live success：" + t);
						// Only a response body of exactly "true" counts as success. Any other body
						// shows the failure toast.
						if (t != null && t.equals("true")) {
							Toast.makeText(
									mContext,
									getResources().getString(
													R.string.commit_success),
									1000).show();
							// Sets the shared success flag before closing, and the failure path
							// clears it.
							CustomConstants.isActionSuccess = true;
							if (ReaderApplication.isLogin) {
								// A completed post also submits a COMMETN task for the logged-in
								// user.
								readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.COMMETN);
							}
							// Finishing reaches onDestroy, which erases the draft.
							SeeLiveSubmitActivity.this.finish();
						} else {
							Toast.makeText(mContext, "发布直播失败", 1000).show();
						}
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						vProgressDialog.dismiss();
						Log.d("INTERFACE", "live failure：" + strMsg + "errorNo = " + errorNo);
						Toast.makeText(mContext,
								"发布直播失败",
								1000).show();
						CustomConstants.isActionSuccess = false;
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	/**
	 * 选择图片或视频后的回调函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. Other results go straight to super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Camera result: the photo is decoded from cameraUri scaled with the bounds 400 by
			// 400, then saved under a new timestamp name. When external storage is not mounted,
			// the method returns without calling super.
			case 100:
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Bitmap bitmap = ImageUtils.getUriBitmap(this, cameraUri,
							400, 400);
					String cameraImagePath = FileUtils.saveBitToSD(bitmap,
							System.currentTimeMillis() + ".jpg");
					// 移除末尾的默认占位项
					for (int i = 0; i < mDataList.size(); i++) {
						if (mDataList.get(i).contains("default")) {
							mDataList.remove(mDataList.size() - 1);
						}
					}

					mDataList.add(cameraImagePath);
					// Example: adding an 8th picture gives size 8, so the placeholder is added
					// again. A 9th picture gives size 9, so no placeholder is added.
					if (mDataList.size() < 9) {
						mDataList.add("default");
					}
					mAdapter.notifyDataSetChanged();
				} else {
					return;

				}
				break;

			// Album result replaces the whole selection. "camera_default" still contains
			// "default", so every placeholder check treats it as the add tile.
			case 200:
				inComingDataList = (ArrayList<String>) data.getExtras()
						.getSerializable("dataList");
				if (inComingDataList != null) {
					mDataList.clear();
					for (int i = 0; i < inComingDataList.size(); i++) {
						String path = inComingDataList.get(i);
						mDataList.add(path);
					}

					if (mDataList.size() < 9) {
						mDataList.add("camera_default");
					}

					mAdapter = new GridImageAdapter(mContext, mDataList);
					vGridView.setAdapter(mAdapter);
				}
				break;

			// Result from ImageDelActivity. Removing the video resets both lists to a single
			// placeholder. For a picture, only the tapped entry is removed.
			case 300:
				int position = data.getIntExtra("position", -1);
				String type = data.getStringExtra("type");
				if ("video".equals(type)) {
					videoThumbnails.clear();
					videoThumbnails.add("default");
					mDataList.clear();
					mDataList.add("default");
					mAdapter = new GridImageAdapter(mContext, mDataList, videoThumbnails);
					vGridView.setAdapter(mAdapter);
				} else {
					mDataList.remove(position);
					// Re-adds the placeholder after deleting from a full grid. Example: 9 pictures
					// and no tile, delete one, giving 8 entries, then append "default".
					if (mDataList.size() != 1 && mDataList.size() < 9 && !mDataList.contains("default")) {
						mDataList.add(mDataList.size(), "default");
					}
				}

				mAdapter.notifyDataSetChanged();
				break;

			// Video picker result. It reads the key "datalist" here, while the album result reads
			// "dataList".
			case 400:
				Bundle bundle = data.getExtras();
				inComingDataList = (ArrayList<String>) bundle
						.getSerializable("datalist");
				videoThumbnails = (ArrayList<String>) bundle
						.getSerializable("videoThumbnails");
				// mDataList, which is used for upload and validation, is refreshed with the
				// chosen video and the adapter reads it.
				mDataList.clear();
				if (inComingDataList != null) {
					mDataList.addAll(inComingDataList);
				}
				mAdapter = new GridImageAdapter(mContext, mDataList, videoThumbnails);
				vGridView.setAdapter(mAdapter);
				break;

			// Reloading the account after login lets publishLiving send the user id and nickname.
			case REQUEST_CODE_LOGIN:
				mAccount = Account.checkAccountInfo();
				break;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 监听手机的返回按钮,给用户提示
	 */
	@Override
	public void onBackPressed() {
		// The hardware back key goes through the same confirmation as the cancel button.
		cancelAction();
	}

	private void cancelAction() {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.baoliao_cancel_alert, null);

		final Dialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window content is set, and the inflated layout then
		// replaces the default alert content.
		dialog.show();
		dialog.setCancelable(true);
		dialog.getWindow().setContentView(layout);
		Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming drops the selection and erases the saved draft before closing.
				mDataList = null;
				inComingDataList = null;
				sp.edit().clear().commit();
				finish();
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * 选择相册、视频或拍照的弹框(通过popupwindw显示出来的)
	 */
	public class MyPopupWindw extends PopupWindow {

		public MyPopupWindw(Context mContext, View parent) {
			View view = View.inflate(mContext,
					R.layout.see_select_images_popupwindow, null);
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.see_select_images_popupwindow_ll);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in2));
			setWidth(LayoutParams.FILL_PARENT);
			setHeight(LayoutParams.FILL_PARENT);
			// Focusable so the popup itself gets touches and key events while it is open.
			setFocusable(true);
			setOutsideTouchable(false);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_1);
			Button bt2 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_2);
			Button bt3 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_3);
			Button bt5 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_5);

			if (TYPE_PICTURE.equals(mediaType)) {
				bt2.setVisibility(View.GONE);
			}

			if (TYPE_VIDEO.equals(mediaType)) {
				bt1.setVisibility(View.GONE);
				bt3.setVisibility(View.GONE);
			}

			// 选择相册
			bt1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SeeLiveSubmitActivity.this,
							AlbumActivity.class);
					// Adds to the incoming intent's Bundle. The current selection is passed
					// without placeholders.
					intentBundle
							.putStringArrayList("dataList", getIntentArrayList(mDataList));
					intentBundle.putString("activityType",
							"SeeLiveSubmitActivity");
					intentBundle.putBoolean("album", true);
					intentBundle.putString("whoCalled", TYPE_PICTURE);
					intent.putExtras(intentBundle);
					startActivityForResult(intent, 200);
					dismiss();
				}
			});

			// 选择视频
			bt2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(SeeLiveSubmitActivity.this,
							AlbumActivity.class);
					intentBundle.putString("activityType",
							"SeeLiveSubmitActivity");
					// The video picker also receives doWhat.
					intentBundle.putString("doWhat", doWhat);
					intentBundle.putBoolean("album", true);
					intentBundle.putString("whoCalled", TYPE_VIDEO);
					i.putExtras(intentBundle);
					startActivityForResult(i, 400);
					dismiss();
				}
			});

			// 相机（拍照）
			bt3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 激活系统相机程序
					Intent openCameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					// 拍照结果保存到sdcard上的指定路径
					File vFile = new File(
							Environment.getExternalStorageDirectory()
									+ "/appmedia/images/temp.jpg");

					// A missing folder is created, and an old temp file is deleted so the camera
					// writes a fresh file.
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

			// 取消
			bt5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	/**
	 * onPreExecute disables submit and shows the progress dialog. doInBackground uploads, and
	 * onPostExecute turns the results into urls and calls publishLiving with "0" or
	 * SeeHelper.currentId as the parent.
	 */
	class UploadAsyncTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			vSubmit.setClickable(false);
			vProgressDialog.setMessage("正在提交");
			vProgressDialog.show();
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
			ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
			ArrayList<String> fileNames = new ArrayList<String>();
			ArrayList<String> filePaths = new ArrayList<String>();
			// 将所有非默认的图片添加到集合中进行上传
			for (int i = 0; i < mDataList.size(); i++) {
				if (!mDataList.get(i).contains("default")) {
					fileNames.add(new File(mDataList.get(i)).getName());
					filePaths.add(mDataList.get(i));
				}
			}

			// Picture uploads run even when the list is empty, for example a reply with no
			// pictures.
			if (TYPE_PICTURE.equals(mediaType)) {
				result = ReaderHelper.postBLOthers3(readApp.uploadServer,
						filePaths, fileNames, getIMEI(mContext));
			}

			// Video uploads happen only when a real file is present. Otherwise the result stays an
			// empty list.
			if (TYPE_VIDEO.equals(mediaType) && !filePaths.isEmpty()) {
				String fileType = "video";
				// The thumbnail is appended after the video file, which puts the video URL first
				// and the thumbnail URL second in urls.
				filePaths.add(videoThumbnails.get(0));
				fileNames.add(new File(videoThumbnails.get(0)).getName());

				result = new HttpUtils().httpPostVideo2(
						fileType,
						readApp.uploadServer,
						"upload",
						getIMEI(mContext),
						ReaderApplication.siteid + "",
						filePaths,
						fileNames);
			}
			return result;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			vSubmit.setClickable(true);
			vProgressDialog.dismiss();
			// urls is rebuilt from each result map's "url" value, in result order.
			urls.clear();
			if (result != null && result.size() > 0) {
				for (int i = 0; i < result.size(); i++) {
					urls.add(result.get(i).get("url"));
				}
			}

			if (!TextUtils.isEmpty(doWhat) && "publishNewLiving".equals(doWhat)) {
				if (TYPE_PICTURE.equals(mediaType)) {
					publishLiving("0", TYPE_PICTURE);
				}

				if (TYPE_VIDEO.equals(mediaType)) {
					publishLiving("0", TYPE_VIDEO);
				}
			} else if (!TextUtils.isEmpty(doWhat) && "publishLivingReply".equals(doWhat)) {
				// A reply needs a non-empty SeeHelper.currentId. Otherwise a toast is shown and
				// nothing is posted.
				if (!"".equals(SeeHelper.currentId)) {
					if (TYPE_PICTURE.equals(mediaType)) {
						publishLiving(SeeHelper.currentId, TYPE_PICTURE);
					}

					if (TYPE_VIDEO.equals(mediaType)) {
						publishLiving(SeeHelper.currentId, TYPE_VIDEO);
					}
				} else {
					Toast.makeText(mContext, "不能回复当前直播", 1000).show();
				}
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * 过滤选中图片条件，即过滤掉默认的图片和视频缩略图
	 */
	private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
		ArrayList<String> tDataList = new ArrayList<>();
		for (String tData : dataList) {
			if (!tData.contains("default")) {
				tDataList.add(tData);
			}
		}
		return tDataList;
	}

	/**
	 * Return android's IMEI code
	 */
	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
