/*
 * Holds the app's login state, community and booking details, and device info in one shared
 * instance, and broadcasts changes to observers. get() builds the instance once. The constructor
 * records the OS version, app version and device ID, then readSettings loads stored values from a
 * SessionManager and registers that manager as an observer. Most setters store the field, mark the
 * object changed and pass observers a pair of preference key and new value, using the same keys
 * readSettings reads back. close() asks the manager to write preferences and drops the instance,
 * so the next get() reloads them.
 */
package com.cylevio.iep.global;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylevio.iep.bean.UserMsgInfo;

import java.util.HashMap;
import java.util.Observable;

public class Session extends Observable {
    /**
     * Context from the first get() call, kept for the instance's lifetime and used again by
     * readSettings to obtain the SessionManager.
     */
    private Context mContext;
    private static Session mInstance;
    /**
     * Set inside readSettings during construction; close() calls into it, so a Session must be
     * fully constructed before close() runs.
     */
    private SessionManager mSessionManager;

    private String version;// app版本号
    private String osVersion;// android 版本号
    private String imei;//手机唯一标识

    /**
     * Location values live in memory only: their setters notify no observers and readSettings does
     * not load them.
     */
    private double Location_x;//定位
    private double Location_y;


    /**
     * These initial values are replaced in the constructor by the stored ones assigned in
     * readSettings.
     */
    private boolean isLogin = false;//是否登陆
    private boolean isFirst;//是否第一次启动
    private boolean isBind = false;//是否绑定小区
    private boolean isFirstBindRemind = true; //首次启动提示绑定
    private boolean isFirstResidentBindRemind = true;//首次启动提示缴费绑定住户

    private String token;
    private String username;
    private String urlAd;
    private String urlAdImg;// app端的ad img
    private String sign_in_day;//已签到天数

    private String community;//地址
    private String community_code;//小区编码
    private String community_city;//市名字
    private String bookingName;//预约维修的姓名
    private String bookingPhone;//预约维修的电话
    private String bookingCommunity;//预约维修的地址（小区）
    private String bookingDetailAddress;//预约维修的详细地址


    /**
     * Kept as a JSON string; getUserMsgInfo parses it into a UserMsgInfo on each call.
     */
    private String userMsgInfo;//个人信息（提交的姓名和或绑定的身份证）

    /**
     * Runs on the first get(); the stored settings are read before get() returns.
     */
    private Session(Context c) {
        synchronized (this) {
            this.mContext = c;
            // For example, release "9" gives "Android9", with no space between the parts.
            osVersion = "Android" + android.os.Build.VERSION.RELEASE;
            version = this.getVERSION(c);
            // Read once here, so a phone-state permission granted later is not reflected until a
            // new instance is built after close().
            imei = readImei(c);
            readSettings();
        }
    }

    public String getBookingDetailAddress() {
        return bookingDetailAddress;
    }

    public void setBookingDetailAddress(String bookingDetailAddress) {
        this.bookingDetailAddress = bookingDetailAddress;
        // setChanged is required before notifyObservers, otherwise Observable skips the call;
        // notifyObservers then clears the flag and calls each observer on the current thread.
        setChanged();
        notifyObservers(new Pair<String, String>("pref.booking.detail.address", bookingDetailAddress));
    }

    public String getBookingName() {
        return bookingName;
    }

    public String getHandWorkCommcode() {
        return handWorkCommcode;
    }

    public void setHandWorkCommcode(String handWorkCommcode) {
        this.handWorkCommcode = handWorkCommcode;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.handwork.commcode", handWorkCommcode));
    }

    /**
     * Loaded by readSettings under the same key its setter sends, like the fields declared above.
     */
    private String handWorkCommcode;

    public void setBookingName(String bookingName) {
        this.bookingName = bookingName;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.booking.name", bookingName));
    }

    public String getBookingPhone() {
        return bookingPhone;
    }

    public void setBookingPhone(String bookingPhone) {
        this.bookingPhone = bookingPhone;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.booking.phone", bookingPhone));
    }

    public String getBookingCommunity() {
        return bookingCommunity;
    }

    public void setBookingCommunity(String bookingCommunity) {
        this.bookingCommunity = bookingCommunity;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.booking.community", bookingCommunity));
    }


    public String getCommunity_code() {
        return community_code;
    }

    public void setCommunity_code(String community_code) {
        this.community_code = community_code;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.community.code", community_code));
    }

    /*详细地址*/
    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.community", community));
    }

    public String getCommunity_city() {
        return community_city;
    }

    public void setCommunity_city(String community_city) {
        this.community_city = community_city;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.community.city", community_city));
    }

    /**
     * Creates the instance lazily on the first call; later calls ignore their Context argument and
     * return the same object.
     */
    public static Session get(Context c) {
        if (mInstance == null) {
            mInstance = new Session(c);
        }
        return mInstance;
    }

    private String readImei(Context c) {
        TelephonyManager tm = (TelephonyManager) c
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        // Returns null when READ_PHONE_STATE is not granted, so getImei() can yield null.
        if (ActivityCompat.checkSelfPermission(c, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }

    public String getImei() {
        return imei;
    }

    public double getLocation_x() {
        return Location_x;
    }

    public void setLocation_x(double location_x) {
        Location_x = location_x;
    }

    public double getLocation_y() {
        return Location_y;
    }

    public void setLocation_y(double location_y) {
        Location_y = location_y;
    }

    /**
     * Private, like setToken and setLogin, so login state changes only through Login and Logout.
     */
    private void setUsername(String username) {
        this.username = username;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.username", username));
    }

    public String getUsername() {
        return username;
    }


    /*得到当前版本名*/
    public String getVERSION(Context c) {
        try {
            String pkName = c.getPackageName();
            return c.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getVersion() {
        return version;
    }

    /**
     * Asks the manager to write its preferences, then clears the shared instance so the next get()
     * constructs and reloads a new Session.
     */
    public void close() {
        this.mSessionManager.writePreferenceQuickly();
        this.mInstance = null;
    }

    public String getOsVersion() {
        return osVersion;
    }


    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        // An unchanged value returns early, so repeated calls send no notification; setLogin and
        // setBind follow the same rule.
        if (this.isFirst == first) {
            return;
        }
        this.isFirst = first;
        setChanged();
        notifyObservers(new Pair<String, Boolean>("pref.isFirst", first));
    }

    public String getToken() {
        return token;
    }

    private void setToken(String token) {
        this.token = token;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.token", token));
    }

    public boolean isLogin() {
        return isLogin;
    }

    private void setLogin(boolean isLogin) {
        if (this.isLogin == isLogin) {
            return;
        }
        this.isLogin = isLogin;
        setChanged();
        notifyObservers(new Pair<String, Boolean>("pref.isLogin", isLogin));
    }

    public boolean isBind() {
        return isBind;
    }

    /*设置某一楼栋的某一户是否绑定*/
    public void setBind(boolean bind) {
        if (this.isBind == bind)
            return;
        this.isBind = bind;
        setChanged();
        notifyObservers(new Pair<String, Boolean>("pref.isBind", isBind));
    }

    public boolean isFirstBindRemind() {
        return isFirstBindRemind;
    }

    /*首次启动提示绑定*/
    public void setFirstBindRemind(boolean isFirstBindRemind) {
        // Only a change to false is broadcast: passing true updates the field and returns, so
        // observers never receive a true value for this key.
        this.isFirstBindRemind = isFirstBindRemind;
        if (isFirstBindRemind)
            return;

        this.isFirstBindRemind = isFirstBindRemind;
        setChanged();
        notifyObservers(new Pair<String, Boolean>("pref.isFirst.bind.remind", isFirstBindRemind));
    }

    public boolean isFirstResidentBindRemind() {
        return isFirstResidentBindRemind;
    }

    /*首次启动提示缴费绑定住户*/
    public void setFirstResidentBindRemind(boolean FirstResidentBindRemind) {
        // Same rule as setFirstBindRemind: a true value stays in memory and only false reaches
        // observers.
        this.isFirstResidentBindRemind = FirstResidentBindRemind;
        if (FirstResidentBindRemind)
            return;

        this.isFirstResidentBindRemind = FirstResidentBindRemind;
        setChanged();
        notifyObservers(new Pair<String, Boolean>("pref.isFirst.resident.bind.remind", FirstResidentBindRemind));
    }


    public String getSign_in_day() {
        return sign_in_day;
    }

    public void setSign_in_day(String sign_in_day) {
        if (this.sign_in_day == sign_in_day) {
            return;
        }
        this.sign_in_day = sign_in_day;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.sign.in.day", sign_in_day));
    }

    public String getUrlAdImg() {
        return urlAdImg;
    }

    public void setUrlAdImg(String urlAdImg) {
        // TextUtils.equals compares contents and treats two nulls as equal, so only a real change
        // in the string notifies.
        if (TextUtils.equals(this.urlAdImg, urlAdImg)) {
            return;
        }
        this.urlAdImg = urlAdImg;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.url.ad.img", urlAdImg));
    }

    public String getUrlAd() {
        return urlAd;
    }

    public void setUrlAd(String urlAd) {
        if (TextUtils.equals(this.urlAd, urlAd)) {
            return;
        }
        this.urlAd = urlAd;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.url.ad", urlAd));
    }

    public UserMsgInfo getUserMsgInfo() {
        // Null or empty JSON yields null; otherwise a new object is parsed on every call, so edits
        // to it are kept only if passed back to setUserMsgInfo as JSON.
        if (!TextUtils.isEmpty(userMsgInfo)) {
            Gson gson = new Gson();
            return gson.fromJson(userMsgInfo, UserMsgInfo.class);
        }
        return null;
    }

    public void setUserMsgInfo(String userMsgInfo) {
        if (this.userMsgInfo == userMsgInfo) {
            return;
        }
        this.userMsgInfo = userMsgInfo;
        setChanged();
        notifyObservers(new Pair<String, String>("pref.usermsg.info", userMsgInfo));
    }

    /*登入成功*/
    public void Login(String name, String token) {
        // Notifies in order username, token, then login flag; the login notification is sent only
        // if the session was not already logged in.
        setUsername(name);
        setToken(token);
        setLogin(true);
    }

    /*保存地址*/
    public void addAddress(String name, String phone, String community, String address) {
        // Sends four separate notifications, one per booking field, even when a value is
        // unchanged.
        setBookingName(name);
        setBookingPhone(phone);
        setBookingCommunity(community);
        setBookingDetailAddress(address);
    }

    /*退出登入清空数据保留社区信息、已签到天数、广告列表*/
    public void Logout() {
        // Token and username become empty strings rather than null, so their getters return ""
        // after logout.
        setLogin(false);
        setToken("");
        setUsername("");
        setBind(false);
        UserMsgInfo.clean();
    }

    /*读取存放的信息*/
    private void readSettings() {
        // Runs on the calling thread, so setters and getters called after get() see the stored values
        // and are not overwritten by them later.
        new Thread() {
            public void run() {
                // The manager is registered before the fields are assigned, but the fields are set
                // directly rather than through setters, so loading triggers no notifications.
                mSessionManager = SessionManager.get(mContext);
                addObserver(mSessionManager);
                HashMap<String, Object> settings = mSessionManager
                        .readPreference();

                // Each value is cast from the map returned by readPreference; the keys match those
                // sent in the setters' notifications.
                isLogin = (Boolean) settings.get("pref.isLogin");
                isFirst = (Boolean) settings.get("pref.isFirst");
                isFirstBindRemind = (Boolean) settings.get("pref.isFirst.bind.remind");
                isFirstResidentBindRemind = (Boolean) settings.get("pref.isFirst.resident.bind.remind");
                isBind = (Boolean) settings.get("pref.isBind");

                token = (String) settings.get("pref.token");
                username = (String) settings.get("pref.username");
                community = (String) settings.get("pref.community");
                community_code = (String) settings.get("pref.community.code");
                community_city = (String) settings.get("pref.community.city");
                sign_in_day = (String) settings.get("pref.sign.in.day");
                bookingName = (String) settings.get("pref.booking.name");
                bookingPhone = (String) settings.get("pref.booking.phone");
                bookingCommunity = (String) settings.get("pref.booking.community");
                bookingDetailAddress = (String) settings.get("pref.booking.detail.address");
                urlAdImg = (String) settings.get("pref.url.ad.img");
                urlAd = (String) settings.get("pref.url.ad");
                userMsgInfo = (String) settings.get("pref.usermsg.info");
                handWorkCommcode = (String) settings.get("pref.handwork.commcode");
            }
        }.run();
    }
}
