/*
 * Stand-in for FlycoBanner's BaseIndicatorBanner (not served): the BaseBanner with a row of dots
 * under the pages, and a select animation played on the dot of the current page.
 */
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.banner.anim.BaseAnimator;
import com.flyco.banner.widget.Banner.base.BaseBanner;

import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {

    private final LinearLayout mIndicators;
    private Class<? extends BaseAnimator> mSelectAnimClass;

    public BaseIndicatorBanner(Context context) {
        this(context, null);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicators = new LinearLayout(context);
        mIndicators.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mIndicators, lp);
    }

    public T setSelectAnimClass(Class<? extends BaseAnimator> selectAnimClass) {
        mSelectAnimClass = selectAnimClass;
        return (T) this;
    }

    @Override
    public T setSource(List<E> list) {
        mIndicators.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        int count = list == null ? 0 : list.size();
        for (int i = 0; i < count; i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            mIndicators.addView(dot, lp);
        }
        return super.setSource(list);
    }

    @Override
    protected void onPageSelect(int position) {
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            View child = mIndicators.getChildAt(i);
            child.setBackground(dot);
            if (i == position && mSelectAnimClass != null) {
                try {
                    mSelectAnimClass.newInstance().playOn(child);
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
    }
}
