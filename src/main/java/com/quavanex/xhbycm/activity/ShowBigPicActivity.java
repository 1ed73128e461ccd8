/*
 * Full-screen viewer for one news picture, with a button that saves the picture to the SD card.
 * onCreate runs initParams, which builds the size query suffixes, then getIntentData, which reads
 * the extras, then showBigPic, then initListener, and later steps depend on earlier ones.
 * showBigPic handles both a drawable that AsyncImageLoader returns directly and one it delivers
 * later through the callback. isCacheImageInfo records whether the shown picture is cached
 * locally, and it decides whether the download copies that cached image or fetches it from the
 * network. The download runs on a background thread in DownLoadImage and reports a result string
 * to imageDownHandler, which shows the matching toast.
 */
package com.quavanex.xhbycm.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.HttpDownloader;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.io.File;

public class ShowBigPicActivity extends BaseActivity {
	/** 大图视图 */
	private LinearLayout linearShowBigPic = null;
	/** 大图视图 */
	private FrameLayout bigpic_layout;
	/** 大图视图 */
	private ImageView bigpic;
	/** 标题 */
	private TextView bigpic_desc;

	private RelativeLayout bigpic_relative_layout;

	private LinearLayout bigpic_linearlayout;

	private ImageButton download_button;
	/** 加载图片中 */
	private LinearLayout loadingpic;
	
	private TextView loading_pic_bar_text;
	
	private int theNewsId =0;
	
	private String theImageSrc ="";
	
	private String theNewsTitle="";
	
	private String thePicTitle="";
	
	private int theParentColumnIdOfNews=0;
	
	private AsyncImageLoader asyncImageLoader=null;
	
	/**
	 * Set by showBigPic and reset by the download button; it selects the cached branch or the
	 * network branch in DownLoadImage.run.
	 */
	private boolean isCacheImageInfo = false;
	
	public Thread imageDownThread = null;
	
	/**
	 * Both suffixes begin as "&size=" and get a size value and the screen resolution appended in
	 * initParams. The download button compares them to tell whether the shown picture can be
	 * reused.
	 */
	private String imgSize="&size=";
	
	private String imgDownLoadSize="&size=";
	
	private Resources res=null;
	
	Drawable cacheDrawable = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showbigpic);
		initParams();
		getIntentData();
		showBigPic();
		initListener();
	}

	private void initParams() {
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		bigpic_layout = (FrameLayout) findViewById(R.id.bigpic_layout);
		bigpic_linearlayout = (LinearLayout) findViewById(R.id.bigpic_linearlayout);
		bigpic = (ImageView)findViewById(R.id.bigpic);
		bigpic_relative_layout = (RelativeLayout)findViewById(R.id.bigpic_relative_layout);
		bigpic_desc = (TextView)findViewById(R.id.bigpic_desc);
		download_button = (ImageButton)findViewById(R.id.download_button);
		loadingpic = (LinearLayout)findViewById(R.id.loadingpic);
		loading_pic_bar_text =(TextView)findViewById(R.id.loading_pic_bar_text);
		
		asyncImageLoader =new AsyncImageLoader(mContext);
		// The result is "&size=" + ShowBigImageSize + "&resolution=" + screenResolution, which is
		// appended to the image URL. imgDownLoadSize is built the same way, so the two differ only
		// when the two size resources differ.
		imgSize=imgSize+mContext.getString(R.string.ShowBigImageSize)+ "&resolution=" + readApp.screenResolution;
		imgDownLoadSize=imgDownLoadSize+mContext.getString(R.string.DownLoadBigImageSize)+ "&resolution=" + readApp.screenResolution;
		
		res=mContext.getResources();
		
		linearShowBigPic = (LinearLayout) findViewById(R.id.showbigpic); 
	}

	private void initAnimation() {
		Animation localAnimation = AnimationUtils.loadAnimation(this,
				R.anim.bigpic_appear);
		bigpic_layout.startAnimation(localAnimation);
	}
	
	private void getIntentData(){
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras(); 
		theNewsId = bundle.getInt("theNewsId");
		theImageSrc = bundle.getString("theImageSrc");
		Log.i("pic", theImageSrc);
		theNewsTitle = bundle.getString("theNewsTitle");
		thePicTitle = bundle.getString("thePicTitle");
		theParentColumnIdOfNews = bundle.getInt("theParentColumnId");
	}

	/**
	 * 显示大图
	 */
	private void showBigPic() {
		String imgBigUrlSize="";
		// A blank source leaves the URL empty, and the loader is still called with it.
		if(!StringUtils.isBlank(theImageSrc)){
			imgBigUrlSize=theImageSrc+imgSize;
		}
		showImgStart();
		
		cacheDrawable = asyncImageLoader.loadDrawable(
				theParentColumnIdOfNews, 
				theNewsId,
				imgBigUrlSize,imgBigUrlSize, new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						if (imageDrawable != null) {
							isCacheImageInfo=true;
							CacheUtils.saveDrawable(mContext, res, theParentColumnIdOfNews,
									theNewsId ,imageUrl, imageDrawable);
							// The picture is read back from the cache after saving, so the view
							// shows the cached copy rather than the drawable passed to the
							// callback.
							Drawable cachedDrawable = CacheUtils
									.getDrawable(mContext, theParentColumnIdOfNews,
											theNewsId ,imageUrl);
							showImageInfo(cachedDrawable);
						}else{
							isCacheImageInfo=false;
						}
					}

				});
		if (cacheDrawable != null) {
			isCacheImageInfo=true;
			showImageInfo(cacheDrawable);
		}else{
			isCacheImageInfo=false;
		}
 
	}

	public void showImageInfo(Drawable imgDrawable) {
		showImgEnd();
		if (bigpic != null && imgDrawable != null) {
			bigpic_linearlayout.setVisibility(View.VISIBLE);
			bigpic.setImageDrawable(imgDrawable);
		}
		if (bigpic_desc != null && imgDrawable != null
				&& imgDrawable.getIntrinsicWidth() > 150) {// 如果图特别小，则不显示描述
			bigpic_desc.setVisibility(View.VISIBLE);
			bigpic_desc.setText(thePicTitle);
		}
	}
	
	public void initListener() {
		bigpic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		download_button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				downImageStart();
				String sDownLoadImageSize=theImageSrc+imgDownLoadSize;
				// When both suffixes are equal, isCacheImageInfo keeps the value from showBigPic,
				// so a cached picture is copied rather than downloaded again. When they differ,
				// the larger download size forces a network fetch.
				if(!imgSize.equals(imgDownLoadSize)){
					//下载尺寸与显示的大图尺寸不同，需要重新下载
					isCacheImageInfo=false;
				}
				imageDownThread = new Thread(new DownLoadImage(theNewsId,sDownLoadImageSize,theImageSrc));
				imageDownThread.start();
			}
			
		});
		
		linearShowBigPic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	public class DownLoadImage implements Runnable {
		int newsId=0;
		String strSrc ="";
		String strImgName ="";
		
		DownLoadImage(int id,String src,String imgName){
			newsId=id;
			strSrc=src;
			strImgName=imgName;
		}
 
		@Override
		public void run() {
			String filePath="";
			if (isCacheImageInfo) {
				// 保存到SD卡
				String localImg=ReaderHelper.getImageInfoByLoad(mContext,theParentColumnIdOfNews,newsId,strSrc);
				filePath = asyncImageLoader.downLoadImageInfo(
						mContext,
						theParentColumnIdOfNews,
						newsId, 
						localImg,strImgName, 
						FileUtils.STORE_PLACE_SDCARD);
			} else {
				// 判断是否联网
				if (InfoHelper.checkNetWork(mContext)) {
					
					// 保存到SD卡
					filePath = asyncImageLoader.downLoadImageInfo(
							mContext,
							new HttpDownloader(),
							theParentColumnIdOfNews,
							newsId, 
							strSrc,strImgName, 
							FileUtils.STORE_PLACE_SDCARD);
				}  else {
					// "1" marks no network; imageDownHandler maps it to the network_error text.
					filePath = "1";
				}
			}

			// 更新UI
			Bundle data = new Bundle();
			data.putString("filePath", filePath);
			Message msg = new Message();
			msg.setData(data);
			// This runs on the background thread, so the result goes through the handler, which
			// was created with the activity and runs on the main thread.
			imageDownHandler.sendMessage(msg); 
		}
	}

	Handler imageDownHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			String filePath = msg.getData().getString("filePath");

			downImageEnd();
			// Result mapping: blank means the download failed, "2" asks for an SD card, "1" means
			// no network, and any other value is taken as the saved file path.
			if (StringUtils.isBlank(filePath)) {
				Toast.makeText(mContext, "图片下载失败！", Toast.LENGTH_SHORT).show();
			} else {
				if (filePath.equals("2")) {
					Toast.makeText(mContext, "请装载手机SD卡！", Toast.LENGTH_SHORT).show();
				} else if (filePath.equals("1")) {
					Toast.makeText(mContext,
							mContext.getString(R.string.network_error),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "图片下载成功！", Toast.LENGTH_SHORT).show();
					// 多媒体消息广播处理
					File file = new File(filePath);
					// The media scanner broadcast adds the saved file to the media store, so it
					// shows up in gallery apps.
					ShowBigPicActivity.this.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.fromFile(file)));
				}
			}
		}
		
	};
	
	
	/**
	 * The showbigpic layout is visible while the picture loads, and showImageInfo hides it.
	 * Tapping it also closes the screen.
	 */
	public void showImgStart() {
		if (linearShowBigPic != null) {
			linearShowBigPic.setVisibility(View.VISIBLE);
		}
	}
	
	public void showImgEnd() {
		if (linearShowBigPic != null) {
			linearShowBigPic.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the download progress row and its text while DownLoadImage runs; downImageEnd hides it
	 * when the result arrives.
	 */
	public void downImageStart() {
		if (loadingpic != null) {
			loadingpic.setVisibility(View.VISIBLE);
		}
		if (loading_pic_bar_text != null) {
			loading_pic_bar_text.setText("图片下载中");
		}
	}
	
	public void downImageEnd() {
		if (loadingpic != null) {
			loadingpic.setVisibility(View.GONE);
		}
		if (loading_pic_bar_text != null) {
			loading_pic_bar_text.setText("");
		}
	}
	

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (bigpic_layout != null) {
			bigpic_layout.clearAnimation();
		}
		//没有中断下载图片的线程
		if (imageDownThread != null) {
			imageDownThread = null;
		}
		//清除BitmapDrawable
		cacheDrawable=null;
		super.onPause();
	};

	@Override
	protected void onStop() {
		super.onStop();
	}
}
