/* Stand-in for androidx.core:core-splashscreen (its AAR's resources need API 31 attributes that this build's
   aapt framework (API 29) lacks): the members Cordova's CordovaActivity and SplashScreenPlugin call. No splash
   screen is drawn, so there is nothing to keep on screen or to animate away. */
package androidx.core.splashscreen;

import android.app.Activity;

public final class SplashScreen {

    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }

    public interface OnExitAnimationListener {
        void onSplashScreenExit(SplashScreenViewProvider splashScreenViewProvider);
    }

    private final Activity activity;

    private SplashScreen(Activity activity) {
        this.activity = activity;
    }

    public static SplashScreen installSplashScreen(Activity activity) {
        return new SplashScreen(activity);
    }

    /**
     * Ignores the condition; core-splashscreen keeps its splash shown while the condition returns
     * true.
     */
    public void setKeepOnScreenCondition(KeepOnScreenCondition condition) {
    }

    public void setOnExitAnimationListener(OnExitAnimationListener listener) {
    }
}
