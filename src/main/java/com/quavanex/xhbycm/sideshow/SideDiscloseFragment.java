/*
 * Builds a form for sending a news tip (name, contact, title, content and an optional picture or
 * video) and submits it from background threads. onCreateView disables the submit button and
 * starts ConfigDownThread, which fills readApp.disclosureServer and signals handler to enable the
 * button. The add button opens a gallery, camera or video picker; onActivityResult hands the
 * result to ImageCreateThread, which sets strUploadFile or upLoadBitmap and signals
 * imageCreateHandler to show a thumbnail. On submit, submitCheck validates the fields, then
 * FeedbackThread picks an upload path from that shared state and reports through handle.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.quavanex.xhbycm.firstissue.HomeSideShowView;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SideDiscloseFragment extends Fragment {
private String TAG = "SideDiscloseFragment";	
	
	private Context mContext;
	private SharedPreferences readerMsg;
	private Resources res;
	
	private ProgressDialog dialog = null;
	private EditText nameEditText, numberEditText, themeEditText, contentEditText; 
	private Button submitBtn = null;
	private ImageView imgaddView, imgdeleteView;
	private ImageView thumbnailView;			// 图片
	private View titleProgressView;
	private ImageView backImg;
	/**
	 * Bitmap currently shown in thumbnailView; the ImageCreateThread constructor sets it to the
	 * camera bitmap before run() reads it.
	 */
	private Bitmap showBitmap;
	private Bitmap defaultBitmap = null, bitmapDefaultVideo = null; //默认视频图片
	/**
	 * Camera bitmap to upload; it is only set together with strUploadFile = null, so
	 * FeedbackThread's first branch is skipped and this one is used.
	 */
	private Bitmap upLoadBitmap = null;
	/**
	 * Path of the picked gallery image or video; "" or null means no file, and in that case
	 * FeedbackThread falls back to upLoadBitmap or to a text-only upload.
	 */
	public String strUploadFile = "";  //上传图片或视频的地址
	public String strMobileIMEI = "";  // 爆料者序号
	
	// 从sd卡获取图片
	private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0;
	// 从照相机获取图片
	private static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1;
	// 从sd卡获取视频
	private static final int REQUEST_CODE_GETVIDEO_BYSDCARD = 2;
	// 从照相机获取视频
	private static final int REQUEST_CODE_GETVIDEO_BYCAMERA = 3;
	
	private ReaderApplication readApp = null;
	private AsyncImageLoader asyncImageLoader = null;
	private Activity activity;
	public Uri uri;
	/**
	 * Extension of the chosen media ("jpg" for camera shots); FeedbackThread appends it to the
	 * generated upload file name.
	 */
	public String fileType;
	/**
	 * Taken from the fragment arguments in onCreate and used by every touch and click listener, so
	 * the "myMoveView" argument must be present before any view is touched.
	 */
	private HomeSideShowView myMoveView;
	
	/**
	 * Needs arguments holding a "myMoveView" parcelable: getArguments() is dereferenced directly.
	 * The sliding menu's touch mode is only changed when the host activity is a
	 * BaseSlidingFragmentActivity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		activity = getActivity();
		readApp = (ReaderApplication)activity.getApplication();
		readApp.addActivity(activity);
		asyncImageLoader = new AsyncImageLoader(mContext);
		myMoveView = getArguments().getParcelable("myMoveView");
		
		if(activity instanceof BaseSlidingFragmentActivity){
			BaseSlidingFragmentActivity fca = (BaseSlidingFragmentActivity) activity;
			fca.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}
	}
	
	/**
	 * initView must run before setBLBackImage and the button calls, because it assigns backImg and
	 * submitBtn. The button is disabled before the config thread starts, so a fast handler message
	 * cannot be overridden by this disabling.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visit_baoliao, container, false);
		initView(view);
		setBLBackImage();
		submitBtn.setClickable(false);
		submitBtn.setTextColor(Color.GRAY);
		// 获取服务器地址
		Thread thread = new Thread(new ConfigDownThread());
		thread.start();
		return view;
	}

	 /**
     * 初始化控件
     */
    private void initView(View view){
    	// 爆料姓名
    	nameEditText = (EditText) view.findViewById(R.id.BL_ET_name); 
    	// 联系方式
    	numberEditText = (EditText) view.findViewById(R.id.BL_ET_tel);  
    	// 标题
    	themeEditText = (EditText) view.findViewById(R.id.BL_ET_theme);
    	// 爆料内容
    	contentEditText = (EditText) view.findViewById(R.id.BL_ET_content);

    	// Each input and the outer layout use the same rule: if myMoveView reports state 1 or 2 it
    	// is moved back with moveToMain(true). Returning false leaves the touch unconsumed, so the
    	// EditText still receives focus and the keyboard.
    	nameEditText.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				int now_state=myMoveView.getNowState();
				if(now_state==1||now_state==2){
					myMoveView.moveToMain(true);
				}
				return false;
			}
    		
    	});
    	
    	numberEditText.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				int now_state=myMoveView.getNowState();
				if(now_state==1||now_state==2){
					myMoveView.moveToMain(true);
				}
				return false;
			}
    		
    	});
    	
    	themeEditText.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				int now_state=myMoveView.getNowState();
				if(now_state==1||now_state==2){
					myMoveView.moveToMain(true);
				}
				return false;
			}
    		
    	});
    	
    	contentEditText.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				int now_state=myMoveView.getNowState();
				if(now_state==1||now_state==2){
					myMoveView.moveToMain(true);
				}
				return false;
			}
    		
    	});
    	
    	thumbnailView = (ImageView) view.findViewById(R.id.BL_img_vido);
    	
    	//加号
    	imgaddView = (ImageView) view.findViewById(R.id.BL_img_sel);
    	//减号
    	imgdeleteView = (ImageView) view.findViewById(R.id.BL_img_del);
    	
    	//背景图片
    	backImg=(ImageView)view.findViewById(R.id.img_back_BL);
    	// The device ID becomes the prefix of every uploaded file name and is passed with each
    	// submission.
    	strMobileIMEI = getIMEI(mContext);	// 得到爆料者序号
    	submitBtn = (Button) view.findViewById(R.id.BL_btn_sub);
    	// A tap in state 1 or 2 only moves the view back and submits nothing, so the user has to
    	// tap again. Otherwise the field values are captured on the UI thread by getMap() before
    	// the upload thread starts.
    	submitBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				int now_state=myMoveView.getNowState();
				if(now_state==1||now_state==2){
					myMoveView.moveToMain(true);
				}else{
					// 	1.检查main中数据的合法性	
		    		if(submitCheck()){
		    			// 2.调用服务器提交
		    			Thread thread = new Thread(new FeedbackThread(getMap()));
		    			thread.start();
		    			}
	    		}
			}
    		
    	});
    	// Bitmap加载
    	res = getResources();
    	// Decoded once and reused: defaultBitmap restores the empty slot after deletion, and
    	// bitmapDefaultVideo stands in as the thumbnail for any picked video.
    	bitmapDefaultVideo = BitmapFactory.decodeResource(res,R.drawable.movie_player); //默认视频的图片
    	defaultBitmap = BitmapFactory.decodeResource(res,R.drawable.bl_default_img);
    	
    	// Item order matters: imageChooseItem maps index 0, 1 and 2 to gallery, camera and video.
    	imgaddView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 定义资源加载方式
								CharSequence[] items = { "手机相册", "手机照相","手机视频"};
								imageChooseItem(items);
							}
				});
    	
    	// Resetting both strUploadFile and upLoadBitmap makes FeedbackThread fall through to a
    	// text-only upload.
    	imgdeleteView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void  onClick(View v) {
						        thumbnailView.setImageBitmap(defaultBitmap); 
						        imgdeleteView.setVisibility(View.GONE);
						        strUploadFile = "";
						        upLoadBitmap = null;
							}
					});
    	LinearLayout baoliao_ll = (LinearLayout)view.findViewById(R.id.baoliao_ll);
    	baoliao_ll.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				int now_state=myMoveView.getNowState();
				if(now_state==1||now_state==2){
					myMoveView.moveToMain(true);
				}
			
			}
    		
    	});
    	
    }

    /**
     * Collects the form fields as name/value pairs for the submit request. The email field is
     * always sent blank and informType always "1"; the contact field carries either a phone number
     * or an email, as submitCheck allows.
     */
    private ArrayList<NameValuePair> getMap() {
		ArrayList<NameValuePair> msgInfo = new ArrayList<NameValuePair>();
		msgInfo.add(new BasicNameValuePair("userName", StringUtils.StringToString(nameEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("phoneNumber", StringUtils.StringToString(numberEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("email", StringUtils.StringToString("")));
		msgInfo.add(new BasicNameValuePair("title", StringUtils.StringToString(themeEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("content", StringUtils.StringToString(contentEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
		msgInfo.add(new BasicNameValuePair("siteId", String.valueOf(ReaderApplication.siteid)));
		//来源设备为当前的产品名称
		msgInfo.add(new BasicNameValuePair("sourceDevice", mContext.getString(R.string.app_name)));
		msgInfo.add(new BasicNameValuePair("informType", "1"));

		return msgInfo;
	}
    
    /*************************************爆料手机序号**************************************/
    public String getIMEI(Context context) {
        // Asks the TelephonyManager system service for the device ID and returns its value as
        // given.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
    
    /*************************************爆料上传类型判断**************************************/
    public String getUploadType(String fileType) {
    	// Maps a video extension to an upload type code with case-sensitive matching: "mp4" gives
    	// "6" and "3g2" gives "9", while "MP4" or "avi" give "".
    	String flag = "";
    	if(fileType.equals("m4v")) {
    		flag = "5";
    	} else if(fileType.equals("mp4")) {
    		flag = "6";
    	} else if(fileType.equals("mov")) {
    		flag = "7";
    	} else if(fileType.equals("3gp")) {
    		flag = "8";
    	} else if(fileType.equals("3g2")) {
    		flag = "9";
    	} 
    	return flag;
    }
    
    /*************************************是否已填写联系方式或内容**************************************/
    private boolean isTextFill() {
    	// True when at least one of the contact and content fields has non-blank text.
    	boolean isTextFill = false;
    	if(!StringUtils.isBlank(numberEditText.getText().toString())
    		|| !StringUtils.isBlank(contentEditText.getText().toString())) {
    		isTextFill = true;
    	}
    	return isTextFill;
    }
    
    /*************************************提交前检查**************************************/
    private boolean submitCheck() {
		// Checks run in order, and only the first failure shows a toast. A blank contact fails
		// first, then blank content; only after both pass is the contact format tested.
		boolean checkRet = true;
		if( StringUtils.isBlank(numberEditText.getText().toString())) {
			Toast.makeText(mContext, getString(R.string.disclose_check_number), Toast.LENGTH_SHORT).show();
			checkRet = false;
		} else if (StringUtils.isBlank(contentEditText.getText().toString()) ) {
			Toast.makeText(mContext, getString(R.string.disclose_check_content), Toast.LENGTH_SHORT).show();
			checkRet = false;
		} else if (!StringUtils.isBlank(numberEditText.getText().toString())) {
			String number_text = numberEditText.getEditableText().toString();
			Pattern patternTel= Pattern.compile("^([0-9|-])+$");//联系电话 
			//邮箱
			Pattern patternEmail = Pattern.compile("^[a-z0-9A-Z]+([-|\\.][a-z0-9A-Z]+)*[-|\\.]?@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",Pattern.CASE_INSENSITIVE);
			Matcher matcherTel = patternTel.matcher(number_text);
			Matcher matcherEmail = patternEmail.matcher(number_text);
			if (matcherTel.matches() ) {
				checkRet = true;
			} else if (matcherEmail.matches()) {
				checkRet = true;
			} else {
				Toast.makeText(mContext, 
						getString(R.string.disclose_check_number_type), Toast.LENGTH_SHORT).show();
				checkRet = false;
			}
		}
		
		return checkRet;
	}

    
    
	// 定义资源加载方式
	public void imageChooseItem(CharSequence[] items) {
		// Shows a chooser titled "增加素材". The selected index launches the matching picker, and its
		// request code routes the result through onActivityResult.
		ResChooseUtil.resourceChoose(activity, "增加素材", items,
				new ResChooseUtil.CallBack() {
					@Override
					public void doSomeThing(int item) {
						switch(item) {
							case 0:
								//从SD卡获取图片 "手机相册"
								Intent getImgSD = new Intent(Intent.ACTION_GET_CONTENT);
								getImgSD.setType("image/*");
								
								startActivityForResult(getImgSD, REQUEST_CODE_GETIMAGE_BYSDCARD);
								 break;
							case 1:
								//从系统照相获取图片 "手机照相"
								Intent getImgC = new Intent("android.media.action.IMAGE_CAPTURE");
				            	// Without an output extra, the camera app returns its picture as a
				            	// bitmap in the "data" extra, which onActivityResult reads.
				            	startActivityForResult(getImgC, REQUEST_CODE_GETIMAGE_BYCAMERA);
								break;
							case 2:
								//从SD卡获取视频 "手机视频"
								Intent intentVideo = new Intent("android.intent.action.GET_CONTENT");
								intentVideo.setType("video/*");
								
								// The video picker is wrapped in a system chooser with an empty
								// title. Its result still arrives under
								// REQUEST_CODE_GETVIDEO_BYSDCARD.
								Intent wrapperIntent = Intent.createChooser(intentVideo, "");
				        		startActivityForResult(wrapperIntent, REQUEST_CODE_GETVIDEO_BYSDCARD);
								break;
							default:
								break;
						}
						
					}
				});
	}
	
	/**
	 * Looks up an image in the external MediaStore by display name and returns its thumbnail of
	 * the given kind, or null if no row matches or the query throws (the exception is logged).
	 */
	protected Bitmap loadImgThumbnail(Activity act, Context maaa, String imgName, int kind) {
		Bitmap bitmap = null;
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media._ID,
						MediaStore.Images.Media.DISPLAY_NAME };
			ContentResolver crThumb = act.getContentResolver();
			// Matching is by file name only, so if several images share a name, the first row
			// returned supplies the ID.
			cursor = crThumb.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
						MediaStore.Images.Media.DISPLAY_NAME + "=?",
						new String[] { imgName }, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				
				// Column 0 is _ID, the first entry of proj. It identifies the image whose
				// thumbnail is requested.
				int image_id = cursor.getInt(0);
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(crThumb, image_id, kind, options);

			}
		} catch (Exception e) {
			Log.i("BaseActivity", "loadImgThumbnail", e);
		} finally {
			try {
				if (cursor != null) {
					if (!cursor.isClosed() && Build.VERSION.SDK_INT < 14) {
						cursor.close();
					}
				}
			} catch (Exception e) {
				Log.i("BaseActivity", "loadImgThumbnail", e);
			}
		}
		return bitmap;
	}
	
	/**
	 * The background image is shown only when both the image URL and the tip phone number are
	 * non-empty. Tapping it opens setDialog, which needs the phone number. Otherwise the image is
	 * hidden.
	 */
	public void setBLBackImage(){
		if(readApp.disclosureBackImage != null&&!(readApp.disclosureBackImage.equals(""))&&readApp.disclosurePhone!=null&&!(readApp.disclosurePhone.equals(""))){
			Log.i(TAG,"有背景图片");
			backImg.setFocusable(true);
			// The code handles a drawable returned straight away and one delivered later to the
			// callback. Only the callback path saves the drawable through CacheUtils.
			Drawable catchBackImage = asyncImageLoader.loadDrawable(-1, -1,"discloseBackImage",
					readApp.disclosureBackImage, new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable,String imageUrl) {
					if (imageDrawable != null) {
						backImg.setVisibility(View.VISIBLE);
						backImg.setBackgroundDrawable(imageDrawable);
						CacheUtils.saveDrawable(mContext, res, -1, -1, imageUrl, imageDrawable);
					}
				}
			});
			if(catchBackImage!=null){
				backImg.setVisibility(View.VISIBLE);
				backImg.setBackgroundDrawable(catchBackImage);
			}
			backImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setDialog();
				}
			});
		}else{
			backImg.setVisibility(View.GONE);
			Log.i(TAG,"没有背景图片");
		}
	}
	
	/**
	 * Shows the tip phone number with "呼叫" and "取消" buttons. "呼叫" dismisses the dialog and starts
	 * an ACTION_CALL intent for a "tel:" URI built from that number.
	 */
	public void setDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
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
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.show();
	}
	
	/**
	 * Cancelled results or null data are ignored, so the current attachment stays as it was.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;
		
		if(resultCode == Activity.RESULT_OK && data!=null) {
			switch (requestCode) {	
			//case 0 从SD卡获取图片 
			case REQUEST_CODE_GETIMAGE_BYSDCARD:
						// 取得文件的URI，再根据URI获取文件的绝对路径
						Uri otherUri = data.getData();
						String otherAddress = getAbsoluteImagePath(otherUri);
						//记录文件类型
						fileType = FileUtils.getFileFormat(otherAddress);
						// Gallery picks are accepted only when MediaUtils reports the extension as
						// "photo". Any other file shows "请选择图片" and changes no upload state.
						if("photo".equals(MediaUtils.getContentType(fileType))) {
							createImgVideo(REQUEST_CODE_GETIMAGE_BYSDCARD, otherAddress, null);
						} else {
							Toast.makeText(mContext, "请选择图片", Toast.LENGTH_SHORT).show();
						}
						break;
			//case 1 从系统照相获取图片
			case REQUEST_CODE_GETIMAGE_BYCAMERA:
							// A missing extras bundle or "data" entry leaves bitmap null and shows
							// a toast asking to restart the camera. fileType is forced to "jpg"
							// because no file name exists.
							bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
							if(bitmap != null) {
								fileType = "jpg";
								createImgVideo(REQUEST_CODE_GETIMAGE_BYCAMERA, "", bitmap);
							} else {
								Toast.makeText(mContext, "请重新启动照相机", Toast.LENGTH_SHORT).show();
							}
						break;
			//case 2 从SD卡获取视频
			case REQUEST_CODE_GETVIDEO_BYSDCARD:
							Uri otherUri2 = data.getData();
							String otherVideoAddress = getAbsoluteVideoPath(otherUri2);
							//记录文件类型
							fileType = FileUtils.getFileFormat(otherVideoAddress);
							// Video picks go on without a type check. An empty path is rejected
							// later by ImageCreateThread.
							createImgVideo(REQUEST_CODE_GETVIDEO_BYSDCARD, otherVideoAddress, null);
						break;
			default:
						
						break;
			}
			
		}
	}
	
	/**
	 * Reuses the request code as the branch selector of ImageCreateThread, so both must use the
	 * same constants.
	 */
	public void createImgVideo(int i, String fpath, Bitmap bit){
		// 获取图片或视频文件
		Thread threadImgVideo = new Thread(new ImageCreateThread(i, fpath, bit));
		threadImgVideo.start();
	}
	
	/*
	 * 根据Uri获取文件绝对路径
	 */
	@SuppressWarnings("deprecation")
	protected String getAbsoluteImagePath(Uri uri) {
		// Resolves a content URI to its file path through the DATA column. The result is "" when
		// the cursor is null or has no rows, and getColumnIndexOrThrow throws if that column is
		// absent.
		String imagePath = "";
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			if(cursor.getCount() > 0 && cursor.moveToFirst()) {
				imagePath = cursor.getString(column_index);
			}
		}
		
		return imagePath;
	}
	
	/*
	 * 根据Uri获取文件绝对路径
	 */
	@SuppressWarnings("deprecation")
	protected String getAbsoluteVideoPath(Uri uri) {
		// Same lookup as getAbsoluteImagePath, using the video DATA column. An empty result makes
		// ImageCreateThread send -1.
		String videoPath = "";
		String[] proj = { MediaStore.Video.Media.DATA };
		Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			if(cursor.getCount() > 0 && cursor.moveToFirst()) {
				videoPath = cursor.getString(column_index);
			}
		}
		
		return videoPath;
	}
	
	 /**
     * 线程的内部类，用于提交爆料
     */
    class FeedbackThread implements Runnable {
    	/**
    	 * Holds the name/value pairs captured by getMap() before the thread started. run() never
    	 * reads the EditTexts itself.
    	 */
    	ArrayList<NameValuePair> info = new ArrayList<NameValuePair>();
		public FeedbackThread(ArrayList<NameValuePair> infoMsg) {
			info = infoMsg;
		}
		@Override
		public void run() {
			// Picks one of three uploads. With a file path: subBLInfo2 with that path. With only a
			// camera bitmap: subBLInfo with the bitmap. Otherwise: subBLInfo with file name "0".
			// Because "".equals(null) is false, a null strUploadFile passes the first test and is
			// caught by the null check.
			boolean res = false;
			//得到包括视频、图片
			if (!"".equals(strUploadFile) && strUploadFile != null) {
				// The file name is device ID + current millis + "." + extension, e.g. ID "X", time
				// 123 and "mp4" give "X123.mp4".
				String fileName = strMobileIMEI + String.valueOf(System.currentTimeMillis()) + "." + fileType;
				//有视频或者图片时的上传
				res = ReaderHelper.subBLInfo2(readApp.disclosureServer, readApp.uploadServer, info, strUploadFile, null, fileName, strMobileIMEI);
			} else if (upLoadBitmap != null) {
				//照相所得图片的上传
				String fileName = strMobileIMEI + String.valueOf(System.currentTimeMillis()) + "." + fileType;
				res = ReaderHelper.subBLInfo(readApp.disclosureServer, readApp.uploadServer, info, "", upLoadBitmap,fileName, strMobileIMEI);
			} else {
				//只有文字的上传
				res = ReaderHelper.subBLInfo(readApp.disclosureServer, readApp.uploadServer, info, "", null, "0", strMobileIMEI);
			}
			
			// The result is handed to the UI-thread Handler because toasts and finish() must run
			// there.
			if(!res){
				handle.sendEmptyMessage(0);
			}else{
				handle.sendEmptyMessage(1);
			}
		}
    }
	
	
	/**
	 * 0 shows the error toast and keeps the form filled for another try. Any other value finishes
	 * the host activity, then shows the success toast.
	 */
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Toast.makeText(mContext, mContext.getString(R.string.disclose_submit_error),Toast.LENGTH_SHORT).show();
			} else {
				// 返回上一层
				activity.finish();
				Toast.makeText(mContext, mContext.getString(R.string.disclose_submit_success),Toast.LENGTH_SHORT).show();
			}
		};
	};
	
	 /**
     * 线程的内部类，用于获取爆料接口地址
     */
    class ConfigDownThread implements Runnable {
		/**
		 * Runs only the lookup when disclosureServer is blank. It first reads the stored config.
		 * Only if the network is up and nothing is stored does it download the global config, then
		 * read it again.
		 */
		@Override
		public void run() {
			if(StringUtils.isBlank(readApp.disclosureServer)){
				Config config = ReaderHelper.getGlobalInterface(mContext,FileUtils.getStorePlace());
				
				// With no network and no stored config, the server address stays blank.
				if((InfoHelper.checkNetWork(mContext) && config == null)) { // 有网无缓存
					//获得Config类的值
					ReaderHelper.globalInterfaceServerConfig(mContext, 
							getString(R.string.app_global_address),FileUtils.getStorePlace());
					config = ReaderHelper.getGlobalInterface(mContext,FileUtils.getStorePlace());
					if (config != null) {
						readApp.disclosureServer = config.getDisclosureInterface();
					}
				}else if (config != null){
					readApp.disclosureServer = config.getDisclosureInterface();  //给readapplication全局类赋值
				}
			}
			// Always sent, success or not. The handler checks the address itself, so on failure
			// the button stays gray and unclickable.
			handler.sendEmptyMessage(-1);
		}
    }
    
    /**
     * Enables and darkens the submit button once the tip server address is known. It does nothing
     * otherwise, and nothing else retries the lookup.
     */
    Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(!StringUtils.isBlank(readApp.disclosureServer)){ // 接口地址可以加载
				submitBtn.setClickable(true);
	    		submitBtn.setTextColor(Color.BLACK);
			}
		};
	};
	/**
     * 线程的内部类，用于创建图片、视频的信息
     */
    class ImageCreateThread implements Runnable {
    	/**
    	 * handleObj holds one of the request code constants, and strFilePath is "" for camera
    	 * shots.
    	 */
    	private int handleObj = 0;
    	private String strFilePath = "";
    	/**
    	 * Writes the camera bitmap (or null) into the fragment's showBitmap field, which the
    	 * camera branch of run() then copies to upLoadBitmap.
    	 */
    	public ImageCreateThread(int ii, String strfp, Bitmap bit) {
    		handleObj = ii;
    		strFilePath = strfp;
    		showBitmap = bit;
    	}
		@Override
		public void run() {
			switch(handleObj) {
			//case 0 打开图库
			case REQUEST_CODE_GETIMAGE_BYSDCARD:
					// MINI_KIND is the smaller of the MediaStore thumbnail kinds, which is enough
					// for the preview. A null result, e.g. for an image not indexed under that
					// name, sends -1.
					showBitmap = loadImgThumbnail(activity, mContext, FileUtils.getFileName(strFilePath), MediaStore.Images.Thumbnails.MINI_KIND);
					if(showBitmap == null) {
						imageCreateHandler.sendEmptyMessage(-1);
					} else {
						imageCreateHandler.sendEmptyMessage(0);
						
						strUploadFile = strFilePath;		// 记录上传数据的地址
						upLoadBitmap = null;
					}
					break;
			//case 1 打开照相机
			case REQUEST_CODE_GETIMAGE_BYCAMERA:
				// Setting strUploadFile to null, not "", also makes FeedbackThread skip the file
				// branch.
				upLoadBitmap = showBitmap;
				strUploadFile = null;
				
				imageCreateHandler.sendEmptyMessage(1);
				break;
			//case 2 打开视频
			case REQUEST_CODE_GETVIDEO_BYSDCARD:
				// getFileFormat's result is discarded here. fileType was already set in
				// onActivityResult, and the movie icon replaces the preview.
				if(strFilePath.length() > 0) {
					FileUtils.getFileFormat(strFilePath);
					
					strUploadFile = strFilePath;		// 记录上传数据的地址
					showBitmap = bitmapDefaultVideo;
					upLoadBitmap = null;
					
					imageCreateHandler.sendEmptyMessage(2);
				} else {
					imageCreateHandler.sendEmptyMessage(-1);
				}
				break;
			}
		}
    }
    
    /**
     * Cases 0, 1 and 2 do the same thing: show showBitmap and reveal the delete button.
     */
    Handler imageCreateHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 0:
				imgdeleteView.setVisibility(View.VISIBLE);
			    thumbnailView.setImageBitmap(showBitmap);
				break;
			case 1:
				imgdeleteView.setVisibility(View.VISIBLE);
			    thumbnailView.setImageBitmap(showBitmap);
				break;
			case 2:
				imgdeleteView.setVisibility(View.VISIBLE);
			    thumbnailView.setImageBitmap(showBitmap);
				break;
			// Clears both upload sources, so a failed pick leaves only text to submit. The
			// thumbnail and delete button keep their previous state.
			case -1:
				strUploadFile = "";
				upLoadBitmap = null;
				Toast.makeText(mContext, "获取图片出错，请重试", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	
}
