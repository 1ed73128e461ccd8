// Stand-in for the android.support classes that SmartRefreshLayout 2.x reaches: Maven Central serves
// the library (io.github.scwang90:refresh-layout-kernel) built against android.support, not jetified
// to androidx. Each class forwards to its androidx twin; the widget classes only answer instanceof.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
