/*
 * Sends recycling-booking requests as POSTs through the inherited HttpPost, using URL constants
 * and encode from the superclass Api. Each public method builds a URL, sometimes appending an id
 * as a path segment, plus a key=value&... body string, then translates the JSON reply in an
 * ApiConfig.HttpCallBack. Where a typed result is needed, the data field is parsed with Gson, and
 * the message field becomes the listener's first argument. The list queries report an empty or
 * unreadable reply as onSuccess("0", null), and every method forwards the callback's onFailure
 * unchanged.
 */
package com.cylevio.iep.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylevio.iep.bean.BookingDetailInfo;
import com.cylevio.iep.bean.RecycleGarbageListInfo;
import com.cylevio.iep.utils.QHttpClient;
import com.cylevio.iep.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingApi extends Api {


    private static BookingApi mInstance;

    /**
     * Creates the single instance on the first call and returns the same object on every later
     * call.
     */
    public static BookingApi get() {
        if (mInstance == null) {
            mInstance = new BookingApi();
        }
        return mInstance;
    }

    /***********************
     **  @brief
     **  查询部分回收商品列表
     */
    public void GetGarbageList(Context context, final ApiConfig.ApiRequestListener<ArrayList<RecycleGarbageListInfo>> listener) {
        // Sends an empty body; the callback alone decides between real items and the "0" marker.
        this.HttpPost(context, getRecycleGoods, QHttpClient.METHOD_POST, "", new ApiConfig.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // Requires data to be a non-empty array. A missing field, a non-array value or
                    // [] all take the else branch, so {"data":[]} yields onSuccess("0", null).
                    if (object.has("data") && object.optJSONArray("data") != null &&
                            object.optJSONArray("data").length() > 0) {
                        ArrayList<RecycleGarbageListInfo> infos = new ArrayList<>();
                        Gson gson = new Gson();
                        JSONArray array = object.optJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into a string and parsed by Gson one at
                            // a time; a malformed element throws to the catch below, and items
                            // already parsed are dropped.
                            RecycleGarbageListInfo info = gson.fromJson(array.get(i).toString(), RecycleGarbageListInfo.class);
                            infos.add(info);
                        }
                        listener.onSuccess(object.optString("message"), infos);
                    } else {
                        listener.onSuccess("0", null);
                    }

                } catch (Exception e) {
                    // Any exception here, including one thrown by the listener's own onSuccess
                    // inside the try, is logged and then reported with the same "0" and null used
                    // for an empty list, so the two cases look identical to the caller.
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        });
    }

    /***********************
     **  @brief
     **  提交可回收垃圾预约
     */
    public void SimpleBooking(Context context, String publisher, String rangeDate, String rangeTime,
                              String address, String mobile, String memo, String pic, String userId,
                              final ApiConfig.ApiRequestListener<String> listener) {
        String url = submitRecycle;
        // Only publisher, address, mobile and memo pass through encode; rangeDate, rangeTime, pic
        // and userId are inserted as given, and version is always 1.
        String httpStr = "publisher=" + encode(publisher) + "&rangeDate=" + rangeDate + "&rangeTime=" + rangeTime + "&address=" + encode(address) +
                "&mobile=" + encode(mobile) + "&memo=" + encode(memo) + "&pic=" + pic + "&userId=" + userId + "&version=1";
        this.HttpPost(context, url, QHttpClient.METHOD_POST, httpStr, new ApiConfig.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                // data is read with optString, so a missing field reaches the listener as ""
                // rather than null.
                listener.onSuccess(object.optString("message"), object.optString("data"));
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        });
    }

    /***********************
     **  @brief
     **  查询可回收垃圾预约状态
     */
    public void GetGarbageStatus(Context context, String id, final ApiConfig.ApiRequestListener<BookingDetailInfo.BookingDetail> listener) {
        // The id becomes a path segment, so an id of 42 gives getRecycleOrderDetail followed by
        // "/42", sent with an empty body.
        String url = getRecycleOrderDetail + "/" + id;
        String httpStr = "";
        this.HttpPost(context, url, QHttpClient.METHOD_POST, httpStr, new ApiConfig.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                // Unlike the list calls, a missing or non-object data goes to onFailure with the
                // server message, which optString makes "" if absent.
                if (object.has("data") && object.optJSONObject("data") != null) {
                    JSONObject jsonObject = object.optJSONObject("data");
                    Gson gson = new Gson();
                    BookingDetailInfo.BookingDetail detail = gson.fromJson(jsonObject.toString(), BookingDetailInfo.BookingDetail.class);
                    listener.onSuccess(object.optString("message"), detail);
                } else {
                    listener.onFailure(object.optString("message"));
                }
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        });
    }

    /***********************
     **  @brief
     **  取消可回收垃圾预约
     */
    public void CancelBookings(Context context, String id, String userId, final ApiConfig.ApiRequestListener<String> listener) {
        String url = cancelRecycleOrder;
        String httpStr = "orderId=" + id + "&userId=" + userId;
        this.HttpPost(context, url, QHttpClient.METHOD_POST, httpStr, new ApiConfig.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                // The message is passed as both arguments; getString throws JSONException when it
                // is absent, and that exception leaves onSuccess, which declares it.
                listener.onSuccess(object.optString("message"), object.getString("message"));
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        });
    }

    /***********************
     **  @brief
     **  查询可回收垃圾预约记录列表
     */
    public void SearchBookingList(Context context, int pageNum, int pageSize, String publishStatus, final ApiConfig.ApiRequestListener<BookingDetailInfo> listener) {
        String url = getRecycleList;
        String httpStr;
        // For example, pageNum 1, pageSize 10 and a null or empty status give
        // "pageNum=1&pageSize=10"; the status pair is added only when TextUtils.isEmpty is false.
        httpStr = "pageNum=" + pageNum + "&pageSize=" + pageSize;
        if (!TextUtils.isEmpty(publishStatus)) {
            httpStr = httpStr + "&publishStatue=" + publishStatus;
        }
        this.HttpPost(context, url, QHttpClient.METHOD_POST, httpStr, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                try {
                    // There are three outcomes. A missing data object goes to onFailure, and a
                    // present data with an absent or empty list gives onSuccess("0", null).
                    // Otherwise the whole data object, not just list, is parsed into
                    // BookingDetailInfo.
                    if (object.has("data") && object.optJSONObject("data") != null) {
                        JSONObject jsonObject = object.optJSONObject("data");
                        if (jsonObject.has("list") && jsonObject.optJSONArray("list") != null && jsonObject.optJSONArray("list").length() > 0) {
                            Gson gson = new Gson();
                            BookingDetailInfo bookingDetailInfo = gson.fromJson(jsonObject.toString(), BookingDetailInfo.class);
                            listener.onSuccess(object.optString("message"), bookingDetailInfo);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onFailure(object.optString("message"));
                    }

                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    // Parsing errors and exceptions from the listener end here as the empty
                    // marker, the same way as in GetGarbageList.
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        });
    }


    /***********************
     **  ＠brief
     **  删除可回收预约记录
     **  @param context 上下文
     **  @param id id
     **  @param listener 回调
     */
    public void DeleteBookingRecord(Context context, String id, final ApiConfig.ApiRequestListener<String> listener) {
        // Uses the same id-in-path pattern as GetGarbageStatus, with an empty body.
        String url = deleteRecycleOrder + "/" + id;
        String httpStr = "";
        this.HttpPost(context, url, QHttpClient.METHOD_POST, httpStr, new ApiConfig.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                // The reply's data is ignored; the message is both arguments, read with optString
                // so an absent message gives "" instead of throwing as in CancelBookings.
                listener.onSuccess(object.optString("message"), object.optString("message"));
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        });
    }

}
