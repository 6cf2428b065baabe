/*
 * Obtains a single location fix from the Baidu location SDK and reports the street and location
 * description through onLocationCompleteListener. One shared instance, created on the first get,
 * owns the LocationClient. Each start resets the first-fix flag, replaces any earlier listener and
 * starts periodic locating. The listener acts only on the first result and then stops the client.
 * The caller sees onStart first, then either onError or onLocationSuccess.
 */
package com.cylevio.iep.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduUtil2{

    private BaiduUtil2(Context context){
        mLocationClient = new LocationClient(context);
    }

    private static BaiduUtil2 mInstance;

    private LocationClient mLocationClient;// 声明LocationClient类

    boolean isFirstLoc = true;// 是否首次定位

    private MyLocationListenner mLocationListenner;// 当前的定位监听

    /**
     * The Context passed on the first call is the one the client is built with; the context
     * arguments of later calls are ignored.
     */
    public static BaiduUtil2  get(Context context){
        if(null ==mInstance ){
            mInstance = new BaiduUtil2(context);
        }
        return mInstance;
    }

    public void start(onLocationCompleteListener listener){
        // The flag is reset before the new listener is registered, so the next result counts as
        // the first fix for this run.
        isFirstLoc = true;
        if(null != listener ){
            listener.onStart();
        }
        setLocOption();
        // Unregistering the previous listener keeps an earlier caller from also receiving this
        // run's results.
        if (mLocationListenner != null) {
            mLocationClient.unRegisterLocationListener(mLocationListenner);// 换下上一次的监听
        }
        mLocationListenner = new MyLocationListenner(listener);
        mLocationClient.registerLocationListener(mLocationListenner);// 注册监听函数
        mLocationClient.start();// 开始定位
    }



    /**
     * 设置相关参数
     */
    private void setLocOption() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);// 设置需要地址信息
        option.setIsNeedLocationDescribe(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll"); // 设置坐标类型
        // This requests a fix every 5000 ms, and the listener's stop call after the first fix ends
        // the repetition.
        option.setScanSpan(5000); // 设置定时定位的时间间隔，单位毫秒
        mLocationClient.setLocOption(option);// 设置定位参数
    }

    /**
     * 定位结果监听，只处理首次定位结果，之后停止定位
     *
     */
    private class MyLocationListenner implements BDLocationListener {

        onLocationCompleteListener locationCompleteListener;

        public MyLocationListenner(onLocationCompleteListener locationCompleteListener){
            this.locationCompleteListener = locationCompleteListener;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Because of the 5000 ms scan span, the client may deliver again before stop takes
            // effect. This flag lets only the first delivery count, and any later one is ignored.
            if (isFirstLoc) {
                isFirstLoc = false;
                if(null != locationCompleteListener){
                    if(null == location){
                        locationCompleteListener.onError("坐标获取失败");
                    }else{
                        location.getAddress(); // 地址信息
                        locationCompleteListener.onLocationSuccess(location.getStreet(),location.getLocationDescribe());
                    }

                }
                // Stop runs even without a listener, so each start yields at most one handled fix.
                mLocationClient.stop();
            }
        }
    }

    public interface onLocationCompleteListener{
        void onStart();
        void onError(String message);
        void onLocationSuccess(String street,String description);
    }

}
