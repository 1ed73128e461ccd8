/*
 * Builds one mini-program page view: a navigation bar with a capsule, a web content area backed by
 * a PageCore, optional top or bottom tab bar containers, and swipe-back handling. The constructor
 * inflates the layout, creates the PageCore and places the host's tab bar, and lifecycle calls
 * (onPageLoad, onShow, onResume, bridge and custom events) then re-derive the navigation bar,
 * capsule and status bar from the page's config. That config is overridden by colors cached from
 * animateNavigationBar and by the PageCore's HTML or hidden state. Tab switches and tab taps go to
 * the service as host API events or JS bridge events. Orientation changes are pushed to the
 * PageManager and host listeners only while this page is the top page.
 */
package com.syvonix.lib.applet.apppage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.AppApi;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppProcessClient;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.ui.swipeback.SwipeBackController;
import com.syvonix.lib.applet.ui.swipeback.callback.SwipeBackCallback;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.PageManager;
import com.syvonix.lib.applet.main.event.ApiEventHandler;
import com.syvonix.lib.applet.main.event.FinAppletApiEvent;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.model.TabItemInfo;
import com.syvonix.lib.applet.modules.ext.ActivityKt;
import com.syvonix.lib.applet.modules.ext.ContextKt;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.page.view.CapsuleView;
import com.syvonix.lib.applet.page.view.NavStyle;
import com.syvonix.lib.applet.page.view.NavigationBar;
import com.syvonix.lib.applet.page.view.TabBar;
import com.syvonix.lib.applet.page.view.TabItemView;
import com.syvonix.lib.applet.page.view.moremenu.MoreMenu;
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager;
import com.syvonix.lib.applet.page.view.webview.HtmlWebLayout;
import com.syvonix.lib.applet.sdk.api.CapsuleHandler;
import com.syvonix.lib.applet.sdk.api.IAppletProcessHandler;
import com.syvonix.lib.applet.utils.ActivityUtils;
import com.syvonix.lib.applet.utils.ColorUtil;
import com.syvonix.lib.applet.utils.ReflectUtils;
import com.syvonix.lib.applet.utils.anim.AnimationUtil;
import com.syvonix.lib.applet.service.AppService;
import com.syvonix.lib.applet.widget.AppDialog;
import com.syvonix.lib.applet.webview.WebView;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小程序Page，在{@link FinAppHomeActivity}中创建，包含NavigationBar，TabBar，WebView等等。
 */
public class AppPage extends Page implements TabBar.TabBarListener {

    // 未设置导航栏颜色时的标记值
    private static final int COLOR_NOT_SET = Integer.MIN_VALUE + 1;

    /**
     * Recorded by setTabBarHidden and passed to applyStatusBar, where a true value switches the
     * activity to fullscreen system UI flags instead of a plain status bar update.
     */
    private boolean tabBarHidden = false;
    private boolean tabBarHiddenAnimated = false;
    /**
     * A pending message for showDialogWithListeners; non-null means a dialog may be shown.
     * setDialogMessage drops it for the focused page.
     */
    private String dialogMessage = null;
    /**
     * The last dialog built; it is kept so a second dialog is not created while this one is still
     * showing.
     */
    private AppDialog dialog = null;
    /**
     * Set by the setPageOrientation page API; when non-empty it wins over the per-path config
     * orientation in setRequestedOrientation.
     */
    public String pageOrientationOverride;
    /**
     * When non-empty, it alone decides capsule visibility in updateCapsuleVisibility: "hide" gives
     * GONE and any other value gives VISIBLE.
     */
    public String navigationStyleOverride;
    @NonNull
    private final FinAppHomeActivity homeActivity;
    @NonNull
    private final CapsuleView capsuleView;
    @NonNull
    private final PageManager pageManager;
    @NonNull
    private final MoreMenu moreMenu;
    @NonNull
    private final NavigationBar navigationBar;

    /**
     * Text and background colors from the last animateNavigationBar call. When present,
     * getNavigationBarTextColor and getNavigationBarColor return these instead of the config
     * colors, unless a cached value equals COLOR_NOT_SET.
     */
    @Nullable
    private NavStyle navStyleCache;
    /**
     * Remembered so that applyNavigationBar can show the loading indicator again after it
     * re-applies the bar.
     */
    private boolean navLoading;
    /**
     * The running color transition; animateNavigationBar cancels it before starting another, so
     * two animators never drive the bar at once.
     */
    @Nullable
    private ValueAnimator colorAnimator;
    /**
     * Guards addMoreMenu so the menu view is added to pageLayout once; setMoreMenuItem does
     * nothing until this is true.
     */
    private boolean moreMenuAdded;
    /**
     * Holds the tab bar when it sits at the bottom; loadPage adds the bar here unless the top tab
     * bar is in use.
     */
    private FrameLayout bottomLayout;
    /**
     * Holds the tab bar when the config puts it on top; setTopLayout positions it below the
     * navigation bar unless the style is "hide".
     */
    private FrameLayout topLayout;

    /**
     * Obtained from the host in initLayouts, and only for tab bar pages; null on every other page,
     * which is why the tab methods check for null first.
     */
    private TabBar tabBar;
    /**
     * Becomes true on the first switchToTabPage call (after a tab page's DOM is ready). Before
     * that, onTabItemSelected only selects the tab locally; afterwards it dispatches a switchTab
     * API event.
     */
    private boolean tabSwitching;

    private SwipeBackController swipeBackController;

    /**
     * The order of steps matters: createWebLayout must run before initLayouts, because
     * setTopLayout inside initLayouts calls getNavigationStyle, which reads pageCore. The host is
     * cast to AppHost for the capsule, more menu and tab bar.
     */
    public AppPage(@NonNull FinAppHomeActivity activity, String path, @NonNull PageManager pageManager,
                   @NonNull AppApi appApi, @NonNull AppService appService, @Nullable String query) {
        super(activity, activity.getFinAppletContainerController(), path, appApi, appService);
        this.homeActivity = activity;
        this.capsuleView = ((AppHost) this.host).getCapsuleView();
        this.pageManager = pageManager;
        this.moreMenu = MoreMenu.create((AppHost) host);

        inflate(activity, R.layout.fin_applet_page, this);
        pageLayout = findViewById(R.id.pageLayout);

        webLayout = findViewById(R.id.webLayout);
        // Clipping is turned off on the web container so its children may draw outside its bounds
        // and padding.
        webLayout.setClipChildren(false);
        webLayout.setClipToPadding(false);
        coverLayout = findViewById(R.id.coverLayout);

        navigationBar = findViewById(R.id.navigationBar);
        navigationBar.setAdaptToCapsule(true);
        // Pads the navigation bar's top by the system top inset so it sits under the status bar.
        // The pad is zero when the UI config hides the status bar in landscape, or on a tablet
        // held in portrait while the page manager's orientation is "landscape". The insets are
        // returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(navigationBar, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                int paddingTop = insets.getSystemWindowInsetTop();
                if (ContextKt.isHideLandscapeStatusBar(activity, finAppConfig.getUiConfig())) {
                    paddingTop = 0;
                }
                if (ContextKt.isTablet(activity)
                        && host.getRequestedOrientation() == Configuration.ORIENTATION_PORTRAIT
                        && "landscape".equals(pageManager.orientation)) {
                    paddingTop = 0;
                }
                v.setPadding(v.getPaddingLeft(), paddingTop, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            }
        });
        // Initial capsule buttons from the per-path config; refreshNavigationState repeats this
        // whenever the page's navigation state is refreshed.
        capsuleView.setButtonVisibility(!appConfig.isHideNavigationBarMoreButton(path), !appConfig.isHideNavigationBarCloseButton(path));
        navigationBar.bindCapsule(capsuleView, null);

        createWebLayout(query);
        initLayouts(path);
        initContentView();

        // While the web content has its own back history, a swipe-back is intercepted and goes
        // back inside the PageCore instead of closing the page.
        setSwipeBackInterceptCallback(new SwipeBackCallback() {
            @Override
            public void onInterceptSwipeBack() {
                pageCore.goBack();
            }

            @Override
            public boolean shouldInterceptSwipeBack() {
                return pageCore.canNavigateBack();
            }
        });
    }

    /**
     * Applies the status bar, the navigation bar and the capsule state before super.onPageLoad.
     * For an "appLaunch" load on a phone the orientation is not set here; onCustomEvent sets it on
     * custom_event_DOMContentLoaded instead. Tablets and other open types set it now.
     */
    @Override
    protected void onPageLoad(String path, @NonNull String openType) {
        applyCurrentStatusBar();
        updateNavigationBar(path);
        refreshNavigationState(path);
        if (!"appLaunch".equals(openType) || ContextKt.isTablet(homeActivity)) {
            setRequestedOrientation(path);
        }
        super.onPageLoad(path, openType);
    }

    /**
     * getNavigationStyle depends on pageCore.isHtmlPage, so inserting or removing an HTML web view
     * recomputes the bar. On insert, the bar is re-applied without updating the home button
     * (applyNavigationBar with false). On removal, only the layout style, the capsule visibility
     * and the top tab bar position are redone.
     */
    @Override
    public void onPageBridgeEvent(@NonNull PageCore page, String event, String data, String callbackId) {
        super.onPageBridgeEvent(page, event, data, callbackId);
        if ("insertHTMLWebView".equals(event)) {
            applyCurrentStatusBar();
            applyNavigationBar(path, false);
            refreshNavigationState(path);
            setTopLayout(path);
        } else if ("removeHTMLWebView".equals(event)) {
            setNavigationBarLayout(path);
            updateCapsuleVisibility(getNavigationStyle(path));
            setTopLayout(path);
        }
    }

    public String getPageOrientation() {
        return appConfig.getPageOrientation(path);
    }

    /**
     * Returns the measured tab bar height only when the bar exists, its container (top or bottom,
     * chosen by isTopTabBar) is VISIBLE and the bar itself is VISIBLE; otherwise 0. For example, a
     * bottom tab bar whose bottomLayout is GONE gives 0 even though the bar is measured.
     */
    public int getRealTabBarHeight() {
        if (hasTabBar()) {
            if (appConfig.isTopTabBar()) {
                if (topLayout.getVisibility() != VISIBLE) {
                    return 0;
                }
            } else if (bottomLayout.getVisibility() != VISIBLE) {
                return 0;
            }
            if (tabBar.getVisibility() != VISIBLE) {
                return 0;
            }
            return getTabBarHeight();
        }
        return 0;
    }

    /**
     * Measured height, so it is 0 before the first measure pass, and also 0 without a tab bar.
     */
    public int getTabBarHeight() {
        TabBar tabBar = this.tabBar;
        if (tabBar == null) {
            return 0;
        }
        return tabBar.getMeasuredHeight();
    }

    /**
     * Does nothing unless this is the page manager's top page. The override is used first, then
     * the per-path config. If the result equals pageManager.orientation, nothing is dispatched.
     * For example, with config "portrait", an override of "landscape" and a manager set to
     * "portrait", both the manager and the static sharedOrientation become "landscape" and every
     * host listener gets onOrientationChange.
     */
    public void setRequestedOrientation(String path) {
        if (!pageManager.isTopPage(this)) {
            FLog.d("AppPage", "setRequestedOrientation isTopPage false");
            return;
        }

        String orientation;
        if (TextUtils.isEmpty(pageOrientationOverride)) {
            orientation = appConfig.getPageOrientation(path);
        } else {
            orientation = pageOrientationOverride;
        }

        if (TextUtils.equals(orientation, pageManager.orientation)) {
            return;
        }
        pageManager.orientation = orientation;
        PageManager.sharedOrientation = orientation;
        host.dispatchHostUpdate(new Function1<Host.HostListener, Unit>() {
            @Override
            public Unit invoke(Host.HostListener listener) {
                listener.onOrientationChange(orientation, AppPage.this);
                return null;
            }
        });
    }

    /**
     * While the more menu is shown, a back press is consumed: showMoreMenu is called and true is
     * returned, so the page itself does not go back.
     */
    @Override
    public boolean onBackPressed() {
        if (moreMenu.isShown()) {
            showMoreMenu();
            return true;
        }

        return super.onBackPressed();
    }

    /**
     * navLoading is stored alongside the view change so later re-applications of the bar keep the
     * indicator.
     */
    public void showNavigationBarLoading() {
        navLoading = true;
        navigationBar.showLoading();
    }

    public void hideNavigationBarLoading() {
        navLoading = false;
        navigationBar.hideLoading();
    }

    /**
     * Takes the color from getNavigationBarTextColor, so colors set through animateNavigationBar
     * are used in preference to the config.
     */
    public void showNavigationBarBackButton() {
        navigationBar.setButtons(false, null, getNavigationBarTextColor(path));
    }

    /**
     * Clears the same setButtons slot that setHomeButtonVisible sets to true, leaving the other
     * arguments null.
     */
    public void hideHomeButton() {
        navigationBar.setButtons(null, false, null);
    }

    public void refreshCurrentNavigation() {
        refreshNavigationState(path);
    }

    public void applyCurrentNavigationBar() {
        updateNavigationBar(path);
    }

    /**
     * The static applyStatusBar receives the effective navigation style (HTML and hidden state
     * included) and the flags last set by setTabBarHidden.
     */
    public void applyCurrentStatusBar() {
        String navigationStyle = getNavigationStyle(path);
        int textColor = getNavigationBarTextColor(path);
        applyStatusBar(homeActivity, finAppConfig, appConfig, navigationStyle, tabBarHidden,
                tabBarHiddenAnimated, path, textColor);
    }

    public Boolean isDefaultNavigation() {
        return isDefaultStyle(path);
    }

    public boolean isBackGestureDisabled() {
        return appConfig.isPageDisableBackForwardGesture(path);
    }

    /**
     * After the base show, the page is reset and the capsule is re-derived. The web view is then
     * attached using the style the navigation bar currently holds, not one recomputed from the
     * config.
     */
    @Override
    public void onShow() {
        super.onShow();
        resetPage();
        refreshNavigationState(path);
        attachWebView(navigationBar.getNavigationStyle());
    }

    /**
     * Hides the tab bar before the base hide; loadPage later re-parents and selects it for
     * whichever page uses it next.
     */
    @Override
    public void onHide(String targetPath) {
        if (tabBar != null) {
            tabBar.setVisibility(GONE);
        }
        super.onHide(targetPath);
    }

    /**
     * The focused page's back button is reset on attach, and the swipe gesture is then enabled or
     * disabled for the new focus state.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pageManager.isFocusedPage(this)) {
            navigationBar.resetBackButton();
        }
        updateGestureState();
    }

    /**
     * Detaching clears the tab bar listener, so a page that is gone gets no tab callbacks, and
     * removes the bar from its parent so another page can add it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachSwipeBack(swipeBackController);
        detachTabBar();
    }

    /**
     * Only the host's top page re-applies its status bar when window focus returns, so a covered
     * page cannot overwrite the visible page's bar.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && host.getTopPage() == this) {
            applyCurrentStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyCurrentStatusBar();
        setRequestedOrientation(path);
    }

    /**
     * The menu view is added lazily on the first show.
     */
    public void showMoreMenu() {
        addMoreMenu();
        moreMenu.show();
    }

    public boolean hasDialogMessage() {
        return dialogMessage != null;
    }

    /**
     * The focused page keeps no pending message: any call on it clears the message. Other pages
     * store it, so hasDialogMessage turns true and showDialogWithListeners can show it later.
     */
    public void setDialogMessage(String dialogMessage) {
        if (pageManager.isFocusedPage(this)) {
            this.dialogMessage = null;
            return;
        }
        this.dialogMessage = dialogMessage;
    }

    public void updateGestureState() {
        // 最上层的页面不启用返回手势
        if (pageManager.isFocusedPage(this)) {
            setEnableGesture(false);
        } else {
            // On pages that are not focused, the gesture follows the per-path config that can
            // disable back and forward gestures.
            setEnableGesture(!isBackGestureDisabled());
        }
    }

    public void clearDialogMessage() {
        dialogMessage = null;
    }

    /**
     * The soft keyboard is hidden first. A capsule handler is used only if it overrides
     * onMoreButtonClick, which is checked by reflection. Otherwise the process handler is asked;
     * its false return, or having no handler at all, falls back to the built-in more menu.
     */
    public void onMoreButtonClick() {
        ActivityUtils.hideSoftInput(homeActivity, null);
        CapsuleHandler capsuleHandler = FinAppProcessClient.INSTANCE.getCapsuleHandler();
        boolean overridden = ReflectUtils.INSTANCE.isMethodOverridden(capsuleHandler, "onMoreButtonClick");
        if (capsuleHandler != null && overridden) {
            capsuleHandler.onMoreButtonClick(homeActivity, appConfig.getAppId(), new CapsuleHandler.MoreButtonClickHandler(host));
        } else {
            IAppletProcessHandler appletProcessHandler = FinAppProcessClient.INSTANCE.getAppletProcessHandler();
            if (appletProcessHandler != null) {
                if (!appletProcessHandler.onNavigationBarMoreButtonClicked(homeActivity, appConfig.getAppId())) {
                    showMoreMenu();
                }
            } else {
                showMoreMenu();
            }
        }
    }

    @Override
    public boolean isTopPage() {
        return pageManager.isFocusedPage(this);
    }

    /**
     * The tab bar is given this page as listener, selected by the relative path, removed from any
     * former parent and added to the top or bottom container. A page whose web layout has no URL
     * yet does a full load. Otherwise the page is reused: the path, background, bars and
     * orientation are set again and the PageCore reloads.
     */
    public void loadPage(String path, String openType) {
        String relativePath = AppConfig.getPath(path, true);
        if (tabBar != null) {
            tabBar.setTabBarListener(this);
            tabBar.selectTab(relativePath);
            detachTabBarView(tabBar);

            if (isTopTabBarShown()) {
                topLayout.addView(tabBar, new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                setTopLayout(path);
            } else {
                bottomLayout.addView(tabBar, new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        // vConsole
        if (vConsoleEnabled) {
            VConsoleManager vConsoleManager = host.getVConsoleManager();
            updateVConsole(vConsoleManager);
        }

        // An empty URL means nothing has been loaded into this page's web layout yet.
        boolean isFirstPage = TextUtils.isEmpty(pageCore.pageWebLayout.getUrl());
        if (isFirstPage) {
            loadUrl(path, openType);
        } else {
            this.path = path;
            pageCore.setPath(path);
            pageCore.setOpenType(openType);
            // 设置可能会受影响页面的属性
            setBackground(appConfig.getBackgroundColor(getContext(), path));
            setBackgroundTextStyle(appConfig.getBackgroundTextStyle(getContext(), path));

            applyCurrentStatusBar();
            updateNavigationBar(path);
            refreshNavigationState(path);
            setRequestedOrientation(path);
            pageCore.reload();
            // A web layout that is already ready reports the launch here, since the launch page
            // reports it on custom_event_viewReady instead.
            if (pageCore.pageWebLayout.isReady())
                host.onPageLaunch(path);
        }
    }

    /**
     * Sends with a null last argument to the service JS bridge, so no callback is attached.
     */
    private void sendServiceEvent(String event, String data, int webViewId) {
        host.sendToServiceJSBridge(event, data, webViewId, null);
    }

    public boolean hasTabBar() {
        return tabBar != null;
    }

    /**
     * True only when the config asks for a top tab bar and this page actually holds one.
     */
    public boolean isTopTabBarShown() {
        return appConfig.isTopTabBar() && hasTabBar();
    }

    /**
     * The swipe-back controller wraps this page and must exist before it is attached;
     * onDetachedFromWindow detaches it again.
     */
    private void initContentView() {
        setContentView(pageLayout);
        swipeBackController = new SwipeBackController(this);
        attachSwipeBack(swipeBackController);
    }

    /**
     * Runs once. The menu fills pageLayout and is aligned to its bottom. Its listener reports the
     * HTML layout's URL only while that layout is VISIBLE, and null otherwise. The menu layout is
     * then matched to the current screen orientation.
     */
    private void addMoreMenu() {
        if (moreMenuAdded) {
            return;
        }
        moreMenuAdded = true;
        moreMenu.createMenuView();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        pageLayout.addView(moreMenu, params);
        moreMenu.setMoreMenuListener(new MoreMenu.MoreMenuListener() {
            @Override
            public String getPageUrl() {
                HtmlWebLayout html = pageCore.getHtmlWebLayout();
                if (html.getVisibility() != VISIBLE) {
                    return null;
                } else {
                    return html.getUrl();
                }
            }

            @Override
            public int getWebViewId() {
                return AppPage.this.getWebViewId();
            }

            @Override
            public String getPagePath() {
                return AppPage.this.path;
            }
        });
        setMoreMenuItem(ContextKt.screenOrientation(getContext()));
    }

    /**
     * The int is a screen orientation value from ContextKt.screenOrientation or onScrollChanged;
     * nothing happens before the menu exists.
     */
    private void setMoreMenuItem(int portrait) {
        if (!moreMenuAdded) {
            return;
        }
        moreMenu.updateLayout(portrait);
    }

    private boolean isCustomTabBar() {
        return appConfig.isCustomTabBar();
    }

    private void setHomeButtonVisible(int navigationTextColor) {
        navigationBar.setButtons(null, true, navigationTextColor);
    }

    /**
     * Sends index, pagePath and text to the service as "onTabItemTap". The ".html" suffix is
     * stripped, so "pages/home/index.html" is sent as "pages/home/index". A JSONException is
     * printed and the event is still sent with whatever was put.
     */
    private void onTabItemTap(int index, TabItemInfo item) {
        JSONObject jsonObject = new JSONObject();
        String pagePath = StringsKt.removeSuffix(item.pagePath, ".html");
        try {
            jsonObject.put("index", index);
            jsonObject.put("pagePath", pagePath);
            jsonObject.put("text", item.text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendServiceEvent("onTabItemTap", jsonObject.toString(), getWebViewId());
    }

    /**
     * Without a tab bar there is nothing to release; otherwise the listener is cleared before the
     * view is removed.
     */
    private void detachTabBar() {
        TabBar tabBar = this.tabBar;
        if (tabBar == null) {
            return;
        }
        tabBar.setTabBarListener(null);
        detachTabBarView(tabBar);
    }

    /**
     * Called when a tab page's DOM is ready. tabSwitching is set before the visibility check, so
     * only the first call can dispatch; later calls return at the guard. It dispatches only when
     * the selected tab's path, normalized by AppConfig.getPath, differs from this page's path. An
     * existing page's full path is preferred to the tab's path. Both the event handler and the
     * completion callback call onSwitchTabEvent, and the handler returns WAIT_FOR_SIGNAL.
     */
    private void switchToTabPage() {
        TabBar tabBar = this.tabBar;
        if (tabBar == null) {
            return;
        }
        if (tabSwitching) {
            return;
        }
        tabSwitching = true;
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        TabItemView current = tabBar.getCurrentTabItemView();
        if (current == null) {
            return;
        }
        String pagePath = current.getPagePath();
        String currentPath = AppConfig.getPath(pagePath, true);
        String currentPath2 = AppConfig.getPath(this.path, true);
        if (currentPath.equals(currentPath2)) {
            return;
        }
        Page page = pageManager.findPage(pagePath);
        if (page != null) {
            pagePath = page.path;
        }
        final String targetPath = pagePath;
        host.dispatchApiEvent(
                new FinAppletApiEvent("switchTab", pagePath, false, false, new ApiEventHandler() {
                    @Override
                    public ApiEventHandler.ApiEventResult handleEvent(FinAppletApiEvent event) {
                        pageManager.onSwitchTabEvent(targetPath, "switchTab");
                        return ApiEventResult.WAIT_FOR_SIGNAL;
                    }
                }),
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean success) {
                        pageManager.onSwitchTabEvent(targetPath, "switchTab");
                        return null;
                    }
                }
        );
    }

    /**
     * Without animation the visibility flips at once between VISIBLE and GONE. Animated changes
     * use the margin animation for a top bar and the translate animation for a bottom one.
     */
    public void setTabBarVisible(boolean visible, boolean animated) {
        if (tabBar == null) {
            return;
        }
        if (animated) {
            if (isTopTabBarShown()) {
                animateTabBarTop(visible);
            } else {
                animateTabBar(visible);
            }
        } else {
            tabBar.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void refreshTabBar() {
        if (!hasTabBar()) {
            return;
        }
        tabBar.refresh();
    }

    /**
     * The bar is shown only when it is not hidden and the tab bar is not custom. For example,
     * hidden=false with a custom tab bar still leaves it GONE. The change is never animated here;
     * the animated flag only reaches the status bar through applyCurrentStatusBar.
     */
    public void setTabBarHidden(boolean hidden, boolean animated) {
        this.tabBarHidden = hidden;
        this.tabBarHiddenAnimated = animated;
        if (hasTabBar()) {
            setTabBarVisible(hidden ? false : !isCustomTabBar(), false);
        }
        applyCurrentStatusBar();
    }

    /**
     * Returns early when the bar is already in the requested state. Showing first pins topLayout's
     * top margin to minus the bar height (for example -48 for a 48px bar) and makes the bar
     * visible as the 200ms animation starts. Hiding animates and then, at the end, resets the
     * margin to 0 and sets the bar GONE, so the container rests at margin 0 once hidden.
     */
    private void animateTabBarTop(boolean show) {
        if (tabBar == null)
            return;

        if (tabBar.getVisibility() == VISIBLE && show)
            return;

        if (tabBar.getVisibility() != VISIBLE && !show)
            return;

        long duration = 200;
        int toTopMargin = -tabBar.getHeight();

        if (show) {
            // 确保show之前的topLayout的状态是slide-out的状态，slide-out的toTopMargin是-tabBar.getHeight()
            // 这里直接设置为-tabBar.getHeight()
            ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                ((MarginLayoutParams) layoutParams).topMargin = toTopMargin;
                topLayout.requestLayout();
            }
            AnimationUtil.animateTopMarginShow(topLayout, toTopMargin, duration, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tabBar.setVisibility(VISIBLE);
                }
            });

        } else {
            AnimationUtil.animateTopMarginHide(topLayout, toTopMargin, duration, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
                    if (layoutParams instanceof MarginLayoutParams) {
                        ((MarginLayoutParams) layoutParams).topMargin = 0;
                        topLayout.requestLayout();
                    }
                    tabBar.setVisibility(GONE);
                }
            });
        }
    }

    /**
     * Returns early when the bar is already in the requested state. Visibility changes as the
     * animation starts: VISIBLE, or INVISIBLE, which keeps the bar's space. Only the hide
     * animation has a listener; it sets GONE at the end, which releases the space after the 200ms
     * slide.
     */
    private void animateTabBar(boolean show) {
        if (tabBar == null)
            return;

        if (tabBar.getVisibility() == VISIBLE && show)
            return;

        if (tabBar.getVisibility() != VISIBLE && !show)
            return;

        TranslateAnimation showAnimation = AnimationUtil.createShowAnimation(200);
        TranslateAnimation hideAnimation = AnimationUtil.createHideAnimation(200);
        tabBar.startAnimation(show ? showAnimation : hideAnimation);
        tabBar.setVisibility(show ? VISIBLE : INVISIBLE);

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tabBar.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * A view can have only one parent, so the bar is removed from its current ViewGroup before
     * loadPage adds it elsewhere.
     */
    private void detachTabBarView(TabBar tabBar) {
        ViewParent viewParent = tabBar.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(tabBar);
        }
    }

    /**
     * The capsule's light or dark button style follows the effective text color, and its buttons
     * and visibility follow the per-path config and the effective style. It is then bound to the
     * bar again.
     */
    private void refreshNavigationState(String path) {
        int navigationTextColor = getNavigationBarTextColor(path);
        setCapsuleStyle(capsuleView, navigationTextColor);
        capsuleView.setButtonVisibility(!appConfig.isHideNavigationBarMoreButton(path), !appConfig.isHideNavigationBarCloseButton(path));
        updateCapsuleVisibility(getNavigationStyle(path));
        navigationBar.bindCapsule(capsuleView, null);
    }

    private void updateNavigationBar(String path) {
        applyNavigationBar(path, true);
    }

    /**
     * The title prefers navigationBarTitle (set through the API or a received web page title) over
     * the config title. The loading indicator is restored from navLoading because the bar is
     * re-applied as a whole.
     */
    private void applyNavigationBar(String path, boolean withHomeButton) {
        setNavigationBarLayout(path);
        int navigationTextColor = getNavigationBarTextColor(path);
        applyTitleColors(finAppConfig, navigationBar, navigationTextColor);
        setNavigationBarBackgroundColor(path);
        if (withHomeButton) {
            updateHomeButton(path);
        }
        updateNavigationBarBack(navigationTextColor);
        String title = navigationBarTitle;
        navigationBar.setTitle(title == null ? appConfig.getNavigationBarTitleText(path) : title);
        if (navLoading) {
            navigationBar.showLoading();
        } else {
            navigationBar.hideLoading();
        }
    }

    /**
     * The cached text color wins unless it is COLOR_NOT_SET. For example, after
     * animateNavigationBar with "#ffffff" this returns white even if the config says "black"; with
     * no cache it falls back to getNavigationTextColor.
     */
    private int getNavigationBarTextColor(String path) {
        int textColor = navStyleCache != null ? navStyleCache.getTextColor() : COLOR_NOT_SET;
        if (textColor == COLOR_NOT_SET) {
            textColor = getNavigationTextColor(appConfig, path);
        }
        return textColor;
    }

    /**
     * The same precedence as the text color: a cached background color is used unless it is the
     * COLOR_NOT_SET marker, and otherwise the config color is composed with white.
     */
    private int getNavigationBarColor(String path) {
        int navigationBarColor = navStyleCache != null ? navStyleCache.getBackgroundColor() : COLOR_NOT_SET;
        if (navigationBarColor == COLOR_NOT_SET) {
            navigationBarColor = getNavigationBackgroundColor(appConfig, path);
        }
        return navigationBarColor;
    }

    /**
     * The home button is shown only in the "default" style, on a path that is not the root, on a
     * page without a tab bar, and only if the page is focused or the config enables the home
     * button. For example, a focused non-root page with no tab bar in "default" style shows it.
     */
    private void updateHomeButton(String path) {
        int navigationTextColor = getNavigationBarTextColor(path);
        boolean defaultStyle = TextUtils.equals(getNavigationStyle(path), "default");
        boolean canShowHomeButton = !appConfig.isRootPath(path) && !hasTabBar()
                && (pageManager.isFocusedPage(this) || appConfig.isEnableHomeButton(path));
        if (defaultStyle && canShowHomeButton) {
            setHomeButtonVisible(navigationTextColor);
        } else {
            hideHomeButton();
        }
    }

    /**
     * Returns early when the bar already has the same non-empty style. "custom" and "customV2"
     * hide the bar, but as INVISIBLE when a top tab bar is shown, so the bar keeps its space. Any
     * style other than those and "default" is treated as "hide", which also removes the capsule. A
     * vConsole is told the style only when its view belongs to this pageLayout.
     */
    private void setNavigationBarLayout(String path) {
        String currentStyle = navigationBar.getNavigationStyle();
        String newStyle = getNavigationStyle(path);
        if (!TextUtils.isEmpty(currentStyle) && currentStyle.equals(newStyle)) {
            return;
        }
        if ("custom".equals(newStyle) || "customV2".equals(newStyle)) {
            navigationBar.setNavigationStyle(newStyle);
            if (isTopTabBarShown()) {
                navigationBar.setVisibility(INVISIBLE);
            } else {
                navigationBar.setVisibility(GONE);
            }
        } else if ("default".equals(newStyle)) {
            navigationBar.setNavigationStyle("default");
            navigationBar.setVisibility(VISIBLE);
        } else {
            navigationBar.setNavigationStyle("hide");
            navigationBar.setVisibility(GONE);
            capsuleView.setVisibility(GONE);
        }
        if (topLayout.getVisibility() != VISIBLE && isTopTabBarShown()) {
            topLayout.setVisibility(VISIBLE);
        }

        if (vConsoleEnabled) {
            VConsoleManager vConsoleManager = host.getVConsoleManager();
            if (vConsoleManager.getView().getParent() == pageLayout) {
                vConsoleManager.setNavigationStyle(Objects.requireNonNull(navigationBar.getNavigationStyle()));
            }
        }
    }

    /**
     * Applies only to a configured top tab bar. The BELOW rule ties topLayout to the navigation
     * bar unless the effective style is "hide", and setLayoutParams applies the changed rule.
     */
    private void setTopLayout(String path) {
        if (!appConfig.isTopTabBar()) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        if (!"hide".equals(getNavigationStyle(path))) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.navigationBar);
        } else {
            layoutParams.removeRule(RelativeLayout.BELOW);
        }
        topLayout.setLayoutParams(layoutParams);
    }

    private Boolean isDefaultStyle(String path) {
        return "default".equals(getNavigationStyle(path));
    }

    /**
     * An HTML page configured as "custom" gets "default", so the web content gets a bar.
     * Otherwise, a PageCore that hides its navigation gives "hide". The first branch wins: an HTML
     * "custom" page stays "default" even when its navigation is hidden.
     */
    private String getNavigationStyle(String path) {
        String navigationStyle = appConfig.getNavigationStyle(path);
        if (pageCore.isHtmlPage() && "custom".equals(navigationStyle)) {
            navigationStyle = "default";
        } else if (pageCore.isNavigationHidden()) {
            navigationStyle = "hide";
        }
        return navigationStyle;
    }

    /**
     * Going back is also blocked during a page transition and while the host's history is being
     * cleared.
     */
    @Override
    public boolean canGoBack() {
        return super.canGoBack()
                && !isInTransition()
                && !host.getHistory().isClearing();
    }

    public void showDialog(AppDialog.DialogAction action) {
        showDialogWithListeners(action, null, null);
    }

    /**
     * Shows a dialog only when a message is pending and no dialog is currently showing. The dialog
     * cannot be cancelled, so only its buttons or the dismiss listener end it. The message is not
     * cleared here.
     */
    public void showDialogWithListeners(AppDialog.DialogAction action,
                                        View.OnClickListener cancelListener,
                                        DialogInterface.OnDismissListener dismissListener) {
        if (hasDialogMessage() && !(dialog != null && dialog.isShowing())) {
            dialog = new AppDialog(homeActivity);
            dialog.setCancelable(false);
            dialog.setMessage(dialogMessage);
            dialog.setPositiveButton(android.R.string.ok, action);
            dialog.setNegativeButton(android.R.string.cancel, cancelListener);
            dialog.setOnDismissListener(dismissListener);
            dialog.show();
        }
    }

    /**
     * custom_event_DOMContentLoaded sets the orientation only for an "appLaunch" page on a phone,
     * the case onPageLoad leaves out.
     */
    @Override
    public void onCustomEvent(@NonNull PageCore page, @Nullable String event, @Nullable String data, @Nullable String callbackId) {
        super.onCustomEvent(page, event, data, callbackId);
        if ("custom_event_DOMContentLoaded".equals(event)) {
            if ("appLaunch".equals(page.getOpenType()) && !ContextKt.isTablet(homeActivity)) {
                setRequestedOrientation(path);
            }
        } else if ("custom_event_PAGE_EVENT".equals(event)) {
            handleWebEvent(data);
        } else if ("custom_event_viewReady".equals(event) && "appLaunch".equals(page.getOpenType())) {
            // The launch page's layout is ready: its load ends here (a reloaded page reports it itself).
            host.onPageLaunch(path);
        }
    }

    /**
     * Acts only when the page is attached, the data is non-empty and the page has a tab bar. A
     * payload such as {"data":{"eventName":"__DOMReady"}} notifies the page manager, attempts the
     * one-time tab switch and refreshes the bar. optString gives "" for a missing name, so the
     * equals check cannot throw. Malformed JSON is only logged.
     */
    private void handleWebEvent(String data) {
        if (!isAttachedToWindow()) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (!hasTabBar()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                String eventName = dataObject.optString("eventName");
                if (eventName.equals("__DOMReady")) {
                    notifyAppReady();
                    switchToTabPage();
                    refreshTabBar();
                }
            }
        } catch (JSONException e) {
            FLog.e("AppPage", "", e);
        }
    }

    private void notifyAppReady() {
        pageManager.onDomReady();
    }

    /**
     * The names "black" and "white" become hex, and any other value that does not start with "#"
     * becomes "#000000". The parsed RGBA is then composed with white. For example, "white" becomes
     * "#ffffff" before parsing.
     */
    public static int getNavigationBackgroundColor(@NonNull AppConfig appConfig, String path) {
        String backgroundColor = appConfig.getNavigationBarBackgroundColor(path);
        if ("black".equals(backgroundColor)) {
            backgroundColor = "#000000";
        } else if ("white".equals(backgroundColor)) {
            backgroundColor = "#ffffff";
        } else if (backgroundColor != null && !backgroundColor.startsWith("#")) {
            backgroundColor = "#000000";
        }
        int foreColor = ColorUtil.parseRGBA(backgroundColor);
        return ColorUtil.composeColor(foreColor, Color.WHITE);
    }

    /**
     * Only the names "black" and "white" are mapped to hex; any other value reaches
     * ColorUtil.parseColor unchanged.
     */
    public static int getNavigationTextColor(@NonNull AppConfig appConfig, String path) {
        String textStyle = appConfig.getNavigationBarTextStyle(path);
        if ("black".equals(textStyle)) {
            textStyle = "#000000";
        } else if ("white".equals(textStyle)) {
            textStyle = "#ffffff";
        }
        return ColorUtil.parseColor(textStyle);
    }

    private void setNavigationBarBackgroundColor(String path) {
        int backgroundColor = getNavigationBarColor(path);
        navigationBar.setBackgroundColor(backgroundColor);
    }

    /**
     * The PageCore fills the whole web container.
     */
    private void createWebLayout(String query) {
        pageCore = createPageLayout(path, query);
        webLayout.addView(pageCore, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * History changes refresh the back button with a null color. A received title is stored unless
     * the config fixes the title, and it is shown at once only while the page web view's tag
     * equals this page's path.
     */
    private PageCore createPageLayout(String path, String query) {
        return new PageCore(homeActivity, host, getAppService(), getWebApisManager(), this, path, query, this,
                new HtmlWebLayout.Callback() {
                    @Override
                    public void onHistoryChanged() {
                        updateNavigationBarBack(null);
                    }

                    @Override
                    public void onReceivedTitle(String title) {
                        if (!appConfig.isNavigationBarTitleFixed(path)) {
                            navigationBarTitle = title;
                            if (Objects.equals(pageCore.getPageWebView().getTag(), path)) {
                                navigationBar.setTitle(title);
                            }
                        }
                    }
                });
    }

    /**
     * The layout containers are always looked up. Only a tab bar page takes the host's tab bar: a
     * top bar gives the page a white background and hides the bottom container, and a bottom bar
     * hides the top one.
     */
    private void initLayouts(String path) {
        topLayout = findViewById(R.id.topLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        if (!appConfig.isTabBarPage(this.path)) {
            return;
        }
        tabBar = ((AppHost) host).getTabBar();
        if (isTopTabBarShown()) {
            pageLayout.setBackgroundColor(Color.WHITE);
            bottomLayout.setVisibility(GONE);
            setTopLayout(path);
        } else {
            topLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Light text picks the UI config's light title color, or white when it is unset; dark text
     * picks the dark one, or black.
     */
    private static int getTitleColor(@NonNull FinAppConfig finAppConfig, boolean lightText) {
        FinAppConfig.UIConfig uiConfig = finAppConfig.getUiConfig();
        int titleColor;
        if (lightText) {
            Integer titleLight = uiConfig.getNavigationBarTitleLightColor();
            titleColor = titleLight != null ? titleLight : Color.WHITE;
        } else {
            Integer titleDark = uiConfig.getNavigationBarTitleDarkColor();
            titleColor = titleDark != null ? titleDark : Color.BLACK;
        }
        return titleColor;
    }

    /**
     * The same rule for the back button: the configured light or dark color, or white or black
     * when it is unset.
     */
    private static int getBackButtonColor(@NonNull FinAppConfig finAppConfig, boolean lightText) {
        FinAppConfig.UIConfig uiConfig = finAppConfig.getUiConfig();
        int backButtonColor;
        if (lightText) {
            Integer backBtnLight = uiConfig.getNavigationBarBackBtnLightColor();
            backButtonColor = backBtnLight != null ? backBtnLight : Color.WHITE;
        } else {
            Integer backBtnDark = uiConfig.getNavigationBarBackBtnDarkColor();
            backButtonColor = backBtnDark != null ? backBtnDark : Color.BLACK;
        }
        return backButtonColor;
    }

    /**
     * The text color only chooses between the light and dark config colors. For example, a
     * "#ffffff" text color is light, so the title and back button get the light colors (white
     * unless configured).
     */
    public static void applyTitleColors(@NonNull FinAppConfig finAppConfig, @NonNull NavigationBar navigationBar, int textColor) {
        if (ColorUtil.isLightColor(textColor)) {
            navigationBar.setTitleTextColor(getTitleColor(finAppConfig, true));
            navigationBar.setLeftBtnColor(getBackButtonColor(finAppConfig, true));
        } else {
            navigationBar.setTitleTextColor(getTitleColor(finAppConfig, false));
            navigationBar.setLeftBtnColor(getBackButtonColor(finAppConfig, false));
        }
    }

    /**
     * hidden is passed as both the hidden flag and the animated flag.
     */
    public static void applyStatusBarForHost(@NonNull Host host, String pagePath, boolean hidden, int textColor) {
        applyStatusBar(host.getActivity(), host.getFinAppConfig(), host.getAppConfig(),
                pagePath, hidden, hidden, null, textColor);
    }

    /**
     * Does nothing in float mode. The "default" style passes no background color; every other
     * style colors the status bar with the page's background color. When the tab bar is hidden,
     * fullscreen system UI flags are used, honoring the animated flag.
     */
    public static void applyStatusBar(@NonNull Activity activity, @NonNull FinAppConfig finAppConfig, @NonNull AppConfig appConfig, String navigationStyle,
                                      boolean tabBarHidden, boolean tabBarHiddenAnimated,
                                      String pagePath, int textColor
    ) {
        if (finAppConfig.isFloatMode()) {
            return;
        }
        if ("default".equals(navigationStyle)) {
            if (tabBarHidden) {
                ActivityKt.fullScreenOnBySystemUiFlags(activity, textColor, null, tabBarHiddenAnimated);
            } else {
                ActivityKt.updateStatusBar(activity, finAppConfig.getUiConfig(), textColor, null);
            }
        } else {
            int backgroundColor = appConfig.getBackgroundColor(activity, pagePath);
            if (tabBarHidden) {
                ActivityKt.fullScreenOnBySystemUiFlags(activity, textColor, backgroundColor, tabBarHiddenAnimated);
            } else {
                ActivityKt.updateStatusBar(activity, finAppConfig.getUiConfig(), textColor, backgroundColor);
            }
        }
    }

    /**
     * The override is checked first. For example, an override of "default" with a computed style
     * of "hide" still shows the capsule.
     */
    public void updateCapsuleVisibility(String navigationStyle) {
        if (!TextUtils.isEmpty(navigationStyleOverride)) {
            if ("hide".equals(navigationStyleOverride)) {
                capsuleView.setVisibility(GONE);
            } else {
                capsuleView.setVisibility(VISIBLE);
            }
            return;
        }

        if ("hide".equals(navigationStyle)) {
            capsuleView.setVisibility(GONE);
        } else {
            capsuleView.setVisibility(VISIBLE);
        }
    }

    /**
     * A light text color gives the "light" button style and anything else gives "dark".
     */
    public static void setCapsuleStyle(@NonNull CapsuleView capsuleView, int navigationTextColor) {
        if (ColorUtil.isLightColor(navigationTextColor)) {
            capsuleView.setButtonStyle("light");
        } else {
            capsuleView.setButtonStyle("dark");
        }
    }

    /**
     * Re-tapping the selected item (compared by reference) only sends onTabItemTap. Before the
     * first tab switch, the tab is selected locally and the tap is sent. After it, a switchTab API
     * event does the switch and the tap in its handler. The completion callback repeats them only
     * when success is false.
     */
    @Override
    public void onTabItemSelected(int index, TabItemInfo item) {
        if (item == null) {
            return;
        }
        if (tabBar == null) {
            return;
        }
        final TabItemView currentTabItemView = tabBar.getCurrentTabItemView();
        if (currentTabItemView != null && currentTabItemView.getInfo() == item) {
            // 点击的是当前选中的tab，只通知点击事件
            onTabItemTap(index, item);
            return;
        }
        final String originPath = item.pagePath;
        if (!tabSwitching) {
            tabBar.selectTab(originPath);
            onTabItemTap(index, item);
            return;
        }
        Page page = pageManager.findPage(originPath);
        String pagePath = page != null ? page.path : originPath;
        final String targetPath = pagePath;
        host.dispatchApiEvent(
                new FinAppletApiEvent("switchTab", pagePath, false, true, new ApiEventHandler() {
                    @Override
                    public ApiEventResult handleEvent(FinAppletApiEvent event) {
                        pageManager.onSwitchTabEvent(targetPath, "switchTab");
                        onTabItemTap(index, item);
                        return ApiEventResult.WAIT_FOR_SIGNAL;
                    }
                }),
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean success) {
                        if (!success) {
                            pageManager.onSwitchTabEvent(targetPath, "switchTab");
                            onTabItemTap(index, item);
                        }
                        return null;
                    }
                }
        );
    }

    /**
     * Only a custom_event_pageonshow that lists this page's web view id shows the back button; the
     * loop stops at the first match.
     */
    @Override
    public void onVisibilityEvent(String event, String data, int[] webViewIds) {
        super.onVisibilityEvent(event, data, webViewIds);
        if (!"custom_event_pageonshow".equals(event) || webViewIds == null || webViewIds.length == 0) {
            return;
        }

        WebView webView = pageCore.getPageWebView();
        for (int webViewId : webViewIds) {
            if (webViewId == webView.getViewId()) {
                showNavigationBarBackButton();
                break;
            }
        }
    }

    /**
     * The value from the base class is forwarded so the more menu can lay itself out again.
     */
    @Override
    public void onScrollChanged(int portrait) {
        super.onScrollChanged(portrait);
        setMoreMenuItem(portrait);
    }

    /**
     * Stored so that a later applyNavigationBar keeps this title instead of the config title.
     */
    public void setNavigationBarTitle(String title) {
        this.navigationBarTitle = title;
        navigationBar.setTitle(title);
    }

    /**
     * The arguments are, in order, the text color, the background color, the duration in ms and
     * the timing function name, as handlePageApi passes them. The cache is set before animating,
     * so getters return the target at once. Only the "default" style with a positive duration
     * animates; otherwise the colors are set immediately. The capsule goes "light" only for the
     * exact string "#ffffff". For example, ("#ffffff", "#000000", 300, "easeIn") runs a 300ms
     * accelerating change.
     */
    public void animateNavigationBar(final String color, final String function, int colors, final String animating) {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        final int textColor = ColorUtil.parseColor(color);
        boolean isLight = ColorUtil.isLightColor(textColor);
        final int titleColor = getTitleColor(finAppConfig, isLight);
        int backColor = getBackButtonColor(finAppConfig, isLight);
        final int back = ColorUtil.parseRGBA(function);
        final int backgroundColor = ColorUtil.composeColor(back, Color.WHITE);
        if (isDefaultStyle(path) && colors > 0) {
            final NavStyle lastStyle = navStyleCache;
            navStyleCache = new NavStyle(textColor, backgroundColor);
            int fromTextColor;
            int fromBgColor;
            if (lastStyle != null) {
                fromTextColor = lastStyle.getTextColor();
            } else {
                // Without earlier cached colors, the start colors come from the config: text
                // "white" gives white and anything else black. The background is the raw parsed
                // RGBA, not composed with white as the target is.
                String textStyle = appConfig.getNavigationBarTextStyle(path);
                fromTextColor = "white".equals(textStyle) ? Color.WHITE : Color.BLACK;
            }
            if (lastStyle != null) {
                fromBgColor = lastStyle.getBackgroundColor();
            } else {
                int colorRGBA = ColorUtil.parseRGBA(appConfig.getNavigationBarBackgroundColor(path));
                fromBgColor = colorRGBA;
            }

            PropertyValuesHolder titleTextColorHolder = PropertyValuesHolder.ofInt("titleTextColor", getTitleColor(finAppConfig, ColorUtil.isLightColor(fromTextColor)), titleColor);
            titleTextColorHolder.setEvaluator(new ArgbEvaluator());
            PropertyValuesHolder leftBtnColorHolder = PropertyValuesHolder.ofInt("leftBtnColor", getBackButtonColor(finAppConfig, ColorUtil.isLightColor(fromTextColor)), backColor);
            leftBtnColorHolder.setEvaluator(new ArgbEvaluator());
            PropertyValuesHolder backgroundColorHolder = PropertyValuesHolder.ofInt("backgroundColor", fromBgColor, backgroundColor);
            backgroundColorHolder.setEvaluator(new ArgbEvaluator());
            // ObjectAnimator drives the bar through its setTitleTextColor, setLeftBtnColor and
            // setBackgroundColor setters; ArgbEvaluator blends per channel.
            colorAnimator = ObjectAnimator.ofPropertyValuesHolder(navigationBar, titleTextColorHolder, leftBtnColorHolder, backgroundColorHolder);
            colorAnimator.setDuration(colors);
            colorAnimator.setInterpolator(createInterpolator(animating));
            // While not closing and in portrait, the status bar is updated on every frame using
            // the title color being animated.
            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int titleTextColor = (int) animation.getAnimatedValue("titleTextColor");
                    int backgroundColor = (int) animation.getAnimatedValue("backgroundColor");
                    if (!closing && ContextKt.screenOrientation(homeActivity) == Configuration.ORIENTATION_PORTRAIT) {
                        ActivityKt.setStatusBarTransparent(homeActivity, titleTextColor, null);
                    }
                }
            });
            colorAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                // Animator calls onAnimationEnd after a cancel too, so a transition replaced by a
                // newer call still finishes with the capsule style, the status bar and the home
                // button.
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!closing) {
                        if ("#ffffff".equals(color)) {
                            capsuleView.setButtonStyle("light");
                        } else {
                            capsuleView.setButtonStyle("dark");
                        }
                        applyCurrentStatusBar();
                        updateHomeButton(path);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            colorAnimator.start();
        } else {
            navigationBar.setTitleTextColor(titleColor);
            navigationBar.setLeftBtnColor(backColor);
            navigationBar.setBackgroundColor(backgroundColor);
            if ("#ffffff".equals(color)) {
                capsuleView.setButtonStyle("light");
            } else {
                capsuleView.setButtonStyle("dark");
            }
            navStyleCache = new NavStyle(textColor, backgroundColor);
            applyCurrentStatusBar();
        }
    }

    /**
     * Returns at once when the UI config always shows the back button in the default bar. The
     * focused page, outside a transition, resets the button. Other pages get a back button whose
     * color comes from the text color, or null when none was given.
     */
    private void updateNavigationBarBack(@Nullable Integer navigationTextColor) {
        FinAppConfig.UIConfig uiConfig = finAppConfig.getUiConfig();
        if (uiConfig != null && uiConfig.isAlwaysShowBackInDefaultNavigationBar()) {
            return;
        }
        if (pageManager.isFocusedPage(this) && !isInTransition()) {
            navigationBar.resetBackButton();
        } else {
            Integer backButtonColor = null;
            if (navigationTextColor != null) {
                backButtonColor = getBackButtonColor(finAppConfig, ColorUtil.isLightColor(navigationTextColor));
            }
            navigationBar.setBackButton(getContext(), backButtonColor);
        }
    }

    /**
     * Any unrecognized or null name, including the null passed when the API sends no animation,
     * gives a linear interpolator.
     */
    private TimeInterpolator createInterpolator(String timingFunc) {
        TimeInterpolator interpolator;
        if ("easeInOut".equals(timingFunc)) {
            interpolator = new AccelerateDecelerateInterpolator();
        } else if ("easeIn".equals(timingFunc)) {
            interpolator = new AccelerateInterpolator();
        } else if ("easeOut".equals(timingFunc)) {
            interpolator = new DecelerateInterpolator();
        } else {
            interpolator = new LinearInterpolator();
        }
        return interpolator;
    }

    /**
     * This and the tab item setters below do nothing on a page without a tab bar and otherwise
     * pass straight to the TabBar.
     */
    public void setTabBarItemText(int index, String text) {
        if (tabBar == null) {
            return;
        }
        tabBar.setItemText(index, text);
    }

    public void setTabBarItemVisible(int index, boolean visible) {
        if (tabBar == null) {
            return;
        }
        tabBar.setItemVisible(index, visible);
    }

    public void setTabBarItemStyle(String selectedColor, String backgroundColor, String normalColor, String style) {
        if (tabBar == null) {
            return;
        }
        tabBar.setStyle(selectedColor, backgroundColor, normalColor, style);
    }

    public void setTabBarItemBadge(int index, String text, String color, String backgroundColor) {
        if (tabBar == null) {
            return;
        }
        tabBar.setItemBadge(index, text, color, backgroundColor);
    }

    public void setTabBarItemRedDot(int index, boolean visible) {
        if (tabBar == null) {
            return;
        }
        tabBar.setItemRedDot(index, visible);
    }

    public void setTabBarItemIcon(int index, String iconPath, String selectedIconPath) {
        if (tabBar == null) {
            return;
        }
        tabBar.setItemIcon(index, iconPath, selectedIconPath);
    }

    /** A page API of the service for this page (the navigation bar, pull-down, background, orientation); false if it failed. */
    public boolean handlePageApi(String event, JSONObject param) {
        switch (event) {
            case "setNavigationBarTitle":
                setNavigationBarTitle(param.optString("title"));
                return true;
            case "setNavigationBarColor":
                // Without an "animation" object the duration is 0, so animateNavigationBar takes
                // its immediate path and the timing function stays null.
                JSONObject animation = param.optJSONObject("animation");
                animateNavigationBar(param.optString("frontColor"), param.optString("backgroundColor"),
                        animation == null ? 0 : animation.optInt("duration"), animation == null ? null : animation.optString("timingFunc"));
                return true;
            case "showNavigationBarLoading":
                showNavigationBarLoading();
                return true;
            case "hideNavigationBarLoading":
                hideNavigationBarLoading();
                return true;
            case "startPullDownRefresh":
                return startPullDownRefresh();
            case "stopPullDownRefresh":
                return stopPullDownRefresh();
            case "setBackgroundTextStyle":
                // "light" maps to "#99ffffff" and any other or missing value to "#cc888888".
                setBackgroundTextStyle("light".equals(param.optString("textStyle")) ? "#99ffffff" : "#cc888888");
                return true;
            case "setBackgroundColor":
                setBackground(ColorUtil.parseColor(param.optString("backgroundColor")));
                return true;
            case "hideHomeButton":
                hideHomeButton();
                return true;
            case "setPageOrientation":
                // optString gives "" when the orientation is missing, and setRequestedOrientation
                // treats an empty override as unset and falls back to the config.
                pageOrientationOverride = param.optString("orientation");
                setRequestedOrientation(path);
                return true;
            // Unknown events return false so the caller can handle them elsewhere.
            default:
                return false;
        }
    }

    /** Shows the page's navigation and status bars again as its config sets them (after a fullscreen video). */
    public void restoreBars() {
        // The navigation bar is re-applied before the status bar.
        applyCurrentNavigationBar();
        applyCurrentStatusBar();
    }

    /**
     * Only requests a new layout pass; nothing about the page's state changes.
     */
    public void relayoutPage() {
        requestLayout();
    }
}
