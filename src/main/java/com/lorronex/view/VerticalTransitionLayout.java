/*
 * Stacks two TextViews, the shown one and the incoming one, and moves them by hand. A caller sets
 * the incoming text with saveNextPosition, drives duringAnimation from 0 to 1, then calls
 * onAnimationEnd. onAnimationEnd copies the incoming text into the shown view and hides the
 * incoming one again. Positions only choose the slide direction.
 */
package com.lorronex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text of a card list that changes with a vertical slide: the current text moves up and fades
 * while the next one comes in from below (duringAnimation(0..1), then onAnimationEnd).
 */
public class VerticalTransitionLayout extends FrameLayout {
    private final TextView current;
    private final TextView next;
    /**
     * -1 until firstInit, so a transition to any position of 0 or more slides upwards.
     */
    private int currentPosition = -1;
    private int nextPosition;

    public VerticalTransitionLayout(Context context) {
        this(context, null);
    }

    public VerticalTransitionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        current = new TextView(context);
        next = new TextView(context);
        current.setGravity(Gravity.START);
        next.setGravity(Gravity.START);
        addView(current);
        addView(next);
        next.setAlpha(0f);
    }

    public void firstInit(String text) {
        current.setText(text);
        currentPosition = 0;
    }

    /** The text that the next transition brings in, and the card it belongs to. */
    public void saveNextPosition(int position, String text) {
        nextPosition = position;
        next.setText(text);
    }

    /** progress 0..1 of the transition; the direction follows the card order. */
    public void duringAnimation(float progress) {
        float h = getHeight();
        // Going to a later card, for example from 2 to 3, the current text leaves upwards while
        // the new one rises from a full height below. Going back reverses both.
        float dir = nextPosition >= currentPosition ? 1f : -1f;
        current.setTranslationY(-dir * h * progress);
        current.setAlpha(1f - progress);
        next.setTranslationY(dir * h * (1f - progress));
        next.setAlpha(progress);
    }

    public void onAnimationEnd() {
        current.setText(next.getText());
        current.setTranslationY(0);
        current.setAlpha(1f);
        next.setAlpha(0f);
        currentPosition = nextPosition;
    }
}
