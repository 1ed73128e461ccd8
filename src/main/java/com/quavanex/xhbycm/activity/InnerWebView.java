/*
 * Shows a web page inside the app in a WebView created in code, with a title or share button, back
 * and close controls, a browser-style back/refresh/forward bar, and a share sheet built with
 * OnekeyShare. onCreate reads the intent extras and lets getIntentData override the target URL and
 * share fields. It then configures the WebView and loads the page. Once loading reaches 100%, the
 * chrome client submits an article-view event and reads a locally cached article file. Sharing
 * builds a jump link from the application's shareJumpUrl, the file id and the share URL, and a
 * callback adjusts the text per platform. onDestroy submits the matching return event and tears
 * the WebView down.
 */
package com.quavanex.xhbycm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.SplashUtils;
import com.quavanex.xhbycm.view.NfProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerWebView extends BaseActivity {
    private String TAG = "InnerWebView";

    /**
     * Target page. It comes from the "URL" extra, is replaced by "linkurl" for isFromGeTui opens
     * in getIntentData, and gets deviceID appended for invitations before loading.
     */
    String url = "";
    // 一些参数
    private int theNewsID;
    private String title;
    /**
     * Label sent with the view and return events and with share results. It falls back to
     * thisParentColumnName when the "fullNodeName" extra is blank.
     */
    private String fullNodeName;
    private String deviceId;
    /**
     * Used together with theNewsID to locate the cached article file that getContentAudios reads.
     */
    private int thisParentColumnId;
    private String thisParentColumnName;
    private FrameLayout fl_web_view;
    WebView webView;
    private Activity instance;
    private boolean isScore;
    private boolean isInVitation;
    private TextView webViewTitle;
    private ImageView backBtn;
    private ImageView exit;
    NfProgressBar webProgressBar;
    View bottombar;
    private ImageView shareTV;

    private boolean isFromGeTui = false;
    /**
     * Id placed in the share link. It comes from "theNewsID" for isFromGeTui opens and from
     * "fileId" otherwise, so it can differ from theNewsID, which is used for events.
     */
    private int theFileId;
    private String theTitle;
    private String theShareUrl;
    private String imageUrl;
    /**
     * Set by getContentAudios to the first sentence of the cached article body, and logged in
     * showShare.
     */
    private String contentText;

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inner_web_view);
        instance = this;
        mContext = this;
        // 获取应用操作对象
        readApp = (ReaderApplication) getApplication();
        readApp.addActivity(instance);

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Read once here and appended as deviceID to invitation URLs below.
        deviceId = tm.getDeviceId();

        Intent intent = getIntent();
        // getExtras() must return a bundle, because every extra below is read from it without a
        // null check.
        isScore = intent.getExtras().getBoolean("isScore", false);
        url = intent.getExtras().getString("URL");
        isInVitation = intent.getExtras().getBoolean("isInVitation", false);
        title = intent.getExtras().getString("title");
        theNewsID = intent.getExtras().getInt("theNewsID");
        thisParentColumnId = intent.getExtras().getInt("thisParentColumnId");
        thisParentColumnName = intent.getExtras().getString("thisParentColumnName");
        fl_web_view = (FrameLayout) findViewById(R.id.fl_web_view);
        // The WebView is created in code and added to the container, so onDestroy can detach it
        // with removeAllViews before destroying it.
        webView = new WebView(this);
        fl_web_view.addView(webView);

        Log.i(TAG,TAG+"-onCreate-webView.isHardwareAccelerated-"+webView.isHardwareAccelerated());
        // 设置浏览器进度条

        webProgressBar = (NfProgressBar) findViewById(R.id.outwebview_bar_progress_view);
        webViewTitle = (TextView) findViewById(R.id.web_view_title);
        webViewTitle.setText(title);
        shareTV = (ImageView) findViewById(R.id.tv_share);
        webProgressBar.setVisibility(View.VISIBLE);

        // Only the exact string "false" hides the bottom bar, and a missing extra keeps it.
        // bottombar stays null unless it is hidden here.
        String hasBottomBar = intent.getExtras().getString("bottomBar");
        if (hasBottomBar!=null && hasBottomBar.equals("false")) {
            bottombar = findViewById(R.id.web_view_bottombar);
            bottombar.setVisibility(View.GONE);
        }

        // 没有分享时显示标题，否则显示分享按钮
        String isHasShare = intent.getExtras().getString("isHasShare");
        // Only "false" shows the title in place of the share button. Any other value, including a
        // missing extra, shows the share button instead.
        if(isHasShare!=null && isHasShare.equals("false")){
            shareTV.setVisibility(View.GONE);
            webViewTitle.setVisibility(View.VISIBLE);
        }else{
            webViewTitle.setVisibility(View.GONE);
            shareTV.setVisibility(View.VISIBLE);
            shareTV.setOnClickListener(new AlertClickListener());
        }

        // Must run after thisParentColumnName is read, because it uses that value as the
        // fullNodeName fallback. It must also run before loadUrl, because isFromGeTui opens
        // replace url.
        getIntentData();

        initWebBar();

        // 启用支持Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 支持缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 对插件的支持
        webView.getSettings().setPluginsEnabled(true);
        // 媒体播放方式更改为自动播放
        if (SplashUtils.isAPI17()) {
            // This setting exists only from API 17, hence the version check. It lets media start
            // without a tap.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 以概览模式加载页面
        webView.getSettings().setLoadWithOverviewMode(true);

        // 加载html用，支持viewport标签，可以根据移动端设备重新调整大小
        webView.getSettings().setUseWideViewPort(true);

        Log.i(TAG, TAG + "-url-:" + url);
        // isScore takes precedence over isInVitation, and a score page loads a bundled asset
        // instead of url.
        if (isScore) {
            webView.loadUrl(" file:///android_asset/mallnote.html");
        } else if (isInVitation) {
            // Example: url "P" with deviceId "D" becomes "P?deviceID=D".
            url = url + "?deviceID=" + deviceId;
            Log.i(TAG, "isInVitation===url===" + url);
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url);
        }

        webView.setWebViewClient(new HelloWebViewClient());
        // 设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Runs each time any load reaches 100%, so a reload submits the view event and
                // rereads the article file again.
                if (newProgress == 100) {
                    readApp.eventSubmitUtil.submitArticleViewEvent(theNewsID + "", fullNodeName);

                    webProgressBar.setVisibility(View.GONE);
                    getContentAudios();
                } else {
                    webProgressBar.setVisibility(View.VISIBLE);
                }
            }

        });
        // goBack()表示返回WebView的上一页面
        backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back steps through the page history first and closes the screen only when there
                // is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                }
            }

        });
        // 退出带动画效果的
        exit = (ImageView) findViewById(R.id.closeBtn);
        exit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the back key was consumed by going back in page history. When the
        // screen finishes, or for any other key, it returns false without calling super.
        boolean flag = false;

        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { // 表示按返回键
            // 时的操作
            webView.goBack(); // 后退

            flag = true; // 已处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return flag;
    }

    private void getIntentData() {
        Bundle b = this.getIntent().getExtras();

        isFromGeTui = b.getBoolean("isFromGeTui");
        // Push-opened pages store their id, title and share URL under different keys than
        // list-opened pages, and also replace the page URL with linkurl.
        if (isFromGeTui) {// 个推
            theFileId = b.getInt("theNewsID");
            theTitle = b.getString("getui_title");
            theShareUrl = b.getString("linkurl");

            url = b.getString("linkurl");
            Log.i(TAG, TAG + theFileId + theTitle + theShareUrl + url);
        } else {// 列表
            theFileId = b.getInt("fileId");
            theTitle = b.getString("title");
            theShareUrl = b.getString("shareUrl");
        }
        imageUrl = b.getString("imageUrl");

        // 用于传递fullNodeName
        String fullNodeName = b.getString("fullNodeName");
        // A null or blank extra falls back to the parent column name read earlier in onCreate.
        if (!StringUtils.isBlank(fullNodeName))
            this.fullNodeName = fullNodeName;
        else
            this.fullNodeName = thisParentColumnName;
        Log.i(TAG, TAG + "-InnerWebView-getIntentData-theFileId:" + theFileId);
    }

    /**
     * 仿网页通栏
     */
    private void initWebBar() {
        // 通栏设置
        findViewById(R.id.imageButton_web_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike backBtn, this bar's back button only navigates history and never closes
                // the screen.
                if (webView != null) {
                    webView.goBack();
                }
            }
        });
        findViewById(R.id.imageButton_web_refresh).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView != null) {
                    webView.reload();
                }
            }
        });
        findViewById(R.id.imageButton_web_forward).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView != null) {
                    webView.goForward();
                }
            }
        });

    }

    // *****************以下为分享模块*****************************/

    class AlertClickListener implements OnClickListener {
        /**
         * Set in showShare to the app name string. It takes no further part in the share sheet.
         */
        private String shareText;

        @Override
        public void onClick(View v) {
            String strVer = Build.VERSION.RELEASE;
            // Keeps at most the major and minor parts of the release string before parsing. For
            // example, "4.4.2" has its first '.' at index 1 and its second at 3, so it becomes
            // "4.4". A release like "9" has no dot, so both lookups return -1 and it stays "9".
            int nIndex = strVer.indexOf('.', strVer.indexOf('.') + 1);
            if (-1 != nIndex) {
                strVer = strVer.substring(0, nIndex);
            }

            // Any 2.x or 3.x release gets only a toast, and the share sheet never opens.
            if (Double.parseDouble(strVer) < 3.9) {
                Toast.makeText(getApplicationContext(), "此功能支持andriod4.0以上系统，请升级系统版本。", 3000).show();
            } else {
                showShare(false, null);
                // Disables the button so a second tap cannot open another share sheet. onResume
                // re-enables it when the screen returns to the foreground.
                v.setClickable(false);
            }
        }




        @SuppressLint("NewApi")
        private void showShare(boolean silent, String platform) {

            // Example: with shareJumpUrl "J", theFileId 12 and theShareUrl "S", mContentUrl is
            // "J?id=12&url=S". mShareUrl is theTitle, a space, a newline, then that same link.
            final String mContentUrl = readApp.shareJumpUrl+"?id="+theFileId + "&url="+theShareUrl;
            final String mShareUrl = theTitle + " \n"+readApp.shareJumpUrl+"?id="+theFileId + "&url="+theShareUrl;


            Log.i(TAG, TAG + "-mShareUrl-" + mShareUrl);
            OnekeyShare oks = new OnekeyShare();

            oks.setTitle(theTitle);
            // 隐藏腾讯微博
            oks.addHiddenPlatform(TencentWeibo.NAME);
                // Adds a custom copy-link entry to the share sheet, using a bundled icon and
                // label.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_share_copylink);
                String label = getResources().getString(R.string.logo_share_copylink);
                OnClickListener listener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 只能复制内容链接
                       String displayTest = mShareUrl;

                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(mContext.getString(R.string.app_name_plus), displayTest);
                        cmb.setPrimaryClip(clip);
                        Toast.makeText(mContext, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
                    }
                };
                oks.setCustomerLogo(logo, logo, label, listener);

            // 去自定义不同平台标题的接口
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                    Log.i(TAG, "Share Platform:" + platform.getName());

                    Log.i(TAG, "ShareParams:" + paramsToShare);
                    Log.i(TAG, "ShareCallBack");
                    // SMS and email shares drop the image URL, so they send text only.
                    if (ShortMessage.NAME.equals(platform.getName())) {
                        paramsToShare.setImageUrl(null);
                    } else if (Email.NAME.equals(platform.getName())) {
                        paramsToShare.setImageUrl(null);
                    }


                    // 微信、QQ以外的平台在分享文本中加上链接
                    if (needTextUrl(platform.getName())) {
                        // Sina Weibo keeps the text already set and appends the raw share URL.
                        // Other text-link platforms have their text replaced by the titled jump
                        // link.
                        if (SinaWeibo.NAME.equals(platform.getName())) {
                            paramsToShare.setText(paramsToShare.getText() + theShareUrl);
                        } else {
                            String contentText = theTitle + " \n"+readApp.shareJumpUrl+theShareUrl+"\n";
                            paramsToShare.setText(mShareUrl);
                        }
                    }
                }

                // 微信、朋友圈、QQ和QQ空间的文本不加链接
                private boolean needTextUrl(String name) {
                    // Returns false for the four named platforms, so their text is left as set by
                    // oks.setText.
                    return !("Wechat".equals(name) || "WechatMoments".equals(name) || QQ.NAME.equals(name) || QZone.NAME.equals(name));
                }
            });
            // 中间文本
            shareText = getString(R.string.app_name_plus);

            Log.i(TAG, TAG + "-showShare-contentText:" + contentText);

            Log.i(TAG, TAG + "-showShare-mShareUrl:" + mShareUrl);
            Log.i(TAG, TAG + "-showShare-mContentUrl:" + mContentUrl);
            // text是分享文本
            oks.setText(theTitle);

            // 标题的网络链接
            oks.setTitleUrl(mContentUrl);

            // 分享网络图片
            if (!StringUtils.isBlank(imageUrl))
                oks.setImageUrl(imageUrl);
            else {
                String defaultImageUrl = "http://h.hiphotos.baidu.com/baike/g%3D0%3Bw%3D268/sign=b9fb0793d2160924cc25a710a33a07cc/faf2b2119313b07ec58630cd0ed7912397dd8c3f.jpg";
                oks.setImageUrl(defaultImageUrl);

                //使用本地的logo
                setLocalImageShare(oks);

            }

            // 分享链接
            oks.setUrl(mContentUrl);

            // 是否直接分享
            oks.setSilent(silent);

            // 指定分享平台，和slient一起使用可以直接分享到指定的平台
            if (platform != null) {
                oks.setPlatform(platform);
            }

            // 分享结果通过OneKeyShareCallback回调
            oks.setCallback(new OneKeyShareCallback(theNewsID+"", fullNodeName));

            oks.show(instance);
        }

        /**
         * 没有网络图片时，使用本地logo作为分享图片
         */
        private void setLocalImageShare(OnekeyShare oks){
            // The file name includes ReaderApplication.siteid, so each site keeps its own cached
            // logo.
            String folderName = "FounderReader" + File.separator;
            String fileName = ReaderApplication.siteid + "_" + "nflogo";
            try {
                File f = FileUtils.getFile(instance, folderName, fileName, FileUtils.STORE_PLACE_PHONE);
                // The logo is compressed to JPEG at quality 70 only when the file does not exist
                // yet, and later shares reuse it. On IOException the catch leaves the image path
                // unset.
                if (!f.exists()) {
					/* Create a file to save the image */
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);
                    FileOutputStream out = new FileOutputStream(f);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    out.flush();
                    out.close();
                }
                oks.setImagePath(f.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


    }

    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
            // Links ending in ".apk" are handed to an external ACTION_VIEW intent. http and https
            // links load in this WebView.
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                instance.startActivity(intent1);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {

                webView.loadUrl(url);
            }
            // Returning true for every URL means a link with any other scheme is neither opened
            // externally nor loaded.
            return true;
        }



        @Override
        public void onPageFinished(WebView view, String url) {

            // 判断webView是否在第一页
            if (webView.canGoBack()) {
                exit.setVisibility(View.VISIBLE);
            } else {
                exit.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the share button that AlertClickListener disabled when it opened the sheet.
        shareTV.setClickable(true);
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the view event submitted in onProgressChanged, using the same id and label.
        readApp.eventSubmitUtil.submitArticleReturnEvent(theNewsID + "", fullNodeName);
        if (fl_web_view != null) {
            // Detaches the WebView from its container before the cache, history and destroy calls
            // below.
            fl_web_view.removeAllViews();
        }
        webView.destroyDrawingCache();
        webView.clearCache(true);
        // 清空WebView的历史纪录
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }

    private void getContentAudios() {
        // Looks up the cached article JSON under a per-column folder, using the column id and
        // theNewsID. Nothing happens if the file is missing or its content is blank.
        String fileName = ReaderHelper.getNewsFileName(thisParentColumnId, theNewsID);
        String folderName = "FounderReader" + File.separator + thisParentColumnId;
        File fileAudio = FileUtils.getFile(mContext, folderName, fileName, FileUtils.getStorePlace());
        if (fileAudio != null && fileAudio.exists()) {
            String stemp = FileUtils.readJS(fileAudio);
            HashMap<String, Object> map = new HashMap<String, Object>();
            JSONArray array = new JSONArray();
            if (!StringUtils.isBlank(stemp)) {
                try {
                    JSONObject jsonObj = new JSONObject(stemp);
                    map.put("audios", jsonObj.opt("audios"));
                    jsonObj.put("isAttention", true);
                    jsonObj.optString("discussClosed");
                    contentText = jsonObj.optString("content");
                    // Strips tags, then keeps text up to and including the first "。". For example,
                    // "<p>你好。世界</p>" becomes "你好。". If there is no "。", indexOf returns -1 and the
                    // result is an empty string.
                    contentText = contentText.replaceAll("</?[^<]+>", "");
                    contentText = contentText.substring(0, contentText.indexOf("。") + 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

}
