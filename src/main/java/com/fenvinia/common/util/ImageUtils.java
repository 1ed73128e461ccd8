/*
 * Returns a wrapped, mutated copy of a drawable resource tinted with a color state list, so
 * tinting it leaves other users of that drawable unchanged.
 */
package com.fenvinia.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class ImageUtils {
    public static Drawable GetTintDrawable(Context mContext,int DrawableId, int ColorId){
            Drawable d = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, DrawableId)).mutate();
            DrawableCompat.setTintList(d, ContextCompat.getColorStateList(mContext, ColorId));
            return d;
    }

}
