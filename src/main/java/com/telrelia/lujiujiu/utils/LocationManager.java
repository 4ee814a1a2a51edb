/*
 * Runs a single AMap location request and passes the city name and coordinates to a
 * caller-supplied listener. locatePosition stores the listener, builds a client with the options
 * from getDefaultOption and starts it; locationListener forwards each result through the stored
 * listener. destroyLocation stops and drops the client, and a second call before the next
 * locatePosition does nothing.
 */
package com.telrelia.lujiujiu.utils;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationManager {
    private LocateCompleteListener listener2;
    public interface LocateCompleteListener {
        void updateCity(String city);
        void locaition(double longitude, double latitude);
    }

    private AMapLocationClient locationClient = null;
    public void locatePosition(Activity context, LocateCompleteListener listener) throws Exception {
        // The listener is stored before startLocation so the callback finds it set.
        listener2 = listener;
        // Each call makes a new client and overwrites the field, so an earlier client not yet
        // destroyed can no longer be reached by destroyLocation.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationOption(getDefaultOption());
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    //声明定位回调监听器
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The city comes from reverse geocoding, which setNeedAddress(true) requests.
            listener2.updateCity(aMapLocation.getCity());
            listener2.locaition(aMapLocation.getLongitude(), aMapLocation.getLatitude());
        }
    };

    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(2000);//可选，设置网络请求超时时间
        mOption.setInterval(1000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新
        // setLocationProtocol is static, so it applies process-wide rather than to mOption alone.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        return mOption;
    }

    public void destroyLocation(){
        if (null != locationClient){
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
