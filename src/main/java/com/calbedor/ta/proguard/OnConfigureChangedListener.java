/*
 * Callback given a new TAConfigure; IDataDispatcher and IDataUpload both extend it.
 */
package com.calbedor.ta.proguard;

import com.calbedor.ta.TAConfigure;

public interface OnConfigureChangedListener {

    void onConfigureChanged(TAConfigure configure);
}
