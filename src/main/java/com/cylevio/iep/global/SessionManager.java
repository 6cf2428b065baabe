/*
 * Keeps one shared instance that writes each observed Pair into the private "iep_session"
 * preferences and reads a fixed set of keys back into a map. update and writePreferenceQuickly
 * share one Editor and lock the same monitor, so queued edits and a synchronous commit do not run
 * at the same time.
 */
package com.cylevio.iep.global;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Session 的持久化：观察 Session，把收到的 Pair(键, 值) 写入 SharedPreferences
 */
public class SessionManager implements Observer {
    private static final String PREF_NAME = "iep_session";
    private static SessionManager mInstance;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    private SessionManager(Context context) {
        // Uses the application context, so the singleton does not hold an activity; only the
        // context from the first get call is used.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public static synchronized SessionManager get(Context context) {
        if (mInstance == null) {
            mInstance = new SessionManager(context);
        }
        return mInstance;
    }

    /*Session 的 setter 通知：保存键值*/
    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof Pair)) {
            return;
        }
        // Values must be Boolean or String, since anything else fails the String cast; a null
        // value takes the putString branch, which removes the key.
        Pair pair = (Pair) data;
        String key = (String) pair.first;
        synchronized (this) {
            if (pair.second instanceof Boolean) {
                mEditor.putBoolean(key, (Boolean) pair.second);
            } else {
                mEditor.putString(key, (String) pair.second);
            }
            // apply updates the in-memory values at once and writes to disk in the background.
            mEditor.apply();
        }
    }

    /*读取存放的信息，布尔值都有默认值*/
    public HashMap<String, Object> readPreference() {
        // A fresh map on each call; missing string keys map to null, and missing flags to the
        // defaults given here.
        HashMap<String, Object> settings = new HashMap<>();
        settings.put("pref.isLogin", mPreferences.getBoolean("pref.isLogin", false));
        settings.put("pref.isFirst", mPreferences.getBoolean("pref.isFirst", true));
        settings.put("pref.isFirst.bind.remind", mPreferences.getBoolean("pref.isFirst.bind.remind", true));
        settings.put("pref.isFirst.resident.bind.remind", mPreferences.getBoolean("pref.isFirst.resident.bind.remind", true));
        settings.put("pref.isBind", mPreferences.getBoolean("pref.isBind", false));

        String[] keys = {"pref.token", "pref.username", "pref.community", "pref.community.code",
                "pref.community.city", "pref.sign.in.day", "pref.booking.name", "pref.booking.phone",
                "pref.booking.community", "pref.booking.detail.address", "pref.url.ad.img",
                "pref.url.ad", "pref.usermsg.info", "pref.handwork.commcode"};
        for (String key : keys) {
            settings.put(key, mPreferences.getString(key, null));
        }
        return settings;
    }

    /*立即写入（同步提交）*/
    public synchronized void writePreferenceQuickly() {
        // commit writes synchronously and blocks the calling thread until it finishes.
        mEditor.commit();
    }
}
