/*
 * Collects a disclosure report (name, phone or email, title, content) with an optional photo or
 * video, and submits it to a server on a background thread. On creation the submit button is
 * disabled while ConfigDownThread resolves the disclosure server address, and `handler` re-enables
 * it once readApp.disclosureServer is non-blank. Attachments go from imageChooseItem through
 * onActivityResult and createImgVideo to ImageCreateThread. That thread fills the shared fields
 * strUploadFile, upLoadBitmap and showBitmap, then posts to imageCreateHandler to refresh the
 * thumbnail. On submit, submitCheck validates, getMap snapshots the form, and FeedbackThread picks
 * an upload mode from those shared fields and reports to `handle`.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.MediaUtils;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Config;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ResChooseUtil;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 曝光台爆料
 *
 */
public class DiscloseActivity extends BaseActivity {

	private static final String TAG = "DiscloseActivity";

	/**
	 * Application context set in onCreate; used for toasts, image loading and config lookups,
	 * including from worker threads.
	 */
	private Context mContext = null;

	/**
	 * Progress dialog shown when submitting and hidden by `handle` once FeedbackThread reports its
	 * result.
	 */
	private ProgressDialog dialog = null;

	private Button submitBtn = null;

	private EditText nameEditText;
	private EditText numberEditText;
	private EditText themeEditText;
	private EditText contentEditText;

	/**
	 * The thumbnail shows defaultBitmap, a picked image's thumbnail, the camera bitmap, or
	 * bitmapDefaultVideo for a video.
	 */
	private ImageView thumbnailView;// 缩略图显示
	private ImageView imgaddView;
	private ImageView imgdeleteView;
	private ImageView backImg;
	private Bitmap defaultBitmap = null;
	private Bitmap bitmapDefaultVideo = null;// 视频缩略图
	/**
	 * Camera photo to upload as a bitmap; set only by the camera branch of ImageCreateThread and
	 * cleared whenever a file path is chosen instead.
	 */
	private Bitmap upLoadBitmap = null;// 本地上传

	/**
	 * Written by ImageCreateThread on its worker thread and read by imageCreateHandler on the main
	 * thread after the matching message arrives.
	 */
	private Bitmap showBitmap = null;

	/**
	 * Path of a gallery image or video to upload; empty or null means no file attachment, and the
	 * camera branch sets it to null.
	 */
	public String strUploadFile = ""; // 所要上传的文件名
	public String strMobileIMEI = ""; // 手机IMEI
	/**
	 * Extension used for the uploaded file name; set in onActivityResult before the worker thread
	 * starts.
	 */
	public String fileType;

	private AsyncImageLoader asyncImageLoader = null;

	/**
	 * Each request code is also the ImageCreateThread type and the success `what` value handled by
	 * imageCreateHandler.
	 */
	private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0; // 相册获取
	private static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1; // 拍照获取
	private static final int REQUEST_CODE_GETVIDEO_BYSDCARD = 2; // 本地视频获取
	private static final int REQUEST_CODE_GETVIDEO_BYCAMERA = 3; // 拍摄视频获取
	/**
	 * True when hosted inside a parent activity whose class name contains "AndroidReader"; that
	 * mode has no title bar, so Back is handled only by onKeyDown.
	 */
	private boolean bFromAndroidRead = false;

	private Resources res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no parent the flag keeps its false default and the activity shows its own title
		// bar.
		if (getParent() != null) {
			if (getParent().getClass().getName().indexOf("AndroidReader") != -1) {
				bFromAndroidRead = true;
			} else {
				bFromAndroidRead = false;
			}
		}
		if (bFromAndroidRead) {
			setContentView(R.layout.visit_baoliao);
		} else {
			// The two-layout overload also inflates the title bar, which initTitleView and
			// titleProgressView below depend on.
			setContentView(R.layout.visit_baoliao, R.layout.title_back_progress);
		}
		// instance and readApp are used by dialogs, helpers and threads throughout, so they must
		// be set before initView and setBLBackImage run.
		instance = this;
        mContext = getApplicationContext();

		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);

		if (!bFromAndroidRead) {
			// The title back button behaves like the hardware Back key: it asks for confirmation
			// if a phone number or content has been typed.
			initTitleView(new DialogUtils.DialogCallBack() {
				@Override
				public void callBack() {
					if (isTextFill()) {
						dialog();
					} else {
						finish();
					}
				}
			});

			titleNameView.setText(getString(R.string.more_disclose));
			// The progress indicator stays visible until `handler` sees a server address.
			titleProgressView.setVisibility(View.VISIBLE);
		}

		asyncImageLoader = new AsyncImageLoader(mContext);
		initView();
		setBLBackImage();
		// Submit stays disabled until ConfigDownThread resolves a server, so FeedbackThread does
		// not start with a blank disclosureServer.
		submitBtn.setClickable(false);
		submitBtn.setTextColor(Color.GRAY);
		// 获取服务地址
		Thread thread = new Thread(new ConfigDownThread());
		thread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initView() {
		nameEditText = (EditText) findViewById(R.id.BL_ET_name);
		numberEditText = (EditText) findViewById(R.id.BL_ET_tel);
		themeEditText = (EditText) findViewById(R.id.BL_ET_theme);
		contentEditText = (EditText) findViewById(R.id.BL_ET_content);
		thumbnailView = (ImageView) findViewById(R.id.BL_img_vido);
		imgaddView = (ImageView) findViewById(R.id.BL_img_sel);
		imgdeleteView = (ImageView) findViewById(R.id.BL_img_del);
		backImg = (ImageView) findViewById(R.id.img_back_BL);

		// The IMEI is read once and used to prefix upload file names in FeedbackThread.
		strMobileIMEI = getIMEI(mContext);
		submitBtn = (Button) findViewById(R.id.BL_btn_sub);
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// submitCheck shows its own toast on failure; on success the form is snapshotted
				// by getMap on the main thread before the worker starts.
				if (submitCheck()) {
					dialog = ProgressDialog.show(DiscloseActivity.this, "", getString(R.string.submiting), true, true);
					Thread thread = new Thread(new FeedbackThread(getMap()));
					thread.start();
				}
			}

		});
		res = getResources();
		// 默认的视频图片
		bitmapDefaultVideo = BitmapFactory.decodeResource(res,
				R.drawable.movie_player);

		// 默认的图片
		defaultBitmap = BitmapFactory.decodeResource(res,
				R.drawable.bl_default_img);

		imgaddView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The option indices 0, 1 and 2 match the cases in imageChooseItem: gallery,
				// camera, video.
				CharSequence[] items = { "手机相册", "手机照相", "手机视频" };
				imageChooseItem(items);
			}
		});
		imgdeleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 清空当前显示
				thumbnailView.setImageBitmap(defaultBitmap);
				imgdeleteView.setVisibility(View.GONE);
				strUploadFile = "";
				upLoadBitmap = null;
			}
		});
	}

	/**
	 * 选择添加素材方式
	 */
	public void imageChooseItem(CharSequence[] items) {
		ResChooseUtil.resourceChoose(instance, "增加素材", items,
				new ResChooseUtil.CallBack() {
					@Override
					public void doSomeThing(int item) {
						// Each option starts an activity with its own request code, which
						// onActivityResult dispatches on.
						switch (item) {
						case 0: { // 图片的获取
							Intent getImgSD = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(getImgSD,
									REQUEST_CODE_GETIMAGE_BYSDCARD);
							break;
						}
						case 1: {
							Intent getImgC = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(getImgC,
									REQUEST_CODE_GETIMAGE_BYCAMERA);
							break;
						}
						case 2: {// 视频的获取
							Intent intentVideo = new Intent(
									Intent.ACTION_GET_CONTENT);
							intentVideo.setType("video/*");
							Intent wrapperIntent = Intent.createChooser(
									intentVideo, "");
							startActivityForResult(wrapperIntent,
									REQUEST_CODE_GETVIDEO_BYSDCARD);
							break;
						}
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or empty results are ignored, so any earlier attachment stays as it was.
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
			case REQUEST_CODE_GETIMAGE_BYSDCARD: {
				Uri otherUri = data.getData();
				String otherAddress = getAbsoluteImagePath(otherUri);
				fileType = FileUtils.getFileFormat(otherAddress);

				// Only extensions that MediaUtils classifies as "photo" are accepted; anything
				// else shows a toast and leaves the attachment unchanged.
				if (!"photo".equals(MediaUtils.getContentType(fileType))) {
					Toast.makeText(mContext, "请选择图片", Toast.LENGTH_SHORT).show();
				} else {
					createImgVideo(REQUEST_CODE_GETIMAGE_BYSDCARD,
							otherAddress, null);
				}
			}
				break;

			case REQUEST_CODE_GETIMAGE_BYCAMERA: {

				// The extras may be missing; a null bitmap leads to the toast asking the user to
				// restart the camera.
				Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
				if (bitmap != null) {
					// A camera result has no file, so the extension is fixed to jpg for the upload
					// name.
					fileType = "jpg";// 默认使用jpg
					createImgVideo(REQUEST_CODE_GETIMAGE_BYCAMERA, "", bitmap); // 用于处理当前bitmap为缩略图
				} else {
					Toast.makeText(mContext, "请重新启动照相机", Toast.LENGTH_SHORT)
							.show();
				}
			}
				break;

			// Videos get no type check; the picked file's extension becomes fileType as-is.
			case REQUEST_CODE_GETVIDEO_BYSDCARD: {
				Uri otherUri = data.getData();
				String otherAddress = getAbsoluteVideoPath(otherUri);
				fileType = FileUtils.getFileFormat(otherAddress);
				createImgVideo(REQUEST_CODE_GETVIDEO_BYSDCARD, otherAddress,
						null);
			}
				break;
			default: {
				break;
			}
			}
		}
	}

	/**
	 * Runs ImageCreateThread off the main thread; its results come back through
	 * imageCreateHandler.
	 */
	public void createImgVideo(int type, String fpath, Bitmap bitmap) {

		Thread threadImgVideo = new Thread(new ImageCreateThread(type, fpath,
				bitmap));
		threadImgVideo.start();
	}

	/**
	 * Created on the main thread with the activity, so UI updates happen there. A request-code
	 * `what` shows the delete button and showBitmap; -1 clears the attachment and shows an error
	 * toast.
	 */
	Handler imageCreateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case REQUEST_CODE_GETIMAGE_BYSDCARD:
				imgdeleteView.setVisibility(View.VISIBLE);
				thumbnailView.setImageBitmap(showBitmap);
				break;
			case REQUEST_CODE_GETIMAGE_BYCAMERA:
				imgdeleteView.setVisibility(View.VISIBLE);
				thumbnailView.setImageBitmap(showBitmap);
				break;
			case REQUEST_CODE_GETVIDEO_BYSDCARD:
				imgdeleteView.setVisibility(View.VISIBLE);
				thumbnailView.setImageBitmap(showBitmap);
				break;
			case -1:
				strUploadFile = "";
				upLoadBitmap = null;
				Toast.makeText(mContext, "获取图片出错，请重试", Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	};

	/**
	 * Maps video extensions to codes by exact, case-sensitive match, e.g. "mp4" gives "6" while
	 * "MP4" or "avi" give "".
	 */
	public String getUploadType(String fileType) {
		String flag = "";
		if (fileType.equals("m4v")) {
			flag = "5";
		} else if (fileType.equals("mp4")) {
			flag = "6";
		} else if (fileType.equals("mov")) {
			flag = "7";
		} else if (fileType.equals("3gp")) {
			flag = "8";
		} else if (fileType.equals("3g2")) {
			flag = "9";
		}

		return flag;
	}

	/**
	 * 检查手机号或内容是否有填写
	 */
	private boolean isTextFill() {
		// Only the phone and content fields count; typing just a name or title does not trigger
		// the confirmation dialog.
		boolean isTextFill = false;
		if (!StringUtils.isBlank(numberEditText.getText().toString())
				|| !StringUtils.isBlank(contentEditText.getText().toString())) {
			isTextFill = true;
		}
		return isTextFill;
	}

	/**
	 * 手机号码和爆料内容不为空验证
	 */
	private boolean submitCheck() {

		boolean checkRet = true;

		// The checks run in order (phone blank, content blank, then format), so only the first
		// failure's toast is shown.
		if (StringUtils.isBlank(numberEditText.getText().toString())) {
			Toast.makeText(mContext,
					getString(R.string.disclose_check_number),
					Toast.LENGTH_SHORT).show();
			checkRet = false;
		} else if (StringUtils
				.isBlank(contentEditText.getText().toString())) {
			Toast.makeText(mContext,
					getString(R.string.disclose_check_content),
					Toast.LENGTH_SHORT).show();
			checkRet = false;
		} else if (!StringUtils.isBlank(numberEditText.getText().toString())) {
			// 电子邮箱验证，注意.在正则表达式里面有特殊意义，需要转义
			String number_text = numberEditText.getEditableText().toString();

			// Inside the brackets '|' and '-' are literal, so one or more digits, '-' or '|'
			// characters match, e.g. "0571-8888"; a leading '+' does not.
			Pattern patternTel = Pattern.compile(
					"^([0-9|-])+$");

			// The local part is alphanumeric runs joined by '-', '|', '.' or '_'; each domain
			// label may contain one hyphen group, and the final label needs two or more letters.
			Pattern patternEmail = Pattern
					.compile(
							"^([a-z0-9A-Z]+([-|\\._][a-z0-9A-Z]+)*[-|\\._]?)@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",
							Pattern.CASE_INSENSITIVE);
			Matcher matcherTel = patternTel.matcher(number_text);
			Matcher matcherEmail = patternEmail.matcher(number_text);
			// The phone field accepts either a number or an email address; anything matching
			// neither is rejected with its own toast.
			if (matcherTel.matches()) {
				checkRet = true;
			} else if (matcherEmail.matches()) {
				checkRet = true;
			} else {
				Toast.makeText(mContext,
						getString(R.string.disclose_check_number_type),
						Toast.LENGTH_SHORT).show();
				checkRet = false;
			}
		}
		return checkRet;
	}

	private ArrayList<NameValuePair> getMap() {

		// The email value is always empty because an address, if given, travels in phoneNumber;
		// informType is fixed at "1".
		ArrayList<NameValuePair> msgInfo = new ArrayList<NameValuePair>();
		msgInfo.add(new BasicNameValuePair("userName", StringUtils
				.StringToString(nameEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("phoneNumber", StringUtils
				.StringToString(numberEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("email", StringUtils.StringToString("")));
		msgInfo.add(new BasicNameValuePair("title", StringUtils
				.StringToString(themeEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("content", StringUtils
				.StringToString(contentEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
		msgInfo.add(new BasicNameValuePair("siteId", String.valueOf(ReaderApplication.siteid)));
		msgInfo.add(new BasicNameValuePair("sourceDevice", mContext
				.getString(R.string.app_name)));
		msgInfo.add(new BasicNameValuePair("informType", "1"));
		return msgInfo;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first press of Back (repeat count 0) is handled here; repeats and other keys go
		// to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (isTextFill()) {
				dialog();
			} else {
				finish();
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * The confirmation dialog comes from BaseActivity's dialogBuilder; confirming finishes the
	 * activity and discards the input.
	 */
	private void dialog() {
		String message = getString(R.string.back_dialog_message);
		dialogBuilder(instance, getString(R.string.back_dialog_title),
				message, new DialogUtils.DialogCallBack() {

					@Override
					public void callBack() {
						finish();
					}
				});
	}

	// 设置背景图片
	public void setBLBackImage() {

		// The banner and its call dialog appear only when both the image URL and the phone number
		// are non-empty; otherwise the banner is hidden.
		if (readApp.disclosureBackImage != null
				&& !readApp.disclosureBackImage.equals("")
				&& readApp.disclosurePhone != null
				&& !readApp.disclosurePhone.equals("")) {

			Log.i(TAG, "有背景图片");
			backImg.setFocusable(true);
			// A non-null return is shown at once. The callback, when it later delivers a non-null
			// drawable, shows it too and saves it through CacheUtils.
			Drawable catchBackImage = asyncImageLoader.loadDrawable(-1, -1,
					"discloseBackImage", readApp.disclosureBackImage,
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							if (imageDrawable != null) {
								backImg.setVisibility(View.VISIBLE);
								backImg.setBackgroundDrawable(imageDrawable);
								CacheUtils.saveDrawable(mContext, res, -1, -1,
										imageUrl, imageDrawable);
							}
						}
					});

			if (catchBackImage != null) {
				backImg.setVisibility(View.VISIBLE);
				backImg.setBackgroundDrawable(catchBackImage);
			}
			backImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setDialog();
				}
			});
		} else {
			backImg.setVisibility(View.GONE);
			Log.i(TAG, "没有背景图片");
		}
	}

	public Uri uri;

	/**
	 * Shows the disclosure phone number; "呼叫" places the call directly with ACTION_CALL, which
	 * needs the CALL_PHONE permission.
	 */
	public void setDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setMessage(readApp.disclosurePhone);
		builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				uri = Uri.parse("tel:" + readApp.disclosurePhone);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(uri);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	/**
	 * 提交到后台
	 */
	class FeedbackThread implements Runnable {

		/**
		 * Holds the form pairs captured on the main thread when submit was pressed.
		 */
		ArrayList<NameValuePair> info = new ArrayList<NameValuePair>();

		public FeedbackThread(ArrayList<NameValuePair> infoMsg) {
			this.info = infoMsg;
		}

		@Override
		public void run() {
			boolean res;
			// The upload mode is chosen in priority order: a file path via subBLInfo2, else a
			// camera bitmap via subBLInfo, else no attachment with file name "0". For IMEI "123",
			// time 5000 and type jpg, the name is "1235000.jpg".
			if (!"".equals(strUploadFile) && strUploadFile != null) {// 上传的是大文件
				String fileName = strMobileIMEI
						+ String.valueOf(System.currentTimeMillis()) + "."
						+ fileType;
				res = ReaderHelper.subBLInfo2(readApp.disclosureServer,
						readApp.uploadServer, this.info, strUploadFile, null,
						fileName, strMobileIMEI);
			} else if (upLoadBitmap != null) {// 上传图片
				String fileName = strMobileIMEI
						+ String.valueOf(System.currentTimeMillis()) + "."
						+ fileType;
				res = ReaderHelper.subBLInfo(readApp.disclosureServer,
						readApp.uploadServer, this.info, "", upLoadBitmap,
						fileName, strMobileIMEI);
			} else {// 不上传
				res = ReaderHelper.subBLInfo(readApp.disclosureServer,
						readApp.uploadServer, this.info, "", null, "0",
						strMobileIMEI);
			}
			// The result goes to `handle` as what 0 (failure) or 1 (success) and is processed on
			// the main thread.
			if (!res) { // 提交失败
				handle.sendEmptyMessage(0);
			} else {
				handle.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * 获取服务地址
	 * 
	 */
	class ConfigDownThread implements Runnable {
		@Override
		public void run() {
			// Skipped if the application already has a server from an earlier lookup. The stored
			// config is read first, and the global address is downloaded only when the network is
			// up and nothing is stored.
			if (StringUtils.isBlank(readApp.disclosureServer)) {
				Config config = ReaderHelper.getGlobalInterface(mContext,
						FileUtils.getStorePlace());
				if (InfoHelper.checkNetWork(mContext) && config == null) {
					ReaderHelper.globalInterfaceServerConfig(mContext,
							getString(R.string.app_global_address),
							FileUtils.getStorePlace());
					Config configData = ReaderHelper.getGlobalInterface(
							mContext, FileUtils.getStorePlace());
					if (configData != null) {
						readApp.disclosureServer = configData
								.getDisclosureInterface();
					}
				} else if (config != null) {
					readApp.disclosureServer = config.getDisclosureInterface();
				}
			}
			// Always signals, even when lookup failed; `handler` enables submit only if a server
			// was found, otherwise the button stays gray.
			handler.sendEmptyMessage(-1);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (!StringUtils.isBlank(readApp.disclosureServer)) {
				submitBtn.setClickable(true);
				submitBtn.setTextColor(Color.BLACK);
				if (!bFromAndroidRead) {
					titleProgressView.setVisibility(View.GONE);
				}
			}
		}
	};

	Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// On failure the activity stays open with the input kept so the user can resubmit.
			dialog.hide();
			if (msg.what == 0) {
				Toast.makeText(mContext, getString(R.string.disclose_submit_error),
						Toast.LENGTH_SHORT).show();
			} else {
				// The toast uses the application context, so it still shows after finish.
				finish();
				Toast.makeText(mContext, getString(R.string.disclose_submit_success),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	class ImageCreateThread implements Runnable {

		/**
		 * The request code passed in, which selects the branch in run.
		 */
		private int handleObj = 0;
		private String strFilePath = "";

		public ImageCreateThread(int type, String filePath, Bitmap bitmap) {
			this.handleObj = type;
			this.strFilePath = filePath;
			// showBitmap is assigned here on the calling thread; the camera branch of run relies
			// on this value.
			showBitmap = bitmap;
		}

		public void run() {
			switch (handleObj) {
			case REQUEST_CODE_GETIMAGE_BYSDCARD: {
				// createImage
				showBitmap = loadImgThumbnail(instance, mContext,
						FileUtils.getFileName(strFilePath), 1);
				if (showBitmap == null) {
					imageCreateHandler.sendEmptyMessage(-1);
				} else {
					imageCreateHandler
							.sendEmptyMessage(REQUEST_CODE_GETIMAGE_BYSDCARD);
					// Setting the path and clearing upLoadBitmap keeps exactly one attachment mode
					// active for FeedbackThread.
					strUploadFile = this.strFilePath;
					upLoadBitmap = null;
				}
			}
				break;
			case REQUEST_CODE_GETIMAGE_BYCAMERA: {

				// 照相之后处理
				upLoadBitmap = showBitmap;
				// With null instead of "", FeedbackThread's first condition fails on "".equals, so
				// it takes the bitmap branch.
				strUploadFile = null;
				imageCreateHandler
						.sendEmptyMessage(REQUEST_CODE_GETIMAGE_BYCAMERA);
			}
				break;
			case REQUEST_CODE_GETVIDEO_BYSDCARD: {
				// An empty path posts -1; otherwise the thumbnail shows the generic movie_player
				// image, not a frame from the video.
				if (this.strFilePath.length() > 0) {
					FileUtils.getFileFormat(strFilePath);
					strUploadFile = this.strFilePath;
					showBitmap = bitmapDefaultVideo;
					upLoadBitmap = null;
					imageCreateHandler
							.sendEmptyMessage(REQUEST_CODE_GETVIDEO_BYSDCARD);
				} else {
					imageCreateHandler.sendEmptyMessage(-1);
				}
			}
				break;
			default:
				break;
			}
		}
	}
}
