// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the
// members the app calls. Only the scan span changes what LocationClient does; the other options
// have no effect. See LocationClient for where the reported position comes from.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setCoorType(String coorType) {
    }

    /** 定时定位间隔（毫秒），小于 1000 时只定位一次 */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
