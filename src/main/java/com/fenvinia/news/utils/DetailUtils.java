/*
 * Routes the app to its detail, web, login, photo, comment and publish screens, and offers two
 * small helpers for ViewPager2 drag sensitivity and the external browser. A news item either comes
 * in ready-made or is fetched by id on an IO thread and converted on the main thread. It then
 * passes through getDetailActivityIntent(Activity, NewsModel), which chooses a container route by
 * type, or through goNewsDetail, which ends in jumpToDetail. Items flagged for login-only reading
 * are redirected to the login screen by showLoging when no user token is cached. Web pages are
 * wrapped in a throwaway NewsModel and either sent to the container's WEB_VIEW screen or typed as
 * H5 and opened as news details.
 */
package com.fenvinia.news.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.AppManager;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.BaseDetailUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.ShowView;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityCommentList;
import com.fenvinia.news.activity.ActivityNewsDetails;
import com.fenvinia.news.activity.ActivityPhotoDetails;
import com.fenvinia.news.epai.ActivityFriendDetails;
import com.fenvinia.news.epai.ActivityFriendSubjectDetails;
import com.fenvinia.news.epai.MyPublishActivity;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.ServiceData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DetailUtils extends BaseDetailUtils {

    public static void goDetailWithId(String newsId) {

        // The request runs on an IO thread and its result is delivered on the main thread, because
        // conversion ends in starting an activity and a failure shows a toast.
        NetworkFactory.INSTANCE.getNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsInfo -> {
                    NewsModel newsModelByData = NewsDataFactory.getNewsDataFactory().getNewsModelByData(newsInfo);
                    goNewsDetail(newsModelByData);
                }, throwable -> {
                    // On any failure the error message is logged and a short toast is shown; no
                    // screen is opened.
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort("稿件走失了~");
                });
    }

    public static void goDetailWithId(String newsId, String subColumn) {

        NetworkFactory.INSTANCE.getNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsInfo -> {
                    NewsModel newsModelByData = NewsDataFactory.getNewsDataFactory().getNewsModelByData(newsInfo);
                    // subColumn is set before navigation so that it travels inside the serialized
                    // "param" extra.
                    newsModelByData.setSubColumn(subColumn);
                    goNewsDetail(newsModelByData);
                }, throwable -> {
                    Logger.e(throwable.getMessage());
                    ToastUtils.showShort("稿件走失了~");
                });
    }

    /**
     * Does nothing for a null model, and does nothing when the intent overload returns null, which
     * happens after it has already opened the login screen.
     */
    public static void getDetailActivity(NewsModel newsModel) {
        if (newsModel != null) {
            Intent intent = getDetailActivityIntent(newsModel);
            if (intent != null) {
                // NEW_TASK is required because the activity is started from the application
                // context, not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent);
            }
        }
    }

    public static void gotToJHHDetail() {
        ARouter
                .getInstance()
                .build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.JHH_PAGE)
                .navigation();
    }

    /**
     * 获取新闻详情页
     *
     * @param context       上下文
     * @param newsModel     新闻标示
     */
    public static void getDetailActivityIntent(Activity context, NewsModel newsModel) {
        // Login-only items ("1") need a cached user with a non-empty token; otherwise the login
        // screen opens and routing stops.
        if (newsModel != null && "1".equals(newsModel.getLoginread())) {
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null
                    || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                showLoging();
                return;
            }
        }

        // Only models with an item type below 1000 are routed; others are silently ignored, so for
        // example the 1003 model built by goActivityDetail bypasses this method and calls
        // goNewsDetail directly.
        if (newsModel != null && newsModel.getItemType() < 1000) {
            // The model is saved through DatabaseFactory.getITEM() before any branch runs,
            // including branches that end up opening nothing.
            DatabaseFactory.getITEM().save(newsModel);
            if (newsModel.getType() != null) {
                switch (newsModel.getType()) {
                    // A SPECIAL_LIST item with no column entity opens nothing.
                    case SPECIAL_LIST:
                        if (newsModel.getColumEntity() != null) {
                            // The column title falls back to the item's own title only when the
                            // column has none and the item has one.
                            if (TextUtils.isEmpty(newsModel.getColumEntity().getTitle()) && !TextUtils.isEmpty(newsModel.getTitle())) {
                                newsModel.getColumEntity().setTitle(newsModel.getTitle());
                            }
                            ARouter
                                    .getInstance()
                                    .build("/container/activity/act")
                                    .withSerializable("key", Constant.ActivityType.SPECIAL_MORE)
                                    .withSerializable("model", newsModel.getColumEntity())
                                    .navigation();
                        }
                        break;
                    case SPECIAL:
                        if (newsModel.getColumEntity() != null) {
                            if (TextUtils.isEmpty(newsModel.getColumEntity().getTitle()) && !TextUtils.isEmpty(newsModel.getTitle())) {
                                newsModel.getColumEntity().setTitle(newsModel.getTitle());
                            }
                            ARouter
                                    .getInstance()
                                    .build("/container/activity/act")
                                    .withSerializable("key", Constant.ActivityType.COLUMN_MORE)
                                    .withSerializable("model", newsModel.getColumEntity())
                                    .navigation();
                        } else {
                            // The login check above has already passed, so this overload returns a
                            // non-null intent here.
                            context.startActivity(getDetailActivityIntent(newsModel));
                        }
                        break;
                    case JHH:
                        gotToJHHDetail();
                        break;
                    default:
                        // Every other non-null type, and a null type below, goes to goNewsDetail.
                        goNewsDetail(newsModel);
                }
            } else {
                goNewsDetail(newsModel);
            }
        }
    }

    /**
     * 获取新闻详情页的Intent
     *
     * @param newsModel     结点信息
     */
    public static Intent getDetailActivityIntent(NewsModel newsModel) {
        // Returns null only when login is required and missing; a null model yields an intent with
        // no target class.
        Intent intent = new Intent();
        if (newsModel != null && "1".equals(newsModel.getLoginread())) {
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null
                    || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                showLoging();
                return null;
            }
        }

        if (newsModel != null) {
            intent.putExtra("param", newsModel);
            intent.setClass(BaseApplication.getInstance(), ActivityNewsDetails.class);
        }
        return intent;
    }

    /**
     * Mirrors the NewsModel overload for FriendModel items, but has no login check; a null model
     * gives an intent with no target class.
     */
    public static Intent getDetailActivityIntent(FriendModel friendModel) {
        Intent intent = new Intent();
        if (friendModel != null) {
            intent.putExtra("param", friendModel);
            intent.setClass(BaseApplication.getInstance(), ActivityFriendDetails.class);
        }
        return intent;
    }

    /**
     * 跳转到新闻详情页
     *
     * @param newsModel     结点信息
     */
    public static void goNewsDetail(NewsModel newsModel) {
        // A model without a type is dropped before the login check, so every caller that builds a
        // model must set a type.
        if (newsModel.getType() == null) return;
        if (newsModel != null && "1".equals(newsModel.getLoginread())) {
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null
                    || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                showLoging();
                return;
            }
        }
        jumpToDetail(newsModel);
    }

    /**
     * The current foreground activity starts the screen, so no NEW_TASK flag is needed, unlike the
     * launches that use the application context.
     */
    private static void jumpToDetail(NewsModel newsModel) {
        Intent intent = new Intent();
        if (newsModel != null) {
            intent.putExtra("param", newsModel);
            intent.setClass(BaseApplication.getInstance(), ActivityNewsDetails.class);
        }
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    /**
     * 弹出密码
     *
     * @param newsModel     新闻信息
     */
    public static void showPasswordDialog(final NewsModel newsModel) {
        // The dialog and the keyboard service both use the current foreground activity as their
        // context.
        final Dialog dialog = new Dialog(AppManager.getAppManager().currentActivity(), R.style.Dialog_Fullscreen_input);
        dialog.setContentView(R.layout.dialog_live_edit_dialog);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = AppManager.getAppManager().currentActivity().getResources().getDisplayMetrics().widthPixels;
        // The dialog takes three quarters of the screen width, for example 1080 px becomes 810 px.
        lp.width = width * 3 / 4;// 宽度
        lp.alpha = 1f;// 透明度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        EditText tv_input = dialog.findViewById(R.id.et_password);
        tv_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME "Go" action triggers the check; other editor actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // The typed text must equal the model's password exactly; on a match the
                    // screen opens through jumpToDetail, skipping goNewsDetail's type and login
                    // checks.
                    if (v.getText().toString().equals(newsModel.getPassword())) {
                        jumpToDetail(newsModel);
                    } else {
                        ToastUtils.showShort("密码错误");
                    }
                }
                // Returning false leaves the event to the default editor handling.
                return false;
            }
        });
        // The keyboard is requested and focus moved to the password field before showing, so
        // typing goes straight into it.
        InputMethodManager imm = (InputMethodManager) AppManager.getAppManager().currentActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(tv_input, InputMethodManager.SHOW_FORCED);
        tv_input.setFocusable(true);
        tv_input.setShowSoftInputOnFocus(true);
        tv_input.setFocusableInTouchMode(true);
        tv_input.requestFocus();
        dialog.show();
    }

    /**
     * Builds a minimal FriendModel that carries only the uuid and opens the friend detail screen
     * for it.
     */
    public static Intent getDetailActivityIntent(String uuid) {
        FriendModel friendModel = new FriendModel(1);
        friendModel.setUuid(uuid);
        return getDetailActivityIntent(friendModel);
    }

    /**
     * 跳转到详情
     * @param newsModel 新闻对象
     * @param comment 传给详情页的类型
     */
    public static Intent getDetailActivityIntent(NewsModel newsModel, String comment) {
        Intent intent = new Intent();
        if (newsModel != null && "1".equals(newsModel.getLoginread())) {
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null
                    || TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
                showLoging();
                // Unlike the single-argument overload, this returns an empty intent with no target
                // class instead of null when login is missing.
                return intent;
            }
        }

        if (newsModel != null) {
            intent.putExtra("param", newsModel);
            // The extra "type" value is passed next to "param" so the detail screen can tell how
            // it was opened.
            intent.putExtra("type", comment);
            intent.setClass(BaseApplication.getInstance(), ActivityNewsDetails.class);
        }
        return intent;
    }

    /**
     * 跳转到图集
     *
     * @param imageModels 图集信息
     */
    public static Intent getPhotoActivityIntent(List<NewsImageModel> imageModels) {
        Intent intent = new Intent();
        // The cast needs a list implementation that is Serializable, such as ArrayList; any other
        // list throws ClassCastException here.
        intent.putExtra("param_photo", (Serializable) imageModels);
        intent.setClass(BaseApplication.getInstance(), ActivityPhotoDetails.class);
        return intent;
    }

    /**
     * 帮助列表
     */
    public static void showServer(ServiceData data) {
        // Help entries are shown as web pages using the service's name and URL.
        NewsModel model = new NewsModel(1);
        model.setTitle(data.getName());
        model.setUrl(data.getUrl());
        sendNewsModel(model);
    }

    public static void showServer(NewsModel newsModel) {
        sendNewsModel(newsModel);
    }

    public static void showServer() {
        // The terms page uses a fixed URL and a localized title resource.
        NewsModel model = new NewsModel(1);
        model.setTitle(BaseApplication.getInstance().getString(R.string.setting_service_hint_title));
        model.setUrl("https://app.example/use_protocol.html");
        sendNewsModel(model);
    }

    public static void showPrivacy() {
        NewsModel model = new NewsModel(1);
        model.setTitle(BaseApplication.getInstance().getString(R.string.setting_privacy_title));
        model.setUrl("https://cdn.example/app/privacy_cy_policy.html");
        sendNewsModel(model);
    }

    /**
     * Every model sent here opens the container activity's WEB_VIEW screen; no type is needed,
     * unlike goNewsDetail.
     */
    private static void sendNewsModel(NewsModel model) {
        ARouter
                .getInstance()
                .build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.WEB_VIEW)
                .withSerializable("model", model)
                .navigation();
    }

    /**
     * 激活登录
     */
    public static void showLoging() {
        // The login screen opens through the same container route, keyed by LOGIN.
        ARouter
                .getInstance()
                .build("/container/activity/act")
                .withSerializable("key", Constant.ActivityType.LOGIN)
                .navigation();
    }

    /**
     * 账号注销
     */
    public static void showCancellation() {
        // The account cancellation page is another fixed-URL web page.
        NewsModel model = new NewsModel(1);
        model.setTitle(BaseApplication.getInstance().getString(R.string.setting_cancellation_title));
        model.setUrl("https://app.example/cancel_protocol.html");
        sendNewsModel(model);
    }

    /**
     * 评论列表
     */
    public static void showCommentList(NewsModel newsModel) {
        // Launched from the application context, so NEW_TASK is added.
        Intent intent = new Intent(BaseApplication.getInstance(), ActivityCommentList.class);
        intent.putExtra("param", newsModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    /**
     * 其它网页
     */
    public static void showOtherWeb(String url, String title) {
        // The same URL fills the url, share and link fields, and type H5 lets goNewsDetail's
        // null-type guard pass.
        NewsModel model = new NewsModel(1);
        model.setTitle(title);
        model.setUrl(url);
        model.setShareUrl(url);
        model.setLinkUrl(url);
        model.setType(Constant.Type.H5);
        goNewsDetail(model);
    }

    /**
     * 其它网页
     */
    public static void showOtherWeb(String url, String title,boolean isShare) {
        // Same as the two-argument version, but it also sets whether sharing is enabled on the
        // detail screen.
        NewsModel model = new NewsModel(1);
        model.setTitle(title);
        model.setUrl(url);
        model.setShareUrl(url);
        model.setLinkUrl(url);
        model.setType(Constant.Type.H5);
        model.setUseShare(isShare);
        goNewsDetail(model);
    }

    public static void init() {
        // Fills the inherited mShowView field so that showWebView requests from shared code open
        // the WEB_VIEW container screen through sendNewsModel.
        mShowView = new ShowView() {
            @Override
            public void showWebView(String title, String url) {
                NewsModel model = new NewsModel(1);
                model.setTitle(title);
                model.setUrl(url);
                sendNewsModel(model);
            }
        };
    }

    /**
     * Like showOtherWeb but without a title.
     */
    public static void goWebUrl(String url) {
        NewsModel model = new NewsModel(1);
        model.setUrl(url);
        model.setShareUrl(url);
        model.setLinkUrl(url);
        model.setType(Constant.Type.H5);
        goNewsDetail(model);
    }

    public static void goWebUrl(String url, boolean isShare) {
        NewsModel model = new NewsModel(1);
        model.setUrl(url);
        model.setShareUrl(url);
        model.setLinkUrl(url);
        model.setType(Constant.Type.H5);
        model.setUseShare(isShare);
        goNewsDetail(model);
    }

    public static Intent getSubjectDetailActivityIntent(FriendModel.SubjectModel subjectModel) {
        FriendModel model = new FriendModel(1);
        List<FriendModel.SubjectModel> modelList = new ArrayList<>();
        modelList.add(subjectModel);
        model.setSubjectList(modelList);
        return getSubjectDetailActivityIntent(model);
    }

    public static Intent getSubjectDetailActivityIntent(String uuid) {
        FriendModel model = new FriendModel(1);
        FriendModel.SubjectModel subjectModel = new FriendModel.SubjectModel();
        subjectModel.setUuid(uuid);
        List<FriendModel.SubjectModel> modelList = new ArrayList<>();
        modelList.add(subjectModel);
        model.setSubjectList(modelList);
        return getSubjectDetailActivityIntent(model);
    }

    public static Intent getSubjectDetailActivityIntent(FriendModel friendModel) {
        Intent intent = new Intent();
        if (friendModel != null) {
            intent.putExtra("param", friendModel);
            intent.setClass(BaseApplication.getInstance(), ActivityFriendSubjectDetails.class);
        }
        return intent;
    }

    public static void goActivityDetail(String activityId, String url, String title) {
        // Builds an activity-detail model typed ACTIVITY_DETAIL and opens it with goNewsDetail,
        // skipping getDetailActivityIntent's item-type filter.
        NewsModel model = new NewsModel(1003);
        model.setType(Constant.Type.ACTIVITY_DETAIL);
        model.setId(activityId);
        model.setTitle(title);
        model.setUrl(url);
        DetailUtils.goNewsDetail(model);
    }

    /**
     * Raises or lowers the drag threshold of ViewPager2's inner RecyclerView by writing its
     * private mTouchSlop field. A larger pxValue means the finger must travel further before
     * paging starts. It assumes child 0 is the RecyclerView. Any failure, such as a cast error or
     * a missing field, is swallowed and leaves the default threshold.
     */
    public static void changeViewPager2Speed(ViewPager2 viewPager2, int pxValue) {
        try {
            // 获得 ViewPager2 内部的 RecyclerView
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);

            // 获取 RecyclerView 的 mTouchSlop 字段
            Field mTouchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            // Reflection must bypass private access before the field can be written.
            mTouchSlopField.setAccessible(true);

            // 设置新的 mTouchSlop 值
            mTouchSlopField.set(recyclerView, pxValue);
        } catch (Exception ignored) {

        }
    }

    /**
     * 激活手机中已安装的浏览器打开
     *
     * @param url 网址
     */
    public static void openBrowser(String url) {
        // Any launch failure, such as no app handling the URL, is caught and only printed.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            // NEW_TASK is needed because the browser is launched from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(content_url);
            BaseApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the subject by id and opens the publish screen with it. No NEW_TASK flag is added,
     * so context should be an Activity.
     */
    public static void goPublishWithSubject(String id, Context context) {
        NetworkFactory.INSTANCE.getSubjectDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subjectModel -> {
                    // The subject model is delivered on the main thread, then passed as
                    // "subject_model"; errors from the request are ignored and nothing opens.
                    Intent intent = new Intent(context, MyPublishActivity.class);
                    intent.putExtra("subject_model",subjectModel);
                    context.startActivity(intent);
                },throwable -> {

                });
    }
}
