/*
 * Holds permission names as string constants in a nested permission class: one custom permission
 * under the app's package for push messages, and two standard Android settings permissions.
 */
package com.cylevio.iep;

public final class Manifest {
  public static final class permission {
    /**
     * 自定义的权限，以便能够发现、接受并处理应用程序的广播
     */
    public static final String JPUSH_MESSAGE="com.cylevio.iep.permission.JPUSH_MESSAGE";
    /**
     * 允许应用程序写入系统设置
     */
    public static final String WRITE_SETTINGS="android.permission.WRITE_SETTINGS";
    /**
     * 允许应用程序写入APN设置，由于受到保护，一般程序无法获得
     */
    public static final String WRITE_APN_SETTINGS="android.permission.WRITE_APN_SETTINGS";
  }
}
