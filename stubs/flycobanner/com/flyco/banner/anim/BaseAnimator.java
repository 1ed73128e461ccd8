/*
 * Stand-in for FlycoBanner's BaseAnimator (not served): an AnimatorSet that a subclass fills in
 * setAnimation and that playOn starts on a view.
 */
package com.flyco.banner.anim;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimator {
    protected long mDuration = 200;
    protected AnimatorSet mAnimatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        mAnimatorSet = new AnimatorSet();
        setAnimation(view);
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }
}
