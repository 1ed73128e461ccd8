/*
 * Collects a news tip from the user and uploads it to the server together with attached pictures
 * or a video. Type buttons, text fields and the agreement checkbox feed submit(), which checks the
 * input, builds form pairs and hands them to SubmitTask. The media grid is built from mDataList
 * and mDataListName, two parallel lists kept in step. A popup, the album, the camera and the
 * preview screen change these lists through onActivityResult. Request code 100 is the camera, 200
 * the album and 300 the preview screen. The mediaType field decides how paths are shown and how
 * they are uploaded.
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
import android.text.Html;
import android.text.Spannable;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.sideshow.SideOutWebViewActivity;
import com.quavanex.xhbycm.util.multiplechoicealbun.AlbumActivity;
import com.quavanex.xhbycm.util.multiplechoicealbun.ImageDelActivity;
import com.quavanex.xhbycm.util.multiplechoicealbun.adpter.GridImageAdapter;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.FileUtils;
import com.quavanex.xhbycm.util.multiplechoicealbun.util.ImageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shared state: mDataList, mDataListName and videoThumbnails hold the current attachments,
 * mediaType and cameraUri carry context across startActivityForResult calls, and isupload blocks
 * leaving the screen while SubmitTask runs.
 */
public class BaoLiaoActivity extends BaseActivity {

	private RelativeLayout vBack;
	/**
	 * Static so the static UpateHandle can change its label without holding the activity.
	 */
	private static Button submitBtn;
	private CheckBox agreement;
	private TextView agreementText;
	private View parentView;
	private GridView vGridView;
	private GridImageAdapter mAdapter;
	/**
	 * Attachment paths shown in the grid; while it holds fewer than 9 entries the last one is the
	 * "camera_default" placeholder tile that opens the picker popup.
	 */
	public ArrayList<String> mDataList = new ArrayList<String>();
	/**
	 * Thumbnail paths for picked videos, read by grid position, so index i matches mDataList index
	 * i in video mode.
	 */
	public ArrayList<String> videoThumbnails = new ArrayList<String>();
	/**
	 * File names matching mDataList index by index; every add or remove on one list is mirrored on
	 * the other so the upload pairs each path with its name.
	 */
	public ArrayList<String> mDataListName = new ArrayList<String>();
	public ArrayList<String> inComingDataList = new ArrayList<String>();

	private String userId;
	/**
	 * Null until a camera or album result arrives; then "picture" or "video", and it decides which
	 * preview path and adapter are used.
	 */
	private String mediaType;// 媒体格式
	/**
	 * Set just before the camera is launched and read back when request 100 returns, since the
	 * result intent is not used for the image.
	 */
	private Uri cameraUri;// 相机获取图片的路径
	private String mDataFrom;

	private String topicStr, contentStr, nameStr, phoneStr, phoneIMEIStr;

	private TextView title_text, contentView, nameView, phoneView;
	private Account accountInfo;

	private UpateHandle upateHandle;

	private static final String TYPE_PICTURE = "picture";
	private static final String TYPE_VIDEO = "video";

	private static final String TAG = "BaoLiaoActivity";

	/**
	 * True from submit() until SubmitTask finishes; while true, back presses only show a toast.
	 */
	private boolean isupload = false;

	private Button vTypeBtn1,vTypeBtn2,vTypeBtn3,vTypeBtn4;
	private ImageView icon1,icon2,icon3,icon4;
	private String[] types = {"线索","投诉","举报","求助"};
	/**
	 * Empty until a type button is pressed; submitCheck() refuses to submit while it is blank.
	 */
	private String type = "";
	
	private ReaderApplication readApp;
	
	/**
	 * getAccountInfo() must run before initView() so the name and phone fields can be prefilled,
	 * and initView() before initData() because initData() notifies the adapter that initView()
	 * creates.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("SeeLiveSubmitActivity", "onCreate"); 
		setContentView(R.layout.baoliao_submit);
		mContext = this;
		instance = this;
		readApp = (ReaderApplication)getApplication();
		upateHandle = new UpateHandle(this);
		getAccountInfo();
		initView();
		initData();
	}

	/**
	 * 获取用户账号信息
	 */
	private void getAccountInfo() {
		// When no account is returned the name, phone and user id stay null and the fields stay
		// empty for the user to fill in.
		accountInfo = Account.checkAccountInfo();
		if (accountInfo != null) {
			userId = accountInfo.getUserId();
			phoneStr = accountInfo.getPhone();
			nameStr = accountInfo.getNickName();
		}
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		parentView = (View) findViewById(R.id.baoliao_layout);
		contentView = (TextView) findViewById(R.id.BL_ET_content);
		nameView = (TextView) findViewById(R.id.BL_ET_name);
		title_text.setText("报料");
		
		vTypeBtn1 = (Button) findViewById(R.id.baoliao_btn_1);
		vTypeBtn2 = (Button) findViewById(R.id.baoliao_btn_2);
		vTypeBtn3 = (Button) findViewById(R.id.baoliao_btn_3);
		vTypeBtn4 = (Button) findViewById(R.id.baoliao_btn_4);
		
		icon1 = (ImageView)findViewById(R.id.baoliao_duigou_1);
		icon2 = (ImageView)findViewById(R.id.baoliao_duigou_2);
		icon3 = (ImageView)findViewById(R.id.baoliao_duigou_3);
		icon4 = (ImageView)findViewById(R.id.baoliao_duigou_4);
		
		vTypeBtn1.setText(types[0]);
		vTypeBtn2.setText(types[1]);
		vTypeBtn3.setText(types[2]);
		vTypeBtn4.setText(types[3]);
		
		if (!StringUtils.isBlank(nameStr)) {
			nameView.setText(nameStr);
		}

		phoneView = (TextView) findViewById(R.id.BL_ET_tel);
		if (!StringUtils.isBlank(phoneStr)) {
			phoneView.setText(phoneStr);
		}
		if (!StringUtils.isBlank(nameStr)) {
			nameView.setText(nameStr);
		}

		agreement = (CheckBox) findViewById(R.id.agreement_cb);
		agreementText = (TextView) findViewById(R.id.agreement_tv);
		// The agreement text is rendered as HTML with a link to the terms page on the app's public
		// server; taps are handled by the movement method set in initListener().
		String html = "我同意<a href='"+this.readApp.pubServer+"resources/other/applaw.html'>\"示例+\"服务条款</a>";
		agreementText.setText(Html.fromHtml(html));

		vBack = (RelativeLayout) findViewById(R.id.backBtn);
		vBack.setVisibility(View.VISIBLE);

		submitBtn = (Button) findViewById(R.id.BL_btn_sub);

		vGridView = (GridView) findViewById(R.id.see_live_submit_gridview);
		vGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		mAdapter = new GridImageAdapter(mContext, mDataList);
		vGridView.setAdapter(mAdapter);

		initListener();
	}

	private void initListener() {
		
		// Custom movement method: on a touch ACTION_UP it opens the terms page in
		// SideOutWebViewActivity instead of following the link itself; every callback returns
		// false, so no event is consumed.
		agreementText.setMovementMethod(new MovementMethod(){
			public boolean onTouchEvent(TextView widget, Spannable buffer,
					MotionEvent event) {
				System.out.println("onTouchEvent"+event.getAction());
				if(event.getAction()==MotionEvent.ACTION_UP){
					Intent intent = new Intent(instance,SideOutWebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("URL", readApp.pubServer+"resources/other/applaw.html");
					bundle.putString("columnName", "示例+服务条款");
					intent.putExtras(bundle);
					instance.startActivity(intent);
				}
				return false;
			}
			public boolean onTrackballEvent(TextView widget, Spannable buffer,
					MotionEvent event) {
				System.out.println("onTrackballEvent"+event.getAction());
				return false;
			}
			public boolean onKeyOther(TextView view, Spannable text,
					KeyEvent event) {
				System.out.println("onKeyOther"+event.getAction());
				return false;
			}
			public boolean onKeyDown(TextView widget, Spannable buffer,int keyCode, KeyEvent event) {
				System.out.println("onKeyDown"+event.getAction());
				return false;
			}
			public boolean onKeyUp(TextView widget, Spannable buffer,int keyCode, KeyEvent event) {
				System.out.println("onTakeFocus"+event.getAction());
				return false;
			}
			public boolean onGenericMotionEvent(TextView widget,
					Spannable buffer, MotionEvent event) {
				System.out.println("onGenericMotionEvent"+event.getAction());
				return false;
			}
			public void onTakeFocus(TextView widget, Spannable buffer,
					int direction) {
			}
			public boolean canSelectArbitrarily() {
				System.out.println("canSelectArbitrarily");
				return false;
			}
			public void initialize(TextView widget, Spannable text) {
				System.out.println("initialize  "+text);
			}
		
		});
		// A tap on the last tile opens the picker popup when that tile is the placeholder; any
		// other tile opens the preview with request 300. Example: three images plus placeholder
		// make size 4, so tapping position 3 opens the popup and position 1 opens the preview.
		vGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HideInput(vGridView);
				if (mDataList.get(position).contains("default")
						&& position == mDataList.size() - 1
						&& mDataList.size() - 1 != 9) {
					new MyPopupWindw(mContext, parentView)
							.setOutsideTouchable(true);
				} else {
					// 有图片或视频，点击跳转到预览界面
					Intent intent = new Intent(mContext, ImageDelActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("mediaType", mediaType);
					if (TYPE_PICTURE.equals(mediaType)) {
						intent.putExtra("path", mDataList.get(position));
					} else if (TYPE_VIDEO.equals(mediaType)) {
						// In video mode the preview gets the thumbnail at the same position rather
						// than the video path.
						intent.putExtra("path", videoThumbnails.get(position));
					}
					startActivityForResult(intent, 300);
				}
			}
		});

		// 点击返回到上一个activity
		vBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isupload) {
					cancelAction();
				} else {
					Toast.makeText(mContext, "正在提交报料", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// 调用接口进行内容提交，先效验用户输入活动的有效性，然后显示提交中选项
		submitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		// Clickable from the start; after that only the agreement checkbox listener turns it off
		// or back on.
		submitBtn.setClickable(true);

		// checkbox选择框选定时的封装设置
		agreement.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Unchecking the agreement makes the submit button unclickable and swaps in the
				// disabled background.
				submitBtn.setClickable(isChecked);
				if (isChecked) {
					submitBtn.setBackgroundResource(R.drawable.solid_long_btn_bg);
				} else {
					submitBtn
							.setBackgroundResource(R.drawable.solid_long_btn_unclickable_bg);
				}
			}
		});
		
		vTypeBtn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeTypeButtonState(1);
			}
		});
		vTypeBtn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeTypeButtonState(2);
			}
		});
		vTypeBtn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeTypeButtonState(3);
			}
		});
		vTypeBtn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeTypeButtonState(4);
			}
		});
	}
	
	/**
	 * Highlights the pressed button, shows only its check icon and stores the matching label from
	 * types in type (1 maps to types[0]); any other value leaves everything unchanged.
	 */
	private void changeTypeButtonState(int tpye){
		switch(tpye){
			case 1:
				vTypeBtn1.setBackgroundResource(R.drawable.edit_bg2);
				vTypeBtn2.setBackgroundResource(R.drawable.edit_bg);
				vTypeBtn3.setBackgroundResource(R.drawable.edit_bg);
				vTypeBtn4.setBackgroundResource(R.drawable.edit_bg);
				
				icon1.setVisibility(View.VISIBLE);
				icon2.setVisibility(View.GONE);
				icon3.setVisibility(View.GONE);
				icon4.setVisibility(View.GONE);
				type = types[0];
				break;
			case 2:
				vTypeBtn1.setBackgroundResource(R.drawable.edit_bg);
				vTypeBtn2.setBackgroundResource(R.drawable.edit_bg2);
				vTypeBtn3.setBackgroundResource(R.drawable.edit_bg);
				vTypeBtn4.setBackgroundResource(R.drawable.edit_bg);
				
				icon1.setVisibility(View.GONE);
				icon2.setVisibility(View.VISIBLE);
				icon3.setVisibility(View.GONE);
				icon4.setVisibility(View.GONE);
				type = types[1];
				break;
			case 3:
				vTypeBtn1.setBackgroundResource(R.drawable.edit_bg);
				vTypeBtn2.setBackgroundResource(R.drawable.edit_bg);
				vTypeBtn3.setBackgroundResource(R.drawable.edit_bg2);
				vTypeBtn4.setBackgroundResource(R.drawable.edit_bg);
				
				icon1.setVisibility(View.GONE);
				icon2.setVisibility(View.GONE);
				icon3.setVisibility(View.VISIBLE);
				icon4.setVisibility(View.GONE);
				type = types[2];
				break;
			case 4:
				vTypeBtn1.setBackgroundResource(R.drawable.edit_bg);
				vTypeBtn2.setBackgroundResource(R.drawable.edit_bg);
				vTypeBtn3.setBackgroundResource(R.drawable.edit_bg);
				vTypeBtn4.setBackgroundResource(R.drawable.edit_bg2);
				
				icon1.setVisibility(View.GONE);
				icon2.setVisibility(View.GONE);
				icon3.setVisibility(View.GONE);
				icon4.setVisibility(View.VISIBLE);
				type = types[3];
				break;
		}
	}

	/**
	 * Reads and trims the three fields, validates them, strips the placeholder, builds the topic
	 * and the form pairs, then marks the upload as running and starts SubmitTask.
	 */
	private void submit() {

		HideInput(vGridView);

		contentStr = contentView.getText().toString().trim();
		nameStr = nameView.getText().toString().trim();
		phoneStr = phoneView.getText().toString().trim();
		// Device identifier sent as userOtherID and also passed to the upload helper.
		phoneIMEIStr = getIMEI(mContext);

		// 进行效验
		if (submitCheck()) {
			// Removes the placeholder from both lists so it is neither uploaded nor named;
			// List.remove(Object) drops only the first match.
			mDataList.remove("camera_default");
			mDataListName.remove("camera_default");
			// The topic is the bracketed type followed by the content. Example: a two-character
			// type gives a four-character prefix, so 60 characters of content become a
			// 49-character topic holding the prefix plus the first 45 content characters.
			if (contentStr.length() > 50) {
				topicStr =("【"+type+"】"+ contentStr).substring(0, 49);
			} else {
				topicStr =("【"+type+"】"+ contentStr);
			}

			// 然后调用上传接口，得到列表上传的content与phone等需要进行提交

			ArrayList<NameValuePair> dataList = new ArrayList<NameValuePair>();
			// Form fields for the tip; rootID and userID are always sent as "0", and the contact
			// is identified by name, phone and device id.
			dataList.add(new BasicNameValuePair("siteID", String
					.valueOf(ReaderApplication.siteid)));
			dataList.add(new BasicNameValuePair("rootID", "0"));
			dataList.add(new BasicNameValuePair("topic", topicStr));
			dataList.add(new BasicNameValuePair("content", contentStr));
			dataList.add(new BasicNameValuePair("contactNo", phoneStr));
			dataList.add(new BasicNameValuePair("userID", "0"));
			dataList.add(new BasicNameValuePair("userName", nameStr));
			dataList.add(new BasicNameValuePair("userOtherID", phoneIMEIStr));

			// 切换按键状态
			isupload = true;
			// Turned off before the task starts so a second tap cannot launch a second upload.
			submitBtn.setClickable(false);
			new SubmitTask().execute(dataList);
		}
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param view
	 */
	private void HideInput(View view) {
		// Hides the soft keyboard for the window that holds the given view.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 判断是否能够进行提交的效验
	 * 
	 * @return
	 */
	private boolean submitCheck() {
		// Checks run in order (type, content, name, phone, phone format) and only the first
		// failing one shows a toast; true is returned only when all pass.
		boolean submitCheck = false;
		
		if(StringUtils.isBlank(type)){
			Toast.makeText(mContext, "请选择报料类型", Toast.LENGTH_LONG).show();
		}else if (StringUtils.isBlank(contentStr)) {
			Toast.makeText(mContext, "请输入报料内容", Toast.LENGTH_LONG).show();
		} else if (StringUtils.isBlank(nameStr)) {
			Toast.makeText(mContext, "请输入联系人姓名", Toast.LENGTH_LONG).show();
		} else if (StringUtils.isBlank(phoneStr)) {
			Toast.makeText(mContext, "请输入联系电话", Toast.LENGTH_LONG).show();
		} else if (isMobileNO(phoneStr)) {
			submitCheck = true;
		} else {
			Toast.makeText(mContext, "手机号码格式不正确，请重新输入", Toast.LENGTH_LONG)
					.show();
		}

		return submitCheck;
	}

	/**
	 * True only when the whole string is 11 digits starting with one of the listed three-digit
	 * prefixes, e.g. "13812345678" matches 13[0-9] followed by eight digits. A null argument makes
	 * the matcher throw, which the catch turns into false.
	 */
	public static boolean isMobileNO(String mobiles) {
		boolean flag = false;
		try {
			Pattern p = Pattern
					.compile("(13[0-9]|14[57]|15[012356789]|17[678]|18[02356789])\\d{8}");
			Matcher m = p.matcher(mobiles);
			flag = m.matches();
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 初始化传过来的数据
	 */
	private void initData() {
		// Loads attachments passed by the launching screen: an optional single path first, then
		// the dataList entries, and a placeholder only when fewer than 9 entries result. Example:
		// 9 incoming paths leave no placeholder, so no more can be added.
		Bundle bundle = this.getIntent().getExtras();
		String path = bundle.getString("path");
		inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
		if (path != null) {
			mDataList.add(path);
			mDataListName.add(new File(path).getName());
		}
		if (inComingDataList != null) {
			for (int i = 0; i < inComingDataList.size(); i++) {
				String string = inComingDataList.get(i);
				mDataList.add(string);
				mDataListName.add(new File(string).getName());
			}
		}
		if (mDataList.size() < 9) {
			mDataList.add("camera_default");
			mDataListName.add("camera_default");
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Only RESULT_OK results change the lists; notifyDataSetChanged() at the end runs in every
	 * case except the camera branch's early return.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// 此处是响应拍照、从手机相册选择图片或视频以及预览界面返回的结果
			Log.i("Baoliao", "BBB-requestCode:" + requestCode);
			switch (requestCode) {
			case 100:
				// 此处是点击图片时弹出的功能键中的“照相机”按键的结果
				mediaType = TYPE_PICTURE;
				// Without mounted external storage the captured image is ignored and the method
				// returns before the adapter is notified.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					// 根据Uri获取图片
					Bitmap bitmap = ImageUtils.getUriBitmap(this, cameraUri,
							400, 400);
					String cameraImagePath = FileUtils.saveBitToSD(bitmap,
							System.currentTimeMillis() + ".jpg");
					// Each time an entry contains the placeholder, the last element is removed;
					// with the placeholder kept at the end, this drops it before the new photo is
					// appended.
					for (int i = 0; i < mDataList.size(); i++) {
						if (mDataList.get(i).contains("camera_default")) {
							mDataList.remove(mDataList.size() - 1);
						}
					}
					mDataListName.remove("camera_default");
					mDataList.add(cameraImagePath);
					// Camera shots get the fixed name "CameraName" instead of the saved file's
					// name.
					mDataListName.add("CameraName");
					if (mDataList.size() < 9) {
						mDataList.add("camera_default");
						mDataListName.add("camera_default");
					}
					mAdapter = new GridImageAdapter(mContext, mDataList,
							videoThumbnails);
					vGridView.setAdapter(mAdapter);
				} else {
					return;
				}
				break;
			case 200:
				// 此处是弹出的功能键中从相册选择图片或视频的结果
				Bundle bundle2 = data.getExtras();
				// The album reports whether pictures or a video were picked, and that value
				// replaces mediaType for later previews and the upload.
				mediaType = bundle2.getString("mediaType");
				if (TYPE_PICTURE.equals(mediaType)) {
					inComingDataList = (ArrayList<String>) bundle2
							.getSerializable("dataList");
					if (inComingDataList != null) {
						// 更新前先清空原有列表数据
						mDataList.clear();
						mDataListName.clear();
						for (int i = 0; i < inComingDataList.size(); i++) {
							String string = inComingDataList.get(i);
							mDataList.add(string);
							mDataListName.add(new File(string).getName());
						}
						if (mDataList.size() < 9) {
							mDataList.add("camera_default");
							mDataListName.add("camera_default");
						}
						mAdapter = new GridImageAdapter(mContext, mDataList);
						vGridView.setAdapter(mAdapter);
					}
				} else if (TYPE_VIDEO.equals(mediaType)) {
					videoThumbnails = (ArrayList<String>) bundle2
							.getSerializable("videoThumbnails");
					inComingDataList = (ArrayList<String>) bundle2
							.getSerializable("dataList");
					// Video results add no placeholder, so the grid shows only the picked video
					// and its thumbnail.
					if (inComingDataList != null) {
						// 更新前先清空原有列表数据
						mDataList.clear();
						mDataListName.clear();
						for (int i = 0; i < inComingDataList.size(); i++) {
							String string = inComingDataList.get(i);
							mDataList.add(string);
							mDataListName.add(new File(string).getName());
						}
						mAdapter = new GridImageAdapter(mContext, mDataList,
								videoThumbnails);
						vGridView.setAdapter(mAdapter);
					}
				}
				break;
			case 300:
				// 此处是图片预览界面显示跳转过来的结果
				int position = data.getIntExtra("position", -1);
				// This local variable hides the field, so the mediaType field keeps its value
				// after a deletion.
				String mediaType = data.getStringExtra("mediaType");
				if (mediaType.equals(TYPE_PICTURE)) {
					mDataList.remove(position);
					mDataListName.remove(position);
					if (mDataList.size() < 9
							&& !mDataList.contains("camera_default")) {
						mDataList.add(mDataList.size(), "camera_default");
						mDataListName.add("camera_default");
					}
				} else if (mediaType.equals(TYPE_VIDEO)) {
					mDataList.clear();
					mDataList.add("camera_default");
					mDataListName.clear();
					mDataListName.add("camera_default");
				}
				mAdapter = new GridImageAdapter(mContext, mDataList);
				vGridView.setAdapter(mAdapter);
				break;
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d("SeeLiveSubmitActivity", "onSaveInstanceState");
	}

	/**
	 * 监听手机系统键，沿用了button点击事件的处理方法
	 */
	public void onBackPressed() {
		// Same rule as the on-screen back button: leaving is refused while an upload is running.
		if (!isupload) {
			cancelAction();
		} else {
			Toast.makeText(mContext, "正在提交报料", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * With no content typed the screen closes at once; otherwise a confirmation dialog appears,
	 * and confirming drops pending progress messages before finishing.
	 */
	private void cancelAction() {
		if (contentView.getText().toString().trim().equals("")) {
			finish();
		} else {

			LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.baoliao_cancel_alert, null);
			final Dialog dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			dialog.setCancelable(true);
			dialog.getWindow().setContentView(layout);
			Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
			Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
			btn_ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					upateHandle.removeMessages(1);
					mDataList = null;
					inComingDataList = null;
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
	}

	/**
	 * 去除dataList列表中含“default”的占位元素数据
	 * 
	 * @param dataList
	 * @return
	 */
	private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
		// Returns a new list without any entry containing "default", so the album receives only
		// real paths; the given list is not changed.
		ArrayList<String> tDataList = new ArrayList<String>();
		for (String tData : dataList) {
			if (!tData.contains("default")) {
				tDataList.add(tData);
			}
		}
		return tDataList;
	}

	/**
	 * 弹出选择键框PopupWindow
	 * 
	 */
	public class MyPopupWindw extends PopupWindow {

		@SuppressWarnings("deprecation")
		public MyPopupWindw(Context mContext, View parent) {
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
			Button bt3 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_3);
			Button bt4 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_4);
			Button bt5 = (Button) view
					.findViewById(R.id.see_select_images_popupwindow_btn_5);
			// Once picture mode holds more than one entry (for example one image plus the
			// placeholder), the video option is hidden so the two media types are not mixed.
			if (mediaType != null && !mediaType.equals("")
					&& TYPE_PICTURE.equals(mediaType) && mDataList.size() > 1) {
				bt2.setVisibility(View.GONE);
			}
			// 从相册获取选择多张图片
			bt1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BaoLiaoActivity.this,
							AlbumActivity.class);
					Bundle bundle = new Bundle();
					// The current selection, without the placeholder, goes to the album; its
					// result under request 200 replaces the lists.
					bundle.putStringArrayList("dataList",
							getIntentArrayList(mDataList));
					bundle.putString("activityType", "BaoLiaoActivity");
					bundle.putString("whoCalled", TYPE_PICTURE);
					intent.putExtras(bundle);
					startActivityForResult(intent, 200);
					dismiss();
				}
			});

			// 从相册选择视频
			bt2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The album is opened for video only when mDataList holds at least one entry.
					if (mDataList.size() > 0) {
						Intent intent = new Intent(BaoLiaoActivity.this,
								AlbumActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("activityType", "BaoLiaoActivity");
						bundle.putString("whoCalled", TYPE_VIDEO);
						intent.putExtras(bundle);
						startActivityForResult(intent, 200);
						dismiss();
					}
					}
			});

			// 打开相机
			bt3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent openCameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The shot is written to a fixed temp.jpg under external storage; missing
					// parent folders are created and an old file is deleted so the camera writes a
					// new one.
					File vFile = new File(Environment
							.getExternalStorageDirectory()
							+ "/sampleapp/images/temp.jpg");
					if (!vFile.exists()) {
						File vDirPath = vFile.getParentFile();
						vDirPath.mkdirs();
					} else {
						if (vFile.exists()) {
							vFile.delete();
						}
					}
					// Stored in the field so the request 100 branch can load the shot from this
					// Uri.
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
	 * Handler created in onCreate and handed to the upload helper; a message with what 1 carries
	 * an uploadProgress int in its data bundle.
	 */
	static class UpateHandle extends Handler {

		WeakReference<BaoLiaoActivity> mActivity;

		UpateHandle(BaoLiaoActivity activity) {
			mActivity = new WeakReference<BaoLiaoActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int uploadProgress = msg.getData().getInt("uploadProgress");
				// Any progress under 100 puts the submit button into its in-progress label.
				if (uploadProgress < 100) {
					submitBtn.setText("提交中");
				}
				break;
			default:
				break;
			}
		}

	};
	
	/**
	 * Runs the upload off the main thread: onPreExecute locks the form, doInBackground calls the
	 * upload helper, and onPostExecute reports the result and unlocks the form.
	 */
	private class SubmitTask extends AsyncTask<ArrayList<NameValuePair>, Integer, Boolean> {
		
		@Override
		protected void onPreExecute() {
			// 禁用提交按键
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
			
			// params[0] is the single pair list passed to execute() in submit(); the helper also
			// receives the two parallel lists, mediaType and the progress handler.
			return ReaderHelper.subBLInfo3(mediaType, upateHandle,
					readApp.disclosureServer, readApp.uploadServer, params[0],
					mDataList, mDataListName, phoneIMEIStr,
					String.valueOf(ReaderApplication.siteid),"tipoff");
		}

		@SuppressWarnings("static-access")
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				BaoLiaoActivity.this.isupload = false;
				Toast.makeText(mContext, R.string.ask_submint_success,
						Toast.LENGTH_LONG).show();
				submitBtn.setText(R.string.ask_submint_success);
				
				// On success the screen closes; the unlocking steps below still run on the
				// finishing activity.
				finish();
			} else {
				Toast.makeText(mContext, "提交失败", Toast.LENGTH_LONG).show();
				submitBtn.setText("提交失败");
			}
			isupload = false;
			submitBtn.setClickable(true);
			submitBtn.setClickable(true);
			contentView.setEnabled(true);
			vGridView.setEnabled(true);
			nameView.setEnabled(true);
			phoneView.setEnabled(true);
			agreement.setEnabled(true);
			// The label is reset last, replacing the success or failure label set above, so the
			// toast is what shows the outcome.
			submitBtn.setText("提交");
		}
	}
}
