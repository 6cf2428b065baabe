/*
 * Stand-in for the Baidu ASR demo core's AutoCheck (com.baidu.aip.asrwakeup3.core.mini), which no
 * registry serves: checkAsr looks for the permissions recognition needs and whether the offline
 * decoder is asked for without offline mode, then sends message 100 (obj = this) to the handler.
 */
package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.Map;

public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    private final StringBuilder errors = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(Map<String, Object> params) {
        errors.setLength(0);
        for (String perm : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET}) {
            if (context.checkCallingOrSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                errors.append("缺少权限：").append(perm).append('\n');
            }
        }
        if (!enableOffline && params.containsKey("decoder")) {
            errors.append("未开启离线，不能使用decoder参数\n");
        }
        handler.sendMessage(handler.obtainMessage(100, this));
    }

    public String obtainErrorMessage() {
        return errors.length() == 0 ? "识别参数检查通过" : errors.toString();
    }
}
