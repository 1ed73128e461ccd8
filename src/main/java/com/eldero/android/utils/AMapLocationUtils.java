/*
 * Wraps an AMap location client that keeps reporting the device position and passes each fix to a
 * caller-supplied Handler. The constructor builds the client on the application context from
 * UtilsInit and attaches the listener. After that, startLocation, stopLocation and destroyLocation
 * drive it in that order. Each callback stores the latest coordinates, address and city in the
 * public fields and sends them in a Message with what 456, or sends what 123 on any error.
 * compusedistance is a separate helper and needs no started client.
 */
package com.eldero.android.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.eldero.android.utilslibrary.UtilsInit;

public class AMapLocationUtils {
    private Handler mHandler;
    public AMapLocationClient mLocationClient = null;
    /**
     * A fresh option with the SDK defaults; startLocation applies this one, so it replaces the
     * option set by initLocation.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    public double latitude;
    public double longitude;
    public String locationAddr;
    public String locationCity;
    public AMapLocationUtils(Handler mHandler){
        this.mHandler = mHandler;
        initLocation();
    }
    /**
     * 初始化定位
     */
    private void initLocation(){
        try {
            // If construction throws, the exception is only printed and mLocationClient stays
            // null, so start, stop and destroy all do nothing.
            mLocationClient = new AMapLocationClient(UtilsInit.getApp());
            //设置定位参数
            mLocationClient.setLocationOption(getDefaultOption());
            // 设置定位监听
            mLocationClient.setLocationListener(locationListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 不优先使用gps
        mOption.setGpsFirst(false);
        // 网络请求超时时间30秒
        mOption.setHttpTimeOut(30000);
        // 定位间隔2秒
        mOption.setInterval(2000);
        // 返回逆地理地址信息
        mOption.setNeedAddress(true);
        // 持续定位
        mOption.setOnceLocation(false);
        // 不等待wifi刷新
        mOption.setOnceLocationLatest(false);
        // 网络请求协议使用HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 不使用传感器
        mOption.setSensorEnable(false);
        // 开启wifi扫描
        mOption.setWifiScan(true);
        // 使用缓存定位
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    /**
     * 启动定位
     */
    public void startLocation(){
        if (mLocationClient != null){
            mLocationClient.setLocationOption(locationOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation(){
        if (mLocationClient != null){
            mLocationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    public void destroyLocation(){
        if (null != mLocationClient){
            mLocationClient.onDestroy();
            mLocationClient = null;
            // Clearing the client here makes every later call to startLocation or stopLocation
            // return without doing anything.
            locationOption = null;
        }
    }
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A message is built on every callback, so the handler always hears back, even when
            // the location is null.
            Message message = new Message();
            Bundle mb = new Bundle();
            if (amapLocation != null){
                if (amapLocation.getErrorCode() == 0){
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    locationAddr = amapLocation.getAddress();//获取详细地址信息
                    locationCity = amapLocation.getCity();//获取所在市
                    mb.putDouble("latitude",latitude);
                    mb.putDouble("longitude",longitude);
                    mb.putString("addrStr",locationAddr);
                    mb.putString("city",locationCity);
                    mb.putString("district",amapLocation.getDistrict());//城区信息
                    mb.putString("province",amapLocation.getProvince());//省信息
                    // 456 marks a usable fix and carries the filled Bundle; 123 marks a null
                    // location or a non-zero error code and carries no data.
                    message.what = 456;
                    message.setData(mb);
                } else {
                    message.what = 123;
                }
            }else {
                message.what = 123;
            }
            // handleMessage is called directly rather than sent, so the handler runs synchronously
            // on the thread that delivers the location.
            mHandler.handleMessage(message);
        }
    };

    /**
     * 计算两地之间距离，单位公里
     *
     */

    public double compusedistance(double lat,double lon,double elat,double elon){

        DPoint latLng = new DPoint(lat, lon);
        DPoint latLng1 = new DPoint(elat, elon);

        // calculateLineDistance gives metres as a float, and dividing by 1000 gives kilometres;
        // for example, 2500 m becomes 2.5, which is then widened to double.
        float distance = CoordinateConverter.calculateLineDistance(latLng, latLng1)/1000;
        return distance;
    }

}
