/* Stand-in for androidx.core:core-splashscreen (see SplashScreen.java): the provider of the splash view. */
package androidx.core.splashscreen;

import android.app.Activity;
import android.view.View;

public final class SplashScreenViewProvider {
    private final Activity activity;

    SplashScreenViewProvider(Activity activity) {
        this.activity = activity;
    }

    public View getView() {
        return activity.getWindow().getDecorView();
    }

    /**
     * Does nothing; the library removes the splash view.
     */
    public void remove() {
    }
}
