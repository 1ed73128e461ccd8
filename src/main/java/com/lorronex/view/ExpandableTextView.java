/*
 * Shows HTML text collapsed to a fixed number of lines with an ellipsis and opens it fully on the
 * first tap. setText turns the HTML into spans and replaces each URL span with a clickable span.
 * That span passes its address to the HtmlClickLister instead of opening it. Each setText call
 * resets the view to collapsed. The expanded flag, shared with the click listener, decides whether
 * a tap opens the text or is passed on to textClick.
 */
package com.lorronex.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text of a post, given as HTML: shown in at most COLLAPSED_LINES lines until tapped open;
 * links go to the HtmlClickLister, a tap on the opened text to the click listener.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 6;
    private boolean expanded;
    private View.OnClickListener textClick;

    public interface HtmlClickLister {
        void onClick(String link);
    }

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String html, View.OnClickListener onClick, HtmlClickLister linkClick) {
        textClick = onClick;
        expanded = false;
        // Null is shown as empty text. Compact mode separates block elements with a single line
        // break.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            String url = span.getURL();
            // The range and URL are read before the span is removed, so the replacement covers
            // exactly the same characters.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (linkClick != null) linkClick.onClick(url);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // Without this movement method the clickable spans would receive no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
        setOnClickListener(v -> {
            if (!expanded) {
                expanded = true;
                setMaxLines(Integer.MAX_VALUE);
                setEllipsize(null);
            } else if (textClick != null) {
                textClick.onClick(v);
            }
        });
    }
}
