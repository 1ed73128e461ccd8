/*
 * Converts the dp gaps to pixels once, at construction. For each cell it then splits the column
 * gap between the left and right offsets, so every column ends up the same width and the outer
 * edges get no gap. Rows after the first get verticalSpacing on top.
 */
package com.fenvinia.news.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns: horizontalSpacing between columns
 * and verticalSpacing between rows, both in dp.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacingDp, int verticalSpacingDp, Context context) {
        this.spanCount = spanCount;
        this.horizontalSpacing = dp(context, horizontalSpacingDp);
        this.verticalSpacing = dp(context, verticalSpacingDp);
    }

    /**
     * applyDimension returns a float and the cast truncates it, so 1.5 px becomes 1.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound report a negative position and get no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Example with spanCount 3 and 30 px: the left/right offsets are 0/20, 10/10 and 20/0, so
        // each cell gives up 20 px and neighbouring sides add up to 30.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Only the first row, positions below spanCount, gets no top gap; this holds only while
        // every item spans one column.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
