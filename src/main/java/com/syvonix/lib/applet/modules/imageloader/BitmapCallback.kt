package com.syvonix.lib.applet.modules.imageloader

import android.graphics.Bitmap

/** An [ImageLoaderCallback] of a decoded picture. */
interface BitmapCallback : ImageLoaderCallback<Bitmap>
