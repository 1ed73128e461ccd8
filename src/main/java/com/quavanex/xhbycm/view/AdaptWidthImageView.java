/*
 * An ImageView whose measured height follows its image's width-to-height ratio at whatever width
 * it is given. Setting a bitmap or a resource records the ratio first; for a resource, the size
 * comes from a bounds-only decode. onMeasure divides the width by that ratio, and uses 1.5 until
 * an image has been set.
 */
package com.quavanex.xhbycm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class AdaptWidthImageView extends ImageView {
    Context mContext;

    @Override
    public void setImageBitmap(Bitmap bm) {
        // bm must not be null. A zero height makes the float ratio infinite, which gives a
        // measured height of 0.
        int h = bm.getHeight();
        int w = bm.getWidth();
        ratio = (float)w / (float)h;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageResource(int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills just outWidth and outHeight, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(), id, options);
        int h = options.outHeight;
        int w = options.outWidth;
        ratio = (float)w / (float)h;
        super.setImageResource(id);
    }

    public AdaptWidthImageView(Context context) {
        super(context);
        mContext = context;
    }

    public AdaptWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String wMode = MeasureSpec.toString(widthMeasureSpec);
        String hMode = MeasureSpec.toString(heightMeasureSpec);

        WindowManager wm = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
        int windowH = wm.getDefaultDisplay().getHeight();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A ratio of 0 means no image has been set yet. 1.5 gives a 3:2 box, so a width of 300
        // becomes a height of 200.
        if (ratio == 0) {
            ratio = 1.5f;
        }
        int height = (int) ((float)width / ratio);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        String m = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        String h = MeasureSpec.toString(height);
        // The width is used whatever the spec mode, and the height spec has no effect on the
        // result.
        setMeasuredDimension(width, height);
    }
    /**
     * Width divided by height of the last image set, or 0 before any image is set.
     */
    private float ratio;

}
