/*
 * Keeps page content visible above the soft keyboard by watching layout passes on the activity's
 * content view and adding bottom padding, instead of letting the window resize. A single static
 * instance holds the layout listener and the view it is attached to. When the measured keyboard
 * height changes, the listener either pads each page's web layout by the part of the keyboard that
 * overlaps its page core or, with no page manager, pads the content's first child.
 * resetPageBottomPadding removes the listener and zeroes page padding. A later install or
 * onActivityResumed registers a fresh listener, because registration is skipped only while a
 * listener is still held.
 */
package com.syvonix.lib.applet.apppage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.syvonix.lib.applet.main.PageManager;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.modules.ext.ContextKt;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.utils.WindowCompat;

public class AndroidBug5497Workaround2 {

    /**
     * Assigned on every initWorkaround before the listener is registered, because both height
     * computations read the status bar height from it, and the first computation runs during
     * registration.
     */
    public static Application application;

    /**
     * Created lazily by install; resetPageBottomPadding and onActivityResumed do nothing until it
     * exists.
     */
    private static AndroidBug5497Workaround2 instance;
    /**
     * The view whose tree observer received the listener, kept so unregister removes it from the
     * same observer.
     */
    private View contentLayout;
    /**
     * Non-null means a listener is attached; registerLayoutListener returns early while it is set,
     * so repeated install or resume calls never add a second listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private boolean listening = false;
    /**
     * Bottom inset that does not count as keyboard: seeded with the navigation bar height when
     * that bar is shown, replaced by any small inset that is measured, and subtracted from larger
     * insets.
     */
    private static int restingHeight;

    public static void resetPageBottomPadding(Activity activity, Host host) {
        if (instance != null) {
            instance.unregister();
            PageManager pageManager = host.getPageManager();
            if (pageManager != null) {
                ViewGroup pages = pageManager.getPageContainer();
                int childCount = pages.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // The cast assumes every child of the page container is a Page; any other
                    // child type throws ClassCastException.
                    Page page = (Page) pages.getChildAt(i);
                    if (page != null) {
                        PageCore pageCore = page.getPageCore();
                        if (pageCore != null) {
                            View htmlWebLayout = pageCore.getHtmlWebLayout();
                            // Only the bottom padding is cleared; the other three sides keep their
                            // current values.
                            htmlWebLayout.setPadding(htmlWebLayout.getPaddingLeft(),
                                    htmlWebLayout.getPaddingTop(),
                                    htmlWebLayout.getPaddingRight(),
                                    0);
                        }
                    }
                }
            }
        }
    }

    private void initWorkaround(Activity activity, Host host) {
        application = activity.getApplication();
        // Depends on application having been set on the previous line, since registration measures
        // the keyboard height straight away.
        registerLayoutListener(activity, host);
    }

    public static void onActivityResumed(Activity activity, Host host) {
        if (instance != null && !instance.listening) {
            instance.initWorkaround(activity, host);
        }
    }

    /**
     * Creates the shared instance on first use, then registers the listener for this activity and
     * host.
     */
    public static void install(Activity activity, Host host) {
        if (instance == null) {
            instance = new AndroidBug5497Workaround2();
        }
        if (!instance.listening) {
            instance.initWorkaround(activity, host);
        }
    }

    private AndroidBug5497Workaround2() {
    }

    private void registerLayoutListener(Activity activity, Host host) {
        if (layoutListener != null) {
            return;
        }
        // A one-element array lets the anonymous listener both read and update the last height it
        // acted on.
        final int[] lastHeight = new int[1];

        final Window window = activity.getWindow();
        // Clears only the resize bit and leaves the other soft-input flags, so the window keeps
        // its size and the padding below does the adjusting.
        window.setSoftInputMode(window.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final FrameLayout content = (FrameLayout) window.findViewById(android.R.id.content);
        final View decor = content.getChildAt(0);
        // The decor's original bottom padding is captured once, so each update adds the keyboard
        // height to this base rather than to padding set by an earlier update.
        final int decorPaddingBottom = decor.getPaddingBottom();
        // Seeded with the current height, so the first layout pass acts only if the height has
        // changed since registration.
        lastHeight[0] = computeKeyboardHeight(window);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = computeKeyboardHeight(window);

                // The change is detected with the content-based height, but the padding applied
                // comes from the decor-based height computed next.
                if (lastHeight[0] != height) {
                    int paddingBottom;
                    int keyboardHeight = computeDecorKeyboardHeight(window);
                    // 让 root_page 里面的页面重新设置底部paddingBottom, 和键盘高度一致
                    PageManager pageManager = host.getPageManager();
                    if (pageManager != null) {
                        ViewGroup pages = pageManager.getPageContainer();
                        int childCount = pages.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            Page page = (Page) pages.getChildAt(i);
                            if (page != null) {
                                PageCore pageCore = page.getPageCore();
                                if (pageCore != null) {
                                    int[] loc = new int[2];
                                    page.getLocationInWindow(loc);
                                    int pageBottom = loc[1] + page.getMeasuredHeight();
                                    pageCore.getLocationInWindow(loc);
                                    int pageCoreBottom = loc[1] + pageCore.getMeasuredHeight();

                                    // Space already below the page core inside the page; the
                                    // keyboard only needs to be padded beyond that, e.g. page
                                    // bottom 2000 and core bottom 1900 give 100, and a keyboard of
                                    // 800 gives padding 700.
                                    int remainBottom = pageBottom - pageCoreBottom;
                                    // Clamped at zero, so a keyboard of 50 against that 100 gives
                                    // padding 0 rather than a negative value.
                                    paddingBottom = Math.max(keyboardHeight - remainBottom, 0);

                                    View htmlWebLayout = pageCore.getHtmlWebLayout();
                                    htmlWebLayout.setPadding(htmlWebLayout.getPaddingLeft(),
                                            htmlWebLayout.getPaddingTop(),
                                            htmlWebLayout.getPaddingRight(),
                                            paddingBottom);
                                }
                            }
                        }
                    } else {
                        // 调节Activity本身的内容布局
                        paddingBottom = keyboardHeight + decorPaddingBottom;
                        decor.setPadding(decor.getPaddingLeft(),
                                decor.getPaddingTop(),
                                decor.getPaddingRight(),
                                paddingBottom);
                    }

                    // Updated only after the padding has been applied, so the padding runs once
                    // for each height change and not on every layout pass.
                    lastHeight[0] = height;
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentLayout = content;
    }

    /**
     * 计算键盘的高度
     */
    private int computeKeyboardHeight(Window window) {
        // Measures the gap between the content view's bottom and the bottom of the visible window
        // frame. Gaps no larger than status bar plus navigation bar count as no keyboard, e.g.
        // with 72 and 126 a gap of 126 gives 0 and a gap of 900 gives 900.
        View content = window.findViewById(Window.ID_ANDROID_CONTENT);
        if (content == null) {
            return 0;
        }

        Rect visibleSize = new Rect();
        content.getWindowVisibleDisplayFrame(visibleSize);

        int keyboardHeight = Math.abs(content.getBottom() - visibleSize.bottom);

        if (keyboardHeight <= ContextKt.getStatusBarHeightInPixel(application) + WindowCompat.getNavigationBarHeight()) {
            keyboardHeight = 0;
        }

        return keyboardHeight;
    }

    /**
     * Clears both references so the next registration builds a new listener; the listening flag is
     * reset even when nothing was attached.
     */
    public void unregister() {
        FLog.d("AndroidBug5497Workaround", "unregister");
        if (contentLayout != null && layoutListener != null) {
            contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

            contentLayout = null;
            layoutListener = null;
        }
        listening = false;
    }

    public static void toggleSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Asks the input method manager to toggle the soft keyboard with the forced-show and
        // implicit-only-hide flags; with no manager, nothing happens.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Measures against the decor view and removes the resting inset. With a navigation bar of 126,
     * a status bar of 72 and the bar shown, restingHeight becomes 126, and a gap of 1026 returns
     * 900. A gap of 100 is at most 198, so restingHeight becomes 100 and 0 is returned.
     */
    private int computeDecorKeyboardHeight(Window window) {
        int navigationBarHeight = WindowCompat.getNavigationBarHeight();
        if (restingHeight == 0) {
            boolean showNavigationBar = WindowCompat.isNavigationBarShown(window);
            if (showNavigationBar) {
                restingHeight = navigationBarHeight;
            }
        }
        View decorView = window.getDecorView();
        Rect visibleSize = new Rect();
        decorView.getWindowVisibleDisplayFrame(visibleSize);

        int keyboardHeight = Math.abs(decorView.getBottom() - visibleSize.bottom);

        if (keyboardHeight <= navigationBarHeight + ContextKt.getStatusBarHeightInPixel(application)) {
            restingHeight = keyboardHeight;
            keyboardHeight = 0;
        } else {
            keyboardHeight -= restingHeight;
        }
        return keyboardHeight;
    }
}
