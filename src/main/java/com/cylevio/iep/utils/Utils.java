/*
 * Static helpers for the app: debug logging, redirecting backend URLs to a server named by the
 * iep.server system property, building the Retrofit API client and JSON request bodies, MD5
 * hashing, dp/px/sp conversion, network and camera checks, and small view helpers. serverUrl is
 * the common point for redirection: getRetrofit applies it to every base URL, and QiniuUtil
 * applies it to upload URLs. One OkHttpClient is created lazily and kept in a static field, so
 * every Retrofit client built here shares it.
 */
package com.cylevio.iep.utils;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiServer;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Utils {

    public static String sLogTagDebug = "iep_debug";

    private static OkHttpClient okHttpClient;

    public static void V(String tag, Exception e) {
        // String.valueOf turns a null message into the text null instead of passing null to Log.
        Log.v(tag, String.valueOf(e.getMessage()), e);
    }

    /**
     * 设置了系统属性 iep.server（如 http://127.0.0.1:8080）时，把 url 的 scheme://host:port
     * 换成它，路径和参数不变；未设置时原样返回
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("iep.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        // A URL without a scheme separator is returned unchanged.
        if (start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        // One trailing slash is removed from the server so it does not double up with the path's
        // leading slash.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(end);
    }

    /**
     * Retrofit 请求（Gson 解析，RxJava2 回调）
     */
    public static ApiServer getRetrofit(String baseUrl) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        // Retrofit requires the base URL to end in a slash; serverUrl keeps the original path, so
        // that slash survives the rewrite.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(baseUrl))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ApiServer.class);
    }

    /**
     * 请求体 {"user":{"id":userId}}
     */
    public static RequestBody getRequestBody(String userId) {
        Map<String, Object> params = new HashMap<>();
        // The id is nested as its own object, giving {"user":{"id":"5"}}, and it stays a string.
        params.put("user", userMap(userId));
        return jsonBody(params);
    }

    /**
     * 修改用户信息的请求体 {"user":{"id":userID},"age","job","sex","nickName"}
     */
    public static RequestBody getRequestBody(String age, String job, String sex, String nickName, String userID) {
        Map<String, Object> params = new HashMap<>();
        params.put("user", userMap(userID));
        params.put("age", age);
        params.put("job", job);
        params.put("sex", sex);
        params.put("nickName", nickName);
        return jsonBody(params);
    }

    private static Map<String, String> userMap(String userId) {
        Map<String, String> user = new HashMap<>();
        user.put("id", userId);
        return user;
    }

    private static RequestBody jsonBody(Map<String, Object> params) {
        // By default Gson leaves out map entries whose value is null, so a null age or job is
        // absent from the body.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(params));
    }

    /**
     * MD5 加密，32 位小写
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null str throws inside the try and ends in the catch, which returns an empty
            // string.
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff makes each byte non-negative, and %02x pads it to two hex digits, so
                // the 16-byte digest always gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            V(sLogTagDebug, e);
            return "";
        }
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // This uses the same rounding in the other direction, dividing by scaledDensity, which
        // includes the user's font size setting.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 6.0 以下判断相机权限：能打开相机即有权限
     */
    public static boolean isHaveCameraPermission() {
        boolean canUse = true;
        Camera camera = null;
        try {
            // A null from Camera.open fails on the next call; that, a refusal to open, or a
            // refusal to set parameters all end in the catch and give false.
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            canUse = false;
        }
        // The camera is released whether or not the parameter round-trip succeeded, leaving it
        // free for the next open.
        if (camera != null) {
            camera.release();
        }
        return canUse;
    }

    /**
     * 暂无数据视图
     */
    public static View getNowDataView(Context context) {
        return getNowDataView(context, "暂无数据");
    }

    public static View getNowDataView(Context context, String msg) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied;
        // whoever adds the view decides them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_no_data, null);
        TextView tvNoData = view.findViewById(R.id.tvNoData);
        tvNoData.setText(msg);
        return view;
    }

    /**
     * @param marginTop 提示距顶部的距离（dp）
     */
    public static View getNowDataView(Context context, String msg, int marginTop) {
        View view = getNowDataView(context, msg);
        // Only the top padding is replaced, converted from dp. The layout's left, right and bottom
        // padding are kept.
        view.setPadding(view.getPaddingLeft(), dp2px(context, marginTop), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    /**
     * 限制输入长度
     */
    public static InputFilter getEditTextLength(int length) {
        return new InputFilter.LengthFilter(length);
    }

    public static void showCustomToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
