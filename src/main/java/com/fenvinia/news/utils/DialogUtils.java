/*
 * Builds the news sharing UI: a bottom sheet of share targets, an optional row of poster
 * templates, and a poster preview sheet whose rendered web page can be captured as a JPEG and
 * shared or saved. showShareDialog builds the sheet, asks CompoDetailViewModel for share addresses
 * and shows the sheet only once they arrive. Its menu entries send a link card through the UMeng
 * ShareAction in shareToUM. Picking a template opens showPaperShare, which loads the template in a
 * WebView with a JavaScript bridge; its buttons capture that WebView through saveImage and share
 * the file. The NewsModel passed in is shared state: its shareUrl, shortUrl and url are written by
 * these steps and read by later ones, and each link or poster share first bumps a server-side
 * count through addShareCount.
 */
package com.fenvinia.news.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.network.entity.ShareInfo;
import com.fenvinia.news.R;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.model.ShareMenu;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DialogUtils {

    /**
     * Eager single instance created when the class loads; it holds no per-dialog state, because
     * each call builds its own dialog, adapters and view model.
     */
    private static final DialogUtils ITEM = new DialogUtils();

    /**
     * Private, so the instance returned by getITEM is the only one.
     */
    private DialogUtils() {
    }

    public static DialogUtils getITEM() {
        return ITEM;
    }

    /**
     * 显示分享弹窗，活动类型不显示海报
     *
     * @param activity
     * @param object
     */
    public void showShareDialog(FragmentActivity activity, NewsModel object) {
        // Items of type ACTIVITY get isHb false, and initPoster then returns at its first check,
        // so their sheet has no poster row.
        showShareDialog(activity, object, object.getType() != Constant.Type.ACTIVITY);
    }

    public void showShareDialog(FragmentActivity activity, NewsModel object, boolean isHb) {
        // Posting to the main looper lets callers on any thread use this method; the sheet is
        // built in a later message even when the caller is already on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                final ShareDialog bottomDialog = new ShareDialog(activity, R.style.BottomDialog);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View contentView = inflater.inflate(R.layout.layout_page_share_item_bottem, null);
                bottomDialog.setContentView(contentView);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                // Stretches the content to the full display width so the bottom-anchored sheet
                // spans the screen.
                layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
                contentView.setLayoutParams(layoutParams);
                Window window = bottomDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1.0f;
                window.setAttributes(params);
                // 点击返回键收起
                RelativeLayout backButton = bottomDialog.findViewById(R.id.btn_back);
                backButton.setOnClickListener((v) -> bottomDialog.dismiss());

                RecyclerView rv_share = contentView.findViewById(R.id.rv_share);
                rv_share.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                ShareMenuAdapter shareMenuAdapter = new ShareMenuAdapter();
                rv_share.setAdapter(shareMenuAdapter);
                // Each ShareMenu carries its own click handler, so the adapter only forwards the
                // tap to the listener at that position; the order of entries comes from
                // getShareMenu.
                shareMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
                    final ShareMenu shareMenu = shareMenuAdapter.getItem(position);
                    shareMenu.onClickListener.onClick(view);
                });
                //请求分享详情
                CompoDetailViewModel compoDetailViewModel = new CompoDetailViewModel(BaseApplication.getInstance());
                // Registers the view model as an observer of this sheet's lifecycle, so it
                // receives the sheet's lifecycle events rather than the activity's.
                bottomDialog.getLifecycle().addObserver(compoDetailViewModel);
                List<ShareMenu> shareMenus = getShareMenu(object, activity, bottomDialog, compoDetailViewModel, isHb);
                shareMenuAdapter.setList(shareMenus);
                // Must run after setContentView, since initPoster looks up the poster views inside
                // this sheet.
                initPoster(object, activity, bottomDialog, compoDetailViewModel, isHb);
                compoDetailViewModel.getShareUrl(object);
                // The sheet is shown only inside this observer, so nothing appears until the
                // share-info request delivers a value; the share and copy-link entries then read
                // the addresses written here. The observer is bound to the activity's lifecycle,
                // not the sheet's.
                compoDetailViewModel.shareInfoLiveData.observe(activity, shareInfo -> {
                    object.setShareUrl(shareInfo.getUrl());
                    object.setShortUrl(shareInfo.getShortUrl());
                    bottomDialog.show();
                });
            }
        });

    }

    /**
     * Adds the poster-template row only when posters are wanted and allowed. For greyed shares and
     * for each listed type it returns without touching the sheet, leaving ll_poster and rv_poster
     * as the layout declares them.
     */
    public void initPoster(NewsModel object, FragmentActivity activity, Dialog bottomDialog, CompoDetailViewModel compoDetailViewModel, boolean isHb) {
        if (!isHb || object.isGreyShare()) {
            return;
        }
        if (Constant.Type.MALL == object.getType()) {
            return;//商城分享不请求海报
        }
        if (Constant.Type.READ_PAGE == object.getType()) {
            return;//匿名打卡不请求海报
        }
        if (Constant.Type.ACTIVITY == object.getType()) {
            return;//活动分享不请求海报
        }
        if (Constant.Type.PAIKE_TOPIC == object.getType()) {
            return;//话题详情分享不请求海报
        }
        if (Constant.Type.ACTIVITY_DETAIL == object.getType()) {
            return;//自定义话题详情分享不请求海报
        }
        if (Constant.Type.IP_COLUMN == object.getType()) {
            return;//IP栏目不请求海报
        }
        if (Constant.Type.ARTICLE_COLUMN == object.getType()) {
            return;//文章栏目不请求海报
        }
        // 短剧不请求海报
        if(Constant.Type.SHORT_DREAM == object.getType()){
            return;
        }
        bottomDialog.findViewById(R.id.ll_poster).setVisibility(View.VISIBLE);
        RecyclerView rv_poster = bottomDialog.findViewById(R.id.rv_poster);
        rv_poster.setVisibility(View.VISIBLE);
        rv_poster.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        final SharePosterAdapter sharePosterAdapter = new SharePosterAdapter(activity, object);
        rv_poster.setAdapter(sharePosterAdapter);
        // The three template pages are fixed; the tapped position indexes straight into this list,
        // so the adapter items and urls must keep the same order.
        final List<String> urls = new ArrayList<>();
        urls.add("https://share.example/share-webui/shareTemplate1.html");
        urls.add("https://share.example/share-webui/shareTemplate2.html");
        urls.add("https://share.example/share-webui/shareTemplate3.html");
        sharePosterAdapter.setList(urls);
        sharePosterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                sharePosterAdapter.setSelectPos(position);
                //设置分享内容为短地址
                if (object.getShortUrl() != null) {
                    // Swaps in the short address when one arrived. This overwrites shareUrl on the
                    // shared NewsModel, so link shares or copies made afterwards from the first
                    // sheet also use the short address.
                    object.setShareUrl(object.getShortUrl());
                }
                // url now holds the template page that showPaperShare loads; for example, tapping
                // the second item sets it to the shareTemplate2 page.
                object.setUrl(urls.get(sharePosterAdapter.getSelectPos()));
                showPaperShare(activity, object);
            }
        });
        compoDetailViewModel.shortShareInfoLiveData.observe(activity, new Observer<ShareInfo>() {
            @Override
            public void onChanged(ShareInfo shareInfo) {
            }
        });


    }

    /**
     * Each platform entry shares the link, dismisses the sheet, then logs its own label under
     * event code A0022. The list has six entries, or seven when the report entry is added before
     * copy-link.
     */
    public List<ShareMenu> getShareMenu(NewsModel object, FragmentActivity activity, Dialog bottomDialog, CompoDetailViewModel compoDetailViewModel, boolean isHb) {
        List<ShareMenu> menuList = new ArrayList<>();
        menuList.add(new ShareMenu("微信好友", R.drawable.icon_weixin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用发送
                shareToUM(activity, object, null, SHARE_MEDIA.WEIXIN);
                bottomDialog.dismiss();
                TRSCustom.TRSOnEvent(object, "分享到微信好友", "A0022");
            }
        }));
        menuList.add(new ShareMenu("朋友圈", R.drawable.icon_pyq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用发送
                shareToUM(activity, object, null, SHARE_MEDIA.WEIXIN_CIRCLE);
                bottomDialog.dismiss();
                TRSCustom.TRSOnEvent(object, "分享到微信朋友圈", "A0022");
            }
        }));
        menuList.add(new ShareMenu("QQ", R.drawable.icon_qq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用发送
                shareToUM(activity, object, null, SHARE_MEDIA.QQ);
                bottomDialog.dismiss();
                TRSCustom.TRSOnEvent(object, "分享到QQ", "A0022");
            }
        }));
        menuList.add(new ShareMenu("QQ空间", R.drawable.icon_qqkj, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToUM(activity, object, null, SHARE_MEDIA.QZONE);
                bottomDialog.dismiss();
                TRSCustom.TRSOnEvent(object, "分享到QQ空间", "A0022");
            }
        }));
        menuList.add(new ShareMenu("新浪微博", R.drawable.icon_weibo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToUM(activity, object, null, SHARE_MEDIA.SINA);
                bottomDialog.dismiss();
                TRSCustom.TRSOnEvent(object, "分享到新浪微博", "A0022");
            }
        }));
        // The report entry appears only for ids beginning with "s": id "s123" gets it, while "123"
        // or a null id does not. It opens the report route with the whole model as a serializable
        // extra.
        if (object != null && object.getId() != null && object.getId().startsWith("s")) {
            menuList.add(new ShareMenu("举报", R.drawable.ic_share_report, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                    ARouter.getInstance().build("/article/report").withSerializable("newsModel", object).navigation();
                }
            }));
        }
        menuList.add(new ShareMenu("复制链接", R.drawable.icon_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

                // Copies shareUrl as it stands at tap time: the address set by the share-info
                // observer, or the short address if a poster template was tapped earlier.
                ClipData clip = ClipData.newPlainText("text", object.getShareUrl());
                clipboard.setPrimaryClip(clip);
                bottomDialog.dismiss();
                ToastUtils.showShort("已复制链接到剪贴板");
            }
        }));
        return menuList;
    }


    /**
     * Opens a second bottom sheet that renders the chosen template page from object.getUrl in a
     * WebView. The page can call back through the "app_call" bridge. Four buttons capture the
     * rendered page as an image and share it, and the fifth shares the link card to QQ Zone.
     */
    public void showPaperShare(Activity activity, NewsModel object) {
        //允许WebView绘制整个页面内容
        WebView.enableSlowWholeDocumentDraw();
        // The whole-document draw switch is set before the layout holding the WebView is inflated
        // below. The platform requires it before WebViews are created, and the capture in
        // saveImage depends on it to draw beyond the visible area.
        final Dialog bottomDialog = new Dialog(activity, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.layout_share_paper_item_bottem, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        window.setAttributes(params);
        // 点击返回键收起
        RelativeLayout backButton = bottomDialog.findViewById(R.id.btn_back);
        backButton.setOnClickListener((v) -> bottomDialog.dismiss());

        bottomDialog.show();
        View console_layout = bottomDialog.findViewById(R.id.console_layout);
        WebView webView = bottomDialog.findViewById(R.id.webView);
        WebViewManager.init(activity, webView);
        //修改webview字体大小
        webView.getSettings().setTextZoom(100);
        // Exposes Js2JavaInterface to the page as app_call, so template script can read article
        // data through getArticleInfo and trigger sharePicDownload.
        webView.addJavascriptInterface(new Js2JavaInterface(activity, webView, object), "app_call");
        webView.setWebViewClient(new MyWebView());
        webView.loadUrl(object.getUrl());
        //海报分享
        LinearLayout ll_qq = bottomDialog.findViewById(R.id.ll_qq);
        // Each poster button captures whatever the WebView has drawn at the moment of the tap,
        // then closes the sheet.
        ll_qq.setOnClickListener((v) -> {
            console_layout.setVisibility(View.GONE);
            shareImageToUM(activity, object, webView, SHARE_MEDIA.QQ);
            bottomDialog.dismiss();
        });
        LinearLayout ll_wx = bottomDialog.findViewById(R.id.ll_wx);
        ll_wx.setOnClickListener((v) -> {
            console_layout.setVisibility(View.GONE);
            shareImageToUM(activity, object, webView, SHARE_MEDIA.WEIXIN);
            bottomDialog.dismiss();
        });
        LinearLayout ll_pyq = bottomDialog.findViewById(R.id.ll_pyq);
        ll_pyq.setOnClickListener((v) -> {
            console_layout.setVisibility(View.GONE);
            shareImageToUM(activity, object, webView, SHARE_MEDIA.WEIXIN_CIRCLE);
            bottomDialog.dismiss();
        });
        LinearLayout ll_wb = bottomDialog.findViewById(R.id.ll_wb);
        ll_wb.setOnClickListener((v) -> {
            console_layout.setVisibility(View.GONE);
            shareImageToUM(activity, object, webView, SHARE_MEDIA.SINA);
            bottomDialog.dismiss();
        });
        LinearLayout ll_web = bottomDialog.findViewById(R.id.ll_web);
        ll_web.setOnClickListener((v) -> {
            console_layout.setVisibility(View.GONE);
            // This button shares the link card, not the poster image, through shareToUM to QQ
            // Zone.
            shareToUM(activity, object, null, SHARE_MEDIA.QZONE);
            bottomDialog.dismiss();
        });


    }

    /**
     * Counts the share, then builds a link card from shareUrl with a title, description and
     * thumbnail. Each text falls back to "掌上资讯" when missing, and the thumbnail is chosen by item
     * type.
     */
    public final void shareToUM(Activity activity, NewsModel object, UserInfoModel userInfo, SHARE_MEDIA shareChannel) {
        addShareCount(object);
        String shareUrl = object.getShareUrl();
        UMWeb web = new UMWeb(shareUrl);
        if (object.getTitle() != null) {
            web.setTitle(object.getTitle());
        } else {
            web.setTitle("掌上资讯");
        }
        if (object == null || TextUtils.isEmpty(object.getaAbstract())) {
            web.setDescription("掌上资讯");
        } else {
            web.setDescription(object.getaAbstract());
        }
        UMImage image;
        // A MALL item with an icon URL gets that icon as its thumbnail, and its description field
        // replaces the abstract; if that description is null or empty, the check below restores
        // "掌上资讯".
        if ((object.getType() == Constant.Type.READ_PAGE || object.getType() == Constant.Type.MALL || object.getType() == Constant.Type.ACTIVITY) && !TextUtils.isEmpty(object.getIconUrl())) {
            image = new UMImage(activity, object.getIconUrl());
            web.setDescription(object.getDescription());
        } else {
            // All other items use the standard share image, or its grey variant when greyShare is
            // set.
            image = new UMImage(activity, "https://cdn.example/staticfile/images/share.jpg");
            if (object.isGreyShare()) {
                image = new UMImage(activity, "https://cdn.example/staticfile/images/shareGray.jpg");
            }
        }
        web.setThumb(image);
        // The final guard runs after every branch, so the branch above may leave the description
        // empty without breaking the card.
        if (web.getDescription() == null || web.getDescription().equals("")) {
            web.setDescription("掌上资讯");
        }
        if (web.getTitle() == null || web.getTitle().equals("")) {
            web.setTitle("掌上资讯");
        }
        // The callback's methods are all empty, so start, success, error and cancel results cause
        // no further action here.
        new ShareAction(activity).withMedia(web)
                .setPlatform(shareChannel)
                .setCallback(umShareListener).share();
        // Logged right after the share is launched, whatever its outcome.
        TRSCustom.TRSOnEvent(object, "新闻分享", "A0022");

    }

    /**
     * 分享海报图片
     *
     * @param activity
     * @param object
     * @param webView
     */
    private final void shareImageToUM(Activity activity, NewsModel object, View webView, SHARE_MEDIA shareChannel) {
        // Counts the share and reports the poster click with the id, title and channel. It then
        // writes the WebView capture to a file and shares that file as the image and its own
        // thumbnail, with the title as text.
        addShareCount(object);
        //发送海报分享数据
        UserEventReportUtil.INSTANCE.clickPosterShare(object.getId(), object.getTitle(), shareChannel.toString(), object.getTitle());

        String path = ImageLoadUtile.getPath(activity);
        String fileName = ImageLoadUtile.getFileName();
        // Called from click handlers on the main thread, where runOnUiThread runs the capture at
        // once, so the file is written before it is read below; passing false for
        // isUpdateToMediaStore sends the JPEG to path and fileName.
        saveImage(activity, webView, object.getThumbnails() == null || object.getThumbnails().isEmpty(), path, fileName, false, false);
        File f = new File(path, fileName);
        UMImage image = new UMImage(activity, f);
        UMImage thumb = new UMImage(activity, f);//缩略图
        image.setThumb(thumb);
        new ShareAction(activity).withText(object.getTitle())
                .withMedia(image)
                .setPlatform(shareChannel)
                .setCallback(umShareListener).share();
        TRSCustom.TRSOnEvent(object, "海报分享", "A0022");
    }

    /**
     * umengshare 回调
     */
    private final UMShareListener umShareListener = new UMShareListener() {
        /**
         * @param platform
         * 开始分享
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @param platform
         * 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @param platform
         * 分享失败的回调
         * @param t
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @param platform
         * 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

    };

    /**
     * 保存文件
     *
     * @param webView
     * @param isHasImage
     * @param path
     * @param fileName
     * @param isShowMessage
     * @param isUpdateToMediaStore
     */
    public static void saveImage(Activity context, View webView, boolean isHasImage, String path, String fileName, boolean isShowMessage, boolean isUpdateToMediaStore) {
        //保存海报图片
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Draws the whole WebView content into a bitmap on the UI thread and writes it as
                // JPEG at quality 70, either to path/fileName or to the media store. Any failure
                // is caught and reported only by toast, and only when isShowMessage is set.
                Bitmap bitmap = null;
                try {
                    float scale = ((WebView) webView).getScale();
                    // Height is the content height times the zoom scale, rounded by adding 0.5 and
                    // truncating: content height 1200 at scale 2.0 gives 2400.5, so 2400 pixels.
                    // RGB_565 uses two bytes per pixel and has no alpha channel. A view that is
                    // not a WebView fails the cast and lands in the catch.
                    bitmap = Bitmap.createBitmap(((WebView) webView).getWidth(), (int) (((WebView) webView).getContentHeight() * scale + 0.5), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    ((WebView) webView).draw(canvas);
                    // In the media-store branch, path is not used and fileName becomes the image's
                    // display name.
                    if (isUpdateToMediaStore) {
                        addPictureToAlbum(context, bitmap, fileName);
                    } else {
                        File file = new File(path, fileName);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // 格式为 JPEG
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                        bitmap.recycle();
                        fileOutputStream.close();
                    }
                    if (isShowMessage) {
                        ToastUtils.showShort("保存成功");
                    }
                } catch (Exception e) {
                    // The poster-share path passes false here, so a failed capture there shows no
                    // message.
                    if (isShowMessage) {
                        ToastUtils.showShort(com.fenvinia.common.R.string.photo_save_fail);
                    }
                } finally {
                    try {
                        // Recycles again on every path, so the media-store branch and failures
                        // also free the bitmap's pixels.
                        if (bitmap != null) bitmap.recycle();
                    } catch (Exception e) {
                    }
                }
            }
        });

    }


    /**
     * 把bitmap保存到系统相册中去
     *
     * @param context 上下文对象
     * @param bmp     bitmap
     * @param picName 图片名
     */
    public static boolean addPictureToAlbum(final Context context, Bitmap bmp, String picName) {
        // 首先保存图片
        ContentValues values = new ContentValues();
        // Inserts a new image row into external media storage with picName as its display name and
        // description and a JPEG MIME type. The compressed bytes go into the returned Uri. Returns
        // true after the stream closes and false on any exception, after printing its stack trace.
        // The bitmap is not recycled here; the caller keeps ownership.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
        values.put(MediaStore.Images.Media.DESCRIPTION, picName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream os = context.getContentResolver().openOutputStream(uri);
            //通过IO流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, os);
            os.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 发送分享广播
     *
     * @param activity
     * @param object
     */
    private void sendBroadcastForDetail(Activity activity, String object) {
        // Sent through LocalBroadcastManager, so only receivers in this app's process see it; they
        // match the action "broadcast_paike_share" and read the id under the key "newId".
        Intent intent = new Intent("broadcast_paike_share");
        intent.putExtra("newId", object);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }


    /**
     * @param object 新闻实体
     *               增加分享次数
     */
    public static void addShareCount(NewsModel object) {
        // A fresh view model sends the share-score request on each call; nothing is sent when the
        // id is null or empty. SHOT items send "2", every other type "1".
        SettingLoginViewModel loginViewModel = new SettingLoginViewModel(BaseApplication.getInstance());
        if (!TextUtils.isEmpty(object.getId())) {
            if (object.getType() == Constant.Type.SHOT) {//随手拍单视频
                loginViewModel.shareScoreAdd(object.getId(), "2");
            } else {
                loginViewModel.shareScoreAdd(object.getId(), "1");
            }
        }
    }


    /**
     * 海报分享回调接口
     */
    class Js2JavaInterface {

        private final String TAG = "JsUseJaveInterface";
        private final Activity mActivity;
        private final WebView mWebView;
        private final NewsModel mNewsModel;

        public Js2JavaInterface(Activity activity, WebView webView, NewsModel newsModel) {
            mActivity = activity;
            mWebView = webView;
            mNewsModel = newsModel;
        }

        /**
         * Saves the capture to the media store with a result toast, because both message and
         * media-store flags are true.
         */
        @JavascriptInterface
        public void sharePicDownload() {
            //保存图片到相册并提示结果
            saveImage(mActivity, mWebView, mNewsModel.getThumbnails() == null || mNewsModel.getThumbnails().isEmpty(), ImageLoadUtile.getExternalStoragePath(mActivity), ImageLoadUtile.getFileName(), true, true);
        }

        /**
         * Returns article data as a JSON string with a fixed type of 1. JSONObject.put with a null
         * value removes the key, so a null title or shareUrl is simply absent. If any put throws,
         * the keys added before it are still returned.
         */
        @JavascriptInterface
        public String getArticleInfo() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("title", mNewsModel.getTitle());
                jsonObject.put("pic", NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(mNewsModel));
                jsonObject.put("type", 1);
                jsonObject.put("shareUrl", mNewsModel.getShareUrl());
                jsonObject.put("publishTime", mNewsModel.getRealTime());
            } catch (Exception ignored) {
            }
            return jsonObject.toString();
        }
    }

    /**
     * The poster page's client: the template and its links load inside the poster view.
     */
    private static class MyWebView extends WebViewClient {
        /**
         * Returning true tells WebView the app handled the navigation itself; the explicit loadUrl
         * then opens the link in this same view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
