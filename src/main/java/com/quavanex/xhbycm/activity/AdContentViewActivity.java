/*
 * Shows one ad whose details arrive as Intent extras, either as a web page in a WebView or as an
 * image in an ImageView. onCreate runs its setup steps in a fixed order: bind views, read extras
 * and shared state, fill the share target arrays, attach listeners, classify the content URL, then
 * display. The web branch loads the URL directly. The image branch fetches the ad's image data on
 * a background thread. Every branch then calls downImageInfo, which takes the image from the cache
 * or loads it asynchronously, hides the progress layout and makes the share button clickable once
 * something has shown.
 */
package com.quavanex.xhbycm.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.NewsBean;
import com.quavanex.xhbycm.bean.NewsContentImages;
import com.quavanex.xhbycm.common.AsyncImageLoader;
import com.quavanex.xhbycm.common.CacheUtils;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ShareHelper;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AdContentViewActivity extends BaseActivity{
	
//------------------------------------------------
	
	private LinearLayout adTitleLayout = null;
	
	private Button btnAdBack = null;
	private TextView textAdTitle = null;
	private ImageButton btnAdShare = null;
	
	private ImageView adImageView = null;
	private WebView adWebView = null;
	private LinearLayout adProgressLayout = null;
	
	private AsyncImageLoader asyncImageLoader = null;
	
	/**
	 * Only initAdMsg sets this flag, and showDetailAdInfo reads it to choose between the web
	 * branch and the image branch.
	 */
	private boolean isWebAdInfo = false; //标记广告信息是否是网页，默认值否
	
	private int iAdColumnId = 0;
	private int iColumnId = 0;
	private int theAdFileId;
	private String theAdTitle = "";
	private String theAdAbstract = "";
	private String theAdPublishTime = "";
	private String theAdImageUrl = "";
	private String theAdContentUrl = "";
	private String theShareUrl = "";
	private String theShareImgUrl = "";
	private String theAdVersion;
	private String[] shareTargetNameArr = null;
	private String[] shareTargetTitleArr = null;
	public NewsBean oNewsBean = null;
	/**
	 * initParams appends the size string and screen resolution, giving for example
	 * "&size=S&resolution=R", which downImageInfo adds to the end of the image URL.
	 */
	private String imgSize = "&size=";
	private Resources res = null;
	
	private String strWebAd = "";
	private String strAdImageUrl = "";
	/**
	 * Filled by the background thread in showDetailAdInfo, so it is still null while onCreate
	 * runs.
	 */
	private HashMap<String, ArrayList>imageMap = null;
	
//------------------------------------------------
    @Override
	protected void onCreate(Bundle savedInstanceState) {
    	// Android requires window features to be requested before any content is set, so this call
    	// must come before setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_content_view);
		
		// The order matters: initAdMsg uses adProgressLayout from initView and theAdContentUrl
		// from initParams, and showDetailAdInfo depends on the flag initAdMsg sets.
		initView();
		initParams();
		initShareParams();
		initListener();
		initAdMsg();
		showDetailAdInfo();
		
		MobclickAgent.onEvent(mContext, "adnewsView");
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

	private void initView(){
    	adTitleLayout = (LinearLayout)findViewById(R.id.ad_content_title);
    	btnAdBack = (Button)findViewById(R.id.btn_ad_back);
    	textAdTitle = (TextView)findViewById(R.id.text_ad_title);
    	btnAdShare = (ImageButton)findViewById(R.id.btn_ad_share);
    	// Share stays disabled until the page reports progress or the ad image has been shown.
    	btnAdShare.setClickable(false);
    	adImageView = (ImageView)findViewById(R.id.image_ad_image);
    	adProgressLayout = (LinearLayout)findViewById(R.id.ad_content_init);
    	adWebView = (WebView)findViewById(R.id.web_ad_web);
    }
    
    private void initParams(){
    	// These are fields of the base class; the activity is registered with the application
    	// here.
    	instance = this;
		mContext = getApplicationContext();
		readApp = (ReaderApplication)getApplication();
		readApp.addActivity(instance);
		readerMsg = getSharedPreferences("readerMsg", 0);
		asyncImageLoader = new AsyncImageLoader(mContext); //缩略图异步类
		res = mContext.getResources();
		
		Intent intent = getIntent();
		// The caller must start this activity with extras, because the getInt and getString calls
		// below dereference mBundle.
		Bundle mBundle = intent.getExtras();
		iColumnId = mBundle.getInt("columnId"); //获取父栏目Id
		iAdColumnId = mBundle.getInt("adColumnId"); //获取广告栏目Id
		theAdFileId = mBundle.getInt("adFileId"); //获取广告新闻Id
		theAdTitle = mBundle.getString("adTitle"); //获取广告标题
		theAdAbstract = mBundle.getString("adAbstract"); //获取广告摘要
		theAdPublishTime = mBundle.getString("adPublishtime"); //获取广告发布时间
		theAdImageUrl = mBundle.getString("adImageUrl"); //获取广告图片地址
		theAdContentUrl = mBundle.getString("ContentUrl"); //获取广告内容地址
		theShareUrl = mBundle.getString("adShareUrl"); //获取分享地址
		theAdVersion = mBundle.getString("adContentVersion"); //获取广告文件版本号
		// Because it uses +=, calling this method twice would append a second size and resolution
		// pair.
		imgSize += mContext.getString(R.string.adContentViewImageSize) + "&resolution=" + readApp.screenResolution; //广告图片规格
    }
    
    private void initShareParams(){
    	// The arrays are kept on the application object, so only the first activity that finds
    	// them null builds them, and later ones reuse them.
    	shareTargetNameArr = readApp.shareTargetNameArr;
		shareTargetTitleArr = readApp.shareTargetTitleArr;
		if (shareTargetNameArr == null){
			shareTargetNameArr = ShareHelper.getShareArr(mContext, 1);
			readApp.shareTargetNameArr = shareTargetNameArr;
		}
		if (shareTargetTitleArr == null){
			shareTargetTitleArr = ShareHelper.getShareArr(mContext, 2);
			readApp.shareTargetTitleArr = shareTargetTitleArr;
		}
    }
    
    private void initListener(){
    	btnAdShare.setOnClickListener(new AlertClickListener());
    	
    	btnAdBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Sends result code 203 to the activity that started this one before closing.
				instance.setResult(203);
				finish();
			}
		});
    }
    
    /**
     * 初始化广告信息
     */
    private void initAdMsg(){
    	if (!StringUtils.isBlank(theAdContentUrl)){
    		// A URL containing this article endpoint is treated as a content record to fetch. Any
    		// other non-blank URL is loaded as a web page.
    		if(theAdContentUrl.contains("getArticleContent?articleId")){ //地址带有getArticleContent?articleId，则判为大地物理地址，则取此地址下所配的广告远程地址
    			isWebAdInfo = false;
    		}else{ //否则判为远程所配的网页广告地址
    			strWebAd = theAdContentUrl;
    			isWebAdInfo = true;
    		}
    	}else{
    		// With no content URL, isWebAdInfo stays false and showDetailAdInfo fetches no ad content.
    		adProgressLayout.setVisibility(View.GONE);
    		Toast.makeText(mContext, "暂无广告信息！！", Toast.LENGTH_SHORT).show();
    	}
    }
    
    /**
     * 显示广告具体信息
     */
    private void showDetailAdInfo(){
    	if (isWebAdInfo){ //若为网页广告
    		adWebView.setVisibility(View.VISIBLE);
    		adProgressLayout.setVisibility(View.GONE);
    		WebSettings webSettings = adWebView.getSettings();
    		webSettings.setJavaScriptEnabled(true); //JavaScript支持
    		webSettings.setSaveFormData(true); //表单数据提交
    		webSettings.setSavePassword(true); //保存密码
    		webSettings.setSupportZoom(true); //缩放
    		webSettings.setBuiltInZoomControls(true); //启用内置缩放控件
    		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不用缓存
    		
    		// Taking focus on touch lets page inputs receive typing, and returning false leaves
    		// the touch for the WebView to handle.
    		adWebView.setOnTouchListener(new View.OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					adWebView.requestFocus();
					return false;
				}
			});
    		
    		if (!StringUtils.isBlank(strWebAd)){
    			adWebView.loadUrl(strWebAd);//载入网址
    			adWebView.setWebChromeClient(new WebChromeClient(){
    				
    				public void onProgressChanged(WebView view, int progress) {
    					// WebChromeClient reports 0 to 100 and the window progress bar uses 0 to
    					// 10000, so a report of 45 becomes 4500.
    					setProgress(progress*100);
    					if (progress == 100) {
    						setTitle("广告");
    					}
    					// Runs on every progress report, so sharing is enabled from the first one
    					// rather than only when loading finishes.
    					btnAdShare.setClickable(true);
    				}
    			});
    		}
    	}else if (!StringUtils.isBlank(theAdContentUrl)){ //不是网页广告，显示广告图片
    		// The ad's content is fetched off the main thread; onCreate does not wait for it.
    		new Thread(){
    			public void run(){
    		HttpUtils mHttp = new HttpUtils();
			// The network request runs here, off the main thread, because Android forbids network
			// calls on the UI thread.
			Map<String, Object> mapAd = mHttp.doRequestGet(theAdContentUrl);
			if (!mapAd.isEmpty()){
				if (mapAd.containsKey("images")){
					imageMap = ReaderHelper.getImagesDataByMap(mapAd.get("images")); //广告图片信息
					if (imageMap != null && imageMap.size() > 0){
						Set<String> teamKeys = imageMap.keySet();
						Iterator<String> ite = teamKeys.iterator();
						// Each image group gives its first image, and each later group overwrites
						// strAdImageUrl, so with several groups the last one in HashMap iteration
						// order wins.
						while(ite.hasNext()){
							String teamName = ite.next();
							StringBuffer sb = new StringBuffer();
							ArrayList<NewsContentImages> listMsg = imageMap.get(teamName);
							if (listMsg.size()>0){ // 只取第一张
								NewsContentImages newsBean = listMsg.get(0);
								strAdImageUrl = newsBean.getImageUrl();
							}
						}
					}
				}
			}
    			}
    		}.start();
    	}
		// Runs in every branch, including the web one, and always uses the image URL from the
		// extras.
		downImageInfo(theAdImageUrl);
    }

    /**
     * 显示广告图片信息
     * @param imageUrl
     */
    private void downImageInfo(String imageUrl){
		if (!StringUtils.isBlank(imageUrl)){
			// Any URL without "http" anywhere in it is treated as relative, so "/img/a.jpg"
			// becomes pubServer followed by "/img/a.jpg".
			if (imageUrl.indexOf("http") < 0) {
				imageUrl = readApp.pubServer + imageUrl;
			}
			if (!StringUtils.isBlank(imageUrl)) {
				imageUrl = imageUrl + imgSize; //增加新闻显示图片规格
			}
			// The cache is keyed by ad column, file id and the full URL including the size suffix,
			// so a change of size or resolution misses earlier entries.
			Drawable cacheDrawable = CacheUtils.getDrawable(mContext, iAdColumnId, theAdFileId, imageUrl);
			if (cacheDrawable != null){ //若找到广告缓存图片
				btnAdShare.setClickable(true);
				adImageView.setVisibility(View.VISIBLE);
				adProgressLayout.setVisibility(View.GONE);
				adImageView.setImageDrawable(cacheDrawable);
			}else {
				if (InfoHelper.checkNetWork(mContext)) {
					// The same URL is passed as both arguments, and the callback receives it back
					// for the cache save.
					asyncImageLoader.loadDrawable(iAdColumnId,theAdFileId, imageUrl, imageUrl, new AsyncImageLoader.ImageCallback() {
						
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							if (imageDrawable != null) {
								btnAdShare.setClickable(true);
								adImageView.setVisibility(View.VISIBLE);
								adImageView.setImageDrawable(imageDrawable);
								// Saving under the same key lets the next visit take the cached
								// branch above without a network load.
								CacheUtils.saveDrawable(mContext, res, iAdColumnId,theAdFileId, imageUrl, imageDrawable);
							}else {
								Toast toast = Toast.makeText(mContext, "广告加载失败！", Toast.LENGTH_SHORT);
								toast.show();
							}
							// The progress layout is hidden on both success and failure, so it
							// never stays visible after the callback.
							adProgressLayout.setVisibility(View.GONE);
						}
					});
				}else{
					adProgressLayout.setVisibility(View.GONE);
					Toast.makeText(mContext, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			}
		}else{
			// A blank image URL ends loading at once, leaving the image view hidden and the share
			// button disabled.
			adProgressLayout.setVisibility(View.GONE);
			Toast.makeText(mContext, "图片地址错误", Toast.LENGTH_SHORT).show();
		}
    }
    
    // -----------------------------------------------
    
    // 分享按钮单击监听类
  	class AlertClickListener implements View.OnClickListener {

  		/**
  		 * Attached to the share button in initListener.
  		 */
  		public void onClick(View v) {
  		}
  	}

}
