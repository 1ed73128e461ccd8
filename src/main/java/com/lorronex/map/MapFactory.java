/*
 * Turns AMap location fixes into plain callback values behind the MapLocation interface. The
 * shared MapFactory instance returns a new Location on each getLocation call, and each Location
 * keeps its own client and option. start records privacy consent, destroys any client it built
 * before, and builds a client whose listener reports longitude, latitude, area code, city and a
 * joined address. Failed fixes and setup exceptions report 0,0 with nulls, and stop destroys the
 * client so the next start builds a fresh one.
 */
package com.lorronex.map;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class MapFactory {
    private static final MapFactory ITEM=new MapFactory();

    public static MapFactory getITEM(){
        return ITEM;
    }

    public MapLocation getLocation(){
        return new Location();
    }

    class Location implements MapLocation{
        private AMapLocationClientOption mLocationOption = null;
        private AMapLocationClient mlocationClient = null;
        @Override
        public void start(Context context, MapLocationInfo mapLocationInfo) {
            try {
                AMapLocationClient.updatePrivacyShow(context, true, true);
                AMapLocationClient.updatePrivacyAgree(context, true);
                // A second start on the same Location destroys the earlier client, and its
                // listener with it, before replacing it, so only the newest client reports to a
                // callback.
                if(mlocationClient!=null){
                    mlocationClient.onDestroy();
                }
                mlocationClient = new AMapLocationClient(context);
                mLocationOption = new AMapLocationClientOption();
                mLocationOption.setNeedAddress(true);
                //设置定位监听
                mlocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        // Results are dropped when the SDK passes null or start was given a null
                        // callback.
                        if (amapLocation != null && mapLocationInfo!=null) {
                            double lon=0d;
                            double lat=0d;
                            String address=null;
                            String cityName=null;
                            String adCode=null;
                            if (amapLocation.getErrorCode() == 0) {
                                lat=amapLocation.getLatitude();
                                lon=amapLocation.getLongitude();
                                adCode=amapLocation.getAdCode();
                                cityName=amapLocation.getCity();
                                // Address joins province, city and district with no separator and
                                // skips empty parts: province "P", an empty city and district "D"
                                // give "PD", and all three empty give an empty string, not null.
                                StringBuffer stringBuffer=new StringBuffer();
                                if(!TextUtils.isEmpty(amapLocation.getProvince())){
                                    stringBuffer.append(amapLocation.getProvince());
                                }
                                if(!TextUtils.isEmpty(amapLocation.getCity())){
                                    stringBuffer.append(amapLocation.getCity());
                                }
                                if(!TextUtils.isEmpty(amapLocation.getDistrict())){
                                    stringBuffer.append(amapLocation.getDistrict());
                                }
                                address=stringBuffer.toString();
                                mapLocationInfo.info(lon,lat,adCode,cityName,address);
                            } else {
                                // A non-zero error code still calls back with the defaults above,
                                // so a 0,0 pair with null strings means no fix rather than a real
                                // position.
                                mapLocationInfo.info(lon,lat,adCode,cityName,address);
                                Log.e("AmapError", "location Error, ErrCode:"
                                        + amapLocation.getErrorCode() + ", errInfo:"
                                        + amapLocation.getErrorInfo());
                            }
                        }
                    }
                });
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔
                mLocationOption.setInterval(2000);
                // Mode and interval take effect only when the option is handed over here, so they
                // are set before this call and startLocation comes after it; the interval is 2000
                // ms, so a fix is requested every 2 seconds.
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }catch (Exception e){
                // Any setup exception, including one from the client constructor, is reported once
                // as 0,0 with nulls and is not rethrown.
                if(mapLocationInfo!=null){
                    mapLocationInfo.info(0d,0d,null,null,null);
                }
            }
        }

        @Override
        public void stop() {
            // Stop is a no-op if start never built the client; the client is stopped and
            // destroyed, and start builds a new one.
            if(mlocationClient!=null){
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
                mlocationClient = null;
            }
        }
    }
}
