/* Stand-in for the Umeng analytics SDK, which no registry serves: it accepts its calls and does nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Records nothing in this stub, while the Umeng SDK counts app sessions from onResume and
     * onPause.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
