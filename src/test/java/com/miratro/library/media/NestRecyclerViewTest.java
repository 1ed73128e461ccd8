/*
 * Checks that a NestRecyclerView with a vertical LinearLayoutManager does not intercept a drag
 * that moves farther sideways than down.
 */
package com.miratro.library.media;

import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NestRecyclerViewTest {
    @Test
    public void horizontalDragIsLeftToChildren() {
        NestRecyclerView view = new NestRecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The down event at (10, 10) starts the gesture, and later moves are measured from it.
        view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The move to (200, 100) is 190 across and 90 down, so the sideways part dominates and the
        // event is left to the children.
        assertFalse(view.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0)));
    }
}
