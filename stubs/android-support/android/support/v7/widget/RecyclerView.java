// Stand-in for the android.support widgets that SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel,
// published against android.support, not jetified) tests with instanceof and that no library of this build
// holds (design, recyclerview-v7): the app's views are androidx ones, so these only answer instanceof.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    /**
     * Never scrolls and returns false; the library's fling may scroll.
     */
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }
}
