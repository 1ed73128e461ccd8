/*
 * Supplies the news tab screens with their column lists, the fragment for each column, a default
 * location column, home window ads and a login score request. Column trees are fetched on an IO
 * thread, observed on the main thread and bound to this view model through RxLife. The results are
 * split into selected and unselected columns using per-column flags and positions stored in SPUtil
 * under keys built from the column id. getSelectShowColumnModel must run before the unselected
 * list is published, because it moves selected columns out of the list it is given.
 * sortColumnModel then orders what was selected by apporder.
 */
package com.fenvinia.news.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.base.LocationModel;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.SPUtil;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.AddPointResp;
import com.fenvinia.network.entity.ColumnModel;
import com.fenvinia.network.entity.HomeAdInfo;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.fragment.ChildColumnFragment;
import com.fenvinia.news.fragment.EmptyFragment;
import com.fenvinia.news.fragment.LiveVideoListFragment;
import com.fenvinia.news.fragment.RecommendColumnFragment;
import com.fenvinia.news.fragment.episodes.EpisodesColumnFragment;
import com.fenvinia.news.fragment.mycolumn.MyColumnFragment;
import com.fenvinia.news.fragment.tab.GroupTabFragment;
import com.fenvinia.news.fragment.video.VideoColumnTabFragment;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.network.entity.ColumnNetEntity;
import com.fenvinia.news.utils.NewsDataFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class NewsColumnViewModel extends BaseViewModel {

    private final String TAG = Utils.getClassName(this);

    /**
     * Carries the columns shown as tabs, or null when a column tree request fails.
     */
    public SingleLiveEvent<List<NewsColumnModel>> mEvent = new SingleLiveEvent<>();
    /**
     * Carries the columns left over after the selected ones were moved out, for the unselected
     * area.
     */
    public SingleLiveEvent<List<NewsColumnModel>> mNoSelectColumnEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<NewsModel>> mNewsListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mBooleanEvent = new SingleLiveEvent<>();
    /**
     * Carries the single column chosen as the default location by getDefaultLocation.
     */
    public SingleLiveEvent<ColumnModel> mDefaultLocation = new SingleLiveEvent<>();
    public MutableLiveData<List<HomeAdInfo>> homeAdLiveData = new MutableLiveData<>();
    /**
     * Holds the grouped form of the whole location column tree loaded by getDefaultLocation.
     */
    public MutableLiveData<List<NewsColumnModel>> parentColumnList = new MutableLiveData<>();
    private final NetWorkModel mNetWorkModel;

    public NewsColumnViewModel(@NonNull Application application) {
        super(application);
        LogUtils.i(TAG, "ViewModel init------>");
        mNetWorkModel = new NetWorkModel();
    }

    @SuppressLint("CheckResult")
    public void getActivityColumnList() {
        // Builds the two fixed activity tabs locally, with no request, recommended first and mine
        // second, and publishes them at once through mEvent.
        List<NewsColumnModel> columnModels = new ArrayList<>();
        NewsColumnModel newsModel = new NewsColumnModel();
        newsModel.setId("recommend_activity_column");
        newsModel.setTitle("推荐");
        columnModels.add(newsModel);

        newsModel = new NewsColumnModel();
        newsModel.setId("my_activity_column");
        newsModel.setTitle("我的");
        columnModels.add(newsModel);
        mEvent.setValue(columnModels);
    }

    /**
     * 获取栏目列表
     */
    @SuppressLint("CheckResult")
    public void getAllCloumnList() {
        Log.e("bsaaa", "getAllCloumnList");
        // The whole-news column tree is requested by its configured root id; on failure mEvent
        // receives null and the state switches to error.
        NetworkFactory.INSTANCE.getChildColumnTree(ServiceConfig.getNewsAllColumnID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        (List<ColumnModel> value) -> {
                            // The order below matters: getSelectShowColumnModel removes the
                            // selected columns from allColumnList, so the list later sent to
                            // mNoSelectColumnEvent holds only the unselected ones.
                            Log.e("bsaaa", JSON.toJSONString(value));
                            //获取栏目数、并处理分组栏目
                            List<NewsColumnModel> allColumnList = NewsDataFactory.getNewsDataFactory().getNetworkGroupColumModelNew(value);
                            //获取缓存中选中的栏目
                            List<NewsColumnModel> selectColumnList = getSelectShowColumnModel(
                                    allColumnList);
                            //排序选中栏目
                            sortColumnModel(selectColumnList);
                            //给未选择栏目事件赋值所有栏目
                            mNoSelectColumnEvent.setValue(allColumnList);
                            //给选中栏目事件赋值选择的栏目
                            mEvent.setValue(selectColumnList);
                        },
                        e -> {
                            // On failure mEvent gets null rather than an empty list, and no
                            // unselected columns are published.
                            mEvent.setValue(null);
                            stateLiveData.postError();
                            Log.e("bsaaa", String.valueOf(e.getMessage()));
                        });
    }


    @SuppressLint("CheckResult")
    public void getNetWorkGroupColumn() {
        Log.e("bsaaa", "getAllCloumnList");
        // Same flow as getAllCloumnList, but rooted at the network group column id.
        NetworkFactory.INSTANCE.getChildColumnTree(ServiceConfig.getNetWorkGroupColumnID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        (List<ColumnModel> value) -> {
                            Log.e("bsaaa", JSON.toJSONString(value));
                            //获取栏目数、并处理分组栏目
                            List<NewsColumnModel> allColumnList = NewsDataFactory.getNewsDataFactory().getNetworkGroupColumModelNew(value);
                            //获取缓存中选中的栏目
                            List<NewsColumnModel> selectColumnList = getSelectShowColumnModel(
                                    allColumnList);
                            //排序选中栏目
                            sortColumnModel(selectColumnList);
                            //给未选择栏目事件赋值所有栏目
                            mNoSelectColumnEvent.setValue(allColumnList);
                            //给选中栏目事件赋值选择的栏目
                            mEvent.setValue(selectColumnList);
                        },
                        e -> {
                            mEvent.setValue(null);
                            stateLiveData.postError();
                            Log.e("bsaaa", String.valueOf(e.getMessage()));
                        });
    }

    /**
     * @param selectColumnModel 新闻栏目model
     * @param isHomeList        是否是首页
     * @return 根据model 获取Fragment
     */
    public Fragment getColumnFragment(NewsColumnModel selectColumnModel, boolean isHomeList) {
        // Checks run top to bottom and the first match wins, so a code that matches several tag
        // prefixes gets the earliest branch. A null model yields EmptyFragment, and anything
        // unmatched falls back to the plain news list route.
        Fragment fragment = null;

        if (selectColumnModel == null) {
            fragment = new EmptyFragment();
        } else if (selectColumnModel.getCode() != null && ServiceConfig.getDuBaoTag()
                .equalsIgnoreCase(selectColumnModel.getCode())) {
            //读报点击
            fragment = (BaseColumnFragment) ARouter.getInstance().build("/news/read/tab/fgt")
                    .navigation();
        } else if (selectColumnModel.getCode() != null && ServiceConfig.getFirstPageTag()
                .equalsIgnoreCase(selectColumnModel.getCode())) {
            // The first-page column uses the same list route as the fallback, but is marked with
            // isHomeColumn set to true.
            fragment = (Fragment) ARouter.getInstance().build("/news/list/fgt")
                    .withSerializable("param", selectColumnModel)
                    .withBoolean("isHomeColumn", true)
                    .withBoolean("isHomeList", isHomeList)
                    .navigation();
        } else if (selectColumnModel.getCode() != null && ServiceConfig.getZhengQingTag()
                .equalsIgnoreCase(selectColumnModel.getCode())) {
            //政情
            fragment = (Fragment) ARouter.getInstance().build("/government/affairs/fgt").withSerializable("action_bar", false).navigation();
        } else if (selectColumnModel.getCode() != null && selectColumnModel.getCode()
                .startsWith(ServiceConfig.getH5ColumnTag())) {
            // startsWith lets any code made of the H5 tag followed by a suffix open the H5 column
            // fragment; the later prefix checks work the same way.
            fragment = (Fragment) ARouter.getInstance().build("/fragment/column/h5").withSerializable("param", selectColumnModel)
                    .navigation();
        } else if (selectColumnModel.getCode() != null && selectColumnModel.getCode()
                .startsWith(ServiceConfig.getIpColumnTag())) {
            //ip 专题列表
            fragment = (Fragment) ARouter.getInstance().build("/ip/column/list").withSerializable("param", selectColumnModel)
                    .navigation();
        } else if (selectColumnModel.getCode() != null && selectColumnModel.getCode()
                .startsWith(ServiceConfig.getMyColumnTag())) {
            //我的
            fragment = new MyColumnFragment();
        } else if (selectColumnModel.getCode() != null && selectColumnModel.getCode()
                .startsWith(ServiceConfig.getVideoColumnTag())) {
            //视频 - 视频
            fragment = new VideoColumnTabFragment();
        } else if (selectColumnModel.getCode() != null && selectColumnModel.getCode()
                .startsWith(ServiceConfig.getLiveColumnTag())) {
            //视频 - 电视
            fragment = new LiveVideoListFragment();
        } else if (selectColumnModel.getCode() != null && selectColumnModel.getCode()
                .startsWith(ServiceConfig.getWangQunCode())) {
            //网群
            fragment = new GroupTabFragment();
        } else if (selectColumnModel.getId() != null && selectColumnModel.getId()
                .equals(ServiceConfig.getRecommendColumnId())) {
            //推荐
            fragment = new RecommendColumnFragment();
        } else if (selectColumnModel.getCode() != null && selectColumnModel.getCode()
                .startsWith(ServiceConfig.getEpisodesCode())) {
            //剧集
            fragment = new EpisodesColumnFragment();
        } else if (selectColumnModel.children != null && selectColumnModel.children.size() > 0
                && selectColumnModel.getColumnStyle() != null && selectColumnModel.getColumnStyle()
                .equals("1")) {
            //子栏目
            ChildColumnFragment childColumnFragment = new ChildColumnFragment();
            // Only columns with at least one child and columnStyle "1" reach here; a parent with
            // children but any other style still opens the plain list.
            childColumnFragment.setColumnModel(selectColumnModel);
            fragment = childColumnFragment;
        } else {
            //列表
            fragment = (Fragment) ARouter.getInstance().build("/news/list/fgt")
                    .withSerializable("param", selectColumnModel)
                    .withBoolean("isHomeList", isHomeList)
                    .navigation();
        }
        return fragment;
    }

    /**
     * 获取默认的定位栏目
     */
    @SuppressLint("CheckResult")
    public void getDefaultLocation() {
        // Requests the location column tree; an empty result posts nothing, otherwise both the
        // grouped tree and a single default column are posted.
        NetworkFactory.INSTANCE.getChildColumnTree(ServiceConfig.getNetLocationColumnId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        value -> {
                            if (value.size() > 0) {
                                LocationModel localData = ResourcePreloadUtil.getPreload()
                                        .getLocationModel();
                                ColumnModel locationColumn = null;
                                if (localData != null && localData.getAddress() != null
                                        && localData.getAddress().length() != 0) {
                                    // The loop does not stop at a match, so the last column whose
                                    // name appears in the stored address wins; if columns A and B
                                    // are both named in the address, B is chosen.
                                    for (ColumnModel columnModel : value) {
                                        if (localData.getAddress()
                                                .contains(columnModel.getName())) {
                                            locationColumn = columnModel;
                                        }
                                    }
                                }
                                // Falls back to the first column when no name matched, when the
                                // address was missing or empty, or when the matched column has no
                                // uuid.
                                if (locationColumn == null || locationColumn.getUuid() == null) {
                                    locationColumn = value.get(0);
                                }
                                // Both values are posted rather than set, so observers receive
                                // them in a later main-thread pass.
                                parentColumnList.postValue(
                                        NewsDataFactory.getNewsDataFactory().getNetworkGroupColumModelNew(value));
                                mDefaultLocation.postValue(locationColumn);
                            }
                        },
                        e -> {
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                            Logger.e(e.getMessage());
                        });
    }

    /**
     * 获取定位栏目
     */
    @SuppressLint("CheckResult")
    public void getLocationColumnList(String parentId) {
        // Loading is posted before the request; success turns the state idle and failure turns it
        // to error.
        stateLiveData.postLoading();
        NetworkFactory.INSTANCE.getChildColumnTree(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        value -> {
                            //获取栏目数、并处理分组栏目
                            List<NewsColumnModel> allColumnList = NewsDataFactory.getNewsDataFactory()
                                    .getNetworkGroupColumModelNew(value);
                            // A synthetic first tab titled 要闻 is built with the parent id and an
                            // empty code, so the parent column itself leads the list.
                            NewsColumnModel locationColumn = new NewsColumnModel();
                            locationColumn.setTitle("要闻");
                            locationColumn.setId(parentId);
                            locationColumn.setCode("");
                            // A null grouping result is replaced by an empty list, so on success
                            // mEvent always gets at least the synthetic tab.
                            if (allColumnList == null) {
                                allColumnList = new ArrayList<>();
                            }
                            allColumnList.add(0, locationColumn);
                            mEvent.setValue(allColumnList);
                            stateLiveData.postIdle();
                        },
                        e -> {
                            // The toast text comes from ThrowableExpandKt.getMsg, while the raw
                            // message is logged separately.
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                            Logger.e(e.getMessage());
                            stateLiveData.postError();
                        });
    }

    /**
     * 排序选中的栏目
     *
     * @param list 选中的栏目
     */
    public void sortColumnModel(List<NewsColumnModel> list) {
        // A null list is ignored; an empty one skips the adjustment and goes straight to the sort.
        if (list != null) {
            if (!list.isEmpty()) {
                // apporder is changed in place before sorting, so the column objects keep the
                // adjusted values after the call.
                for (NewsColumnModel columnModel : list) {
                    //重新设置被选中的栏目根据缓存 排序
                    if ("1".equals(columnModel.getCanBeMove())) {
                        // Columns with canBeMove "1" keep their server apporder unchanged.
                        continue;
                    } else {
                        int SP_columnIndex = SPUtil.getInt(
                                "keyColumnSelectNUM_new_".concat(columnModel.getId()), 0);
                        // A stored position of 10000 or less, including the default 0 when nothing
                        // is stored, adds 12000 to the server order; a larger stored value
                        // replaces it. Example: a fixed column with apporder 3 stays 3, an unsaved
                        // column with apporder 5 becomes 12005, and a saved column at 10002 stays
                        // 10002, so the order is 3, 10002, 12005.
                        if (SP_columnIndex == 0 || SP_columnIndex <= 10000) {
                            columnModel.setApporder(columnModel.getApporder() + 12000);
                        } else {
                            columnModel.setApporder(
                                    SPUtil.getInt(
                                            "keyColumnSelectNUM_new_".concat(columnModel.getId()),
                                            0));
                        }
                    }
                }
            }
            //排序选中栏目
            Collections.sort(list, new Comparator<NewsColumnModel>() {
                @Override
                public int compare(NewsColumnModel o1, NewsColumnModel o2) {
                    // Sorts by apporder ascending; Collections.sort is stable, so columns with
                    // equal apporder keep their incoming order.
                    if (o1.getApporder() == o2.getApporder()) {
                        return 0;
                    } else if (o1.getApporder() < o2.getApporder()) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * 获取已选择显示的栏目
     */
    public List<NewsColumnModel> getSelectShowColumnModel(List<NewsColumnModel> list) {
        // Returns null for a null or empty list, otherwise a new list. The argument is changed in
        // place: each column moved to the result is removed from it.
        List<NewsColumnModel> selectList = null;
        if (list != null && !list.isEmpty()) {
            selectList = new ArrayList<>();
            Iterator<NewsColumnModel> iterator = list.iterator();
            while (iterator.hasNext()) {
                NewsColumnModel newsColumnModel = iterator.next();
                // There are three cases per column: flagged selected, it moves over; flagged not
                // selected, it moves over only if canBeMove is "1"; with neither flag stored,
                // isShowColumn decides.
                if (SPUtil.getBoolean(
                        "keyColumnIsSelect_new_".concat(newsColumnModel.getId()), false)) {
                    //移动到选择栏目
                    selectList.add(newsColumnModel);
                    //在源中移除
                    iterator.remove();
                } else if (SPUtil.getBoolean(
                        "keyColumnIsNotSelect_new_".concat(newsColumnModel.getId()),
                        false)) {
                    //保留栏目(不能移动)
                    if ("1".equals(newsColumnModel.getCanBeMove())) {
                        // Columns that cannot be moved stay selected even when their stored
                        // not-selected flag is set.
                        selectList.add(newsColumnModel);
                        //在源中移除
                        iterator.remove();
                    }
                } else {
                    //没有记录配置缓存情况
                    if (newsColumnModel.isShowColumn()) {
                        //必选栏目(不能移动)
                        selectList.add(newsColumnModel);
                        // Columns with no stored flags go to the selected list only when
                        // isShowColumn is true; the rest remain in the argument as unselected.
                        iterator.remove();
                    }
                }
            }
        }
        return selectList;
    }

    /**
     * 清空排序记录
     *
     * @param list 所有的栏目
     */
    public void clearColumnSort(List<NewsColumnModel> list) {
        // Removes all three stored keys for each column, so the next load treats each as
        // unconfigured: isShowColumn decides its selection and sortColumnModel adds 12000 to its
        // apporder. The list must not be null.
        for (NewsColumnModel newsColumnModel : list) {
            SPUtil.remove("keyColumnIsSelect_new_".concat(newsColumnModel.getId()));
            SPUtil.remove("keyColumnIsNotSelect_new_".concat(newsColumnModel.getId()));
            SPUtil.remove("keyColumnSelectNUM_new_".concat(newsColumnModel.getId()));
        }
    }

    /**
     * Removes, in place, entries whose hide value equals HIDE in any letter case; a null or empty
     * list is left as it is.
     */
    private void removeHideColumn(List<ColumnNetEntity> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<ColumnNetEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            ColumnNetEntity entity = iterator.next();
            if ("HIDE".equalsIgnoreCase(entity.getHide())) {
                iterator.remove();
            }
        }
    }

    /**
     * 获取首页窗口广告
     */
    @SuppressLint("CheckResult")
    public void getHomeAd() {
        // Window ads are type 2 and special ads type 3; ads of any other type are dropped.
        NetworkFactory.INSTANCE.getHomeAdInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        homeArray -> {
                            // A null or empty response posts nothing, while a failed request posts
                            // null.
                            if (homeArray != null && homeArray.size() != 0) {
                                List<HomeAdInfo> insideAdList = new ArrayList<>();
                                List<HomeAdInfo> specialAdList = new ArrayList<>();
                                for (HomeAdInfo homeAdInfo : homeArray) {
                                    if (homeAdInfo.getType() == 3) {
                                        specialAdList.add(homeAdInfo);
                                    }
                                    if (homeAdInfo.getType() == 2) {
                                        insideAdList.add(homeAdInfo);
                                    }
                                }
                                //有专题广告时不展示窗口广告
                                if (specialAdList.size() == 0) {
                                    // Any type 3 ad suppresses this post, so homeAdLiveData keeps
                                    // its previous value; otherwise the type 2 list is posted,
                                    // even when it is empty.
                                    homeAdLiveData.postValue(insideAdList);
                                }
                            }
                        },
                        e -> {
                            homeAdLiveData.postValue(null);
                        });

    }

    /**
     * 添加积分
     */
    @SuppressLint("CheckResult")
    public static void addLoginScore() {
        // Static, so the request is not bound to a view model through RxLife; it is sent only when
        // preloaded user info exists, and its errors are swallowed.
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            NetworkFactory.INSTANCE.addLoginScore()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((AddPointResp resp) -> {
                        // Shows a toast only for a non-null, non-empty feedback message.
                        if (resp != null && resp.getFeedbackMsg() != null && !resp.getFeedbackMsg()
                                .equals("")) {
                            ToastUtils.showPintToast(resp.getFeedbackMsg());
                        }
                    }, (Throwable e) -> {
                    });
        }
    }

}
