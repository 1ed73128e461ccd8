/*
 * Receives the ids of newly stored data and configuration changes.
 */
package com.calbedor.ta.proguard;

public interface IDataUpload extends OnConfigureChangedListener {

    void notifyDataInserted(long dataId, boolean isUpload);

}
