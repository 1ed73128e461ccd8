/*
 * Acts as the launch screen: it gates startup on a stored privacy agreement, showing a
 * non-cancelable consent dialog until the user accepts. Once agreed, it initializes the
 * application and routes the launch intent in a fixed order: a push payload in the "stringType"
 * extra, then deep-link data, then a plain launch. A plain launch goes to the welcome or ad screen
 * depending on a stored flag. Push and deep-link launches build a NewsModel or column target. That
 * target is either opened over an already running TabNewActivity or handed to the ad screen, and
 * this activity finishes after routing.
 */
package com.quavanex.xhbycm;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quavanex.xhbycm.databinding.ActivityMainBinding;
import com.quavanex.xhbycm.push.PushBean;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.AppUtils;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.common.util.SpKeys;
import com.fenvinia.network.entity.JhhInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.news.activity.ActivityShortCutMiddleRedirect;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.NewsDataFactory;
import com.fenvinia.news.viewmodel.SettingLoginViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds ActivityMainBinding with SettingLoginViewModel through BaseActivity; every path out of
 * this screen either finishes it or leaves it waiting on the consent dialog.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, SettingLoginViewModel> {

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 16;
    }

    @Override
    public void initData() {
        super.initData();

        // The default of false means a fresh install, or one where the key was never written,
        // shows the dialog. The key is only set to true by the dialog's agree button.
        if (!SPUtil.getBoolean(SpKeys.PRIVACY_AGREEMENT, false)) {
            showPopService();
        } else {
            onAgreePrivacy();
        }
    }

    private void onAgreePrivacy() {
        // Runs only after consent, either from a stored agreement or from the agree button, so the
        // deferred application setup never happens before the user accepts.
        App.lateInit(getApplication());
        viewModel.getAppTheme();

        // The push extra is checked first, so an intent carrying both a push payload and a data
        // URI is handled as a push.
        if (getIntent().hasExtra("stringType")) {
            openAppByPush(getIntent().getStringExtra("stringType"));
        } else if (getIntent().getData() != null) {
            openAppByShare(getIntent().getData());
        } else {
            openApp();
        }
    }

    private void openApp() {
        // Only the exact stored string "2" sends the launch to the ad screen. A missing key reads
        // as the empty default, which is not "2", so that case takes the welcome route.
        if (!"2".equals(RxDataStoreUtil.getRxDataStoreUtil().getString("privacy_show_welcome", ""))) {
            ARouter.getInstance().build("/welcome/act")
                    .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(MainActivity.this,
                            R.anim.fade_in_main, R.anim.fade_out_main))
                    .withTransition(
                            R.anim.fade_in_main,
                            R.anim.fade_out_main
                    )

                    .navigation(MainActivity.this, new NavigationCallback() {
                        @Override
                        public void onFound(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {

                        }

                        @Override
                        public void onArrival(Postcard postcard) {
                            // This activity finishes only when the target screen arrives. If the
                            // route is lost or interrupted, it stays open showing its own layout.
                            finish();
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {

                        }
                    });
        } else {
            ARouter.getInstance().build("/ad/aty")
                    .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(MainActivity.this,
                            R.anim.fade_in_main, R.anim.fade_out_main))
                    .withTransition(
                            R.anim.fade_in_main,
                            R.anim.fade_out_main
                    )
                    .withSerializable("model", getIntent().getSerializableExtra("model"))
                    .navigation(
                            MainActivity.this, new NavigationCallback() {
                                @Override
                                public void onFound(Postcard postcard) {

                                }

                                @Override
                                public void onLost(Postcard postcard) {

                                }

                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }

                                @Override
                                public void onInterrupt(Postcard postcard) {

                                }
                            });
        }
    }

    private void openAppByPush(String stringType) {
        // A null or empty payload is treated as an ordinary launch.
        if (!TextUtils.isEmpty(stringType)) {
            Logger.e("推送体" + stringType);

            // The payload is parsed as JSON into PushBean, and its article id drives a detail
            // request that runs on the io scheduler. Its result is delivered on the main thread
            // because the handler touches activities.
            PushBean bean = new Gson().fromJson(stringType, PushBean.class);
            NetworkFactory.INSTANCE.getNewsDetail(bean.getArticalid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(info -> {
                        NewsModel newsModel = NewsDataFactory.getNewsDataFactory().getNewsModelByData(info);
                        // If the tab screen is already in the stack, it is brought forward and the
                        // detail opens directly on top of it. Otherwise, the ad screen receives
                        // the model and opens it after its own flow.
                        if (AppUtils.instance.isActivityExist(TabNewActivity.class)) {
                            AppUtils.instance.returnToActivity(TabNewActivity.class);
                            DetailUtils.getDetailActivity(newsModel);
                            finish();
                        } else {
                            ARouter.getInstance().build("/ad/aty")
                                    .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(MainActivity.this,
                                            R.anim.fade_in_main, R.anim.fade_out_main))
                                    .withTransition(
                                            R.anim.fade_in_main,
                                            R.anim.fade_out_main
                                    )
                                    .withSerializable("model", newsModel)
                                    .navigation(
                                            MainActivity.this, new NavigationCallback() {
                                                @Override
                                                public void onFound(Postcard postcard) {

                                                }

                                                @Override
                                                public void onLost(Postcard postcard) {

                                                }

                                                @Override
                                                public void onArrival(Postcard postcard) {
                                                    finish();
                                                }

                                                @Override
                                                public void onInterrupt(Postcard postcard) {

                                                }
                                            });
                        }
                    }, e -> {
                        // On a request error, the user sees a short notice and the launch
                        // continues as a plain one, so the app still opens.
                        Logger.e(e.getMessage());
                        ToastUtils.showShort("稿件走失了~");
                        openApp();
                    });
        } else {
            openApp();
        }
    }

    private void openAppByShare(Uri data) {
        String type = null, id = null, url = null, linkUrl = null;

        NewsModel newsModel = null;
        NewsColumnModel columnEntity = null;

        // Links containing "interactivewake" carry a URL-encoded JSON object after "params=". The
        // substring starts 7 characters past the match, which is the length of "params=", so it
        // holds only the encoded value. Because type stays null here, the type dispatch below is
        // skipped, and this model keeps its ACTIVITY_DETAIL type.
        if (data != null && data.toString().contains("interactivewake")) {
            String params = data.toString().substring(data.toString().indexOf("params=") + 7);
            HdtOpenInfo hdtOpenInfo = JSON.parseObject(URLDecoder.decode(params), HdtOpenInfo.class);

            newsModel = new NewsModel(1);
            newsModel.setType(Constant.Type.ACTIVITY_DETAIL);
            newsModel.setId(hdtOpenInfo.getActivityId());
            newsModel.setTitle(hdtOpenInfo.getTitle());
            newsModel.setUrl(hdtOpenInfo.getUrl());
        } else if (data != null) {
            // Any other link is read through its query parameters. The "tab" parameter is kept in
            // linkUrl and only matters for the column type.
            type = data.getQueryParameter("type");
            id = data.getQueryParameter("id");
            url = data.getQueryParameter("url");
            linkUrl = data.getQueryParameter("tab");
        }

        // A missing or unrecognized type leaves both newsModel and columnEntity null. Routing
        // below then just returns to the tab screen or opens the ad screen with nothing to show.
        if (type != null) {
            if ("news".equals(type)) {
                newsModel = new NewsModel(1);
                newsModel.setId(id);
            } else if ("paike".equals(type)) {
                newsModel = new NewsModel(1);
                newsModel.setId(id);
                newsModel.setType(Constant.Type.SHOT);
            } else if ("column".equals(type)) {
                // A column link with a tab parameter bypasses all later routing: it starts the
                // redirect activity with columnId and tab, then returns at once. Without a tab,
                // columnEntity is used by the routing below.
                columnEntity = new NewsColumnModel();
                columnEntity.setId(id);
                if (linkUrl != null) {
                    Intent intent = new Intent(this, ActivityShortCutMiddleRedirect.class);
                    intent.putExtra("columnId", id);
                    intent.putExtra("tab", linkUrl);
                    startActivity(intent);
                    finish();
                    return;
                }
            } else if ("mall".equals(type)) {
                newsModel = new NewsModel(1);
                newsModel.setType(Constant.Type.MALL);
                newsModel.setId(id);

                // For mall links, the same id serves as the model id, the attached column id and
                // the link id.
                NewsColumnModel columnEntity2 = new NewsColumnModel();
                columnEntity2.setId(id);
                newsModel.setColumEntity(columnEntity2);
                newsModel.setaLinkID(id);
            } else if ("web".equals(type)) {
                newsModel = new NewsModel(1);
                newsModel.setType(Constant.Type.H5);
                newsModel.setUrl(url);
                newsModel.setShareUrl(url);
                newsModel.setLinkUrl(url);
                newsModel.setId(id);
            } else if ("encode".equals(type)) {
                // The url parameter holds a Base64 text (DEFAULT flags) that decodes to the real
                // address. It is built into a String with the platform default charset, and after
                // that it is handled exactly like the web type.
                String decodeUrl = new String(Base64.decode(url, Base64.DEFAULT));

                newsModel = new NewsModel(1);
                newsModel.setType(Constant.Type.H5);
                newsModel.setUrl(decodeUrl);
                newsModel.setShareUrl(decodeUrl);
                newsModel.setLinkUrl(decodeUrl);
                newsModel.setId(id);
            } else if ("topic".equals(type)) {
                newsModel = new NewsModel(5);
                newsModel.setType(Constant.Type.PAIKE_TOPIC);
                newsModel.setId(id);
            } else if ("dynamicTopic".equals(type)) {
                newsModel = new NewsModel(5);
                newsModel.setType(Constant.Type.DYNAMIC_TOPIC);
                newsModel.setId(id);
            } else if ("dynamic".equals(type)) {
                newsModel = new NewsModel(5);
                newsModel.setType(Constant.Type.FRIEND_DETAIL);
                newsModel.setId(id);
            } else if ("ips".equals(type)) {
                newsModel = new NewsModel(5);
                newsModel.setType(Constant.Type.IP_COLUMN);
                newsModel.setId(id);
            } else if ("liveTrailer".equals(type)) {
                newsModel = new NewsModel(5);
                newsModel.setType(Constant.Type.LIVE_Trailer);
                newsModel.setId(id);
            } else if ("shortdream".equals(type)) {
                newsModel = new NewsModel(5);
                newsModel.setType(Constant.Type.SHORT_DREAM);
                newsModel.setId(id);
            }
        }
        // A web page named by a link is opened in the app only on the app's own server.
        if (newsModel != null && newsModel.getType() == Constant.Type.H5 && !isServerUrl(newsModel.getUrl())) {
            // Dropping the model turns such a link into a plain open: the tab screen is shown, or
            // the ad screen gets a null model.
            newsModel = null;
        }

        // With the tab screen alive, the target is opened on top of it according to its type. The
        // listed types each have their own route, and any other type goes to goDetailWithId with
        // just the id.
        if (AppUtils.instance.isActivityExist(TabNewActivity.class)) {
            AppUtils.instance.returnToActivity(TabNewActivity.class);
            if (newsModel != null) {
                if (newsModel.getType() == Constant.Type.SHOT || newsModel.getType() == Constant.Type.H5 || newsModel.getType() == Constant.Type.ACTIVITY_DETAIL) {
                    DetailUtils.goNewsDetail(newsModel);
                } else if (newsModel.getType() == Constant.Type.PAIKE_TOPIC) {
                    ARouter.getInstance().build("/shot/topic/detail")
                            .withString("topicId", newsModel.getId()).navigation();
                } else if (newsModel.getType() == Constant.Type.FRIEND_DETAIL) {
                    startActivity(DetailUtils.getDetailActivityIntent(newsModel.getId()));
                } else if (newsModel.getType() == Constant.Type.DYNAMIC_TOPIC) {
                    startActivity(DetailUtils.getSubjectDetailActivityIntent(newsModel.getId()));
                } else if (newsModel.getType() == Constant.Type.IP_COLUMN) {
                    JhhInfo jhhInfo = new JhhInfo();
                    jhhInfo.setUuid(newsModel.getId());
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.IP_COLUMN_DETAIL)
                            .withSerializable("model", jhhInfo)
                            .navigation();
                } else if (newsModel.getType() == Constant.Type.LIVE_Trailer) {
                    ARouter.getInstance().build("/container/activity/act")
                            .withSerializable("key", Constant.ActivityType.LIVE_SUBSCRIBED)
                            .navigation();
                } else if (newsModel.getType() == Constant.Type.SHORT_DREAM) {
                    ARouter.getInstance().build("/episodes/detail")
                            .withString("dreamId", newsModel.getId())
                            .navigation();
                } else {
                    DetailUtils.goDetailWithId(newsModel.getId());
                }
            } else if (columnEntity != null) {
                // Posts a switch to the first main tab, then a request to select the linked column
                // by its id.
                EventBus.getDefault().post(EventFactory.getEventFactory().getTabMain(0));
                EventBus.getDefault().post(EventFactory.getEventFactory().getMainColumn(columnEntity.getId()));
            }
            // Finishes even when neither model is set, so a link with no usable target just brings
            // the tab screen forward.
            finish();
        } else {
            // Without a running tab screen, both targets go to the ad screen, and either may be
            // null. Only one is set by the type dispatch above.
            ARouter.getInstance().build("/ad/aty")
                    .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(MainActivity.this,
                            R.anim.fade_in_main, R.anim.fade_out_main))
                    .withTransition(
                            R.anim.fade_in_main,
                            R.anim.fade_out_main
                    )
                    .withSerializable("model", newsModel)
                    .withSerializable("columnModel", columnEntity)
                    .navigation(
                            MainActivity.this, new NavigationCallback() {
                                @Override
                                public void onFound(Postcard postcard) {

                                }

                                @Override
                                public void onLost(Postcard postcard) {

                                }

                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }

                                @Override
                                public void onInterrupt(Postcard postcard) {

                                }
                            });
        }
    }

    /**
     * Accepts a URL only if it has a non-empty host equal, ignoring case, to the host of
     * ServiceConfig's base URL, and a scheme exactly equal to the base URL's scheme. For example,
     * with an https base URL, an http address on the same host returns false. A relative address
     * such as "page.html" also returns false because its host is empty. Any backslash rejects the
     * address before parsing.
     */
    private static boolean isServerUrl(String url) {
        if (TextUtils.isEmpty(url) || url.indexOf('\\') >= 0) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri server = Uri.parse(ServiceConfig.getBaseUrl());
        return !TextUtils.isEmpty(uri.getHost()) && uri.getHost().equalsIgnoreCase(server.getHost())
                && TextUtils.equals(uri.getScheme(), server.getScheme());
    }

    /**
     * These two strings are used as the href values in the consent text and are matched again in
     * setLinkClickable. Changing one place without the other leaves that link doing nothing.
     */
    private final String SERVICE = "server";
    private final String PRIVACY = "privacy";

    private void showPopService() {
        // A dialog using the BottomDialog style, centered below, that holds the service_paper
        // layout with the consent text and the two buttons.
        Dialog bottomDialogPaper = new Dialog(this, R.style.BottomDialog);
        View contentViewPaper = LayoutInflater.from(this).inflate(R.layout.service_paper, null);
        bottomDialogPaper.setContentView(contentViewPaper);

        int heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.MarginLayoutParams layoutParamsPaper = (ViewGroup.MarginLayoutParams) contentViewPaper.getLayoutParams();
        // The width leaves 150 pixels of total margin, so a 1080-pixel-wide screen gives a
        // 930-pixel dialog. The height follows the content.
        layoutParamsPaper.width = getResources().getDisplayMetrics().widthPixels - 150;
        layoutParamsPaper.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentViewPaper.setLayoutParams(layoutParamsPaper);
        // Back presses and outside touches cannot close it, so the user must pick one of the two
        // buttons.
        bottomDialogPaper.setCancelable(false);
        bottomDialogPaper.setCanceledOnTouchOutside(false);
        bottomDialogPaper.getWindow().setGravity(Gravity.CENTER);

        TextView textInfo = bottomDialogPaper.findViewById(R.id.text_info);
        // The two anchors use SERVICE and PRIVACY as their href. getClickableHtml swaps them for
        // click handlers that open the in-app agreement pages instead of following the href.
        CharSequence charSequence = getClickableHtml("欢迎使用示例资讯！我们将通过"
                .concat("<a href=\"").concat(SERVICE).concat("\">《用户协议》</a>").concat("和")
                .concat("<a href=\"").concat(PRIVACY).concat("\">《隐私政策》</a>").

                        concat("。帮助您了解我们收集、使用、储存和共享个人信息的情况，特别是我们所采集的个人信息类型与用途的对应关系。此外，您还能了解到您所享有的相关权利及实现途径，以及我们为保护好您的个人信息所采用的业界领先的安全技术。如您同意，请点击下方\"同意\"按钮开始接受我们的服务。自启动和关联启动说明:" +
                                "为确保本应用处于关闭或后台运行状态下可正常接收到客户端推送的广播信息，本应用须使用(自启动)能力，将存在一定频率通过系统发送广播唤醒本应用自启动或关联启动行为，是因实现功能及服务所必要的。"));
        textInfo.setText(charSequence);
        textInfo.setClickable(true);
        // Without a LinkMovementMethod, touches on the text never reach the ClickableSpan
        // handlers.
        textInfo.setMovementMethod(LinkMovementMethod.getInstance());

        TextView cancelBtn = (TextView) bottomDialogPaper.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the screen without storing anything, so the dialog appears
                // again on the next launch.
                finish();
            }
        });

        TextView okBtn = (TextView) bottomDialogPaper.findViewById(R.id.okBtn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is written before routing continues, so later launches go straight
                // to onAgreePrivacy from initData.
                SPUtil.putBoolean(SpKeys.PRIVACY_AGREEMENT, true);
                bottomDialogPaper.dismiss();
                onAgreePrivacy();
            }
        });
        bottomDialogPaper.show();
    }

    /**
     * 过滤用于超链接点击的 HTML
     * <p>会将 <a> 标签的内容插入颜色、点击处理等细节</p>
     *
     * @param html 需要被处理的原始 HTML 字符串
     * @return 返回被处理后的字符串序列
     * @see #setLinkClickable
     */
    private CharSequence getClickableHtml(String html) {
        // Html.fromHtml turns each anchor into a URLSpan. The result is copied into a mutable
        // builder so extra spans can be attached, and the spans are collected across the whole
        // text.
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * 处理超链接点击填入颜色、点击处理等细节
     *
     * @param clickableHtmlBuilder 由 getClickableHtml 方法传入的超链接 HTML
     * @param urlSpan              超链接标签
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // The new span reuses the anchor's exact start, end and flags, so it covers the same
        // characters as the link text.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                // The href is compared as a raw string. Any href other than the two constants
                // produces a click that does nothing.
                if (SERVICE.equals(urlSpan.getURL())) {
                    DetailUtils.showServer();
                } else if (PRIVACY.equals(urlSpan.getURL())) {
                    DetailUtils.showPrivacy();
                }
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link text in a fixed blue with no underline, overriding the default
                // link style that super applied.
                ds.setColor(Color.parseColor("#019EDA"));
                ds.setUnderlineText(false);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);

    }
}
