/*
 * Wraps calls to a recycling backend and turns each JSON reply into calls on a caller-supplied
 * ApiRequestListener. Each method hands an endpoint constant inherited from ApiConfig, the POST
 * method constant and a parameter string to the inherited HttpPost, with an anonymous HttpCallBack
 * that reads the reply. List replies are mapped element by element with Gson, and paged replies
 * are mapped whole from the "data" object. Several paths report an empty or unreadable result as
 * onSuccess("0", null) rather than onFailure, so listeners must expect a null payload on success.
 * Callers reach the methods through the shared instance returned by get().
 */
package com.cylevio.iep.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylevio.iep.bean.GarbageClassifyInfo;
import com.cylevio.iep.bean.GarbageThrowRecordInfo;
import com.cylevio.iep.bean.RecycleMachineStatusInfo;
import com.cylevio.iep.bean.UserThrowRecordInfo;
import com.cylevio.iep.utils.QHttpClient;
import com.cylevio.iep.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state, so the one shared instance can serve every request and each call
 * keeps its own listener in its callback.
 */
public class RecycleApi extends ApiConfig {
    /**
     * Created lazily by get() and kept for the life of the process.
     */
    private static RecycleApi mInstance;

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static RecycleApi get() {
        if (mInstance == null) {
            mInstance = new RecycleApi();
        }
        return mInstance;
    }

    /**
     * @param context
     * @param useType
     * @param commCode
     * @param mRequestListener 垃圾分类
     */
    public void getRecyclerGarbageClassifyList(Context context, String useType, String commCode,
                                               final ApiRequestListener<List<GarbageClassifyInfo>> mRequestListener) {
        String params = "";

        // Values are appended as given, so useType "1" and commCode "A01" give
        // "useType=1&commCode=A01", and a null argument becomes the text "null".
        params += "useType=" + useType;
        params += "&commCode=" + commCode;

        HttpPost(context, getRubbishRoRecycleList, QHttpClient.METHOD_POST, params,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        try {
                            // optJSONArray returns null when "data" is not an array, so a string
                            // or object there, or an empty array, takes the else branch just like
                            // a missing key.
                            if (object.has("data") && object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                                JSONArray array = object.optJSONArray("data");
                                List<GarbageClassifyInfo> list = new ArrayList<>();
                                Gson gson = new Gson();

                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is turned back into JSON text and mapped on its
                                    // own, and a bad element throws into the catch below, which
                                    // drops the partly built list.
                                    GarbageClassifyInfo b = gson.fromJson(array.get(i).toString(),
                                            GarbageClassifyInfo.class);
                                    list.add(b);
                                }

                                // On success the first argument is the reply's "message" field,
                                // while the empty and error paths pass the literal "0" instead.
                                mRequestListener.onSuccess(object.optString("message"), list);
                            } else {
                                mRequestListener.onSuccess("0", null);
                            }
                        } catch (Exception e) {
                            // Parsing errors are reported as an empty success, not as onFailure,
                            // so the caller sees the same result as for an empty list.
                            mRequestListener.onSuccess("0", null);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failures reported by the transport layer reach the caller unchanged.
                        mRequestListener.onFailure(message);
                    }
                });
    }

    /**
     * @param context
     * @param garbageType
     * @param garbagName
     * @param terminalType
     * @param mRequestListener 获取二维码
     */
    public void getRecyclerGarbageCode(Context context, String garbageType, String garbagName, String terminalType,
                                            final ApiRequestListener<String> mRequestListener) {
        String params = "";

        // The keys are sent exactly as written here, so they must match what the server expects.
        params += "garbageType=" + garbageType;
        params += "&garbagName=" + garbagName;
        params += "&terminalType=" + terminalType;

        HttpPost(context, getTowDCode, QHttpClient.METHOD_POST, params,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        // If "data" is absent or empty, the listener gets onFailure with the
                        // reply's message.
                        if (object.has("data")) {
                            if (!TextUtils.isEmpty(object.optString("data"))) {
                                // The listener gets the reply's message first and the "data"
                                // value, read as text, as its payload.
                                mRequestListener.onSuccess(object.optString("message"), object.optString("data"));
                            } else {
                                mRequestListener.onFailure(object.optString("message"));
                            }
                        } else {
                            mRequestListener.onFailure(object.optString("message"));
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mRequestListener.onFailure(message);
                    }
                });
    }

    /**
     * @param context
     * @param terminalType
     * @param mRequestListener 投递记录分页
     */
    public void getThrowRecordList(Context context, String terminalType, int pageNum, int pageSize, final ApiRequestListener<GarbageThrowRecordInfo> mRequestListener) {
        String params = "";

        // With terminalType "2", pageNum 1 and pageSize 10 the body is
        // "terminalType=2&pageNum=1&pageSize=10".
        params += "terminalType=" + terminalType;
        params += "&pageNum=" + pageNum;
        params += "&pageSize=" + pageSize;

        HttpPost(context, getThrowInList, QHttpClient.METHOD_POST, params,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        try {
                            // When "data" is missing or not an object, onFailure gets the reply's
                            // message; only an empty or missing "list" yields onSuccess("0", null).
                            if (object.has("data")) {
                                if (object.optJSONObject("data") != null) {
                                    JSONObject jsonObject = object.optJSONObject("data");
                                    // The list is only checked here to tell a page with records
                                    // from an empty one, and its entries are not read in this
                                    // method.
                                    if (jsonObject.has("list") && jsonObject.optJSONArray("list") != null && jsonObject.optJSONArray("list").length() > 0) {
                                        Gson gson = new Gson();

                                        // The whole "data" object, not just "list", goes to Gson,
                                        // so fields next to "list" are filled in too when
                                        // GarbageThrowRecordInfo declares them.
                                        GarbageThrowRecordInfo result = gson.fromJson(jsonObject.toString(),
                                                GarbageThrowRecordInfo.class);

                                        mRequestListener.onSuccess(object.optString("message"), result);
                                    } else {
                                        // An empty page is a success with a null result, so a
                                        // caller paging forward should treat null as the end of
                                        // the records.
                                        mRequestListener.onSuccess("0", null);
                                    }
                                } else {
                                    mRequestListener.onFailure(object.optString("message"));
                                }
                            } else {
                                mRequestListener.onFailure(object.optString("message"));
                            }
                        } catch (Exception e) {
                            // The listener is told before the exception is passed to Utils.V, so a
                            // listener that throws here keeps the log call from running.
                            mRequestListener.onSuccess("0", null);
                            Utils.V(Utils.sLogTagDebug, e);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mRequestListener.onFailure(message);
                    }
                });
    }

    /**
     * @param context
     * @param terminalType
     * @param mRequestListener 用户投递记录
     */
    public void getUserThrowRecord(Context context, String terminalType, final ApiRequestListener<List<UserThrowRecordInfo>> mRequestListener) {
        // The body stays empty because this endpoint takes its only argument in the path.
        String params = "";

        // terminalType is joined onto the path, so "3" requests getThrowMsgList + "/3".
        HttpPost(context, getThrowMsgList + "/" + terminalType, QHttpClient.METHOD_POST, params,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        try {
                            // The same three checks as the classify list: the key must exist, hold
                            // an array and have at least one element.
                            if (object.has("data") && object.optJSONArray("data") != null && object.optJSONArray("data").length() > 0) {
                                JSONArray array = object.optJSONArray("data");
                                List<UserThrowRecordInfo> list = new ArrayList<>();
                                Gson gson = new Gson();

                                for (int i = 0; i < array.length(); i++) {
                                    // Each record is mapped on its own, and one bad element sends
                                    // the whole reply to the catch below.
                                    UserThrowRecordInfo b = gson.fromJson(array.get(i).toString(),
                                            UserThrowRecordInfo.class);
                                    list.add(b);
                                }

                                mRequestListener.onSuccess(object.optString("message"), list);
                            } else {
                                // A missing or empty "data" array is a success with a null list,
                                // not an empty list.
                                mRequestListener.onSuccess("0", null);
                            }
                        } catch (Exception e) {
                            mRequestListener.onSuccess("0", null);
                            Utils.V(Utils.sLogTagDebug, e);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mRequestListener.onFailure(message);
                    }
                });
    }

    /**
     * @param context
     * @param areaCode
     * @param terminalType
     * @param mRequestListener 小区机器是否故障状态获取
     */
    public void getRecyclerMachine(Context context, String areaCode, String terminalType,
                                            final ApiRequestListener<RecycleMachineStatusInfo> mRequestListener) {
        String params = "";

        // With areaCode "110" and terminalType "1" the body is "areaCode=110&terminalType=1".
        params += "areaCode=" + areaCode;
        params += "&terminalType=" + terminalType;

        HttpPost(context, getTerminalList, QHttpClient.METHOD_POST, params,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        try {
                            // As with the throw record page, a missing or non-object "data"
                            // is reported through onFailure.
                            if (object.has("data")) {
                                if (object.optJSONObject("data") != null) {
                                    JSONObject jsonObj = object.optJSONObject("data");
                                    // A non-empty "list" is the only sign that machines were
                                    // returned, and an empty one gives onSuccess("0", null).
                                    if (jsonObj.has("list") && jsonObj.optJSONArray("list") != null && jsonObj.optJSONArray("list").length() > 0) {
                                        Gson gson = new Gson();

                                        // As with the throw record page, the whole "data" object
                                        // is mapped, so any status fields beside "list" come from
                                        // the same reply.
                                        RecycleMachineStatusInfo result = gson.fromJson(jsonObj.toString(), RecycleMachineStatusInfo.class);

                                        mRequestListener.onSuccess(object.optString("message"), result);
                                    } else {
                                        mRequestListener.onSuccess("0", null);
                                    }
                                } else {
                                    mRequestListener.onFailure(object.optString("message"));
                                }
                            } else {
                                mRequestListener.onFailure(object.optString("message"));
                            }
                        } catch (Exception e) {
                            // Here the exception is passed to Utils.V before the listener is
                            // called, the reverse of the order in the throw record page.
                            Utils.V(Utils.sLogTagDebug, e);
                            mRequestListener.onSuccess("0", null);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mRequestListener.onFailure(message);
                    }
                });
    }

    /**
     * @param context
     * @param id
     * @param state
     * @param mRequestListener 确认订单
     */
    public void getConfirmOrder(Context context, String id, String state,
                                final ApiRequestListener<String> mRequestListener) {
        String params = "";

        params += "id=" + id;
        // The state argument is sent under the key "publishStatue".
        params += "&publishStatue=" + state;

        HttpPost(context, userAffirmRecycleOrder, QHttpClient.METHOD_POST, params,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject object) throws JSONException {
                        // Every reply that reaches this callback counts as confirmed, and the
                        // reply's "message" is passed as both the message and the payload, without
                        // reading "data".
                        mRequestListener.onSuccess(object.optString("message"), object.optString("message"));
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failures from the transport layer reach the caller unchanged.
                        mRequestListener.onFailure(message);
                    }
                });
    }
}
