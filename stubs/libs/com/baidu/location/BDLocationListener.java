// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the
// members the app calls. See LocationClient for where the reported position comes from.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
