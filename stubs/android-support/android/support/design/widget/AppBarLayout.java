// Stand-in for the android.support classes that SmartRefreshLayout 2.x reaches: Maven Central serves
// the library (io.github.scwang90:refresh-layout-kernel) built against android.support, not jetified
// to androidx. Each class forwards to its androidx twin; the widget classes only answer instanceof.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public final int getTotalScrollRange() {
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
