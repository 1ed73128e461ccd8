package com.fenvinia.common.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, as Glide's annotation processor writes them for an AppGlideModule
 * without extensions (GlideRequests keeps its default options as GlideOptions).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
