/*
 * Callback that receives a changed TRSUserAccount.
 */
package com.calbedor.ta.proguard;

import com.calbedor.ta.entity.TRSUserAccount;

public interface OnUserAccountChangedListener {

    void onUserAccountChanged(TRSUserAccount account);
}
