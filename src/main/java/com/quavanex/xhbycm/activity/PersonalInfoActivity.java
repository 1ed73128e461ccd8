/*
 * Shows and edits the logged-in member's profile and head photo. onCreate copies the stored
 * Account into fields through getUserInfo, then initView fills the widgets from those fields and
 * initListener wires the clicks. Saving reads the widgets back into the same fields and validates
 * them in checkInfo against the hashed password that onResume reads from SharedPreferences. It
 * then posts the changes to the member-centre server. A new head photo goes from camera or gallery
 * to a clip screen, then onto the avatar, then up to the server as a downscaled JPEG. Each request
 * shows a progress dialog that a Handler dismisses, and on success the Account is saved locally.
 */
package com.quavanex.xhbycm.activity;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.ResultResponse;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ToastUtils;
import com.quavanex.xhbycm.firstissue.HomeMainView;
import com.quavanex.xhbycm.util.MD5Util;
import com.quavanex.xhbycm.view.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class PersonalInfoActivity extends BaseActivity{
	private String TAG  = "PersonalInfoActivity";
	private View vBack,vChangeHeadBlock;
	private CircleImageView vHeadView;
	//头像地址
	private String mHeadPhoto;
	//基本个人信息
	private String mUserId,mNickname,mEmail,mPhone,mBirthday,mRegion,mAddress;
	private ProgressDialog vProgressDialog;
	/**
	 * Index into sexArr: 0, 1 or 2, matching the spinner positions.
	 */
	private int mSex;
	private String[] sexArr = {"保密","男","女"};
	private EditText nicknameET, emailET, mobileET, regionET, adressET,birthdayET;
	private EditText oldpasswordET,newpasswordET,repeatpasswordET;
	private ImageView confirmBtn;
	private Button logoutBtn;
	private ArrayAdapter<String> adapter; 
	private Spinner sexSpinner;
	private Account mAccount;
	/**
	 * Holds the trimmed mobile text from the last save attempt; checkInfo compares it with mPhone
	 * to decide whether the phone was edited.
	 */
	private Object newPhone;
	private SharedPreferences user_info;
	/**
	 * MD5 hash of the current password as stored under "password" in the "user_info" preferences;
	 * refreshed only in onResume.
	 */
	private String pwd;
	private String mNewpassword;
	protected Uri outputFileUri;
	protected String pictureName;
	protected String picturePath;
	/**
	 * The three request codes tell onActivityResult which step returned: camera capture, gallery
	 * pick or clipping.
	 */
	protected int REQUEST_CODE_GETIMAGE_BYCAMERA = 1000;
	protected int REQUEST_CODE_GETIMAGE_BYSDCARD = 1001;
	protected int REQUEST_CODE_GETIMAGE_CLIP = 1002;
	/**
	 * Longest side, in pixels, of the head image that doUploadHead sends.
	 */
	private final static int maxPixel = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_personal_info);
		
		//获取用户基本信息
		if(ReaderApplication.isLogin) {
			// Account fields are copied before initView, because initView fills every widget from
			// these member fields.
			mAccount = Account.checkAccountInfo();
			if(mAccount != null){
				getUserInfo(mAccount);
			}
		}else{
			// Only starts the login screen; the activity still builds its views below with empty
			// fields.
			Intent i = new Intent(PersonalInfoActivity.this, NewLoginActivity.class);
			startActivity(i);
		}
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Read here rather than in onCreate so the hash is current whenever the screen comes back
		// to the front, including after onSuccess stores a new one.
		user_info = getSharedPreferences("user_info", 0);
		pwd = user_info.getString("password", "");
	}
	
	private void initView(){
		TextView vTitle = (TextView) findViewById(R.id.title);
		vTitle.setVisibility(View.VISIBLE);
		vTitle.setText("个人资料");
		
		vBack = findViewById(R.id.title_view_left_view);
		vBack.setVisibility(View.VISIBLE);
		
		confirmBtn = (ImageView) findViewById(R.id.title_view_right_view);
		confirmBtn.setVisibility(View.VISIBLE);
		logoutBtn = (Button) findViewById(R.id.personal_info_confirm);
		
		vHeadView = (CircleImageView)findViewById(R.id.personal_info_head);
		if(ReaderApplication.isLogin){
			mAccount = Account.checkAccountInfo();
			 // The test looks at the account's photo, but the image loaded is mHeadPhoto, which
			 // getUserInfo set from the same account earlier.
			 if(mAccount != null && !mAccount.getUserPhoto().equals("")){
				Glide.with(mContext)
				.asBitmap().load(mHeadPhoto)
				.placeholder(R.drawable.me_icon_head)
				.into(vHeadView);
			}else{
				// With no stored photo, or when the account is missing, the default head is set as
				// a background, not as the image.
				vHeadView.setBackgroundResource(R.drawable.me_icon_head);
			}
		}
		vChangeHeadBlock = findViewById(R.id.personal_info_change_head);
		
		nicknameET = (EditText) findViewById(R.id.personal_info_et_nickname);
		// Blank values show as empty text, so a null field never reaches setText.
		nicknameET.setText(StringUtils.isBlank(mNickname)?"":mNickname);
		
		emailET = (EditText) findViewById(R.id.personal_info_et_email);
		emailET.setText(StringUtils.isBlank(mEmail)?"":mEmail);
		
		mobileET = (EditText) findViewById(R.id.personal_info_et_change_mobile);
		mobileET.setText(StringUtils.isBlank(mPhone)?"":mPhone);
		
		birthdayET = (EditText) findViewById(R.id.personal_info_et_birthday);
		birthdayET.setText(StringUtils.isBlank(mBirthday)?"":mBirthday);
		
		sexSpinner = (Spinner)findViewById(R.id.personal_info_sex_spinner);
		adapter = new ArrayAdapter<String>(mContext,R.layout.spinner_item,sexArr);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		sexSpinner.setAdapter(adapter);
		sexSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Only updates mSex; the spinner choice is not part of the request built in
				// submitAccountInfo.
				mSex = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		// Must follow setAdapter, since the adapter supplies the positions that the index refers
		// to.
		sexSpinner.setSelection(mSex);
		
		regionET = (EditText) findViewById(R.id.personal_info_et_region);
		regionET.setText(StringUtils.isBlank(mRegion)?"":mRegion);
		
		adressET = (EditText)findViewById(R.id.personal_info_et_adress);
		adressET.setText(StringUtils.isBlank(mAddress)?"":mAddress);
		
		oldpasswordET = (EditText) findViewById(R.id.personal_info_oldpassword);
		newpasswordET = (EditText) findViewById(R.id.personal_info_et_newpassword);
		repeatpasswordET = (EditText) findViewById(R.id.personal_info_et_repeat_password);
		
		initListener();
	}
	
	private void initListener(){
		vBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		vChangeHeadBlock.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides the soft keyboard first so it does not cover the photo-source popup shown
				// at the bottom of the screen.
				View view = getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				
				mPopupwindow = new SelectPicPopupWindow(PersonalInfoActivity.this,
						itemsOnClick);
				mPopupwindow.showAtLocation(
						(View) findViewById(R.id.personal_info_change_head),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// Both gaining focus and a click open the date picker, so the field is set through the
		// dialog instead of typed.
		birthdayET.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					setBirthday();
				}
			}
		});
		birthdayET.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setBirthday();
			}
		});
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				InputMethodManager  inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
				
				// The keyboard is closed before submitting so any toast from the checks stays
				// visible.
				submitAccountInfo();
			}
		});
		logoutBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Logging out clears the flag, deletes the saved account file for this site from
				// phone storage and resets the home header to the login prompt before closing.
				ReaderApplication.isLogin = false;
				String folderName="FounderReader" + File.separator + "Account";
				String fileName = ReaderApplication.siteid+"_"+"nfaccount.txt";
				FileUtils.delete(mContext, folderName, fileName, FileUtils.STORE_PLACE_PHONE);
				
				HomeMainView.refreshMainLoginSucess("立即登录", "", "");
				
				finish();
				
			}
		});
		
		// Limits the nickname length while it is typed.
		nicknameET.addTextChangedListener(new EditChangedListener());
	}

	/**
	 * Returns true only when every check passes; each failure shows a toast, focuses the field at
	 * fault, selects its text and returns false at once. Nickname, phone and email are read from
	 * the member fields that submitAccountInfo has just filled. The passwords are read from their
	 * widgets.
	 */
	private boolean checkInfo(){
		boolean result = false;
		String oldPassword = oldpasswordET.getText().toString().trim();
		String newPassword = newpasswordET.getText().toString().trim();
		String repeatPassword = repeatpasswordET.getText().toString().trim();
		if(StringUtils.isBlank(mNickname)){
			ToastUtils.toastShow(PersonalInfoActivity.this, "昵称不能为空");
			nicknameET.requestFocus();
			nicknameET.selectAll();
		}else if(StringUtils.isBlank(mPhone)){
			ToastUtils.toastShow(PersonalInfoActivity.this, "手机号不能为空");
			mobileET.requestFocus();
			mobileET.selectAll();
		}else if(!StringUtils.isBlank(mEmail) && !RegisterActivity.EmailFormat(mEmail)){
			ToastUtils.toastShow(PersonalInfoActivity.this,"邮箱格式不正确");
			emailET.requestFocus();
			emailET.selectAll();
		}else{
			
			// When the typed phone differs from the account's phone, the old password is required
			// and its MD5 must equal pwd.
			if(!mPhone.equals(newPhone) ){
				if(StringUtils.isBlank(oldPassword)){
					ToastUtils.toastShow(PersonalInfoActivity.this,"请输入旧密码");
					oldpasswordET.requestFocus();
					oldpasswordET.selectAll();
					return result;
				}else if(!MD5Util.md5(oldPassword).equals(pwd)){
					ToastUtils.toastShow(PersonalInfoActivity.this,"密码错误");
					oldpasswordET.requestFocus();
					oldpasswordET.selectAll();
					return result;
				}
			}
			// A new password needs the correct old password and a length of 6 to 15 characters:
			// "abc12" (5) fails, a 15-character one passes.
			if(!StringUtils.isBlank(newPassword)){
				if(StringUtils.isBlank(oldPassword)){
					ToastUtils.toastShow(PersonalInfoActivity.this,"请输入旧密码");
					oldpasswordET.requestFocus();
					oldpasswordET.selectAll();
					return result;
				}else if(!MD5Util.md5(oldPassword).equals(pwd)){
					ToastUtils.toastShow(PersonalInfoActivity.this,"密码错误");
					oldpasswordET.requestFocus();
					oldpasswordET.selectAll();
					return result;
				}else if(newPassword.length() < 6 || newPassword.length() > 15){
					ToastUtils.toastShow(PersonalInfoActivity.this,"密码长度为6-15位");
					repeatpasswordET.requestFocus();
					repeatpasswordET.selectAll();
					return result;
				}
			}
			// Runs even when no new password is typed; two empty fields are equal and pass, while
			// a repeat with no new password fails.
			if(!newPassword.equals(repeatPassword)){
				ToastUtils.toastShow(PersonalInfoActivity.this,"两次输入的新密码不一致");
				repeatpasswordET.requestFocus();
				repeatpasswordET.selectAll();
			}else{
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Copies every widget into the member fields before checkInfo, which reads those fields; the
	 * order matters. Only uid, nickname, email, address and, if given, the MD5 of the new password
	 * are posted.
	 */
	private void submitAccountInfo(){
		mNickname = nicknameET.getText().toString().trim();
		mEmail = emailET.getText().toString().trim();
		newPhone = mobileET.getText().toString().trim();
		mBirthday = birthdayET.getText().toString().trim();
		mRegion = regionET.getText().toString().trim();
		mAddress = adressET.getText().toString().trim();
		mNewpassword = newpasswordET.getText().toString().trim();
		//校验昵称、手机号、邮箱和密码
		if(checkInfo()){
			FinalHttp finalHttp=new FinalHttp();
			AjaxParams params=new AjaxParams();
			params.put("uid",mUserId);
			params.put("nickname",mNickname);
			params.put("email",mEmail);
			params.put("address",mAddress);
			if(!StringUtils.isBlank(mNewpassword)){
				params.put("password",MD5Util.md5(mNewpassword));
			}
			
			finalHttp.post(readApp.memberCenterServer + "amuc/api/member/modify", params ,new AjaxCallBack<String>() {

				@Override
				public void onStart() {
					// The dialog is created in onStart so infoHandler has one to dismiss when the
					// request ends either way.
					vProgressDialog = new ProgressDialog(PersonalInfoActivity.this);
					vProgressDialog.setMessage("正在提交...请稍后");
					vProgressDialog.show();
				}

				@Override
				public void onSuccess(String result) {
					// The dialog is dismissed before the response is parsed, so a parse error
					// cannot leave it on screen.
					infoHandler.sendEmptyMessage(0);
					ResultResponse resultObject = JSONObject.parseObject(result, ResultResponse.class);
					if(resultObject!=null ){
						// A code of "1" counts as success; any other code shows the server's
						// message.
						if(resultObject.code.equals("1")){
							ToastUtils.toastShow(PersonalInfoActivity.this, resultObject.msg.toString());
							if(!StringUtils.isBlank(mNewpassword)){
								// Stores the new hash so the next onResume gives checkInfo the new
								// password to compare against.
								getSharedPreferences("user_info", 0).edit().putString("password", MD5Util.md5(mNewpassword)).commit();
							}
							if(mAccount!=null){
								mAccount.setNickName(mNickname);
								mAccount.setEmail(mEmail);
								mAccount.setAddress(mAddress);
								// Keeps the locally saved account in step with what the server
								// accepted; onDestroy reads it back to refresh the home header.
								mAccount.saveAccount(PersonalInfoActivity.this, ReaderApplication.getInstace());
							}
						}else{
							ToastUtils.toastShow(PersonalInfoActivity.this, resultObject.msg.toString());
						}
					}else{
						ToastUtils.toastShow(PersonalInfoActivity.this, "上传资料失败");
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					Log.d("INTERFACE", "errorNo = "+errorNo+"strMsg = "+strMsg);
					infoHandler.sendEmptyMessage(0);
					ToastUtils.toastShow(PersonalInfoActivity.this, "上传资料失败");
				}
			} );
		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. The gallery and camera branches both record the file in
		// filePaths and imageNames and send its path to ClipPictureActivity; only the clip result
		// reaches createImageView.
		if (requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD && resultCode == -1 && data != null) {
			// 相册数据
			Uri selectedImage = data.getData();
			String otherAddress = getAbsoluteImagePath(selectedImage);
			fileType = FileUtils.getFileFormat(otherAddress);
			
			// getAbsoluteImagePath has already read the media store's _data path, empty when the
			// provider gives none.
			String picturePath = otherAddress;
			if (StringUtils.isBlank(picturePath)) {
				Toast.makeText(this, "图片创建失败", Toast.LENGTH_SHORT).show();
				return;
			}
			Log.i("test", "从图库中的图片路径==="+picturePath);
			
			filePaths.clear();
			imageNames.clear();
			// The name is the text after the last slash: "/sdcard/a/b.jpg" gives "b.jpg".
			String name = picturePath.substring(picturePath.lastIndexOf("/") + 1);
			imageNames.add(name);
			filePaths.add(picturePath);
			
			Intent intent = new Intent(this, ClipPictureActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("picturePath", picturePath);
			intent.putExtras(bundle);
			
			startActivityForResult(intent, REQUEST_CODE_GETIMAGE_CLIP);
		
		} else if (requestCode == REQUEST_CODE_GETIMAGE_BYCAMERA && resultCode == RESULT_OK) {
			
			fileType = "jpg";
			
			// Without mounted external storage the captured file is not used and nothing is
			// clipped.
			String sdStatus = Environment.getExternalStorageState();
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				Toast.makeText(getApplicationContext(), "SD卡不可用，您可以从图库中选取", Toast.LENGTH_SHORT).show();
			} else {
				try {
					// Registers the photo, which the camera wrote to picturePath through
					// EXTRA_OUTPUT, with the gallery; a missing file is only logged and clipping
					// still starts.
					MediaStore.Images.Media.insertImage(getContentResolver(), picturePath, pictureName, pictureName);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				
				// 照相数据
				Log.i("test", "从照相机中图片的路径==="+picturePath);
				
				filePaths.clear();
				imageNames.clear();
				
				imageNames.add(pictureName);
				filePaths.add(picturePath);
				
				Intent intent = new Intent(this, ClipPictureActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("picturePath", picturePath);
				intent.putExtras(bundle);
				
				startActivityForResult(intent, REQUEST_CODE_GETIMAGE_CLIP);
			}
		} else if (requestCode == REQUEST_CODE_GETIMAGE_CLIP && resultCode == RESULT_OK && data != null) {
			// 裁剪数据
			HashMap<String, Object> imageMap = new HashMap<String, Object>();
			// The clip screen returns its output path in the "clip_img" extra; it replaces the
			// field, so later code sees the clipped file.
			picturePath = data.getExtras().getString("clip_img");
			imageMap.put("JPG", picturePath);
			createImageView(imageMap);
		} 

	}
	
	// 创建imageView
	private BitmapFactory.Options options;
	/**
	 * Decodes each map entry into a bitmap: "JPG" from a file path, "Camera" as a ready Bitmap,
	 * "Video" as a fixed resource. It rotates the bitmap by its EXIF orientation, shows it in the
	 * head view and starts the upload. Only a "JPG" entry is ever passed from this activity.
	 */
	private void createImageView(HashMap<String, Object> imageNames) {
		if (imageNames != null && imageNames.size() > 0) {
			
			Bitmap bitMap = null;
			String picturePath = null;
			options = new BitmapFactory.Options();
			// Decodes at a quarter of the width and height: a 2000×1500 file becomes a 500×375
			// bitmap. This keeps the preview small.
			options.inSampleSize = 4;//默认是1
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;//默认是Bitmap.Config.ARGB_8888
			options.inPurgeable = true;//同时设置才会有效
			options.inInputShareable = true;//当系统内存不够时候图片自动被回收
			
			Set<Map.Entry<String, Object>> set = imageNames.entrySet();
			Iterator<Map.Entry<String, Object>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> me = it.next();
				System.out.println(me.getKey() + ":" + me.getValue() + ":" + me.hashCode());

				String key = me.getKey();
				Object value = me.getValue();
				
				if (key.equals("JPG")) {
					picturePath = (String) value;
					Log.i("test", "picturePath==="+picturePath);
					bitMap = BitmapFactory.decodeFile(picturePath,options);
				} else if (key.equals("Camera")) {
					bitMap = (Bitmap) value;
				} else if (key.equals("Video")) {
					bitMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.movie_player);
				}

				// A failed decode stops here with a toast, and no upload is sent.
				if (bitMap == null) {
					Toast.makeText(this, "图片创建失败", Toast.LENGTH_SHORT).show();
					return;
				}
				
				ExifInterface exif;
				// Any exception while reading the EXIF data leaves exif null, and the image stays
				// unrotated.
				try {
					exif = new ExifInterface(picturePath);
				} catch (Exception e) {
					e.printStackTrace();
					exif = null;
				}

				int digree = 0;
				if (exif != null) {
					// 读取图片中相机方向信息  
					int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_UNDEFINED);
					switch (ori) {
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
				if (digree != 0) {  
					// 旋转图片  
					Matrix m = new Matrix();  
					m.postRotate(digree);  
					// Builds a rotated copy; with 90 or 270 degrees the width and height swap, so
					// 500×375 becomes 375×500.
					bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(),bitMap.getHeight(), m, true);  
				}
				if (null != vHeadView && null != bitMap) {
					vHeadView.setImageBitmap(bitMap);
					vHeadView.setScaleType(ScaleType.CENTER_CROP);
					
					// The upload is started once per decoded entry, after the preview is shown.
					doUploadHead();
				} 
			}
		}
	}
	 
	
	private ArrayList<String> imageNames = new ArrayList<String>();
	private ArrayList<String> filePaths = new ArrayList<String>();
	private String fileType;
	/**
	 * Dismisses the dialog created in doUploadHead's onStart when message 0 arrives; it is created
	 * without a Looper argument and so runs on the thread that builds the activity.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				vProgressDialog.dismiss();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Decodes the first entry in filePaths, the gallery or camera file recorded before clipping,
	 * at full size. It scales the longer side down to maxPixel and compresses to JPEG at quality
	 * 90. The bytes are posted as "data", with uid in the query string.
	 */
	private void doUploadHead(){
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		Bitmap bitmap = BitmapFactory.decodeFile(filePaths.get(0));
		int width = bitmap.getWidth();
		int widthS = bitmap.getWidth();
		int heightS = bitmap.getHeight();
		int height = bitmap.getHeight();
		float scale = 1;
		
		// A landscape 1200×800 gives widthS 300, scale 0.25, heightS 200. A square 500×500 takes
		// the else branch and becomes 300×300. A 250×200 image keeps scale 1 and is not resized.
		if (width > height) {
			if (maxPixel < width) {
				widthS = maxPixel;
				scale = (float) widthS / width;
				heightS = new Float(height * scale).intValue();
			}
		} else {
			if (maxPixel < height) {
				heightS = maxPixel;
				scale = (float) heightS / height;
				widthS = new Float(width * scale).intValue();
			}
		}
		
		if (scale < 1) {
			bitmap = Bitmap.createScaledBitmap(bitmap, widthS, heightS, true);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		ByteArrayInputStream in = null;
		try {
			// The stream is built from the compressed bytes before close; closing a
			// ByteArrayOutputStream does not discard toByteArray's copy.
			out.flush();
			in = new ByteArrayInputStream(out.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		params.put("data", in);
		Log.d("INTERFACE", FinalHttp.getUrlWithQueryString(readApp.memberCenterServer + "amuc/api/member/uploadPortrait", params));
		finalHttp.post(readApp.memberCenterServer + "amuc/api/member/uploadPortrait" + "?uid=" + mUserId, params, new AjaxCallBack<String>() {

			public void onStart() {
				vProgressDialog = new ProgressDialog(PersonalInfoActivity.this);
				vProgressDialog.setMessage("正在上传...请稍后");
				vProgressDialog.show();
			};

			@Override
			public void onSuccess(String result) {
				mHandler.sendEmptyMessage(0);
				ResultResponse resultObject = JSONObject.parseObject(result, ResultResponse.class);
				Log.d("INTERFACE", resultObject == null?"result = null":resultObject.toString());
				if(resultObject!=null ){
					if(resultObject.code.equals("1")){
						ToastUtils.toastShow(PersonalInfoActivity.this, "上传头像成功");
						if(mAccount != null){
							// On success the server's msg is stored as the account's photo, so
							// later screens show the uploaded image.
							mAccount.setUserPhoto(resultObject.msg.toString());
							mAccount.saveAccount(PersonalInfoActivity.this, ReaderApplication.getInstace());
						}
						
					}else{
						ToastUtils.toastShow(PersonalInfoActivity.this, resultObject.msg.toString());
					}
				}else{
					ToastUtils.toastShow(PersonalInfoActivity.this, "上传头像失败");
					// When the response cannot be parsed, the head view goes back to the account's
					// saved photo instead of the unsent preview.
					Glide.with(mContext)
					.load(mAccount.getUserPhoto())
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.me_icon_head)
					.into(vHeadView);
				}	
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.d("INTERFACE", "errorNo = "+errorNo+"strMsg = "+strMsg);
				mHandler.sendEmptyMessage(0);
				ToastUtils.toastShow(PersonalInfoActivity.this, "上传头像失败");
				// Reverts the preview to the saved photo only when one is known; otherwise the new
				// preview stays on screen.
				if(mAccount!=null && mAccount.getUserPhoto() != null){
					Glide.with(mContext)
					.load(mAccount.getUserPhoto())
					.transition(DrawableTransitionOptions.withCrossFade())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.me_icon_head)
					.into(vHeadView);
					
				}
			}

		});
	}

	/**
	 * Copies the account into the member fields that the widgets and checks read. Sex is mapped to
	 * the spinner index: "男" gives 1, "女" gives 2, anything else, including null, gives 0.
	 */
	private void getUserInfo(Account account){
		mUserId = account.getUserId();
		mHeadPhoto = account.getUserPhoto();
		mNickname = account.getNickName();
		mEmail = account.getEmail();
		mPhone = account.getPhone();//用户手机号
		mBirthday = account.getBirthday();
		if("男".equals(account.getSex())){
			mSex = 1;
		}else if("女".equals(account.getSex())){	
			mSex = 2;
		}else{
			mSex = 0;
		}
		mRegion = account.getRegion();
		mAddress = account.getAddress();
	}

	/**
	 * Closes the save dialog created in submitAccountInfo's onStart; it works in the same way as
	 * mHandler.
	 */
	private Handler infoHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 0:
					vProgressDialog.dismiss();
					break;
			
				default:
					break;
			}
			super.handleMessage(msg);
		};
	};
	
	private SelectPicPopupWindow mPopupwindow;
	private OnClickListener itemsOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The popup is dismissed before either choice starts another activity.
			mPopupwindow.dismiss();

			switch (v.getId()) {

			case R.id.modify_userinfo_take_photo: {

				Intent getImgC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String nowdata = sdf.format(new Date());
				// Names the file IMG_yyyyMMdd_HHmmss.jpg under DCIM/Camera in external storage.
				// The names stay in the fields because the camera result handler reads them back.
				pictureName = "IMG_" + nowdata + ".jpg";
				picturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + pictureName;

				File file = new File(picturePath);
				// The camera app writes to this path, so its folder is created first if the file
				// does not yet exist.
				if (!file.exists()) {
					File dirPath = file.getParentFile(); // 文件夹路径
					dirPath.mkdirs(); // 创建文件夹
				}
				outputFileUri = Uri.fromFile(file);

				getImgC.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
				startActivityForResult(getImgC, REQUEST_CODE_GETIMAGE_BYCAMERA);
				break;
			}

			case R.id.modify_userinfo_pick_photo: {

				Intent getImgSD = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(getImgSD, REQUEST_CODE_GETIMAGE_BYSDCARD);
				break;
			}

			default:
				break;
			}
		}
	};
	
	/**
	 * Opens a date picker starting at the saved birthday, or at 2015-01-01 when none is set
	 * (months are 0-based). "1990-5-3" splits to year 1990, monthOfYear 4 and day 3. A chosen date
	 * is written back as year-month-day without zero padding, using the 1-based month.
	 */
	private void setBirthday(){
		int year = 2015;
		int monthOfYear = 0;
		int dayOfMonth = 1;
		if(!StringUtils.isBlank(mBirthday)){
			String[] split = mBirthday.split("-");
			year = Integer.parseInt(split[0]);
			monthOfYear = Integer.parseInt(split[1])-1;
			dayOfMonth = Integer.parseInt(split[2]);
		}
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
				mBirthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				birthdayET.setText(mBirthday);
			}
		}, year, monthOfYear, dayOfMonth);
		datePickerDialog.show();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Refreshes the home header from the account as it was last saved, so edits made here
		// appear after leaving.
		Account account = Account.checkAccountInfo();
		if(account != null ){
			HomeMainView.refreshMainLoginSucess(account.getNickName(), account.getUserPhoto(), account.getUserId());
		}
	}
	
	/**
	 * Limits the nickname to 13 characters. When the text is longer, it deletes the character just
	 * before the cursor and puts the cursor back one place.
	 */
	class EditChangedListener implements TextWatcher {
		private CharSequence temp;// 监听前的文本
		private int editStart;// 光标开始位置
		private int editEnd;// 光标结束位置
		private final int charMaxNum = 13;// 设置文本的最大长度

		
		EditChangedListener() {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			Log.i(TAG, "输入文字后的状态");
			editStart = nicknameET.getSelectionStart();
			editEnd = nicknameET.getSelectionEnd();
			if (temp.length() > charMaxNum) {
				Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！",
						Toast.LENGTH_SHORT).show();
				// Typing a 14th character at the end leaves the cursor at 14, so range 13–14 is
				// removed and the cursor is set to 13.
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart - 1;
				nicknameET.setText(s);
				nicknameET.setSelection(tempSelection);
			}
		}
	}
}
