/*
 * Sends requests to the app's server with OkHttp and hands the parsed JSON back on the main
 * thread. PostConnection3 builds either a GET with the params appended to the url or a form POST
 * with the params as its body. It adds the stored token as Authorization and enqueues the call.
 * Network errors, read errors, JSON parse errors and a JSONException thrown by the handler all
 * reach onFailure. A body that parses as JSON goes to onSuccess whatever its HTTP status.
 */
package com.cylevio.iep.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 服务端请求：子线程请求，主线程回调
 */
public class QHttpClient {

    public static final int METHOD_POST = 16;// 表单 POST
    public static final int METHOD_GET = 17;// GET，参数拼在 url 后

    /**
     * One client shared by all calls, so connections and threads are pooled across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface ConnectionHandler {
        /**
         * May throw JSONException while reading fields; PostConnection3 catches it and reports
         * onFailure instead.
         */
        void onSuccess(JSONObject jso) throws JSONException;

        void onFailure(String errorMessage);
    }

    public static void PostConnection3(Context context, String url, int method, String params,
                                       final ConnectionHandler connectionHandler) {
        Request.Builder builder = new Request.Builder();
        // The url is resolved through Utils.serverUrl before any params are appended.
        String requestUrl = Utils.serverUrl(url);
        // Any other method value skips both branches and falls to OkHttp's default GET, with the
        // params dropped.
        if (method == METHOD_GET) {
            if (params != null && !params.isEmpty()) {
                // Joins with & if the url already has a query, else with ?, so list?a=1 plus b=2
                // gives list?a=1&b=2; the params must already be url-encoded.
                requestUrl += (requestUrl.contains("?") ? "&" : "?") + params;
            }
            builder.get();
        } else if (method == METHOD_POST) {
            // params is sent as the raw form body, so it must already be in key=value&key=value
            // form; null becomes an empty body.
            builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"),
                    params == null ? "" : params));
        }
        // The token is read on every call, so a new login takes effect at once; an empty token
        // means no header is sent.
        String token = context.getSharedPreferences("UserState", Context.MODE_PRIVATE).getString("token", "");
        if (!token.isEmpty()) {
            builder.header("Authorization", token);
        }
        // enqueue runs the call on OkHttp's worker threads, and its callbacks arrive there too,
        // which is why every result is posted back to the main looper.
        client.newCall(builder.url(requestUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(connectionHandler, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                final JSONObject jso;
                try {
                    // string() reads the whole body; the finally block closes the response on
                    // every path, including the early returns.
                    jso = new JSONObject(response.body().string());
                } catch (IOException e) {
                    deliverFailure(connectionHandler, "网络连接失败");
                    return;
                } catch (JSONException e) {
                    deliverFailure(connectionHandler, "服务器数据异常");
                    return;
                } finally {
                    response.close();
                }
                // The parsed JSON is handed to the main looper so the handler can touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            connectionHandler.onSuccess(jso);
                        } catch (JSONException e) {
                            Utils.V(Utils.sLogTagDebug, e);
                            connectionHandler.onFailure("数据解析失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the message to the main thread so onFailure, like onSuccess, runs on the UI thread.
     */
    private static void deliverFailure(final ConnectionHandler connectionHandler, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connectionHandler.onFailure(msg);
            }
        });
    }
}
