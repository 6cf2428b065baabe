// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the
// members the app calls. See LocationClient for where the reported position comes from.
package com.baidu.location;

public class BDLocation {

    /** 网络定位成功 */
    public static final int TypeNetWorkLocation = 161;
    /** 无法定位（无定位依据） */
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final String address;
    private final String street;
    private final String locationDescribe;

    BDLocation(int locType, String address, String street, String locationDescribe) {
        this.locType = locType;
        this.address = address;
        this.street = street;
        this.locationDescribe = locationDescribe;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
