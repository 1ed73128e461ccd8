package com.quavanex.xhbycm.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 封面流：横向画廊，两侧的项向内转一个角度并后退，居中的一项正对
 */
@SuppressWarnings("deprecation")
public class CoverFlow extends Gallery {

	private static final int MAX_ROTATION = 50;
	private static final int MAX_ZOOM = -120;
	private final Camera camera = new Camera();

	public CoverFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int center = getWidth() / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		int childWidth = Math.max(1, child.getWidth());
		float offset = Math.max(-1f, Math.min(1f, (float) (center - childCenter) / childWidth));
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		camera.save();
		camera.translate(0, 0, Math.abs(offset) * -MAX_ZOOM);
		camera.rotateY(offset * MAX_ROTATION);
		Matrix matrix = t.getMatrix();
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
