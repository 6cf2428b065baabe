// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the
// members the app calls. See LocationClient for where the reported position comes from.
package com.baidu.location;

public class BDLocation {

    private final String address;
    private final String street;
    private final String locationDescribe;

    BDLocation(String address, String street, String locationDescribe) {
        this.address = address;
        this.street = street;
        this.locationDescribe = locationDescribe;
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
