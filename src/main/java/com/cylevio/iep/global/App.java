/*
 * Application subclass that exposes itself through a static accessor, which returns non-null only
 * after onCreate has run.
 */
package com.cylevio.iep.global;

import android.app.Application;

/**
 * 应用入口，提供全局的Application实例
 */
public class App extends Application {
    private static App mInstance;

    public static App getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before Session.get, so code reached from there can already call
        // App.getInstance().
        mInstance = this;
        Session.get(this);
    }
}
