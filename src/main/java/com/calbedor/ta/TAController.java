/*
 * Exposes the SDK as static calls on one shared TAService, which init creates from a configure
 * read from the manifest or supplied by the caller. Until init succeeds, every other method except
 * updateSMDeviceId is a silent no-op, and getRecorder hands back IRecorder.EMPTY. Calls made
 * before init are therefore dropped rather than queued. Configuration changes go through
 * applyConfigure, which passes a whole new configure to the running service.
 */
package com.calbedor.ta;

import android.content.Context;

import com.calbedor.ta.entity.TRSOperationInfo;
import com.calbedor.ta.proguard.TAService;
import com.calbedor.ta.proguard.runnables.SendWMDeviceIdRunnable;
import com.calbedor.ta.proguard.utils.Logger;

import java.util.Map;

public class TAController implements ITAConstant{
    /**
     * Set only by init; stays null if init was never called or its first attempt failed.
     */
    private static TAService sTaService;

    public static void applyConfigure(TAConfigure configure){
        if(sTaService == null)
            return;
        sTaService.onConfigureChanged(configure);
    }

    public static IRecorder getRecorder(){
        return sTaService == null? IRecorder.EMPTY : sTaService;
    }

    public static TAConfigure getCurrentConfigure(){
        if(sTaService == null){
            return null;
        }
        return sTaService.getConfigure();
    }

    /**
     * Initializes the SDK with the configure read from the AndroidManifest meta-data.
     * @param context context
     */
    public static void init(Context context){
        // Any exception, including one from checkIfCouldInitSDK, is logged and swallowed, so a
        // failed init leaves the field as it was.
        try {
            TAConfigure configure = new TAConfigure.Builder(context).build();
            TAService.checkIfCouldInitSDK(context, configure);
            sTaService = new TAService(context.getApplicationContext(), configure);
        } catch (Exception e) {
            Logger.eForDeveloper("TA SDK init error.", e);
        }
    }

    public static void init(Context context, TAConfigure configure) {
        try {
            TAService.checkIfCouldInitSDK(context, configure);
            sTaService = new TAService(context.getApplicationContext(), configure);
        } catch (Exception e) {
            Logger.eForDeveloper("TA SDK init error.", e);
        }
    }

    /**
     * Record a general event.
     * @param info          The info.
     */
    public static void recordGeneral(TRSOperationInfo info){
        if(sTaService == null || info == null){
            return;
        }
        // The info object itself is passed as the extra data, under its own event code.
        sTaService.onEvent(info.getEventCode(), info);
    }

    /**
     * Similar as{@link #recordGeneral(TRSOperationInfo)},
     * and calculates the duration first when it is not set.
     * @param info          The info.
     */
    public static void recordGeneralWithDuration(TRSOperationInfo info){
        if(sTaService == null || info == null){
            return;
        }
        // A positive duration set by the caller is kept; zero or negative triggers calDuration
        // before sending.
        if(info.getDuration() <= 0){
            info.calDuration();
        }
        sTaService.onEvent(info.getEventCode(), info);
    }

    /**
     * @param platform      The platform's name.
     * @param deviceId      The device ID.
     */
    public static void sendAppSelfDeviceID(String platform, String deviceId){
        if(sTaService == null){
            return;
        }
        sTaService.setSelfDeviceId(platform, deviceId);
    }

    public static void sendAppSelfDeviceID(String deviceId){
        if(sTaService == null){
            return;
        }
        // Same as the two-argument form with a null platform.
        sTaService.setSelfDeviceId(null, deviceId);
    }

    public static void setCorrelationWithOthers(String correlationKey,
                                                String alternateKey,
                                                Map<String, String> crossCorrelations){
        if(sTaService == null){
            return;
        }
        sTaService.setCorrelationWithOthers(correlationKey, alternateKey, crossCorrelations);
    }

    public static void setDebuggable(boolean debuggable){
        if(sTaService == null){
            return;
        }
        TAConfigure configure = getCurrentConfigure();
        // Skips the rebuild when the flag already matches, so repeated calls with the same value
        // do not reapply the configure.
        if(configure == null || debuggable == configure.debugable()){
            return;
        }
        // Copies the current configure, changes only the debug flag and hands the new instance to
        // the service.
        applyConfigure(new TAConfigure.Builder(getCurrentConfigure()).debugable(debuggable).build());
    }

    public static void setApplicationEventListener(ApplicationEventListener listener){
        if(sTaService == null){
            return;
        }
        sTaService.setApplicationEventListener(listener);
    }

    public static void setLocation(double latitude, double longitude){
        if(sTaService == null){
            return;
        }
        sTaService.onLatLngChanged(latitude, longitude);
    }

    public static void updateSMDeviceId(String deviceId, final Action taSendWMDeviceIdRunnable) {
        // Starts a new thread on each call and, unlike the other methods, does not check whether
        // init has run; the Action is handed to the runnable.
        new Thread(new SendWMDeviceIdRunnable(deviceId, taSendWMDeviceIdRunnable)).start();
    }

    public static void reset(){

    }

    public interface Action{
        void call();
    }
}
