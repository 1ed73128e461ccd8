/*
 * Opens one piece of content inside a single host screen, chosen by the content's type. initParam
 * reads a serialized NewsModel and a type string from the launching Intent and records the item in
 * the local read-history table when its id is not stored yet. It then switches on the model's type
 * to set the status-bar style and obtain a detail fragment by route, or it forwards to another
 * screen and finishes. Any fragment obtained is added to the content container, and a missing or
 * unsupported type shows a toast and closes after a delay. Activity results and back presses are
 * passed on to the hosted fragment.
 */
package com.fenvinia.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorronex.code.utils.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.dao.NewsDao;
import com.fenvinia.news.dao.NewsDatabase;
import com.fenvinia.news.databinding.ActivityNewsDetailsBinding;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.NewsDetailsViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 稿件详情页
 */
public class ActivityNewsDetails extends BaseActivity<ActivityNewsDetailsBinding, NewsDetailsViewModel> {

    /**
     * Intent extra key for the serialized NewsModel; each route below also uses it as the argument
     * key, so the built fragment is handed the same model under the same name.
     */
    public static final String PARAM_KEY = "param";//数据传递key
    /**
     * Intent extra key for a type string; of all the routes below, only the SHOT route forwards
     * it.
     */
    public static final String PARAM_TYPE = "type";//稿件类型
    protected String type = "";//稿件类型字符串

    protected NewsModel newsModel;

    /**
     * Assigned at most once in initParam and left null when the type redirects elsewhere or is
     * unsupported, so every later use checks it for null first.
     */
    public BaseDetailFragment detailFragment = null;//稿件类型Fragment

    private final BaseColumnFragment columnFragment = null;//专题列表

    private BottomSheetDialog statusBarUtil;

    private final NewsDetailsViewModel mNewsDetailsViewModel = new NewsDetailsViewModel(BaseApplication.getInstance());

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_news_details;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // A missing extra gives null here, which later ends in the "稿件丢失" toast and a delayed
            // close.
            newsModel = (NewsModel) getIntent().getSerializableExtra(PARAM_KEY);
            // Without this extra, type keeps its empty-string default.
            if (getIntent().getStringExtra(PARAM_TYPE) != null)
                type = getIntent().getStringExtra(PARAM_TYPE);

            // History is written only when both id and title are non-empty, so entries without an
            // id or title are displayed but never recorded.
            if (newsModel != null && newsModel.getId() != null && newsModel.getTitle() != null && !TextUtils.isEmpty(newsModel.getId()) && !TextUtils.isEmpty(newsModel.getTitle())) {
                // Every stored history row is loaded and scanned in order for a matching story id,
                // so the cost grows with history size; a match leaves the existing row untouched,
                // and a revisit does not refresh its read time.
                List<NewsDao> list = com.fenvinia.news.dao.NewsDatabase.getInstance().getDaoSession().getNewsDaoDao().loadAll();
                boolean isSaved = false;//判断列表中是否已存在
                for (NewsDao newsDao : list) {
                    if (newsDao != null && !TextUtils.isEmpty(newsDao.getStoryId()) && newsDao.getStoryId().equals(newsModel.getId())) {
                        isSaved = true;
                        break;
                    }
                }

                if (!isSaved) {
                    // The new row copies story id, source, time and title, plus the type id and
                    // url when present; isChecked starts false.
                    NewsDao newsDao = new NewsDao();
                    newsDao.setStoryId(newsModel.getId());
                    newsDao.setSource(newsModel.getSource());
                    newsDao.setIsChecked(false);
                    newsDao.setTime(newsModel.getTime());
                    newsDao.setTitle(newsModel.getTitle());
                    if (newsModel.getType() != null)
                        newsDao.setType(newsModel.getType().getId());
                    if (!TextUtils.isEmpty(newsModel.getUrl()))
                        newsDao.setUrl(newsModel.getUrl());
                    // The read time is the current local time as text in yyyy-MM-dd HH:mm:ss form,
                    // with 24-hour hours.
                    newsDao.setReadTime(formatDate(Calendar.getInstance().getTime()));
                    // insertOrReplace overwrites a row with the same key instead of failing on a
                    // duplicate.
                    com.fenvinia.news.dao.NewsDatabase.getInstance().getDaoSession().getNewsDaoDao().insertOrReplace(newsDao);
                }
            }
        }

        // A null model and a model without a type both end in the "稿件丢失" branch below.
        if (newsModel != null && newsModel.getType() != null)
            switch (newsModel.getType()) {
                //稿件
                case MANUSCRIPT:
                    //适配
                    StatusBarUtil.setTranslucentStatus(this);
                    StatusBarUtil.setLightStatusBar(this, true);

                    //直接展示音频
                    if (newsModel.isFromShowAudio()) {
                        // The flag is cleared on this activity's model right after routing, so a
                        // later check on the same object takes the normal manuscript path.
                        detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/audio/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                        newsModel.setFromShowAudio(false);
                    } else {
                        detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/compo/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    }
                    break;
                case PICTURE:
                    //图集
                    //强制设置透明状态栏模式
                    StatusBarUtil.setTranslucentStatus(this);
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/photo/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case VIDEO:
                    //视频
                    StatusBarUtil.setTranslucentStatus(this);
                    StatusBarUtil.setLightStatusBar(this, true);
                    //直接展示音频
                    if (newsModel.isFromShowAudio()) {
                        detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/audio/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                        newsModel.setFromShowAudio(false);
                    } else if (newsModel.isShowOldVideoDetail()) {
                        detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/video/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                        newsModel.setShowOldVideoDetail(false);
                    } else {
                        detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/video/full/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    }
                    break;
                case SPECIAL:
                    //专题
                    //适配
                    StatusBarUtil.setTranslucentStatus(this);
                    // A true audio flag in the properties picks the audio variant of the special
                    // page; null properties fall through to the standard page.
                    if (newsModel.getProperties() != null && newsModel.getProperties().getB_isAudio())
                        detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/special/detail/fgt/audio").withSerializable(PARAM_KEY, newsModel).navigation();
                    else
                        detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/special/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case SPECIAL_LIST:
                    //专题列表
                    if (newsModel == null || newsModel.getColumEntity() == null) {
                        closeActivity("无法进入专题列表!");
                        break;
                    }
                    // Opens the container screen in SPECIAL_MORE mode with the column entity and
                    // finishes at once; detailFragment stays null, so nothing is added below.
                    ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.SPECIAL_MORE)
                            .withSerializable("model", newsModel.getColumEntity()).navigation();
                    finish();
                    break;
                case SPECIAL_CHILD:
                    //专题子类型
                    //适配
                    StatusBarUtil.setTranslucentStatus(this);
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/special/child/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case SPECIAL_CARD:
                    //专题Card
                    //适配
                    StatusBarUtil.setTranslucentStatus(this);
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/card/list/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case LIVE_VIDEO:
                case LIVE_REPORT:
                case LIVE_TEASER:
                case LIVE_NOW:
                    //直播
                    //适配
                    StatusBarUtil.setTranslucentStatus(this);
                    StatusBarUtil.setLightStatusBar(this, true);
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/live/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case ACTIVITY:
                    //活动
                    StatusBarUtil.setTranslucentStatus(this);
                    StatusBarUtil.setLightStatusBar(this, true);
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/h5/detail/fgtNew").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case LIVE:
                case LINK:
                case H5:
                    //H5链接
                    StatusBarUtil.setTranslucentStatus(this);
                    StatusBarUtil.setLightStatusBar(this, true);
                    //每日一问需要跳转到专用页面, 增加规则:如果链接中包含"isDailyQuestion=true",则跳转到每日一问页面
                    if (newsModel.getLinkUrl() != null && newsModel.getLinkUrl().contains("isDailyQuestion=true")) {
                        ARouter.getInstance().build("/user/info/daily/question/def").navigation();
                        finish();
                    } else if (newsModel.getLinkUrl() != null && newsModel.getLinkUrl().contains("isFeedback=true")) {
                        //意见反馈特殊处理
                        ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.MY_FEED_BACK).navigation();
                        finish();
                    } else if (newsModel.getLinkUrl() != null && newsModel.getLinkUrl().contains("isSign=true")) {
                        //我的报到特殊处理
                        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                            ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.MY_SIGN).navigation();
                            finish();
                        } else {
                            ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                            finish();
                        }
                    } else if (newsModel.getLinkUrl() != null && newsModel.getLinkUrl().contains("weimob.com")) {
                        //只要链接中包含"weimob.com"即进入到微盟详情页面中
                        detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/weiMobMall/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    } else if (newsModel.getLinkUrl() != null && newsModel.getLinkUrl().contains("OpenActivitieWithinApp=1")) {
                        //链接携带参数OpenActivitieWithinApp=1时，以活动详情打开
                        NewsModel model = new NewsModel(1);
                        model.setTitle(newsModel.getTitle());
                        model.setType(Constant.Type.ACTIVITY_DETAIL);
                        model.setUrl(newsModel.getLinkUrl());
                        DetailUtils.goNewsDetail(model);
                        finish();
                    } else {
                        detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/h5/detail/fgtNew").withSerializable(PARAM_KEY, newsModel).navigation();
                    }
                    break;
                case ADVERTISEMENT:
                case MALL:
                    //广告
                    StatusBarUtil.setTranslucentStatus(this);
                    StatusBarUtil.setLightStatusBar(this, true);
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/weiMobMall/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case SHOT:
                    //拍客
                    StatusBarUtil.setTranslucentStatus(this);
                    // The one route that also receives the intent's type string next to the model.
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/paike/detail/fgt").withString(PARAM_TYPE, type).withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case PUBLIC_CLASS:
                    //公开课
                    StatusBarUtil.setTranslucentStatus(this);
                    StatusBarUtil.setLightStatusBar(this, true);
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/publicclass/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case GOVERNMENT_LEADER:
                    //领导留言
                    StatusBarUtil.setTranslucentStatus(this);
                    StatusBarUtil.setLightStatusBar(this, true);
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/government/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case ACTIVITY_DETAIL:
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/activity/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;
                case AUDIO:
                    detailFragment = (BaseDetailFragment) ARouter.getInstance().build("/audio/detail/fgt").withSerializable(PARAM_KEY, newsModel).navigation();
                    break;

                // Any type not listed above gets a toast and a delayed close.
                default:
                    closeActivity("不支持的稿件类型!");
                    break;
            }
        else {
            closeActivity("稿件丢失!");
        }
        // The fragment is added, not replaced, into R.id.content; commit only schedules the
        // transaction, so the fragment attaches after initParam returns.
        if (detailFragment != null) {
            getSupportFragmentManager().beginTransaction().add(
                    R.id.content, detailFragment).commit();
        } else {
            if (columnFragment != null) {
                getSupportFragmentManager().beginTransaction().add(
                        R.id.content, columnFragment).commit();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The toast is shown first and finish runs 1000 ms later on the current thread's looper, so
     * the message is visible while the screen is still open.
     */
    private void closeActivity(String info) {
        ToastUtils.showShort(info);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes first to the share SDK and then to whichever hosted fragments are
        // non-null.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (detailFragment != null) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (columnFragment != null) {
            columnFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 时间格式转换:yyyy-MM-dd HH:mm:ss
     */
    private static String formatDate(Date date) {
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe; it uses the default locale and time zone.
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdFormatter.format(date);
        return dateString;
    }

    @Override
    public void onBackPressed() {
        if (detailFragment != null){
            // The fragment reports whether it handled the press; only a false result lets the
            // activity's default back handling run.
            if (!detailFragment.onBackPressed()) {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }

    }
}
