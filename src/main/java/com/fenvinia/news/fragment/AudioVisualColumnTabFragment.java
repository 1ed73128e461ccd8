/*
 * A tabbed media-column screen: initData sets up the status bar, requests permissions, creates the
 * video helper, asks the view model for columns, and wires the search and camera buttons plus a
 * hot-news observer that swaps a vertical banner for a search box. initViewObservable listens for
 * the column list and, on each non-empty emission, refills asColumnEntity and builds a new pager
 * adapter and tab mediator, so tab titles, pages and click tracking all index that one list. The
 * camera button either routes to login or shows an action sheet whose choice comes back through
 * onClick. A TURN_TAB event message can move the pager.
 */
package com.fenvinia.news.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.recorder.util.RecordCommon;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorronex.code.utils.StatusBarUtil;
import com.lorronex.view.ActionSheetView;
import com.lorronex.view.entity.ActionSheetEntity;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.NewsHotAdapter;
import com.fenvinia.news.base.BaseColumnFragment;
import com.fenvinia.news.base.BaseTabFragment;
import com.fenvinia.news.databinding.FragmentAudioVideoColumnBinding;
import com.fenvinia.news.manager.TRSCustom;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.AliQuVideoUtils;
import com.fenvinia.news.viewmodel.AudioVideoViewModel;
import com.fenvinia.news.viewmodel.NewsColumnViewModel;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class AudioVisualColumnTabFragment extends BaseTabFragment<FragmentAudioVideoColumnBinding, AudioVideoViewModel>
        implements ActionSheetView.OnActionSheetSelected, DialogInterface.OnCancelListener {

    /**
     * Shared by the pager adapter, tab titles and tab tracking; it is refilled in place and the
     * adapter is replaced at the same moment, which keeps positions in step.
     */
    private final List<NewsColumnModel> asColumnEntity = new ArrayList<>();      //媒体栏目列表
    /**
     * The banner adapter holds this same instance, so it must be changed in place, never
     * reassigned.
     */
    private final List<NewsModel> asNewsModel = new ArrayList<>();      //热点新闻列表
    private final NewsHotAdapter mNewsHotAdapter = new NewsHotAdapter(asNewsModel);      //Banner图片加载
    /**
     * onRequestPermissionsResult reacts only to results carrying this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    private AliQuVideoUtils aliQuVideoUtils;

    /**
     * onActivityResult only logs when this code comes back.
     */
    public static final int CODE_REQUEST = 100;
    //需要申请的所有权限
    String[] permission = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_audio_video_column;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.addStatusViewWithColor(getActivity(), binding.statusBar, R.color.transparent);
        //检查权限
        checkPermission();
        // Created here, before any camera tap, because onClick calls it without a null check.
        aliQuVideoUtils = new AliQuVideoUtils(getActivity());
        RecordCommon.copyRace(getContext());
        loadHead();
        binding.getViewModel().getNewsCloumnList();
        binding.imgSearchVideo.setOnClickListener(view -> ARouter.getInstance().build("/news/search/act").navigation());
        binding.btnCamera.setOnClickListener(view -> {
            // Null user info is treated as logged out: the login container opens instead of the
            // sheet.
            if (ResourcePreloadUtil.getPreload().getUserInfoModel() == null) {
                ARouter.getInstance().build("/container/activity/act")
                        .withSerializable("key", Constant.ActivityType.LOGIN)
                        .navigation();
            } else {
                // The first argument ("bt_record", "bt_edit") is the id later passed to onClick;
                // the second is the visible label.
                List<ActionSheetEntity> list = new ArrayList<>();
                list.add(new ActionSheetEntity("bt_record", "拍摄"));
                list.add(new ActionSheetEntity("bt_edit", "从本地选取"));
                // This fragment is passed both as the selection listener and as the cancel
                // listener.
                ActionSheetView.showSheet(getActivity(), this, this, list);
            }
        });
        // The search box shows until a non-empty hot-news list arrives.
        showHotNewsStyle(false);
        //热点新闻列表变化时切换轮播与搜索框
        new NewsColumnViewModel(BaseApplication.getInstance()).mNewsListEvent.observe(this, new Observer<List<NewsModel>>() {
            @Override
            public void onChanged(List<NewsModel> newsModels) {
                // A null or empty list brings back the search box but leaves the old asNewsModel
                // contents in place.
                if (newsModels == null || newsModels.isEmpty()) {
                    showHotNewsStyle(false);
                } else {
                    asNewsModel.clear();
                    asNewsModel.addAll(newsModels);
                    mNewsHotAdapter.notifyDataSetChanged();
                    showHotNewsStyle(true);
                }
            }
        });
        //Banner点击事件监听
        mNewsHotAdapter.setOnBannerListener(new OnBannerListener<NewsModel>() {
            @Override
            public void OnBannerClick(NewsModel newsModel, int position) {
                // The clicked item and position are ignored; every banner click opens the search
                // page.
                ARouter.getInstance().build("/news/search/act").navigation();
            }
        });
        // The calls chain on the banner; users cannot swipe it, and pages run vertically.
        binding.banner.setAdapter(mNewsHotAdapter)
                .setUserInputEnabled(false)
                .setOrientation(ViewPager2.ORIENTATION_VERTICAL);
    }

    //检查权限
    private void checkPermission() {
        // Asks for every entry in permission as one group.
        PermissionUtils.checkPermissionsGroup(getActivity(), permission);
    }

    //切换轮播与搜索框的显示
    private void showHotNewsStyle(boolean canShow) {
        // The search box and banner are mutually exclusive; exactly one is visible.
        if (canShow) {
            binding.searchTv.setVisibility(View.GONE);
            binding.banner.setVisibility(View.VISIBLE);
        } else {
            binding.searchTv.setVisibility(View.VISIBLE);
            binding.banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mEvent.observe(this, new Observer<List<NewsColumnModel>>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onChanged(List<NewsColumnModel> mEvent) {
                // A null or empty emission leaves the current tabs and pages as they are.
                if (mEvent != null && !mEvent.isEmpty()) {
                    asColumnEntity.clear();
                    asColumnEntity.addAll(mEvent);
                    // Uses the child fragment manager and this fragment's lifecycle, so the page
                    // fragments belong to this fragment.
                    ColumnFragmentAdapter columnFragmentAdapter = new ColumnFragmentAdapter(getChildFragmentManager(), getLifecycle());
                    binding.newsPager.setAdapter(columnFragmentAdapter);
                    binding.newsColumnListView.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // Each tab title is read from asColumnEntity at the tab's position, matching
                    // the page createFragment builds there.
                    TabLayoutMediator mediator = new TabLayoutMediator(binding.newsColumnListView, binding.newsPager,
                            new TabLayoutMediator.TabConfigurationStrategy() {
                                @Override
                                public void onConfigureTab(TabLayout.Tab tab, int position) {
                                    tab.setText(asColumnEntity.get(position).getTitle());
                                }
                            });
                    //关联TabLayout和ViewPager2
                    mediator.attach();
                    binding.newsColumnListView.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Sends a tracking event for the column at the selected tab's
                            // position.
                            TRSCustom.TRSOnEvent(asColumnEntity.get(tab.getPosition()), "点击栏目");
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                    //使用默认的离屏页面缓存
                    binding.newsPager.setOffscreenPageLimit(-1);
                    // Forces the freshly set adapter to rebind to the refilled list.
                    binding.newsPager.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: grantResults {GRANTED, DENIED} reaches the second entry, shows the dialog and
        // breaks, so it appears once per result.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            //部分权限未获得
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                    break;
                }
            }
        }
    }

    /**
     * Built on first need and reused on later calls.
     */
    AlertDialog openAppDetDialog;

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The message is a fixed prefix joined with a tips string from the video library's
        // resources.
        builder.setMessage("交汇点新闻" + getResources().getString(com.aliyun.apsara.alivclittlevideo.R.string.alivc_little_dialog_permission_tips));
        builder.setPositiveButton(getResources().getString(com.aliyun.apsara.alivclittlevideo.R.string.alivc_little_main_dialog_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's system details page so the user can grant permissions by hand.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        // The negative button does nothing beyond closing the dialog.
        builder.setNegativeButton(getResources().getString(com.aliyun.apsara.alivclittlevideo.R.string.alivc_little_main_dialog_not_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Only the first builder is ever turned into a dialog; later builders are discarded.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        // The isShowing check stops the same dialog being shown twice when denials repeat.
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * Registered as the action sheet's cancel listener; cancelling the sheet does nothing.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @SuppressLint("NotifyDataSetChanged")
    class ColumnFragmentAdapter extends FragmentStateAdapter {

        public ColumnFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The column id picks the route: live list, short-video list, or the default news
            // list; each page receives the column model as "param".
            NewsColumnModel temp = asColumnEntity.get(position);
            //动态直播
            if ("new_live_articles".equals(temp.getId())) {
                // The navigation result is cast to BaseColumnFragment before being returned as a
                // Fragment.
                return (BaseColumnFragment) ARouter.getInstance().build("/live/list/fgt").withSerializable("param", temp).navigation();
            }
            if ("199d449961004fbba499d890eb3b26af".equals(temp.getId())) {
                return (Fragment) ARouter.getInstance().build("/shot/list/newTab").withSerializable("param", temp).navigation();
            }
            return (Fragment) ARouter.getInstance().build("/news/list/fgt").withSerializable("param", temp).navigation();
        }

        @Override
        public int getItemCount() {
            // Zero columns means zero pages; the observer only installs the adapter after a
            // non-empty list.
            return asColumnEntity.size();
        }
    }

    @Override
    public void loadHead() {

    }

    @Override
    public void onClick(String itemText) {

        // Ids come from the action sheet built in initData; any other text is ignored.
        if (itemText.equals("bt_record")) {
            //录制点击
            aliQuVideoUtils.setRecord( null,  null,  null, false);
        } else if (itemText.equals("bt_edit")) {
            //编辑点击
            aliQuVideoUtils.setEdit( null,  null,  null, false);
        }
    }

    @Override
    public void eventMessage(EventMessage<EventFactory.EventModel> eventModel) {
        if (EventMessage.EventType.TURN_TAB == eventModel.getType()) {
            // Example: current page 0, value 2 -> moves to page 3; any value other than 2, or a
            // current page already equal to the value, changes nothing.
            if (binding.newsPager.getCurrentItem() != eventModel.getModel().getValue()) {
                if (eventModel.getModel().getValue() == 2) {
                    binding.newsPager.setCurrentItem(3);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs for CODE_REQUEST; other codes are passed to super alone.
        if(requestCode==CODE_REQUEST){
            Log.e("AudioVisualTab","返回值1");
        }

    }
}
