/*
 * Draws an in-page toast or loading indicator from an optional title, a built-in icon name or an
 * image file, and hides it by itself after a delay. Callers use show(isLoading, params) with a
 * JSON string, or showToast, showLoading and showForever. All of these end in the private show,
 * which sizes the text, sets touch blocking, picks spinner, built-in drawable or decoded bitmap
 * through setImage and setIcon, and lets changeLayout fit the box. One Handler and one Runnable
 * are shared, and each show and hide first removes any pending hide, so only the latest toast's
 * timer can fire. hide and hideWithoutConflict let a toast and a loading indicator be closed
 * separately.
 */
package com.syvonix.lib.applet.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.modules.ext.BitmapCompressor;
import com.syvonix.lib.applet.modules.ext.DimenUtils;
import com.syvonix.lib.applet.modules.log.FLog;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastView extends FrameLayout {
    private static final String TAG = "ToastView";
    private static final String SUCCESS = "success";
    private static final String ERROR = "error";
    private static final String LOADING = "loading";
    private static final String NONE = "none";

    private static final String TITLE = "title";
    private static final String ICON = "icon";
    private static final String IMAGE = "image";
    private static final String DURATION = "duration";
    private static final String MASK = "mask";

    /**
     * Default display time in milliseconds, used when the JSON has no duration.
     */
    private static final long WAIT_TIME = 1500;
    /**
     * Target title widths in Chinese characters: 8 when an icon, image or spinner is shown, 12 for
     * text only.
     */
    private static final int ACCOUNT = 8;
    private static final int ACCOUNT_LINE = 12;

    private LinearLayout mLayout;
    private ImageView mImage;
    private ProgressBar mLoading;
    private TextView mText;
    private Handler mHandler;
    private AppConfig appConfig;
    /**
     * Posted by show to hide the view after the duration; clearCallbacks removes it.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            ToastView.this.setVisibility(GONE);
        }
    };

    public ToastView(Context context) {
        super(context);
        init(context);
    }

    public ToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only this constructor sets appConfig, which show(boolean, String) needs to resolve image
     * paths; the other constructors leave it null, and image strings pass through unchanged.
     */
    public ToastView(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
        init(context);
    }

    public void hide() {
        setVisibility(GONE);
        clearCallbacks();
    }


    /**
     * Closes only the matching kind: true hides only while the spinner is visible, false only
     * while it is not, so hiding a toast leaves a later loading indicator up and vice versa.
     */
    public void hideWithoutConflict(boolean isHideLoading) {
        boolean current = isLoading();
        if (isHideLoading && current == true) {
            setVisibility(GONE);
            clearCallbacks();
        } else if (!isHideLoading && current == false) {
            setVisibility(GONE);
            clearCallbacks();
        }
    }

    public boolean isLoading() {
        // Loading mode is read from the spinner's visibility, which only setIcon(LOADING) turns
        // on.
        return mLoading.getVisibility() == VISIBLE;
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops a pending auto-hide so the Runnable is not left queued for a detached view.
        clearCallbacks();
        super.onDetachedFromWindow();
    }

    public void show(boolean isLoading, String params) {
        clearCallbacks();
        String title = null;
        String image = null;
        String icon = null;
        long duration = WAIT_TIME;
        boolean mask = false;
        // Missing keys give optString's empty string and the defaults here; a parse failure is
        // logged, and the toast still shows with whatever values were read before it.
        try {
            JSONObject data = new JSONObject(params);
            title = data.optString(TITLE);
            icon = data.optString(ICON);
            image = data.optString(IMAGE);
            duration = data.optLong(DURATION, WAIT_TIME);
            mask = data.optBoolean(MASK, false);
        } catch (Exception e) {
            FLog.e(TAG, e.getMessage());
        }
        // Relative image paths become absolute local paths only when appConfig is set.
        if (image != null && !image.isEmpty()) {
            if (appConfig != null) {
                image = appConfig.getLocalFileAbsolutePath(getContext(), image);
            }
        }
        show(isLoading, title, icon, image, duration, mask);
    }

    public void showForever(String title, String image) {
        // The second argument fills the icon slot with an empty image and a duration of -1.
        // setImage therefore receives it directly, as a built-in name or a file path, and no
        // auto-hide is posted, so the toast stays until hidden.
        show(false, title, image, "", -1L, false);
    }

    public void showLoading(String title, boolean mask) {
        // The loading branch never posts an auto-hide, so the null duration is never read.
        show(true, title, null, null, null, mask);
    }

    public void showToast(String title, String icon, String image, Long duration, boolean mask) {
        show(false, title, icon, image, duration, mask);
    }

    public void hide(String target, String params) {
        boolean isHit = false;
        try {
            // Without a target or params, everything is hidden; with noConflict true, only
            // "hideLoading" and "hideToast" act, and any other target hides nothing.
            if (params == null || target == null) {
                hide();
                return;
            }
            JSONObject data = new JSONObject(params);
            isHit = data.optBoolean("noConflict");
            if (isHit) {
                if (TextUtils.equals(target, "hideLoading")) {
                    hideWithoutConflict(true);
                } else if (TextUtils.equals(target, "hideToast")) {
                    hideWithoutConflict(false);
                }
            } else {
                hide();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            hide();
        }
    }

    private void show(boolean isLoading, String titleStr, String icon, String image, Long duration, boolean mask) {
        clearCallbacks();

        if (TextUtils.isEmpty(titleStr)) {
            mText.setText("");
            mText.setVisibility(GONE);
        } else {
            // ACCOUNT means Chinese characters
            // measure the number of character
            double lineCount = mText.getLineHeight();
            Paint tp = mText.getPaint();
            double wordsWidth = tp.measureText("测"); //中文测试文字

            BigDecimal bidLineCount;
            // maxEms is ceil(budget / (lineHeight / charWidth)). For example, a 48 px line height
            // and a 32 px character width give a ratio of 1.5, so 8 / 1.5 = 5.33 rounds up to 6
            // ems with a picture, and 12 / 1.5 gives 8 ems for text only.
            if (isLoading || (!TextUtils.isEmpty(icon) && !icon.equals(NONE)) || (!TextUtils.isEmpty(image) && !image.equals(NONE))) {
                //图文 用8个字
                bidLineCount = BigDecimal.valueOf(ACCOUNT / (lineCount / wordsWidth));
            } else {
                //无图文 用12个字
                bidLineCount = BigDecimal.valueOf(ACCOUNT_LINE / (lineCount / wordsWidth));
            }

            mText.setMaxEms(bidLineCount.setScale(0, RoundingMode.UP).intValue());
            mText.setText(titleStr);
            mText.setVisibility(VISIBLE);


        }

        setMask(mask);

        // Text visibility is set above before setImage runs, because changeLayout reads it to
        // choose the picture margins and gravity.
        if (isLoading) {
            setImage(LOADING, null);
        } else {
            // A non-empty image wins, with icon passed as its fallback; otherwise the icon name
            // alone is shown.
            if (!TextUtils.isEmpty(image)) {
                setImage(image, icon);
            } else {
                setImage(icon, null);
            }

            // A null or negative duration posts nothing, leaving the toast up until a hide call.
            if (duration != null && duration >= 0) {
                mHandler.postDelayed(mRunnable, duration);
            }
        }
        setVisibility(VISIBLE);
    }

    private boolean isIcon(String icon) {
        // Built-in names handled by setIcon; any other non-empty string is treated as a file path.
        List<String> icons = Arrays.asList(SUCCESS, ERROR, LOADING, NONE);
        return icons.contains(icon);
    }

    // region local

    private void changeLayout(boolean hasImage) {
        int margin = DimenUtils.dpToPx(this, 12);
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) mText.getLayoutParams();
        // With a picture: a 120dp minimum box and 12dp text margins except 8dp below. The 24dp gap
        // above the picture and horizontal-only centering apply only when a title is visible;
        // otherwise the picture sits centered.
        if (hasImage) {
            params.topMargin = margin;
            params.bottomMargin = DimenUtils.dpToPx(this, 8);
            params.leftMargin = margin;
            params.rightMargin = margin;

            int size = DimenUtils.dpToPx(this, 120);
            mLayout.setMinimumWidth(size);
            mLayout.setMinimumHeight(size);

            LinearLayout.LayoutParams progressParams =
                    (LinearLayout.LayoutParams) mLoading.getLayoutParams();
            LinearLayout.LayoutParams imageParams =
                    (LinearLayout.LayoutParams) mImage.getLayoutParams();
            if (mText.getVisibility() == VISIBLE) {
                int imageMargin = DimenUtils.dpToPx(this, 24);
                progressParams.topMargin = imageMargin;
                imageParams.topMargin = imageMargin;
                mLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                progressParams.topMargin = 0;
                imageParams.topMargin = 0;
                mLayout.setGravity(Gravity.CENTER);
            }
        } else {
            // Text only: 14dp above and below, 12dp at the sides, a 48dp minimum box, centered.
            params.bottomMargin = DimenUtils.dpToPx(this, 14);
            params.topMargin = params.bottomMargin;
            params.leftMargin = margin;
            params.rightMargin = margin;

            int size = DimenUtils.dpToPx(this, 48);
            mLayout.setMinimumWidth(size);
            mLayout.setMinimumHeight(size);

            mLayout.setGravity(Gravity.CENTER);
        }

    }

    /**
     * Public so callers can cancel a pending auto-hide without changing visibility.
     */
    public void clearCallbacks() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    private void init(Context context) {
        // Starts hidden until a show call; the Handler is bound to the looper of the thread that
        // builds the view, so mRunnable runs there.
        setVisibility(GONE);
        View.inflate(context, R.layout.fin_applet_toast_view, this);
        mLayout = findViewById(R.id.toast_layout);
        mImage = findViewById(R.id.toast_image);
        mLoading = findViewById(R.id.toast_loading);
        mText = findViewById(R.id.toast_text);
        mHandler = new Handler();
    }

    private void setIcon(String icon) {
        // Each branch sets both spinner and image visibility before changeLayout, so the margins
        // match what is shown.
        if (SUCCESS.equals(icon)) {
            mLoading.setVisibility(GONE);
            mImage.setVisibility(VISIBLE);
            mImage.setImageResource(R.drawable.fin_applet_toast_success);
            changeLayout(true);
        } else if (ERROR.equals(icon)) {
            mLoading.setVisibility(GONE);
            mImage.setVisibility(VISIBLE);
            mImage.setImageResource(R.drawable.fin_applet_public_toast_error);
            changeLayout(true);
        } else if (LOADING.equals(icon)) {
            mLoading.setVisibility(VISIBLE);
            mImage.setVisibility(GONE);
            changeLayout(true);
        } else if (NONE.equals(icon)) {
            mLoading.setVisibility(GONE);
            mImage.setVisibility(GONE);
            changeLayout(false);
        }
    }

    private void setImage(String image, String icon) {
        if (TextUtils.isEmpty(image)) {
            mLoading.setVisibility(GONE);
            mImage.setVisibility(GONE);
            changeLayout(false);
        } else if (isIcon(image)) {
            setIcon(image);
        } else {
            mLoading.setVisibility(GONE);
            // If decoding fails, a built-in icon is shown instead, any other non-empty icon shows
            // the success drawable, and an empty icon hides the picture.
            Bitmap bmp = BitmapCompressor.decodeFile(new File(image), null);
            if (bmp == null) {
                if (TextUtils.isEmpty(icon)) {
                    mImage.setVisibility(GONE);
                    changeLayout(false);
                } else if (isIcon(icon)) {
                    setIcon(icon);
                } else {
                    setIcon(SUCCESS);
                }
            } else {
                mImage.setVisibility(VISIBLE);
                mImage.setImageBitmap(bmp);
                changeLayout(true);
            }
        }
    }

    private void setMask(boolean mask) {
        if (mask) {
            // Returning true consumes every touch reaching this view, so touches don't pass to
            // views beneath while the mask is on.
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            setOnTouchListener(null);
        }
    }

    // endregion
}
