/*
 * Shows a full-screen popup for picking a region column, made of a horizontal strip with the
 * current choice, a five-column grid of hot cities and a vertical list filled from the network.
 * The constructor sizes the window to the display, starts the child-column request and then builds
 * the three lists. The strip starts with the preloaded location. Tapping a grid or list item
 * replaces the strip with that item, passes it to the listener registered through
 * setSelectListener and closes the popup. showPop toggles the window, and on API 24 and above it
 * first resizes the window to fill the space below the anchor.
 */
package com.fenvinia.news.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.LocationModel;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.network.entity.ColumnModel;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.HotCityAdapter;
import com.fenvinia.news.adapter.LocationItemAdapter;
import com.fenvinia.news.adapter.LocationSelectAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaPopupWindow extends PopupWindow {
    public Context mContext;
    private LocationSelectAdapter locationSelectAdapter;
    private LocationItemAdapter bottomAdapter;
    private HotCityAdapter hotCityAdapter;
    /**
     * Last child-column list from the network, kept so a hot-city tap can put it back into the
     * bottom list.
     */
    private List<ColumnModel> mData;
    private List<ColumnModel> mHotData;
    private onLocationSelectListener mListener;

    public ChooseAreaPopupWindow(Activity activity) {
        super();
        mContext = activity;

        // 设置=>窗口显示的菜单布局
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_choose_area, null);
        setContentView(contentView);

        // The initial size is the whole display; adapterApiV24ForShowAsDropDown may replace the
        // height later.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        setWidth(size.x);
        setHeight(size.y);

        setFocusable(true);
        setClippingEnabled(true);
        initView();
    }

    private void initView() {
        // The request starts before bottomAdapter is created, but its result is delivered through
        // the main-thread scheduler. So when the constructor runs on the main thread, the callback
        // only runs after initBottomAdapter has assigned the adapter.
        getCityDetailByRegionCode();
        // 初始化顶部的地区选择
        initSelectAdapter();
        // 初始化热门城市
        initHotAdapter();
        // 初始化底部列表
        initBottomAdapter();
    }

    private void initSelectAdapter() {
        locationSelectAdapter = new LocationSelectAdapter();
        final RecyclerView rvSelect = getContentView().findViewById(R.id.rv_select);
        rvSelect.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvSelect.setAdapter(locationSelectAdapter);
        locationSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Seeds the strip with one entry built from the preloaded location, holding its address as
        // the name and its region code as the uuid.
        LocationModel locationModel = ResourcePreloadUtil.getPreload().getLocationModel();
        ColumnModel columnModel = new ColumnModel();
        columnModel.setName(locationModel.getAddress());
        columnModel.setUuid(locationModel.getRegionCode());
        List<ColumnModel> items = new ArrayList<>();
        items.add(columnModel);
        locationSelectAdapter.setNewData(items);
    }

    private void initHotAdapter() {
        hotCityAdapter = new HotCityAdapter();
        final RecyclerView rvSelect = getContentView().findViewById(R.id.rv_hot);
        rvSelect.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvSelect.setAdapter(hotCityAdapter);
        hotCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ColumnModel item = hotCityAdapter.getItem(position);
                // Clears the strip so it holds only the tapped city, and restores the bottom list
                // from the last network result.
                locationSelectAdapter.setNewData(new ArrayList<ColumnModel>());
                bottomAdapter.setNewData(mData);
                locationSelectAdapter.addData(item);
                // The popup is dismissed only when a listener is set; without one the selection is
                // shown but the window stays open.
                if (null != mListener) {
                    mListener.onSelect(item);
                    dismiss();
                }
            }
        });
    }

    private void initBottomAdapter() {
        bottomAdapter = new LocationItemAdapter();
        final RecyclerView rvSelect = getContentView().findViewById(R.id.rv_bottom);
        rvSelect.setLayoutManager(new LinearLayoutManager(mContext));
        rvSelect.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ColumnModel item = bottomAdapter.getItem(position);
                // Unlike the hot-city handler, this one leaves the bottom list as it is.
                locationSelectAdapter.setNewData(new ArrayList<ColumnModel>());
                locationSelectAdapter.addData(item);
                if (null != mListener) {
                    mListener.onSelect(item);
                    dismiss();
                }
            }
        });
    }

    public void setSelectListener(onLocationSelectListener listener) {
        mListener = listener;
    }

    public void getCityDetailByRegionCode() {
        NetworkFactory.INSTANCE.getChildColumn(ServiceConfig.getNetLocationColumnId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    mData = items;
                    // A null or empty reply leaves the bottom list with its earlier contents,
                    // while mData still takes the new value.
                    if (null != mData && mData.size() > 0) {
                        bottomAdapter.setNewData(mData);
                    }
                }, throwable -> {
                    ToastUtils.showShort(ThrowableExpandKt.getMsg(throwable));
                    Logger.e(throwable.getMessage());
                });
    }

    /**
     * 显示或关闭弹窗
     */
    public void showPop(View v) {
        // Toggles the window, so a second call with the window open closes it.
        if (isShowing()) {
            dismiss();
        } else {
            adapterApiV24ForShowAsDropDown(v);
        }
    }

    public void adapterApiV24ForShowAsDropDown(View anchor) {
        // A null anchor means nothing is shown.
        if (anchor == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 获取锚点View在屏幕上的可见区域
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            final PopupWindow popupWindow = ChooseAreaPopupWindow.this;

            //确定Popupwindow的高度,判断是否需要减去底部小白条高度
            int height = isShowNavBar(popupWindow.getContentView().getContext()) ? anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom + getNavigationBarHeight(mContext) / 2 : getRealHeight() - rect.bottom;
            popupWindow.setHeight(height);
        }
        showAsDropDown(anchor, 0, 0);
    }

    /**
     * 获取屏幕实际高度
     */

    public static int getRealHeight() {
        // Uses the real display size, which includes system decoration areas, from the
        // application-wide window manager.
        WindowManager mWindowManager = (WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        mWindowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * 判断是否显示虚拟导航栏
     */

    public static boolean isShowNavBar(Context context) {
        // Reports a navigation bar when the activity's visible frame is shorter than the real
        // screen height minus the status bar. For example, real height 2340 and status bar 80 with
        // a frame of 2260 gives false, while a frame of 2140 gives true.
        if (context == null) {
            return false;
        }
        Rect rect = new Rect();
        try {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }
        int softHeight = rect.height();
        int statusBarHeight = getStatusBarHeight();
        if (softHeight == (getRealHeight() - statusBarHeight)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取状态栏高度
     */

    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; if it is not found the id is 0 and the method
        // returns 0.
        int resourceId = BaseApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = BaseApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public int getNavigationBarHeight(Context context) {
        // Returns 0 for any context that is not an Activity.
        if (!(context instanceof Activity)) {
            return 0;
        }
        Activity activity = (Activity) context;
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        View decorView = activity.getWindow().getDecorView();
        Configuration conf = context.getResources().getConfiguration();
        int navigationBarHeight = 0;

        // In landscape the bar is measured as the gap between the real screen width and the
        // content view width. In portrait it is the gap between the visible frame's bottom and the
        // real screen height; the absolute value keeps the result non-negative.
        if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
            // 获取右边虚拟键盘的高度
            View contentView = decorView.findViewById(android.R.id.content);
            navigationBarHeight = Math.abs(point.x - contentView.getWidth());
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            navigationBarHeight = Math.abs(rect.bottom - point.y);
        }
        return navigationBarHeight;
    }

    /**
     * Callback that receives the ColumnModel tapped in either the hot-city grid or the bottom
     * list, just before the popup dismisses.
     */
    public interface onLocationSelectListener {
        void onSelect(ColumnModel item);
    }
}
