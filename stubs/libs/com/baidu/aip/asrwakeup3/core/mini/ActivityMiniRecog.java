/*
 * Stand-in for the Baidu ASR demo core's ActivityMiniRecog (com.baidu.aip.asrwakeup3.core.mini),
 * which no registry serves: the base screen that receives the speech events. Its subclass sets its
 * own layout and engine, so it adds nothing of its own.
 */
package com.baidu.aip.asrwakeup3.core.mini;

import android.support.v7.app.AppCompatActivity;

import com.baidu.speech.EventListener;

public class ActivityMiniRecog extends AppCompatActivity implements EventListener {
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
    }
}
