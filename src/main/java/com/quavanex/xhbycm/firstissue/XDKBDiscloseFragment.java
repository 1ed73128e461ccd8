/*
 * Runs a disclosure form where the user enters contact details, a title and content, attaches
 * gallery photos, camera shots or a video, and sends it all to a server. onCreateView inflates the
 * layout, wires listeners in initView and starts ConfigDownThread, which resolves
 * readApp.disclosureServer in the background; handler then makes the submit button clickable only
 * if that address is known. Each picked file is appended at the same index to imagePaths,
 * filePaths and imageNames, and createImageView plus initDot rebuild the ViewPager pages and dots
 * from imagePaths. submit validates and asks for confirmation, then FeedbackThread uploads off the
 * main thread and reports through handle, which clears the form on success.
 */
package com.quavanex.xhbycm.firstissue;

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
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.Config;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.firstissue.slidingmenu.BaseSlidingFragmentActivity;
import com.quavanex.xhbycm.firstissue.slidingmenu.SlidingMenu;
import com.quavanex.xhbycm.view.CustomDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class XDKBDiscloseFragment extends Fragment{
	
	private String TAG="XDKBDiscloseFragment";
	private Context mContext;
	
	private Activity activity;
	
	private EditText nameEditText =null;
	private EditText themeEditText = null;
	/**
	 * Static, so the static isTextFill can read it without an instance; each initView call
	 * overwrites it with the newest fragment's field.
	 */
	private static EditText numberEditText = null;
	private static EditText contentEditText = null;
	private View parentView = null;
	
	/**
	 * Extension of the last attached file, set in onActivityResult; the camera branch always sets
	 * "jpg".
	 */
	public String fileType;
	
	private ProgressDialog dialog=null;
	private Button submitBtn=null;
	private ImageView imgaddViewPhoto=null;
	private ImageView imgaddViewCamera=null;
	private ImageView imgaddViewCamera1=null;
	private ImageView imgdeleteView=null;
	
	private AlertDialog waitingDialog;
	
	/**
	 * showBitmap, upLoadBitmap and strUploadFile are written by ImageCreateThread on a worker
	 * thread and reset by imageCreateHandler on the main thread.
	 */
	private Bitmap showBitmap=null;
	private Bitmap defaultBitmap=null;
	private Bitmap bitmapDefaultVideo=null;
	private Bitmap upLoadBitmap = null;
	/**
	 * Path picked for upload by ImageCreateThread modes 0 and 2; mode 1 sets it to null because a
	 * bitmap is used instead.
	 */
	public String strUploadFile="";
	public String strMobileIMEI="";
	private AsyncImageLoader asyncImageLoader=null;
	private ReaderApplication readApp=null;
	
	private Resources res;
	
    private View view;
    private LinearLayout ll_dots;
    private ArrayList<View> dots_top=null;
    private ViewPager viewPager;
    /**
     * ViewPager pages, rebuilt from imagePaths after every add or delete, with the newest
     * attachment first.
     */
    private List<View> item = new ArrayList<View>();
    private DisclosePageAdapter pageAdapter;
    
    /**
     * One single-entry map per attachment, key "JPG" or "Video" mapped to the file path; entry i
     * matches filePaths and imageNames entry i.
     */
    private ArrayList<HashMap<String,Object>> imagePaths=new ArrayList<HashMap<String,Object>>();
    
    /**
     * Loop index in createImageView; it also becomes each page's delete button id, so it must
     * equal the entry's index in the lists.
     */
    private int currentViewindex;
    private String userId;
    private ArrayList<String> imageNames = new ArrayList<String>();
    private ArrayList<String> filePaths = new ArrayList<String>();
    private String imagePath="";
    private GridView vGridView;
    
    /**
     * Previously selected page, kept so onPageSelected can reset its dot.
     */
    private int oldPosition = 0;
    /**
     * Set when the camera is launched and read back by the camera branch of onActivityResult.
     */
    private String pictureName,picturePath;
    private Uri outputFileUri;
    public Uri uri;
    private SharedPreferences userInfoMsg;
    
    private View titleProgressView;
    private ImageView backImg;
    
    private CustomDialog.Builder ibuilder;
    private HomeSideShowView myMoveView;
    
    /**
     * getArguments must be non-null because "myMoveView" is read from it at once. userId falls
     * back to "" without an account and is sent as the "userId" field by getMap. In a
     * BaseSlidingFragmentActivity the sliding menu is switched to TOUCHMODE_MARGIN.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		activity = getActivity();
		readApp=(ReaderApplication)activity.getApplication();
		readApp.addActivity(activity);
		asyncImageLoader=new AsyncImageLoader(mContext);
		myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");
		Account account = Account.checkAccountInfo();
		if (null != account) {
			userId = account.getUserId();
		}else {
			 userId = "";
		}
		if (activity instanceof BaseSlidingFragmentActivity) {
			((BaseSlidingFragmentActivity) activity).getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}
	}
    
	/**
	 * Submit starts unclickable; ConfigDownThread ends by posting to handler, which enables it
	 * only once readApp.disclosureServer is non-blank. initView must run before setBLBackImage,
	 * which uses backImg.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,android.os.Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.xdkb_visit_baoliao, container, false);
		initView();
		setBLBackImage();
		HomeSideShowActivity.isMainView = false;
		submitBtn.setClickable(false);
		Thread thread=new Thread(new ConfigDownThread());
		thread.start();
		return view;
	};
	
	private void initView(){
		this.nameEditText = (EditText)view.findViewById(R.id.BL_ET_name);
		this.numberEditText = (EditText)view.findViewById(R.id.BL_ET_tel);
		this.themeEditText = (EditText)view.findViewById(R.id.BL_ET_theme);
		this.contentEditText = (EditText)view.findViewById(R.id.BL_ET_content);
		// When getNowState reports 1 or 2 a touch first calls moveToMain(true); each listener
		// returns false so the EditText still handles the touch and takes focus.
		if (null != myMoveView) {
			nameEditText.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int now_state = myMoveView.getNowState();
					if (now_state == 1 || now_state == 2) {
						myMoveView.moveToMain(true);
					}
					return false;
				}
			});
			numberEditText.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int now_state = myMoveView.getNowState();
					if (now_state == 1 || now_state == 2) {
						myMoveView.moveToMain(true);
					}
					return false;
				}
			});
			themeEditText.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int now_state = myMoveView.getNowState();
					if (now_state == 1 || now_state == 2) {
						myMoveView.moveToMain(true);
					}
					return false;
				}
			});

			contentEditText.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int now_state = myMoveView.getNowState();
					if (now_state == 1 || now_state == 2) {
						myMoveView.moveToMain(true);
					}
					return false;
				}
			});
		}
		this.imgaddViewPhoto = (ImageView)view.findViewById(R.id.BL_img_selphotos);
		this.imgaddViewCamera = (ImageView)view.findViewById(R.id.BL_img_selcamera);
		this.imgdeleteView = (ImageView)view.findViewById(R.id.BL_img_del);
		this.backImg=(ImageView)view.findViewById(R.id.img_back_BL);
		this.viewPager=(ViewPager) view.findViewById(R.id.xdkb_disclose_vp);
		this.ll_dots=(LinearLayout)view.findViewById(R.id.xdkb_disclose_ll_dots);
		
		// Read once here and sent with every submission by FeedbackThread.
		strMobileIMEI=getIMEI(mContext);
		
		this.submitBtn = (Button)view.findViewById(R.id.BL_btn_sub);
		this.submitBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// In state 1 or 2 the tap only moves the view back to main, so a second tap is
				// needed to submit.
				if (null != myMoveView) {
					int now_state = myMoveView.getNowState();
					if (now_state == 1 || now_state == 2) {
						myMoveView.moveToMain(true);
					}else {
						submit();
					}
				}else {
					submit();
				}
				
			}
		});
		
        res = this.getResources();  
        this.bitmapDefaultVideo=BitmapFactory.decodeResource(res, R.drawable.movie_player);
        this.defaultBitmap=BitmapFactory.decodeResource(res, R.drawable.bl_default_img);
        
        imgaddViewPhoto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Result arrives in onActivityResult under REQUEST_CODE_GETIMAGE_BYSDCARD.
				Intent getImgSD = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(getImgSD, REQUEST_CODE_GETIMAGE_BYSDCARD);
			}
		});
        
		
		imgaddViewCamera.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				Intent getImgC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				
				// The file is named from the current time as IMG_ plus yyyyMMdd_HHmmss plus .jpg;
				// name and path stay in fields because the camera branch of onActivityResult reads
				// them back.
				SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd_HHmmss");
				String nowdata=sdf.format(new Date());
				pictureName="IMG_"+nowdata+".jpg";
				picturePath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/Camera/"+pictureName;
				File file = new File (picturePath);
				// mkdirs creates any missing DCIM/Camera folders before the camera is asked to
				// write there.
				if (!file.exists()){ 
					File dirPath = file.getParentFile(); 
					dirPath.mkdirs(); 
				}
				outputFileUri = Uri.fromFile(file);
				getImgC.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
				startActivityForResult(getImgC, REQUEST_CODE_GETIMAGE_BYCAMERA);
			}
		});
		
        imgaddViewCamera1 = (ImageView)view.findViewById(R.id.BL_img_selcamera1);
		imgaddViewCamera1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Accepts any video MIME type through a chooser; the result is handled under
				// REQUEST_CODE_GETVIDEO_BYSDCARD.
				Intent intentVideo= new Intent(Intent.ACTION_GET_CONTENT); 
				intentVideo.setType("video/*"); 
				Intent wrapperIntent=Intent.createChooser(intentVideo, "");
				startActivityForResult(wrapperIntent, REQUEST_CODE_GETVIDEO_BYSDCARD);
			}
		});
        
        this.imgdeleteView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imgdeleteView.setVisibility(View.GONE);
			}
		});
        
        LinearLayout baoliao_ll =(LinearLayout)view.findViewById(R.id.baoliao_ll);
        if (null != myMoveView) {
        	baoliao_ll.setOnClickListener(new OnClickListener() {
    			
    			@Override
    			public void onClick(View arg0) {
    				int now_state = myMoveView.getNowState();
    				if (now_state == 1 || now_state == 2) {
    					myMoveView.moveToMain(true);
    				}
    			}
    		});
		}
		
		// The adapter gets the item list; later changes are pushed by setImageView and
		// notifyDataSetChanged.
		pageAdapter=new DisclosePageAdapter(mContext, activity, item);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new MyViewPagerListener());
		
		parentView = (View) view.findViewById(R.id.baoliao_layout);
		vGridView = (GridView) view.findViewById(R.id.see_live_submit_gridview);
		vGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		initListener();
	}
	
	private void initListener() {
	}
	
	/**
	 * Fills the pager with four placeholder pages and creates four matching dots.
	 */
	private void test() {
		for(int i=0;i<4;i++){
        	ImageView imageView = new ImageView(mContext);
        	imageView.setLayoutParams(new FrameLayout.LayoutParams(
        			ViewGroup.LayoutParams.WRAP_CONTENT,
        			ViewGroup.LayoutParams.WRAP_CONTENT));
        	imageView.setImageResource(R.drawable.gonggao);
        	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        	item.add(imageView);
        }
		Log.i(TAG, "创建点的个数==="+item.size());
        initDot(item.size());
	}
	
	/**
	 * Field values are read on the main thread when the user confirms, before FeedbackThread
	 * starts. email is always sent empty, informType is fixed at "1", customerId and siteId come
	 * from ReaderApplication statics, and sourceDevice is the app name.
	 */
	private ArrayList<NameValuePair> getMap(){
		ArrayList<NameValuePair> msgInfo=new ArrayList<NameValuePair>();
		
		
		msgInfo.add(new BasicNameValuePair("userName", StringUtils.StringToString(nameEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("phoneNumber",StringUtils.StringToString(numberEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("email",StringUtils.StringToString("")));
		msgInfo.add(new BasicNameValuePair("title",StringUtils.StringToString(themeEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("content",StringUtils.StringToString(contentEditText.getText().toString())));
		msgInfo.add(new BasicNameValuePair("customerId",ReaderApplication.CustomerId));
		msgInfo.add(new BasicNameValuePair("siteId",String.valueOf(ReaderApplication.siteid)));
		msgInfo.add(new BasicNameValuePair("sourceDevice",mContext.getString(R.string.app_name)));
		msgInfo.add(new BasicNameValuePair("informType","1"));
		msgInfo.add(new BasicNameValuePair("userId",userId));
		return msgInfo;
	}
	
	/**
	 * Returns whatever TelephonyManager.getDeviceId gives; on devices without a device id that can
	 * be null.
	 */
	public String getIMEI(Context context) {
		   TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		   return tm.getDeviceId();
	}
	/**
	 * Maps a lowercase extension to a type code, "m4v" to "5" up to "3g2" to "9"; any other value,
	 * such as "jpg" or uppercase "MP4", gives "". A null argument throws NullPointerException
	 * because equals is called on it.
	 */
	public String getUploadType(String fileType){
		String flag="";
		if(fileType.equals("m4v")){
		flag="5";
		}else if(fileType.equals("mp4")){
			flag="6";
		}else if(fileType.equals("mov")){
			flag="7";
		}else if(fileType.equals("3gp")){
			flag="8";
		}else if(fileType.equals("3g2")){
			flag="9";
		}
		return flag;
	} 
	
	
	/**
	 * True when the phone field or the content field is non-blank; name and title are ignored. It
	 * reads the static fields, so it reflects the fragment that last ran initView.
	 */
	public static boolean isTextFill(){
		boolean isTextFill = false;
		if(!StringUtils.isBlank(numberEditText.getText().toString())
				||!StringUtils.isBlank(contentEditText.getText().toString())){
			isTextFill = true;
		}
		return isTextFill;
	}
	
	/**
	 * Rules run in order and only the first failure is shown: blank phone, then blank content,
	 * then phone format.
	 */
	private boolean submitCheck(){
		boolean checkRet=true;
		if(StringUtils.isBlank(numberEditText.getText().toString())){
			Toast.makeText(mContext, getString(R.string.disclose_check_number), Toast.LENGTH_SHORT).show();
			checkRet=false;
		}else if(StringUtils.isBlank(contentEditText.getText().toString())){
			Toast.makeText(mContext, getString(R.string.disclose_check_content), Toast.LENGTH_SHORT).show();
			checkRet=false;
		}else if(!StringUtils.isBlank(numberEditText.getText().toString())){
			String number_text=numberEditText.getEditableText().toString();
			// Local part is letter or digit runs joined by '-', '|', '.' or '_', then '@', one or
			// more dotted domain labels, and a final label of at least two letters; matched
			// case-insensitively.
			String email="^([a-z0-9A-Z]+([-|\\._][a-z0-9A-Z]+)*[-|\\._]?)@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
			// The class accepts digits, '-' and '|', so "12-34" passes while "+12 34" fails on '+'
			// and the space.
			String patternTelStr="^([0-9|-])+$";;
			Pattern patternTel=Pattern.compile(patternTelStr);
			Pattern patternEmail=Pattern.compile(email,Pattern.CASE_INSENSITIVE);
			Matcher matcherTel=patternTel.matcher(number_text);
			Matcher matcherEmail=patternEmail.matcher(number_text);
			// The phone pattern is tried first; a match on either pattern passes.
			if(matcherTel.matches()){
				checkRet=true;
			}else if(matcherEmail.matches()){
				checkRet=true;
			}else{
				Toast.makeText(mContext, getString(R.string.disclose_check_number_type), Toast.LENGTH_SHORT).show();
				checkRet=false;
			}
		}
		return checkRet;
	}
	
	/**
	 * Finds the MediaStore image whose DISPLAY_NAME equals imgName, takes the first row's _ID
	 * (column 0 of proj) and requests a thumbnail of the given kind. With duplicate names the
	 * first row wins; no match or any exception, which is logged, yields null.
	 */
	protected Bitmap loadImgThumbnail(Activity act, Context maaa, String imgName,int kind){
		Bitmap bitmap = null;
		Cursor cursor=null;
		try {
			String[] proj = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME };
	        ContentResolver crThumb = act.getContentResolver();
	        cursor = crThumb.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media.DISPLAY_NAME+"=?", new String[] { imgName }, null);
	        if(cursor!=null&&cursor.getCount()>0){
	        	if (cursor.moveToFirst()){
	        		 BitmapFactory.Options options = new BitmapFactory.Options();
	        		 // A sample size of 1 asks for no downsampling.
	        		 options.inSampleSize = 1;
	        		 bitmap = MediaStore.Images.Thumbnails.getThumbnail(crThumb, cursor.getInt(0), kind, options);
				}
	        }
		} catch (Exception e) {
			Log.i("BaseActivity", "loadImgThumbnail",e);
		}finally{
			try {
				if(cursor!=null&&!cursor.isClosed()){
					if (Build.VERSION.SDK_INT < 14) {
						cursor.close();
					}
				}
			} catch (Exception e2) {
				Log.i("BaseActivity", "loadImgThumbnail",e2);
			}
		}
		return bitmap;
	}
	
	/**
	 * Resets the text fields, the three parallel lists and the pages; called by handle after a
	 * successful upload.
	 */
	protected void clearData(){
		nameEditText.setText("");
		numberEditText.setText("");
		themeEditText.setText("");
		contentEditText.setText("");
		this.imgdeleteView.setVisibility(View.GONE);
		this.imageNames.clear();
		this.filePaths.clear();
		item.clear();
		imagePaths.clear();
		viewPager.removeAllViews();
		pageAdapter.setImageView(item);
		pageAdapter.notifyDataSetChanged();
		
		
	}
	
	/**
	 * The image is shown only when both the image URL and the phone number are non-empty, because
	 * tapping it opens the call dialog for that number.
	 */
	public void setBLBackImage(){
		if (readApp.disclosureBackImage != null && !readApp.disclosureBackImage.equals("") && readApp.disclosurePhone != null && !readApp.disclosurePhone.equals("")) {
			Log.i(TAG, "有背景图片");
			backImg.setFocusable(true);
			// A drawable returned here is shown at once; the callback handles one that arrives
			// later and also stores it with CacheUtils.
			Drawable catchBackImage=asyncImageLoader.loadDrawable(-1, -1, "discloseBackImage",readApp.disclosureBackImage, new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable,String imageUrl) {
							if (imageDrawable != null) {
								backImg.setVisibility(View.VISIBLE);
								backImg.setBackgroundDrawable(imageDrawable);
								CacheUtils.saveDrawable(mContext, res, -1, -1, imageUrl, imageDrawable);
							}
						}
					});
			if (catchBackImage != null) {
				backImg.setVisibility(View.VISIBLE);
				backImg.setBackgroundDrawable(catchBackImage);
			}
			backImg.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setDialog();
				}
			});
		}else {
			backImg.setVisibility(View.GONE);
			Log.i(TAG, "没有背景图片");
		}
	}

	/**
	 * The positive button builds a "tel:" URI from disclosurePhone and starts ACTION_CALL, which
	 * places the call directly instead of opening the dialer.
	 */
	public void setDialog(){
		AlertDialog.Builder b=new  
	        AlertDialog.Builder(activity);  
		b.setMessage(readApp.disclosurePhone);
		b.setPositiveButton("呼叫", new DialogInterface.OnClickListener(){  
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				uri = Uri.parse("tel:"+readApp.disclosurePhone);
		  		Intent intent = new Intent();
		  		intent.setAction(Intent.ACTION_CALL);
		  		intent.setData(uri);
		  		startActivity(intent);		
			  }  
	    }); 
		b.setNegativeButton("取消", new DialogInterface.OnClickListener(){  
		      
		    @Override  
		    public void onClick(DialogInterface dialog,int which) {  
		    	dialog.dismiss(); 
		    }  
		});
		b.show();
	}
	/**
	 * Each branch appends to imageNames, filePaths and imagePaths together so their indexes stay
	 * aligned, then rebuilds every page from imagePaths, swaps them into the adapter and redraws
	 * the dots.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "调用了OnActivityResult方法");
		if (requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD && resultCode == Activity.RESULT_OK && data != null) {
			Uri selectedImage = data.getData();
			
			// This path is used only to set fileType; the path stored comes from the second query
			// below.
			String otherAddress=getAbsoluteImagePath(selectedImage);
			fileType=FileUtils.getFileFormat(otherAddress);
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = activity.getContentResolver().query(selectedImage,filePathColumn, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			
			Log.i(TAG, "从图库中的图片路径==="+picturePath);
			
			// Keeps the text after the last '/', so "/a/b/c.jpg" becomes "c.jpg".
			String name=picturePath.substring(picturePath.lastIndexOf("/") + 1);
			imageNames.add(name);
			filePaths.add(picturePath);
			
			cursor.close();
			// Cleared because createImageView re-adds a page for every entry, not just the new
			// one.
			item.clear();
			
			HashMap<String, Object> imageMap = new HashMap<String, Object>();
			imageMap.put("JPG", picturePath);
			imagePaths.add(imageMap);
			createImageView(imagePaths);
			
			// Detaches the old pages before the adapter gets the new list.
			viewPager.removeAllViews();
			pageAdapter.setImageView(item);
			pageAdapter.notifyDataSetChanged();
		
			initDot(item.size());
			
		}else if(requestCode ==REQUEST_CODE_GETIMAGE_BYCAMERA && resultCode == -1){
			fileType="jpg";
			String sdStatus=Environment.getExternalStorageState();
			// With storage not mounted nothing is attached and only a toast appears.
			if(!sdStatus.equals(Environment.MEDIA_MOUNTED)){
				Toast.makeText(activity.getApplicationContext(), "SD卡不可用，您可以从图库中选取", Toast.LENGTH_SHORT).show();
			}else{
				try {
					// Registers the captured file with MediaStore under pictureName; a
					// FileNotFoundException is only printed and the photo is still attached.
					MediaStore.Images.Media.insertImage(mContext.getContentResolver(), picturePath, pictureName, pictureName);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				Log.i(TAG, "从照相机中图片的路径==="+picturePath);
				imageNames.add(pictureName);
				filePaths.add(picturePath);
				item.clear();
				HashMap<String, Object> imageMap = new HashMap<String, Object>();
				imageMap.put("JPG", picturePath);
				imagePaths.add(imageMap);
				createImageView(imagePaths);
				viewPager.removeAllViews();
				pageAdapter.setImageView(item);
				pageAdapter.notifyDataSetChanged();
				
				initDot(item.size());
			}
			
		}else if (requestCode == REQUEST_CODE_GETVIDEO_BYSDCARD && resultCode == Activity.RESULT_OK && data != null) {
			Uri otherUri=data.getData();
			String otherVideoAddress=getAbsoluteVideoPath(otherUri);
			fileType=FileUtils.getFileFormat(otherVideoAddress);
			Log.i(TAG, "从视频中的图片路径==="+otherVideoAddress);
			String name=otherVideoAddress.substring(otherVideoAddress.lastIndexOf("/") + 1);
			imageNames.add(name);
			filePaths.add(otherVideoAddress);
			item.clear();
			HashMap<String, Object> imageMap = new HashMap<String, Object>();
			// The "Video" key makes createImageView show the movie_player icon instead of decoding
			// the file.
			imageMap.put("Video", otherVideoAddress);
			imagePaths.add(imageMap);
			createImageView(imagePaths);
			viewPager.removeAllViews();
			pageAdapter.setImageView(item);
			pageAdapter.notifyDataSetChanged();
			
			initDot(item.size());
		}
	}
	
	/**
	 * Starts ImageCreateThread in mode i; its constructor sets showBitmap on the calling thread
	 * before the worker runs.
	 */
	public void createImgVideo(int i,String fpath,Bitmap bit) {
		Thread threadImgVideo = new Thread(new ImageCreateThread(i,fpath,bit));	
		threadImgVideo.start();
		
	}
	
	/**
	 * Returns the DATA column of the first row, or "" when the cursor is null or empty.
	 * managedQuery leaves the cursor to the activity, and getColumnIndexOrThrow throws
	 * IllegalArgumentException if the column is absent.
	 */
	protected String getAbsoluteImagePath(Uri uri) {
		String imagePath = "";
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				imagePath = cursor.getString(column_index);
			}
		}
		return imagePath;
	}
	
	/**
	 * Same lookup as getAbsoluteImagePath but with the video DATA column; returns "" when nothing
	 * is found.
	 */
	protected String getAbsoluteVideoPath(Uri uri) {
		String videoPath = "";
		String[] proj = {MediaStore.Video.Media.DATA};
		Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				videoPath = cursor.getString(column_index);
			}
		}
		return videoPath;
	}
	
	/**
	 * Inflates one page per entry, gives its delete button the entry's index as id and prepends
	 * the page, so entries A, B, C become pages C, B, A with ids 2, 1, 0.
	 */
	private void createImageView(ArrayList<HashMap<String,Object>> imagePath){
			if(imagePath!=null&&imagePath.size()>0){
                View view;
                Bitmap bitMap=null;
                currentViewindex = 0;
                while(currentViewindex<imagePath.size()){
			        view =  View.inflate(mContext, R.layout.disclose_image_item, null);
			        ImageView MediaItem = (ImageView)view.findViewById(R.id.diclose_item_image);
			        ImageView iconDelItem = (ImageView)view.findViewById(R.id.diclose_delete_image);
			        iconDelItem.setId(currentViewindex);
		            Set<Map.Entry<String, Object>> set=imagePath.get(currentViewindex).entrySet();
		            Iterator<Map.Entry<String, Object>> it=set.iterator();
		            while(it.hasNext()) {
		                Map.Entry<String, Object> me=it.next();
		                System.out.println(me.getKey()+":"+me.getValue()+":"+me.hashCode());
		                String key=me.getKey();
		                Object value=me.getValue();
		                if(key.equals("JPG")){
		                	String picturePath=(String)value;
		                	Log.i(TAG, "picturePath==="+picturePath);
		                	// Paths under "JPG" are decoded at full size with the options field.
		                	bitMap = BitmapFactory.decodeFile(picturePath,options);
		                }else if(key.equals("Camera")){
		                	bitMap=(Bitmap)value;
		                }else if(key.equals("Video")){
		                	bitMap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.movie_player);
		                }
		                // On a null bitmap it shows a toast and returns; pages built before this
		                // one stay in item.
		                if(bitMap==null){
                			Toast.makeText(mContext, "图片创建失败", Toast.LENGTH_SHORT).show();
                			return;
                		}
                        // Scale the preview to a fixed 592x336 size
                        int width = bitMap.getWidth();
                        int height = bitMap.getHeight();
                        int newWidth=592;
                        int newHeight=336;
                        // Width and height scale separately: 1184x672 gives 0.5 and 0.5, while
                        // 296x336 gives 2.0 and 1.0, stretching it horizontally, so aspect ratio
                        // isn't kept.
                        float scaleWidth = ((float) newWidth) / width;
                        float scaleHeight = ((float) newHeight) / height;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        bitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height,matrix, true);
		                MediaItem.setImageBitmap(bitMap);
		                iconDelItem.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Log.i(TAG, "点击了position===="+v.getId());
								// The button id is used as an index into all three lists, and
								// remove(int) removes by position; since the rebuild reassigns ids
								// from 0, the ids match the indexes again after each removal.
								imagePath.remove(v.getId());
								filePaths.remove(v.getId());
								imageNames.remove(v.getId());
								
								Log.i(TAG, "imagePath.size()==="+imagePath.size());
								Log.i(TAG, "item.size()==="+item.size());
								item.clear();
								createImageView(imagePath);
								
								viewPager.removeAllViews();
								pageAdapter.setImageView(item);
								pageAdapter.notifyDataSetChanged();
								
								initDot(item.size());
							}
						});
		             }
		            item.add(0,view);
                    currentViewindex++;
                }
			}
	}
	
	/**
	 * Replaces dots_top with a fresh list and empties the container, then adds currentCounter dots
	 * with the first one focused; onPageSelected indexes this new list.
	 */
	private void initDot(int currentCounter){
    	dots_top=new ArrayList<View>();
    	ll_dots.removeAllViews();
    	for(int i=0;i<currentCounter;i++){
    		 createDot(i,dots_top,ll_dots,R.drawable.focused,R.drawable.normal);
    	}
    }
	
	private void createDot(int index,ArrayList<View> dots,LinearLayout ll_dosts,int FocusedId,int NormalId){
        View view= new View(mContext);
        // Each dot is 20 by 20 pixels, with margins of 8 on the left, right and bottom and none on
        // top.
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(20,20);
        params.setMargins(8, 0, 8, 8);
        if(index==0){
           view.setBackgroundResource(FocusedId);
        }else{
           view.setBackgroundResource(NormalId);
        }
        ll_dosts.addView(view,params);
        dots.add(view);
   }
	
	/**
	 * Runs only after submitCheck passes. On confirm the fields are captured, the upload thread
	 * starts, and the waiting dialog is kept in waitingDialog so handle can dismiss it; the cancel
	 * button only closes the dialog.
	 */
	private void submit(){
		if(submitCheck()){
			ibuilder = new CustomDialog.Builder(mContext);
			ibuilder.setMessage(R.string.disclose_submit_prompt);
			ibuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Thread thread=new Thread(new FeedbackThread(getMap()));
					thread.start();
					dialog.cancel();
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setMessage("正在上传，请稍等...");
					waitingDialog = builder.show();
				}
			});

			ibuilder.setNegativeButton(R.string.cancel_cn,
					null);
			
			ibuilder.create().show();
		}
	}
	
	/**
	 * Skips the lookup when disclosureServer is already set. Otherwise it reads the stored config;
	 * if there is none and the network is up, it downloads the global config, stores it and reads
	 * it again. It always posts -1 to handler, whether or not an address was found.
	 */
	class ConfigDownThread implements Runnable{
		@Override
		public void run() {
			if (StringUtils.isBlank(readApp.disclosureServer)) {
				Config config=ReaderHelper.getGlobalInterface(XDKBDiscloseFragment.this.mContext, FileUtils.getStorePlace());
				if(InfoHelper.checkNetWork(mContext) && config == null){
					ReaderHelper.globalInterfaceServerConfig(mContext,getResources().getString(R.string.app_global_address), FileUtils.getStorePlace());
					Config configData=ReaderHelper.getGlobalInterface(XDKBDiscloseFragment.this.mContext,FileUtils.getStorePlace());
					if(configData!=null){
						readApp.disclosureServer=configData.getDisclosureInterface();
					}
				}else if(config!=null){
					readApp.disclosureServer=config.getDisclosureInterface();
				}
			}
			handler.sendEmptyMessage(-1);
		}
	}
	
	/**
	 * Ignores the message content and enables submit only when a server address is known.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(!StringUtils.isBlank(readApp.disclosureServer)){
				submitBtn.setClickable(true);
			}	
		}
	};
	
	/**
	 * Uses subBLInfo3 with every path and name when files are attached, otherwise subBLInfo with
	 * no file and "0". filePaths is read when run executes; false posts 0 and true posts 1 to
	 * handle.
	 */
	class FeedbackThread implements Runnable{
		ArrayList<NameValuePair> info = new ArrayList<NameValuePair>();
		public FeedbackThread(ArrayList<NameValuePair> infoMsg){
			info = infoMsg;
		}
		@Override
		public void run() {
			boolean res;
			if(filePaths!=null&&filePaths.size()>0){
				res=ReaderHelper.subBLInfo3(readApp.disclosureServer,readApp.uploadServer, info,filePaths,imageNames,strMobileIMEI);
			}else{
				res=ReaderHelper.subBLInfo(readApp.disclosureServer,readApp.uploadServer, info, "", null, "0",strMobileIMEI);
			}
			if(!res){	
				handle.sendEmptyMessage(0);
			}		
			else{
				handle.sendEmptyMessage(1);	
			}
		}		
	}	
	
	/**
	 * -1 resets the upload state and shows an error toast; 0, 1 and 2 each show the delete icon.
	 */
	Handler imageCreateHandler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {                
            case -1:
            	strUploadFile="";
				upLoadBitmap=null;
				Toast.makeText(mContext, "获取图片出错，请重试", Toast.LENGTH_SHORT).show();
        		break;
            case 0:            	
            	imgdeleteView.setVisibility(View.VISIBLE);
            	break;
            case 1:
            	imgdeleteView.setVisibility(View.VISIBLE);
            	break;
            case 2:
            	imgdeleteView.setVisibility(View.VISIBLE);
            	break;
            }
        }
    };
	
	/**
	 * Always dismisses waitingDialog first. On 0 the error toast appears and the form stays
	 * filled; any other value shows success and clears the form.
	 */
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			waitingDialog.dismiss();
			int flag = msg.what;
			if (flag == 0) {
				Toast.makeText(mContext, getString(R.string.disclose_submit_error), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, getString(R.string.disclose_submit_success), Toast.LENGTH_SHORT).show();
				clearData();
			}
		}
	};
	
	/**
	 * The constructor shows the window itself, full screen at the bottom of parent with a slide-in
	 * animation; bt1 starts takePhoto and closes it, bt3 just closes it.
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
			bt1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					takePhoto();
					dismiss();
				}
			});
			bt2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
			bt3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}
	}
	
	
	/**
	 * Writes to newsreader/images under external storage, named by the current milliseconds; an
	 * existing file with that name is deleted first, and the path stays in imagePath.
	 */
	public void takePhoto() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File vFile = new File(Environment.getExternalStorageDirectory() + "/newsreader/images/", String.valueOf(System.currentTimeMillis()) + ".jpg");
		if (!vFile.exists()) {
			File vDirPath = vFile.getParentFile();
			vDirPath.mkdirs();
		} else {
			if (vFile.exists()) {
				vFile.delete();
			}
		}
		imagePath = vFile.getPath();
		Uri cameraUri = Uri.fromFile(vFile);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	
	@SuppressWarnings("deprecation")
	private class MyViewPagerListener implements ViewPager.OnPageChangeListener{
        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * The modulo maps a position to a dot index, e.g. with 3 pages position 4 gives dot 1; it
         * assumes dots_top was built with item.size() dots.
         */
        public void onPageSelected(int postion) {
            dots_top.get(postion%item.size()).setBackgroundResource(R.drawable.focused);
            dots_top.get(oldPosition%item.size()).setBackgroundResource(R.drawable.normal);
            oldPosition=postion;
        }
    }
	
	/**
	 * Codes passed to startActivityForResult and compared in onActivityResult to tell the results
	 * apart.
	 */
	private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0;
	private static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1;
	private static final int REQUEST_CODE_GETVIDEO_BYSDCARD = 2;
	private static final int REQUEST_CODE_GETVIDEO_BYCAMERA = 3;
	private static final int TAKE_PICTURE = 0;
	/**
	 * Passed to decodeFile in createImageView.
	 */
	private BitmapFactory.Options options;
	
	/**
	 * Mode 0 loads a thumbnail for the file's name, mode 1 uses the bitmap given to the
	 * constructor, and mode 2 takes a video path with the default video icon; each mode reports
	 * its number to imageCreateHandler.
	 */
	class ImageCreateThread implements Runnable{
		
		private int handleObj=0;
		private String strFilePath="";
		
		public ImageCreateThread(int i,String strFP,Bitmap bit) {
			handleObj=i;
			strFilePath=strFP;
			showBitmap=bit;
		}
		
		@Override
		public void run() {
			switch(handleObj){
			case 0:
				 showBitmap=loadImgThumbnail(activity,mContext,FileUtils.getFileName(strFilePath),MediaStore.Images.Thumbnails.MINI_KIND);
				 // No thumbnail clears nothing here; imageCreateHandler's -1 case resets
				 // strUploadFile and upLoadBitmap.
				 if(showBitmap==null){
					 imageCreateHandler.sendEmptyMessage(-1);
				 }else{
					 imageCreateHandler.sendEmptyMessage(0);
					 strUploadFile=strFilePath;
					 upLoadBitmap=null;
				 }
				break;
			case 1:
				upLoadBitmap = showBitmap;
				strUploadFile=null;
				imageCreateHandler.sendEmptyMessage(1);
			break;
			case 2:
				// An empty path posts -1, so the handler resets the upload fields and asks the
				// user to retry.
				if(strFilePath.length()>0){
					FileUtils.getFileFormat(strFilePath);
					strUploadFile=strFilePath;							
					showBitmap=bitmapDefaultVideo;
					upLoadBitmap=null;
					imageCreateHandler.sendEmptyMessage(2);
				}else{
					imageCreateHandler.sendEmptyMessage(-1);
				}
		     break;
			}
			
		}		
	}
}
