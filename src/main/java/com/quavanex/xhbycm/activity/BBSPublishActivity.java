/*
 * Runs the form for creating a forum topic: a title, body text and a grid of chosen pictures or a
 * video, sent to the server in the background. The grid shows mDataList, which holds file paths
 * and a "camera_default" sentinel. That sentinel is an add tile kept at the end of the list while
 * it has fewer than nine entries. mDataListName keeps each file's name at the same index. Tapping
 * the add tile opens a popup that starts the album (request 200) or the camera (100), and tapping
 * a filled tile opens ImageDelActivity (300); onActivityResult rebuilds the lists from each reply.
 * submit strips the sentinel, builds the form fields and starts SubmitTask, while UpateHandle
 * writes upload progress onto the submit button.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.ImageLoaderHelper;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.util.TaskSubmitUtil;
import com.quavanex.xhbycm.util.multiplechoicealbun.AlbumActivity;
import com.quavanex.xhbycm.util.multiplechoicealbun.ImageDelActivity;
import com.quavanex.xhbycm.util.multiplechoicealbun.adpter.GridImageAdapter;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.FileUtils;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BBSPublishActivity extends BaseActivity {
	private static final String TAG = "SeeLiveSubmitActivity";
	private View parentView;
	private Account accountInfo;
	private String nameStr, phoneStr;
	private EditText topicView, phoneView, contentView, nameView;
	private String contentStr, topicStr;
	private String phoneIMEIStr;// 手机串号
	private CheckBox agreement;// 免责声明
	/**
	 * Static so the static UpateHandle can write progress text onto it without holding the
	 * activity.
	 */
	private static Button submitBtn;
	/**
	 * Grid contents: media paths in order, plus the "camera_default" add tile as the last element
	 * while the list has fewer than nine entries.
	 */
	public ArrayList<String> mDataList = new ArrayList<String>();
	/**
	 * For video, the thumbnail at index i belongs to the file at mDataList index i; only filled
	 * from an album reply of type video.
	 */
	public ArrayList<String> videoThumbnails = new ArrayList<String>();
	/**
	 * File names for the upload; callers remove entries by the same index as mDataList, so the two
	 * lists must stay aligned.
	 */
	public ArrayList<String> mDataListName = new ArrayList<String>();
	private GridImageAdapter mAdapter;
	private GridView vGridView;
	public ArrayList<String> inComingDataList = new ArrayList<String>();
	/**
	 * Output file handed to the camera app; saved in onSaveInstanceState because the activity may
	 * be recreated while the camera is open.
	 */
	private Uri cameraUri;

	private UpateHandle upateHandle;
	private RelativeLayout vBack;
	private String userId;
	private boolean isupload = false; // 判斷是否正在提交報料

	private TextView title_text;
	private String tag;// 报料类型标识id
	/**
	 * Null until the album returns; null is handled like "picture" when a tile is tapped.
	 */
	private String mediaType;
	private static final String TYPE_PICTURE = "picture";
	private static final String TYPE_VIDEO = "video";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restore the camera target first, so a camera result that arrives after recreation can
		// still find its file.
		if (savedInstanceState != null) {
			cameraUri = savedInstanceState.getParcelable("cameraUri");
		}
		setContentView(R.layout.bbs_submit);
		mContext = this;
		instance = this;
		readApp = (ReaderApplication) getApplication();
		// Created on the main thread, so progress messages posted from the upload thread are
		// handled on the UI thread.
		upateHandle = new UpateHandle(BBSPublishActivity.this);
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every resume, so a login done in NewLoginActivity is picked up when the
		// user comes back.
		getAccountInfo();
	}

	private void getAccountInfo() {
		accountInfo = Account.checkAccountInfo();
		if (accountInfo != null) {
			userId = accountInfo.getUserId();
			nameStr = accountInfo.getNickName();
		}
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		parentView = findViewById(R.id.baoliao_layout);
		topicView = (EditText) findViewById(R.id.BL_ET_topic);
		contentView = (EditText) findViewById(R.id.BL_ET_content);
		nameView = (EditText) findViewById(R.id.BL_ET_name);
		title_text.setText("创建话题");
		if (!StringUtils.isBlank(nameStr)) {
			nameView.setText(nameStr);
		}
		phoneView = (EditText) findViewById(R.id.BL_ET_tel);
		if (!StringUtils.isBlank(phoneStr)) {
			nameView.setText(phoneStr);
		}

		agreement = (CheckBox) findViewById(R.id.agreement_cb);

		vBack = (RelativeLayout) findViewById(R.id.backBtn);
		vBack.setVisibility(View.VISIBLE);
		submitBtn = (Button) findViewById(R.id.BL_btn_sub);
		vGridView = (GridView) findViewById(R.id.see_live_submit_gridview);
		vGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// The adapter holds the same mDataList object, so in-place edits appear after
		// notifyDataSetChanged.
		mAdapter = new GridImageAdapter(mContext, mDataList,
				ImageLoader.getInstance(), ImageLoaderHelper.getInstance(
						mContext).getDisplayOptions(true));
		vGridView.setAdapter(mAdapter);

		initListener();

	}

	private void initListener() {
		vGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HideInput(vGridView);
				// Opens the chooser only for the last tile, when it is the add tile and there are
				// not yet nine real items; e.g. 3 photos + tile gives size 4, 4-1=3, so the popup
				// opens.
				if (mDataList.get(position).contains("default")
						&& position == mDataList.size() - 1
						&& (mDataList.size() - 1 != 9)) {

					new MyPopupWindw(mContext, parentView)
							.setOutsideTouchable(true);

				} else {
					Intent intent = new Intent(mContext,
							ImageDelActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("mediaType", mediaType);
					// For pictures the tapped path is shown; for video the thumbnail at the same
					// index is shown instead.
					if (mediaType == null || TYPE_PICTURE.equals(mediaType)) {
						intent.putExtra("path", mDataList.get(position));
					} else if (TYPE_VIDEO.equals(mediaType)) {
						intent.putExtra("path", videoThumbnails.get(position));
					}
					startActivityForResult(intent, 300);

				}
			}
		});

		vBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The form counts as empty only when both texts are blank and the first grid entry
				// is the add tile, which happens only when no media was chosen.
				if (!isupload) {
					String topic = topicView.getText().toString()
							.trim();
					String content = contentView.getText().toString()
							.trim();
					// 未填写内容且未选择图片时直接退出，否则提示是否取消
					if (StringUtils.isBlank(topic)
							&& StringUtils.isBlank(content)
							&& mDataList.get(0).equals(
									"camera_default")) {
						finish();
					} else {
						cancelAction();
					}
				} else {
					Toast.makeText(mContext, "正在提交报料", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		submitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users are sent to login, and nothing is uploaded.
				if (!ReaderApplication.isLogin) {
					Intent intent = new Intent();
					intent.setClass(mContext, NewLoginActivity.class);
					startActivity(intent);
				} else {
					submit();
				}
			}
		});
		submitBtn.setClickable(true);

		agreement
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Unchecking the disclaimer makes submit unclickable and greys its
						// background; checking it restores both.
						submitBtn.setClickable(isChecked);
						if (isChecked) {
							submitBtn
									.setBackgroundResource(R.drawable.solid_long_btn_bg);
						} else {
							submitBtn
									.setBackgroundResource(R.drawable.solid_long_btn_unclickable_bg);
						}
					}
				});
	}

	private void submit() {
		HideInput(vGridView);
		topicStr = topicView.getText().toString().trim();
		contentStr = contentView.getText().toString().trim();
		// The device ID is read here and sent as userOtherID and again to the upload helper.
		phoneIMEIStr = getIMEI(mContext);
		if (submitCheck()) {
			// The sentinel is dropped from both lists so the upload sees only real files;
			// remove(Object) does nothing if the tile is absent, as when the grid is full or holds
			// video.
			mDataList.remove("camera_default");
			mDataListName.remove("camera_default");
			ArrayList<NameValuePair> dataList = new ArrayList<NameValuePair>();
			dataList.add(new BasicNameValuePair("siteID", String
					.valueOf(ReaderApplication.siteid)));
			dataList.add(new BasicNameValuePair("rootID", "0"));
			dataList.add(new BasicNameValuePair("topic", topicStr));
			dataList.add(new BasicNameValuePair("content", contentStr));
			dataList.add(new BasicNameValuePair("tag", tag));
			dataList.add(new BasicNameValuePair("type", ""));
			dataList.add(new BasicNameValuePair("userID", userId));
			dataList.add(new BasicNameValuePair("userName", nameStr));
			dataList.add(new BasicNameValuePair("userOtherID", phoneIMEIStr));
			// The text checks run first; a null account after them sends the user to login without
			// starting the task, and the add tile is put back in the grid.
			if(accountInfo!=null){
				// While isupload is true, back presses only show a toast, so the activity stays
				// open during the upload.
				isupload = true;
				submitBtn.setClickable(false);
				new SubmitTask().execute(dataList);
			}else{
				restoreAddTile();
				Intent intent = new Intent(mContext,NewLoginActivity.class);
				startActivity(intent);
			}
			
		}
	}

	private void restoreAddTile() {
		// Puts the add tile back after submit stripped it: not for video, not when nine items are
		// present, and never twice. E.g. 3 photos → size 3 → tile appended → size 4.
		if (!TYPE_VIDEO.equals(mediaType) && mDataList.size() < 9
				&& !mDataList.contains("camera_default")) {
			mDataList.add("camera_default");
		}
		mAdapter.notifyDataSetChanged();
	}

	private void HideInput(View view) {
		// 隐藏输入法键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private boolean submitCheck() {
		// The topic is checked before the content, so only the first missing field gets a toast.
		boolean flag = false;
		if (StringUtils.isBlank(topicStr)) {
			Toast.makeText(mContext, "请输入帖子标题", Toast.LENGTH_LONG).show();
		} else if (StringUtils.isBlank(contentStr)) {
			Toast.makeText(mContext, "请输入帖子内容", Toast.LENGTH_LONG).show();
		} else {
			flag = true;
		}
		return flag;
	}

	private void initData() {
		// Reads the launch extras: tag (the post category sent with the form), an optional single
		// path, and an optional dataList of paths.
		Bundle bundle = getIntent().getExtras();
		tag = bundle.getString("tag");// 报料类型标识
		String path = bundle.getString("path");
		inComingDataList = (ArrayList<String>) bundle
				.getSerializable("dataList");
		// The single path goes first, then the incoming list, then the add tile; e.g. a path and 2
		// listed items give 3 entries, plus the tile makes 4.
		if (path != null) {
			mDataList.add(path);
		}
		if (inComingDataList != null) {
			for (int i = 0; i < inComingDataList.size(); i++) {
				String string = inComingDataList.get(i);
				mDataList.add(string);
			}
		}
		if (mDataList.size() < 9) {
			mDataList.add("camera_default");
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK skip the switch but still refresh the grid at the end.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				// The camera photo is decoded from cameraUri at a 400 by 400 bound and saved as a
				// new JPEG named by the current time in milliseconds.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Bitmap bitmap = ImageUtils.getUriBitmap(this, cameraUri,
							400,
							400);
					String cameraImagePath = FileUtils.saveBitToSD(bitmap,
							System.currentTimeMillis() + ".jpg");
					// The add tile is always last, so removing the last element drops it before
					// the new photo is appended.
					for (int i = 0; i < mDataList.size(); i++) {
						if (mDataList.get(i).contains("camera_default")) {
							mDataList.remove(mDataList.size() - 1);
						}
					}
					mDataListName.remove("camera_default");
					mDataList.add(cameraImagePath);
					mDataListName.add(new File(cameraImagePath).getName());
					if (mDataList.size() < 9) {
						mDataList.add("camera_default");
					}
					mAdapter.notifyDataSetChanged();
					System.out.println("notifyDataSetChanged 2");
				} else {
					return;
				}
				break;
			case 200:
				Bundle bundle2 = data.getExtras();
				// 1 是圖片或者視頻
				mediaType = bundle2.getString("mediaType");
				// A picture reply replaces both lists with the album's list. The tile is added to
				// both lists here so the names stay aligned by index.
				if (TYPE_PICTURE.equals(mediaType)) {
					// 2 是圖片的列表
					inComingDataList = (ArrayList<String>) bundle2
							.getSerializable("dataList");
					if (inComingDataList != null) {
						mDataList.clear();
						mDataListName.clear();
						for (int i = 0; i < inComingDataList.size(); i++) {
							String string = inComingDataList.get(i);
							mDataList.add(string);
							// mDataListName is rebuilt alongside mDataList, so each name matches
							// its path.
							mDataListName.add(new File(string).getName());
						}
						if (mDataList.size() < 9) {
							mDataList.add("camera_default");
							mDataListName.add("camera_default");
						}
						// A new adapter is built instead of refreshing the old one, because
						// mDataList now holds a new selection.
						mAdapter = new GridImageAdapter(mContext, mDataList,
								ImageLoader.getInstance(),
								ImageLoaderHelper.getInstance(mContext)
										.getDisplayOptions(true));

						vGridView.setAdapter(mAdapter);
					}
				} else if (TYPE_VIDEO.equals(mediaType)) {
					// 3 是視屏的截圖
					videoThumbnails = (ArrayList<String>) bundle2
							.getSerializable("videoThumbnails");
					// A video reply gets no add tile, so the grid shows only the chosen video
					// entries and their thumbnails.
					inComingDataList = (ArrayList<String>) bundle2
							.getSerializable("dataList");
					if (inComingDataList != null) {
						mDataList.clear();
						mDataListName.clear();
						for (int i = 0; i < inComingDataList.size(); i++) {
							String string = inComingDataList.get(i);
							mDataList.add(string);
							mDataListName.add(new File(string).getName());
						}
						mAdapter = new GridImageAdapter(mContext, mDataList, videoThumbnails);
						vGridView.setAdapter(mAdapter);
					}
				}
				break;
			case 300:
				// ImageDelActivity returns the deleted index; for pictures that index is removed
				// from both lists. E.g. deleting index 1 of [a, b, camera_default] leaves [a,
				// camera_default].
				int position = data.getIntExtra("position", -1);
				String mediaType = data.getStringExtra("mediaType");
				if (mediaType.equals("picture")) {
					mDataList.remove(position);
					mDataListName.remove(position);
					if (mDataList.size() < 9
							&& !mDataList
									.contains("camera_default")) {
						mDataList.add(mDataList.size(),
								"camera_default");
					}
				} else if (mediaType.equals("video")) {
					// Deleting a video clears everything and leaves only the add tile.
					mDataList.clear();
					mDataListName.clear();
					mDataList.add("camera_default");
				}
				mAdapter = new GridImageAdapter(mContext, mDataList);
				vGridView.setAdapter(mAdapter);
				break;
			default:
				break;
			}
		}
		// Runs after every result, including cancelled ones.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cameraUri", cameraUri);
	}

	@Override
	public void onBackPressed() {
		// Same rule as the on-screen back button: leave at once when empty, otherwise ask first.
		if (!isupload) {
			String topic = topicView.getText().toString()
					.trim();
			String content = contentView.getText().toString()
					.trim();
			// 未填写内容且未选择图片时直接退出，否则提示是否取消
			if (StringUtils.isBlank(topic)
					&& StringUtils.isBlank(content)
					&& mDataList.get(0).equals(
							"camera_default")) {
				finish();
			} else {
				cancelAction();
			}
		} else {
			Toast.makeText(mContext, "正在提交", Toast.LENGTH_SHORT).show();
		}
	}

	private void cancelAction() {
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		LinearLayout dialog = (LinearLayout) mInflater.inflate(
				R.layout.baoliao_cancel_alert, null);
		// The custom layout is set on the window after show(), so it replaces the dialog's default
		// content.
		final Dialog alertcancel = new AlertDialog.Builder(mContext).create();
		alertcancel.setCancelable(true);
		alertcancel.show();
		alertcancel.getWindow().setContentView(dialog);

		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);

		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pending progress messages are dropped so none update the button after the
				// activity finishes.
				upateHandle.removeMessages(1);
				finish();
				mDataList = null;
				inComingDataList = null;
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertcancel.cancel();
			}
		});
	}

	/**
	 * Uploads in the background: onPreExecute locks the form, doInBackground sends it, and
	 * onPostExecute unlocks it or finishes.
	 */
	private class SubmitTask extends AsyncTask<ArrayList<NameValuePair>, Integer, Boolean> {
		@Override
		protected void onPreExecute() {
			submitBtn.setClickable(false);
			contentView.setEnabled(false);
			vGridView.setEnabled(false);
			nameView.setEnabled(false);
			phoneView.setEnabled(false);
			agreement.setEnabled(false);
			submitBtn.setText("准备提交...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(ArrayList<NameValuePair>... params) {
			// Gets the form pairs, the live media and name lists (already stripped of the tile)
			// and the handler, so the upload code can post progress; the result decides success.
			boolean result = ReaderHelper.subBLInfo3(mediaType,upateHandle,readApp.disclosureServer,
					readApp.uploadServer, params[0],
					mDataList, mDataListName, phoneIMEIStr, String.valueOf(ReaderApplication.siteid),"forum");
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On success the user is told, a COMMETN task is reported if logged in, and the screen
			// closes; on failure the add tile returns so the user can edit and retry.
			if (result) {
				isupload = false;
				Toast.makeText(mContext, R.string.ask_submint_success,
						Toast.LENGTH_LONG).show();
				if (ReaderApplication.isLogin) {
					readApp.taskSubmitUtil.submitTask(mContext,
							TaskSubmitUtil.TaskType.COMMETN);
				}
				finish();
			} else {
				Toast.makeText(mContext, "提交失败", Toast.LENGTH_LONG)
						.show();
				restoreAddTile();
			}
			// The form is unlocked in both cases.
			isupload = false;
			submitBtn.setClickable(true);
			submitBtn.setClickable(true);
			contentView.setEnabled(true);
			vGridView.setEnabled(true);
			nameView.setEnabled(true);
			phoneView.setEnabled(true);
			agreement.setEnabled(true);
			submitBtn.setText("提交");
		}
	}

	/**
	 * Shows upload progress on the submit button; only handles what == 1.
	 */
	static class UpateHandle extends Handler {
		WeakReference<BBSPublishActivity> mActivity;

		UpateHandle(BBSPublishActivity activity) {
			mActivity = new WeakReference<BBSPublishActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Reads an int percentage from the message bundle; e.g. 42 becomes the text "42%".
				int progress = msg.getData().getInt("uploadProgress");
				submitBtn.setText(progress + "%");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds the selection sent to the album by leaving out any entry containing "default". E.g.
	 * [a.jpg, b.jpg, camera_default] gives [a.jpg, b.jpg].
	 */
	private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
		ArrayList<String> tDataList = new ArrayList<String>();
		for (String s : dataList) {
			if (!s.contains("default")) {
				tDataList.add(s);
			}
		}
		return tDataList;
	}

	/**
	 * 选择图片或拍照的弹出菜单
	 * 
	 */
	public class MyPopupWindw extends PopupWindow {
		/**
		 * A full-screen, focusable popup shown at the bottom of parent; the second and fourth
		 * buttons are hidden, leaving album, camera and close.
		 */
		public MyPopupWindw(final Context mContext, View parent) {
			View view = View.inflate(mContext,
					R.layout.see_select_images_popupwindow, null);
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.see_select_images_popupwindow_ll);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in2));
			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			setFocusable(true);
			setOutsideTouchable(false);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			Button bt1 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_1);
			Button bt2 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_2);
			bt2.setVisibility(View.GONE);
			Button bt3 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_3);
			Button bt4 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_4);
			bt4.setVisibility(View.GONE);
			Button bt5 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_5);
			if (mediaType != null
					&& !mediaType.equals("")
					&& TYPE_PICTURE.equals(mediaType)
					&& mDataList.size() > 1) {
				bt2.setVisibility(View.GONE);
			}
			bt1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The album gets the current real selection, and its reply comes back as
					// request 200.
					Intent intent = new Intent(BBSPublishActivity.this,
							AlbumActivity.class);
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("dataList",
							getIntentArrayList(mDataList));
					bundle.putString("activityType", "BaoLiaoActivity");
					bundle.putString("whoCalled", "picture");
					intent.putExtras(bundle);
					startActivityForResult(intent, 200);
					dismiss();
				}
			});
			bt2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mDataList.size() > 0) {
						Intent intent = new Intent(BBSPublishActivity.this,
								AlbumActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("activityType", "BaoLiaoActivity");
						bundle.putString("whoCalled", "video");
						intent.putExtras(bundle);
						startActivityForResult(intent, 200);
						dismiss();
					}
				}
			});
			bt3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The camera writes to a fixed temp.jpg under external storage. An old file is
					// deleted first, and missing folders are created.
					Intent openCameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File vFile = new File(
							Environment.getExternalStorageDirectory()
									+ "/southerndaily/images/"
									+ "temp.jpg");
					if (!vFile.exists()) {
						File vDirPath = vFile.getParentFile();
						vDirPath.mkdirs();
					} else {
						if (vFile.exists()) {
							vFile.delete();
						}
					}
					// Kept in the field (and saved with the instance state) because the camera
					// reply carries no file path.
					cameraUri = Uri.fromFile(vFile);
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							cameraUri);
					startActivityForResult(openCameraIntent, 100);
					dismiss();
				}
			});
			bt4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			// Only closes the popup.
			bt5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}
}
