/*
 * Keeps, in one static field, the name of the share delegate class, set directly as a string or
 * taken from a Class object.
 */
package com.syvonix.mop.share;

import com.syvonix.mop.share.delegate.ShareSDKDelegate;

public final class FinShareSDK {

    public static final String SDK_VERSION = "2.49.1";

    private static String SHARE_SDK_DELEGATE_CLASS;

    public static String getShareSdkDelegateClass() {
        return SHARE_SDK_DELEGATE_CLASS;
    }

    public static void setShareSdkDelegateClass(String shareSdkDelegateClass) {
        SHARE_SDK_DELEGATE_CLASS = shareSdkDelegateClass;
    }

    /**
     * A null class clears the stored name; otherwise getName() gives the fully qualified binary
     * name.
     */
    public static void setShareSdkDelegateClass(Class<? extends ShareSDKDelegate> shareSdkDelegateCls) {
        if (shareSdkDelegateCls != null) {
            SHARE_SDK_DELEGATE_CLASS = shareSdkDelegateCls.getName();
        } else {
            SHARE_SDK_DELEGATE_CLASS = null;
        }
    }

    private FinShareSDK() {
        // no instance
    }
}
