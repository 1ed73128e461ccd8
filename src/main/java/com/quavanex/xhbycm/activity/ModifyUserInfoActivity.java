/*
 * Lets a signed-in user edit nickname, email, password and avatar, or sign out. onCreate loads the
 * cached Account, and initView fills the fields and wires the buttons. Sign-out runs a network
 * request on a worker thread and reports to mUIHandler. The avatar button opens a popup whose
 * itemsOnClick starts the camera or gallery; onActivityResult then stores the chosen file in
 * filePaths/imageNames and previews it through createImageView. Confirm runs submitCheck, then
 * FeedbackThread uploads getMap's fields with those lists, saves the returned profile, and posts
 * to handle, which closes the waiting dialog and finishes the screen on success.
 */
package com.quavanex.xhbycm.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.HomeLeftView;
import com.quavanex.xhbycm.util.GsonUtils;
import com.quavanex.xhbycm.util.MD5Util;
import com.quavanex.xhbycm.view.NewUIRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModifyUserInfoActivity extends BaseActivity
{
	private String TAG = "ModifyUserInfoActivity";
	private LinearLayout back;
	private TextView logout;
	private NewUIRoundImageView userPhoto;
	private EditText nickName;
	private EditText email;
	private EditText originalPassword;
	private EditText firstPassword;
	private EditText twicePassword;
	private Button affirm;
	private Context context;
	private Handler mUIHandler;
	/**
	 * Values of msg.what that the logout worker posts to mUIHandler; the handler's switch tells
	 * success from failure by them.
	 */
	private final int LOG_OUT_SUCCESS = 0;
	private final int LOG_OUT_ERROR = 1;
	private SelectPicPopupWindow menuWindow; // 自定义的弹出框类
	private RelativeLayout select;
	/**
	 * Response map of the logout request; logout either replaces it with the HTTP result or writes
	 * a failure flag into it.
	 */
	private HashMap<String, String> result = new HashMap<String, String>();
	private String nickname;
	private SharedPreferences sp;
	private Uri outputFileUri;
	/**
	 * The two request codes let onActivityResult tell a gallery pick from a camera capture.
	 */
	private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0;
	private static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1;
	/**
	 * Set before the camera starts and read back in onActivityResult, because with EXTRA_OUTPUT
	 * the camera's result intent does not carry the file location.
	 */
	private String pictureName;
	private String picturePath;
	private HashMap<String, String> modifyResult = new HashMap<String, String>();
	private String loginName = "";
	private String re = "";
	/**
	 * 1 when at least one cached account file was deleted during logout, else 0; it travels to the
	 * UI as msg.arg1.
	 */
	private int isDel = 0;
	private String userId;
	private String userFaceUrl;
	private String userEmail;
	/**
	 * Parallel lists that hold at most one avatar entry; they are cleared before each new pick,
	 * and FeedbackThread hands them to the upload call, so empty lists mean no new photo.
	 */
	private ArrayList<String> imageNames = new ArrayList<String>();
	private ArrayList<String> filePaths = new ArrayList<String>();
	public String strMobileIMEI = "";
	private Account accountInfo;
	public String fileType;
	/**
	 * Shown right after FeedbackThread starts and dismissed by handle when the result arrives.
	 */
	private AlertDialog waitingDialog;
	private BitmapFactory.Options options;
	private ImageLoader imageLoader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		readApp = (ReaderApplication) getApplication();
		setContentView(R.layout.modifyuserinfo);
		sp = getSharedPreferences("user_info", MODE_PRIVATE);
		imageLoader = ImageLoader.getInstance();

		// When no cached account exists these fields stay null and loginName stays empty.
		accountInfo = Account.checkAccountInfo();
		if (null != accountInfo)
		{
			loginName = accountInfo.getLoginName();
			nickname = accountInfo.getNickName();
			userId = accountInfo.getUserId();
			userFaceUrl = accountInfo.getUserPhoto();
			userEmail = accountInfo.getEmail();
		}

		// Read once here and sent with every profile-modify request.
		strMobileIMEI = getIMEI(context);
		initView();
	}

	private void initView()
	{
		back = (LinearLayout) findViewById(R.id.modify_userinfo_back);
		logout = (TextView) findViewById(R.id.modify_userinfo_logout);
		select = (RelativeLayout) findViewById(R.id.modify_userinfo_select);
		userPhoto = (NewUIRoundImageView) findViewById(R.id.modify_userinfo_userphoto);
		nickName = (EditText) findViewById(R.id.modify_userinfo_nickname);
		// With no nickname on file, the login name is shown in the nickname box instead.
		if ((nickname == null) || (StringUtils.isBlank(nickname)))
		{
			nickname = accountInfo.getLoginName();
		}
		nickName.setText(nickname);
		email = (EditText) findViewById(R.id.modify_userinfo_email);
		if (!StringUtils.isBlank(userEmail))
		{
			email.setText(userEmail);
		}
		email.setFocusable(true);
		originalPassword = (EditText) findViewById(R.id.modify_userinfo_originalpassword);
		firstPassword = (EditText) findViewById(R.id.modify_userinfo_firstpassword);
		twicePassword = (EditText) findViewById(R.id.modify_userinfo_twicepassword);
		affirm = (Button) findViewById(R.id.modify_userinfo_affirm);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		logout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Logout asks for confirmation first, and the network call runs on a new thread so
				// the UI thread never blocks on HTTP.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("确认");
				builder.setMessage("确定要退出吗？");
				builder.setPositiveButton("是", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
						new Thread(new Runnable()
						{
							@Override
							public void run()
							{
								HashMap<String, String> reback = logout(readApp.registServer, getLogoutMap());
								// Only the exact string "true" under "success" counts as a
								// successful logout; a missing key takes the failure branch.
								if (reback.containsKey("success") && reback.get("success").equals("true"))
								{
									ReaderApplication.isLogin = false;
									ReaderApplication.isAutoLogin = false;
									// Every stored user preference is wiped, not just the login
									// flag, so the next start finds no saved credentials.
									SharedPreferences user_info = getSharedPreferences("user_info", MODE_PRIVATE);
									SharedPreferences.Editor editor = user_info.edit();
									editor.clear();
									editor.commit();
									re = "注销成功！";

									// Both storage locations of the cached account file are tried;
									// isDel reports whether any was removed.
									boolean isDeleted = deleteAccount();
									if (isDeleted)
									{
										isDel = 1;
									}
									else
									{
										isDel = 0;
									}
									Message msg = new Message();
									msg.what = LOG_OUT_SUCCESS;
									msg.arg1 = isDel;
									msg.obj = re;
									mUIHandler.sendMessage(msg);

									// The success message is posted before the activity finishes;
									// the handler's toast uses the stored context.
									ModifyUserInfoActivity.this.finish();
								}
								else
								{
									re = "注销失败，请重试！";
									Message msg = new Message();
									msg.what = LOG_OUT_ERROR; // 消息(一个整型值)
									msg.obj = re;// 消息(一个任意对象)
									mUIHandler.sendMessage(msg);
								}
							}
						}).start();
					}
				}).setNegativeButton("否", null).show();

			}
		});
		// Built on the UI thread inside initView, so handleMessage runs there even though the
		// logout thread posts the messages.
		mUIHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				String text = (String) msg.obj;
				switch (msg.what)
				{
				case LOG_OUT_SUCCESS:
					// Resets the side menu's user label to the "log in now" prompt with empty
					// extra fields.
					HomeLeftView.refreshName("立即登录", "", "");
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
					break;
				case LOG_OUT_ERROR:
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};
		select.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Hides the soft keyboard first so it does not cover the bottom popup.
				View view = getWindow().peekDecorView();
				if (view != null)
				{
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(ModifyUserInfoActivity.this, itemsOnClick);
				// 显示窗口
				// 设置layout在PopupWindow中显示的位置
				menuWindow.showAtLocation((View) findViewById(R.id.modify_userinfo_main), Gravity.BOTTOM | Gravity.CENTER, 0, 0);

			}

		});

		affirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// submitCheck shows its own toast on failure, so nothing happens here when it
				// returns false.
				if (submitCheck())
				{
					 // getMap reads the EditTexts now, on the UI thread, before the worker runs.
					 Thread thread = new Thread(new FeedbackThread(getMap()));
					 thread.start();
					
					 AlertDialog.Builder builder = new AlertDialog.Builder(context);
					 builder.setMessage("正在上传，请稍等...");
					 waitingDialog = builder.show();
				}
			}
		});

		// A remote avatar URL is loaded asynchronously; with none, the bundled default picture is
		// shown.
		if (!StringUtils.isBlank(userFaceUrl))
		{
			imageLoader.displayImage(userFaceUrl, userPhoto, null, null);

			userPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP); // 图片充满剧中显示
		}
		else
		{
			userPhoto.setImageResource(R.drawable.modify_userinfo_userphoto);
		}
	}

	/**
	 * Looks for the same siteid-prefixed account file that createLoginData writes, first on the SD
	 * card and then in phone storage, and returns true if either copy existed as a regular file.
	 */
	private boolean deleteAccount()
	{
		boolean isDeleted = false;
		String folderName = "FounderReader" + File.separator + "Account";
		String fileName = ReaderApplication.siteid + "_" + "account.txt";
		File accountInfo = FileUtils.getFile(context, folderName, fileName, FileUtils.STORE_PLACE_SDCARD);
		if (accountInfo != null && accountInfo.exists() && !accountInfo.isDirectory())
		{
			accountInfo.delete();
			isDeleted = true;
		}
		File phoneAccountInfo = FileUtils.getFile(context, folderName, fileName, FileUtils.STORE_PLACE_PHONE);
		if (phoneAccountInfo != null && phoneAccountInfo.exists() && !phoneAccountInfo.isDirectory())
		{
			phoneAccountInfo.delete();
			isDeleted = true;
		}
		return isDeleted;
	}

	/**
	 * Posts logoutInfoMap as a form to loginServer plus "logout"; a null or blank server or null
	 * field list yields a map with success set to "false" without any request.
	 */
	private HashMap<String, String> logout(String loginServer, ArrayList<NameValuePair> logoutInfoMap)
	{
		if (loginServer == null || StringUtils.isBlank(loginServer) || logoutInfoMap == null)
		{
			result.put("success", "false");
		}
		else
		{
			// The server base is joined directly to "logout", so it must already end with a "/".
			final String url = loginServer + "logout";
			HttpUtils httpUtils = new HttpUtils();
			result = httpUtils.httpPostForm(url, logoutInfoMap);
		}
		return result;
	}

	/**
	 * 注销需要上传的用户信息
	 */
	private ArrayList<NameValuePair> getLogoutMap()
	{
		// The logout form carries only the login name and the application's customer id.
		ArrayList<NameValuePair> logoutInfo = new ArrayList<NameValuePair>();
		logoutInfo.add(new BasicNameValuePair("loginName", loginName));
		logoutInfo.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
		return logoutInfo;
	}

	/**
	 * 为弹出窗口实现监听类
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// The popup closes before either the camera or gallery activity is launched.
			menuWindow.dismiss();
			switch (v.getId())
			{
			case R.id.modify_userinfo_take_photo:
				Intent getImgC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Names the capture by the current time, giving IMG_yyyyMMdd_HHmmss.jpg, so
				// successive shots do not overwrite each other.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String nowdata = sdf.format(new Date());
				pictureName = "IMG_" + nowdata + ".jpg";
				picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + pictureName;
				File file = new File(picturePath);

				// Creates the camera folder when missing so the camera app can write to
				// picturePath.
				if (!file.exists())
				{
					File dirPath = file.getParentFile();
					dirPath.mkdirs();
				}
				outputFileUri = Uri.fromFile(file);
				// EXTRA_OUTPUT makes the camera save the full image at outputFileUri rather than
				// return a thumbnail in the result intent.
				getImgC.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
				startActivityForResult(getImgC, REQUEST_CODE_GETIMAGE_BYCAMERA);

				break;
			case R.id.modify_userinfo_pick_photo:
				Intent getImgSD = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(getImgSD, REQUEST_CODE_GETIMAGE_BYSDCARD);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "调用了OnActivityResult方法");

		if ((requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD)) // 从图库中获取图片
		{
			if (resultCode == RESULT_OK && null != data)
			{
				Uri selectedImage = data.getData();
				String otherAddress = getAbsoluteImagePath(selectedImage);
				fileType = FileUtils.getFileFormat(otherAddress);

				// 获取选中图片的路径
				String picturePath = otherAddress;
				// A null or empty path ends handling with a toast, leaving any previously chosen
				// photo in the lists.
				if (picturePath == null || picturePath.length() == 0)
				{
					Toast.makeText(context, "图片创建失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Log.i(TAG, "从图库中的图片路径===" + picturePath);

				filePaths.clear();
				imageNames.clear();

				// The upload name is the text after the last "/"; for "/a/b/c.jpg" that is
				// "c.jpg", and with no slash lastIndexOf gives -1, so the whole path is kept.
				String name = picturePath.substring(picturePath.lastIndexOf("/") + 1);
				imageNames.add(name);
				filePaths.add(picturePath);

				HashMap<String, Object> imageMap = new HashMap<String, Object>();
				// The key "JPG" sends createImageView down its decode-from-file branch.
				imageMap.put("JPG", picturePath);
				createImageView(imageMap); // 显示图片
			}
		}
		else if ((requestCode == REQUEST_CODE_GETIMAGE_BYCAMERA) && (resultCode == RESULT_OK))
		{
			fileType = "jpg";
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) // 检查sdcard是否可用
			{
				Toast.makeText(getApplicationContext(), "SD卡不可用，您可以从图库中选取", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// 照相机中存储图片
				try
				{
					// Also registers the photo in the system gallery; a failure is only printed,
					// and the file at picturePath is still used for preview and upload.
					MediaStore.Images.Media.insertImage(context.getContentResolver(), picturePath, pictureName, pictureName);
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				Log.i(TAG, "从照相机中图片的路径===" + picturePath);

				filePaths.clear();
				imageNames.clear();
				imageNames.add(pictureName);
				filePaths.add(picturePath);

				HashMap<String, Object> imageMap = new HashMap<String, Object>();
				imageMap.put("JPG", picturePath);
				createImageView(imageMap); // 显示图片
			}
		}
	}

	/**
	 * For each entry it gets a Bitmap by key ("JPG" decodes a sampled file, "Camera" uses the
	 * Bitmap given, "Video" a placeholder), rotates it by its EXIF orientation and shows it; with
	 * several entries the last one shown wins.
	 */
	private void createImageView(HashMap<String, Object> imageMap)
	{
		if (imageMap != null && imageMap.size() > 0)
		{
			String picturePath = null;

			options = new BitmapFactory.Options();
			options.inSampleSize = 1;

			Bitmap bitMap = null;
			Set<Map.Entry<String, Object>> set = imageMap.entrySet();
			Iterator<Map.Entry<String, Object>> it = set.iterator();
			while (it.hasNext())
			{
				Map.Entry<String, Object> entry = it.next();
				System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());
				String key = entry.getKey();
				Object value = entry.getValue();
				if (key.equals("JPG"))
				{
					picturePath = (String) value;
					Log.i(TAG, "picturePath===" + picturePath);
					// Sampling to the view size keeps a full-resolution camera photo from being
					// decoded into memory just for a small avatar.
					options.inSampleSize = calculateSampleSize(picturePath);
					bitMap = BitmapFactory.decodeFile(picturePath, options);
				}
				else if (key.equals("Camera"))
				{
					bitMap = (Bitmap) value;
				}
				else if (key.equals("Video"))
				{
					bitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.movie_player);
				}

				// An unknown key leaves bitMap null, which also ends here with the failure toast.
				if (bitMap == null)
				{
					Toast.makeText(context, "图片创建失败", Toast.LENGTH_SHORT).show();
					return;
				}

				ExifInterface exif = null;
				try
				{
					// picturePath is still null for "Camera" and "Video" entries; any exception is
					// caught, and the image then stays unrotated.
					exif = new ExifInterface(picturePath);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				int digree = 0;
				if (exif != null)
				{
					int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
					// Only the three pure rotations are handled; mirrored or undefined
					// orientations leave digree at 0.
					switch (ori)
					{
					case ExifInterface.ORIENTATION_ROTATE_90:
						digree = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						digree = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						digree = 270;
						break;
					}
				}
				if (digree != 0)
				{
					Matrix m = new Matrix();
					m.postRotate(digree);
					// Rotating by 90 or 270 swaps the dimensions, so a 4000x3000 bitmap becomes
					// 3000x4000.
					bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), m, true);
				}

				if (userPhoto != null)
				{
					userPhoto.setImageBitmap(bitMap);
					userPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP); // 图片充满剧中显示
				}
			}
		}
	}

	/**
	 * Decodes only the bounds to learn the image size without loading pixels, then doubles the
	 * sample size while both halved dimensions still reach the view size. For a 4000x3000 image
	 * and a 200x200 view it goes 1, 2, 4, 8 and stops at 8, since 3000/16 = 187 < 200, giving a
	 * 500x375 decode. Before layout the view reports 0 and the result is 1.
	 */
	private int calculateSampleSize(String path)
	{
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		int reqWidth = userPhoto != null ? userPhoto.getWidth() : 0;
		int reqHeight = userPhoto != null ? userPhoto.getHeight() : 0;
		int sampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0)
		{
			while (bounds.outWidth / (sampleSize * 2) >= reqWidth && bounds.outHeight / (sampleSize * 2) >= reqHeight)
			{
				sampleSize *= 2;
			}
		}
		return sampleSize;
	}

	/**
	 * Builds the modify form; the original password is always MD5-hashed, while a blank new
	 * password is sent as is and a non-blank one is hashed after trimming.
	 */
	private ArrayList<NameValuePair> getMap()
	{
		String password = firstPassword.getText().toString().trim();
		ArrayList<NameValuePair> msgInfo = new ArrayList<NameValuePair>();
		msgInfo.add(new BasicNameValuePair("loginName", loginName));
		msgInfo.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
		msgInfo.add(new BasicNameValuePair("nickName", StringUtils.StringToString(nickName.getText().toString())));
		msgInfo.add(new BasicNameValuePair("oldpassword", StringUtils.StringToString(MD5Util.md5(originalPassword.getText().toString()))));
		if (StringUtils.isBlank(password))
		{
			msgInfo.add(new BasicNameValuePair("newpassword", StringUtils.StringToString(password)));
		}
		else
		{
			msgInfo.add(new BasicNameValuePair("newpassword", StringUtils.StringToString(MD5Util.md5(password))));
		}
		msgInfo.add(new BasicNameValuePair("email", StringUtils.StringToString(email.getText().toString())));
		return msgInfo;
	}

	/**
	 * Empties every input and restores the default avatar before the screen closes after a
	 * successful update.
	 */
	protected void clearData()
	{
		nickName.setText("");
		email.setText("");
		originalPassword.setText("");
		firstPassword.setText("");
		twicePassword.setText("");
		userPhoto.setImageResource(R.drawable.modify_userinfo_userphoto);
	}

	/**
	 * Checks run in order, and only the first failing one shows a toast. If both new-password
	 * fields are blank, no password change is made and only a non-empty email's format is checked.
	 * Otherwise the new password must be non-blank, 6 to 15 characters long (5 or 16 fail), equal
	 * to the confirmation, and the original password must be given.
	 */
	private boolean submitCheck()
	{
		String PASSWORD = firstPassword.getText().toString();
		String PASSWORD_CONFIRM = twicePassword.getText().toString();
		String userEmail = email.getText().toString();
		boolean checkRet = true;
		if (StringUtils.isBlank(nickName.getText().toString()))
		{
			Toast.makeText(context, "请输入昵称", Toast.LENGTH_SHORT).show();
			checkRet = false;
		}
		else if (StringUtils.isBlank(firstPassword.getText().toString()) && StringUtils.isBlank(PASSWORD_CONFIRM))
		{ // 不改变密码
			if (!StringUtils.isBlank(userEmail))
			{
				if (!NewRegisterActivity.EmailFormat(userEmail))
				{
					Toast.makeText(context, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
					checkRet = false;
				}
			}
		}
		else if (StringUtils.isBlank(PASSWORD))
		{
			Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
			checkRet = false;
		}
		else if (PASSWORD.length() < 6 || PASSWORD.length() > 15)
		{
			Toast.makeText(context, "密码长度须在6~15位之间", Toast.LENGTH_SHORT).show();
			checkRet = false;
		}
		else if (!PASSWORD.equals(PASSWORD_CONFIRM))
		{
			Toast.makeText(context, "密码不一致", Toast.LENGTH_SHORT).show();
			checkRet = false;
		}
		else if (StringUtils.isBlank(originalPassword.getText().toString()))
		{
			Toast.makeText(context, "请输入原始密码", Toast.LENGTH_SHORT).show();
			checkRet = false;
		}
		return checkRet;
	}

	/**
	 * Runs the modify request off the UI thread, saves the returned profile locally on success,
	 * and always posts exactly one message to handle.
	 */
	class FeedbackThread implements Runnable
	{
		ArrayList<NameValuePair> info = new ArrayList<NameValuePair>();

		public FeedbackThread(ArrayList<NameValuePair> infoMsg)
		{
			this.info = infoMsg;
		}

		public void run()
		{
			Message msg = null;
			// Both the text fields and the chosen avatar file, if any, go to the registration and
			// upload servers in this one call.
			modifyResult = ReaderHelper.subModifyUserInfo(readApp.registServer, readApp.uploadServer, info, filePaths, imageNames, strMobileIMEI);
			// An empty map or one without "success" counts as failure, with a generic retry
			// message.
			if (modifyResult.size() > 0 && modifyResult.containsKey("success"))
			{
				int res;
				String errorInfo;
				if ("true".equals(modifyResult.get("success")))
				{
					res = 1;
					errorInfo = "用户信息修改成功";

					String userId = modifyResult.get("userId");
					String nickName = modifyResult.get("nickName");
					String userFaceUrl = modifyResult.get("userFaceUrl");
					String phone = modifyResult.get("phone");
					String score = modifyResult.get("score");
					String email = modifyResult.get("email");
					String realName = modifyResult.get("realName");

					// The returned phone number is stored as both the account and the login name.
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("account", phone);
					editor.putString("nickName", nickName);
					editor.putString("realName", realName);
					editor.putString("loginName", phone);
					editor.putString("userPhoto", userFaceUrl);
					editor.putString("score", score);
					editor.putBoolean("isLogin", true);
					editor.commit();

					// Cleared before createLoginData, which copies this flag into the saved
					// Account.
					ReaderApplication.isThirdParyLogin = false;
					createLoginData(userId, phone, phone, nickName, userFaceUrl, score, email, realName);
				}
				else
				// 失败
				{
					res = 0;
					errorInfo = modifyResult.get("errorInfo");
				}

				msg = Message.obtain();
				msg.obj = errorInfo;
				msg.arg1 = res;
			}
			else
			{
				msg = Message.obtain();
				msg.obj = "用户信息修改失败，请重试！";
				msg.arg1 = 0;
			}
			// arg1 is 1 only for a confirmed success; handle relies on it to choose between
			// closing and staying.
			handle.sendMessage(msg);
		}
	}

	/**
	 * Created during field initialisation, i.e. on the UI thread, so FeedbackThread's result is
	 * handled where views and dialogs may be touched.
	 */
	Handler handle = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// The waiting dialog closes on both outcomes; on failure the form keeps its input so
			// the user can retry.
			waitingDialog.dismiss();

			if (msg.arg1 == 0)
			{
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(context, "用户信息修改成功", Toast.LENGTH_SHORT).show();

				clearData();
				finish();
			}
		};
	};

	/**
	 * Serialises the new Account to JSON and writes it to the siteid-prefixed account file in
	 * phone storage, the same file deleteAccount removes; the caller ignores the returned write
	 * result.
	 */
	private boolean createLoginData(String userId, String phone, String loginName, String nickName, String userPhoto, String score, String email, String realName)
	{
		Account account = new Account();
		account.setUserId(userId);
		account.setPhone(phone);
		account.setLoginName(loginName);
		account.setNickName(nickName);
		account.setUserPhoto(userPhoto);
		account.setScore(score);
		account.setEmail(email);
		account.setRealName(realName);
		account.setThirdPartyLogin(ReaderApplication.isThirdParyLogin);

		String accountJson = GsonUtils.object2String(account);

		String folderName = "FounderReader" + File.separator + "Account";
		String fileName = ReaderApplication.siteid + "_" + "account.txt";
		boolean isSuccess = FileUtils.writeFile(context, folderName, fileName, accountJson.getBytes(), FileUtils.STORE_PLACE_PHONE);
		return isSuccess;
	}
}
