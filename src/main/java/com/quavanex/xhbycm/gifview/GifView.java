/*
 * Plays a GIF with the platform Movie class. setGifImage decodes the bytes and restarts the clock.
 * onMeasure uses the setShowDimension size if one is set, otherwise the movie's own size. onDraw
 * picks the frame for the time since the first draw, scales it to the show size and, for an
 * animated file, asks for the next frame. The GifImageType value is only stored and returned;
 * drawing does not read it.
 */
package com.quavanex.xhbycm.gifview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放 GIF 图（开屏动画等）：帧由系统的 Movie 解码，按帧时间循环绘制，可按 setShowDimension 缩放到给定大小
 */
public class GifView extends View {

	/** 解码期间显示方式：等解完再显示、边解边显示、先显示第一帧 */
	public enum GifImageType {
		WAIT_FINISH, SYNC_DECODER, COVER
	}

	private Movie movie;
	private long movieStart = 0;
	private int showWidth = -1;
	private int showHeight = -1;
	private GifImageType imageType = GifImageType.SYNC_DECODER;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGifImageType(GifImageType type) {
		this.imageType = type;
	}

	public GifImageType getGifImageType() {
		return imageType;
	}

	/** GIF 文件的字节 */
	public void setGifImage(byte[] gif) {
		// A null array leaves movie null, and onDraw then draws nothing. Resetting movieStart
		// makes a new image start from its first frame.
		movie = gif == null ? null : Movie.decodeByteArray(gif, 0, gif.length);
		movieStart = 0;
		requestLayout();
		invalidate();
	}

	/** 图片画成 width x height */
	public void setShowDimension(int width, int height) {
		// Sizes of zero or below are ignored, so the earlier show size, or else the movie's own
		// size, stays in effect.
		if (width > 0 && height > 0) {
			showWidth = width;
			showHeight = height;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (showWidth > 0) {
			setMeasuredDimension(showWidth, showHeight);
		} else if (movie != null) {
			setMeasuredDimension(movie.width(), movie.height());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (movie == null || movie.width() == 0 || movie.height() == 0) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		int duration = movie.duration();
		// The modulo makes playback loop. For a 1200 ms movie, 3500 ms after the first draw gives
		// frame time 1100. A zero duration means a still image, drawn at time 0.
		movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
		canvas.save();
		if (showWidth > 0) {
			canvas.scale((float) showWidth / movie.width(), (float) showHeight / movie.height());
		}
		movie.draw(canvas, 0, 0);
		canvas.restore();
		// Only a movie with a duration keeps redrawing itself. A still image is drawn once for
		// each invalidate.
		if (duration > 0) {
			postInvalidateOnAnimation();
		}
	}
}
