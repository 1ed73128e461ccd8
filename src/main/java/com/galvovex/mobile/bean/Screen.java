/*
 * A plain bean holding a screen's width and height in two int fields, both 0 until set.
 */
package com.galvovex.mobile.bean;

/**
 * 屏幕尺寸
 */
public class Screen  {
	private int width;
	private int height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
