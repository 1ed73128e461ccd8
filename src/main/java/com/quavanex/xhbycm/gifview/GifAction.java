/*
 * Single-method callback taking a parse status flag and a frame index.
 */
package com.quavanex.xhbycm.gifview;

public interface GifAction {
		public void parseOk(boolean parseStatus,int frameIndex);
}
