/* Stand-in for the linkage picker of the wheel picker library the applet SDK carries relocated under
   externallib: three linked wheels, each showing the children of what the one before it selects. */
package com.syvonix.lib.applet.externallib.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvonix.lib.applet.externallib.wheel.WheelView;
import com.syvonix.lib.applet.externallib.wheel.format.ValueFormatter;
import com.syvonix.lib.applet.externallib.wheel.listener.OnItemSelectedListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LinkagePickerView extends LinearLayout {

    /** Gives the items of a wheel from what the wheel before it selected. */
    public interface LinkageProvider {
        List<Object> children(Object item);
    }

    /** Told when the user settles a wheel: the three selected items. */
    public interface OnLinkageSelectedListener {
        void onLinkageSelected(LinkagePickerView view, Object first, Object second, Object third);
    }

    private final WheelView linkage1WheelView;
    private final WheelView linkage2WheelView;
    private final WheelView linkage3WheelView;
    private final List<WheelView> wheels;
    private LinkageProvider provider;
    private OnLinkageSelectedListener linkageSelectedListener;
    private boolean resetSelectedPosition = true;
    private int selectedTextColorRes;
    private int normalTextColorRes;
    private int dividerColorRes;

    public LinkagePickerView(Context context) {
        this(context, null);
    }

    public LinkagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        linkage1WheelView = new WheelView(context);
        linkage2WheelView = new WheelView(context);
        linkage3WheelView = new WheelView(context);
        wheels = Arrays.asList(linkage1WheelView, linkage2WheelView, linkage3WheelView);
        for (int i = 0; i < wheels.size(); i++) {
            final int next = i + 1;
            addView(wheels.get(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            wheels.get(i).setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelView v, int position, Object selectedItem) {
                    fill(next);
                    if (linkageSelectedListener != null) {
                        linkageSelectedListener.onLinkageSelected(LinkagePickerView.this,
                                getLinkage1SelectedItem(), getLinkage2SelectedItem(), getLinkage3SelectedItem());
                    }
                }
            });
        }
    }

    /** Refills the wheels from [from] on with the children of the wheel before each. */
    private void fill(int from) {
        if (provider == null) return;
        for (int i = from; i < wheels.size(); i++) {
            WheelView wheel = wheels.get(i);
            int keep = wheel.getSelectedPosition();
            List<Object> data = provider.children(wheels.get(i - 1).getSelectedItem());
            wheel.setData(data == null ? Collections.emptyList() : data);
            wheel.setSelectedItemPosition(resetSelectedPosition ? 0 : keep);
        }
    }

    public void setItemData(List<?> items, LinkageProvider provider) {
        this.provider = provider;
        linkage1WheelView.setData(items);
        fill(1);
    }

    public void setData(List<?> items, LinkageProvider provider) {
        setItemData(items, provider);
    }

    public void setSelectedItemPosition(int first, int second, int third) {
        linkage1WheelView.setSelectedItemPosition(first);
        fill(1);
        linkage2WheelView.setSelectedItemPosition(second);
        fill(2);
        linkage3WheelView.setSelectedItemPosition(third);
    }

    /** Selects, wheel by wheel, the item shown with each text (as the formatter shows it). */
    public void setSelectedText(String first, String second, String third, boolean linked) {
        String[] texts = {first, second, third};
        for (int i = 0; i < wheels.size(); i++) {
            WheelView wheel = wheels.get(i);
            List<Object> data = wheel.getData();
            for (int j = 0; j < data.size(); j++) {
                if (wheel.formatItem(data.get(j)).equals(texts[i])) {
                    wheel.setSelectedItemPosition(j);
                    break;
                }
            }
            if (linked) fill(i + 1);
        }
    }

    /** setData, under the obfuscated name the hour/minute picker calls. */
    public void a(List<?> items, LinkageProvider provider) {
        setData(items, provider);
    }

    /** Selects in the first two wheels the rows shown as the two values are shown. */
    public void a(Object first, Object second, boolean linked) {
        setSelectedText(linkage1WheelView.formatItem(first), linkage2WheelView.formatItem(second), "", linked);
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.linkageSelectedListener = listener;
    }

    public void setResetSelectedPosition(boolean reset) {
        this.resetSelectedPosition = reset;
    }

    public WheelView getLinkage1WheelView() { return linkage1WheelView; }

    public WheelView getLinkage2WheelView() { return linkage2WheelView; }

    public WheelView getLinkage3WheelView() { return linkage3WheelView; }

    public Object getLinkage1SelectedItem() { return linkage1WheelView.getSelectedItem(); }

    public Object getLinkage2SelectedItem() { return linkage2WheelView.getSelectedItem(); }

    public Object getLinkage3SelectedItem() { return linkage3WheelView.getSelectedItem(); }

    public ValueFormatter getTextFormatter() { return linkage1WheelView.getTextFormatter(); }

    public void setTextFormatter(ValueFormatter formatter) { for (WheelView w : wheels) w.setTextFormatter(formatter); }

    public int getVisibleItems() { return linkage1WheelView.getVisibleItems(); }

    public void setVisibleItems(int count) { for (WheelView w : wheels) w.setVisibleItems(count); }

    public boolean isAutoFitTextSize() { return linkage1WheelView.isAutoFitTextSize(); }

    public void setAutoFitTextSize(boolean fit) { for (WheelView w : wheels) w.setAutoFitTextSize(fit); }

    public float getTextSize() { return linkage1WheelView.getTextSize(); }

    public void setTextSize(float sp) { for (WheelView w : wheels) w.setTextSize(sp); }

    public boolean isCurved() { return linkage1WheelView.isCurved(); }

    public void setCurved(boolean curved) { for (WheelView w : wheels) w.setCurved(curved); }

    public boolean getShowDivider() { return linkage1WheelView.getShowDivider(); }

    public void setShowDivider(boolean show) { for (WheelView w : wheels) w.setShowDivider(show); }

    public float getDividerHeight() { return linkage1WheelView.getDividerHeight(); }

    public void setDividerHeight(float height) { for (WheelView w : wheels) w.setDividerHeight(height); }

    public float getLineSpacing() { return linkage1WheelView.getLineSpacing(); }

    public void setLineSpacing(float spacing) { for (WheelView w : wheels) w.setLineSpacing(spacing); }

    public int getSelectedTextColorRes() { return selectedTextColorRes; }

    public void setSelectedTextColorRes(int res) {
        selectedTextColorRes = res;
        for (WheelView w : wheels) w.setSelectedTextColorRes(res);
    }

    public int getNormalTextColorRes() { return normalTextColorRes; }

    public void setNormalTextColorRes(int res) {
        normalTextColorRes = res;
        for (WheelView w : wheels) w.setNormalTextColorRes(res);
    }

    public int getDividerColorRes() { return dividerColorRes; }

    public void setDividerColorRes(int res) {
        dividerColorRes = res;
        for (WheelView w : wheels) w.setDividerColorRes(res);
    }
}
