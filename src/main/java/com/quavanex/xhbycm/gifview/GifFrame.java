/*
 * One bitmap with its delay, chained to the following frame through nextFrame.
 */
package com.quavanex.xhbycm.gifview;

import android.graphics.Bitmap;

public class GifFrame {

	public GifFrame(Bitmap im, int del) {
		image = im;
		delay = del;
	}


	public Bitmap image;
	public int delay;
	public GifFrame nextFrame = null;

}
