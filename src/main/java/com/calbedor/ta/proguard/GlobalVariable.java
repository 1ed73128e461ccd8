/*
 * Carries the values that change at runtime, namely the user account, location and IMEI, and
 * writes them into request parameters. Each replace method copies the old instance and changes one
 * field. A holder therefore swaps in a new object rather than mutating a shared one.
 */
package com.calbedor.ta.proguard;

import android.content.Context;

import com.calbedor.ta.TAConfigure;
import com.calbedor.ta.entity.TRSUserAccount;
import com.calbedor.ta.proguard.utils.DeviceUtils;

import java.util.Map;

/**
 * Values that may change at runtime; each change creates a new instance.
 */
public class GlobalVariable {
    private TRSUserAccount userAccount;
    private double[] latLng;
    private String imei;

    /**
     * uid and se_un are written only when an account is set, and lat and lng only when a location
     * is set. mc is always written, even as null.
     */
    public static void put(GlobalVariable variable, Map<String, Object> params){
        if(variable == null)
            return;
        if(variable.userAccount != null){
            params.put("uid", variable.userAccount.uid());
            params.put("se_un", variable.userAccount.name());
        }
        if(variable.latLng != null){
            // Index 0 is latitude and index 1 longitude, so the array needs at least two elements.
            params.put("lat", variable.latLng[0]);
            params.put("lng", variable.latLng[1]);
        }
        params.put("mc", variable.imei);
    }

    static GlobalVariable replace(GlobalVariable oldVariable, TRSUserAccount userAccount) {
        GlobalVariable variable = new GlobalVariable(oldVariable);
        variable.userAccount = userAccount;
        return variable;
    }

    static GlobalVariable replaceBy(GlobalVariable variable, TAConfigure configure) {
        if(configure == null)
            return variable;
        GlobalVariable newValue = new GlobalVariable(variable);
        // Reads the IMEI through GlobalImmutable's context, so GlobalImmutable must already be
        // set. With IMEI collection off, the value becomes an empty string.
        newValue.imei = configure.obtainIMEIEnabled() ?
                            DeviceUtils.getImei(GlobalImmutable.get().context())
                            : "";
        return newValue;
    }

    static GlobalVariable replace(GlobalVariable oldVariable, double[] latLng) {
        GlobalVariable variable = new GlobalVariable(oldVariable);
        variable.latLng = latLng;
        return variable;
    }

    GlobalVariable(Context context, TAConfigure configure){
        imei = configure.obtainIMEIEnabled() ?
                        DeviceUtils.getImei(context) :
                        "";
    }

    /**
     * A null source leaves all fields null, so replace(null, account) yields mc mapped to null.
     */
    private GlobalVariable(GlobalVariable oldVariable) {
        if(oldVariable == null)
            return;
        this.userAccount = oldVariable.userAccount;
        this.latLng = oldVariable.latLng;
        this.imei = oldVariable.imei;
    }
}
