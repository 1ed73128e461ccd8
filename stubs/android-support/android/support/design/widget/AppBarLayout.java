// Stand-in for the android.support widgets that SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel,
// published against android.support, not jetified) tests with instanceof and that no library of this build
// holds (design, recyclerview-v7): the app's views are androidx ones, so these only answer instanceof.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Drops the listener; the design library calls it on each offset change.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public final int getTotalScrollRange() {
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
