// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: only the
// members the app calls.
//
// The position comes from the system property "iep.location", read at each report, in the form
//   address|street|describe     e.g. "上海市浦东新区世纪大道1号|世纪大道|陆家嘴"
// (missing parts are empty strings). When the property is unset or empty, a BDLocation with null
// texts (cannot locate) is reported.
// start() posts the first report to the main thread; with a scan span of 1000 ms or more it reports
// again every span until stop(). stop() cancels the reports not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                if (!started) {
                    break;
                }
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation currentLocation() {
        String value = System.getProperty("iep.location");
        if (value == null || value.isEmpty()) {
            return new BDLocation(null, null, null);
        }
        String[] parts = value.split("\\|", -1);
        return new BDLocation(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }
}
