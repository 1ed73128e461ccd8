/*
 * An AppGlideModule subclass that overrides no methods and holds one constant.
 */
package com.fenvinia.common.util;

import com.bumptech.glide.module.AppGlideModule;

public class GlideMoudelSetting extends AppGlideModule {

    private final double SETUP_SIZE = 1.0;
}
