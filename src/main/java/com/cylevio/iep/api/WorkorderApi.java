/*
 * Calls the server's work-order endpoints. Each method builds a key=value&… parameter string from
 * its arguments and passes it, with an endpoint constant, to the inherited HttpPost. It then turns
 * the callback's JSON object into a call on the caller's ApiRequestListener. The two submit
 * methods hand back only the reply's "message". The list and detail lookups also map the "data"
 * object with Gson into WorkOrderInfo or WorkOrderInfo.ListBean.
 */
package com.cylevio.iep.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.cylevio.iep.bean.WorkOrderInfo;
import com.cylevio.iep.utils.QHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单
 */

public class WorkorderApi extends ApiConfig{
    /**
     * Shared instance; it stays null until the first get() call creates it.
     */
    private static WorkorderApi mInstance;

    /**
     * Built lazily: the first call creates the object, and each later call returns that same one.
     */
    public static WorkorderApi get() {
        if (mInstance == null) {
            mInstance = new WorkorderApi();
        }
        return mInstance;
    }

    /**
     * 用户新增工单
     * @param context
     * @param userId
     * @param type
     * @param userPhone
     * @param userAddress
     * @param description
     * @param userImgurl
     * @param listener
     */
    public void addNewOrder(final Context context, String userId, String type, final String userPhone, String userAddress, final String description, String userImgurl, final ApiRequestListener<String> listener){
        // The typed phone, address and description are URL-encoded, so an '&' or '=' in them
        // stays inside its field.
        String param = "userId="+userId+"&type="+type+"&userPhone="+encode(userPhone)+"&userAddress="+encode(userAddress)+"&description="+encode(description)+"&userImgurl="+userImgurl;
        // A form POST; the detail lookup below uses METHOD_GET instead.
        super.HttpPost(context, addNewWorkOrder, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // getString throws JSONException when "message" is absent, and onSuccess declares
                // it, so that error leaves this callback instead of reaching listener.onFailure.
                // The empty second argument stands in for a payload this reply does not carry.
                listener.onSuccess(data.getString("message"),"");
            }

            @Override
            public void onFailure(String msg) {
                // Failure text from the request layer is passed to the caller unchanged.
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 用户对用户新增工单的评论
     * @param context
     * @param id
     * @param userGrade
     * @param userFeedback
     * @param employeeId
     * @param listener
     */
    public void UserWorkOrderComment(final Context context,long id, int userGrade, String userFeedback, String employeeId
            ,final ApiRequestListener<String> listener){
        // Encoded like addNewOrder, so userFeedback text containing '&' or '=' arrives whole.
        String param = "id="+id+"&userGrade="+userGrade+"&userFeedback="+encode(userFeedback)+"&employeeId="+employeeId;
        super.HttpPost(context, userWorkOrderComment, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // Same reply handling as addNewOrder: only the message string comes back, with an
                // empty payload.
                listener.onSuccess(data.getString("message"),"");
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 用户端获取工单的列表
     * @param context
     * @param sign
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getUserWorkOrderList(final Context context, int sign, int pageNum, int pageSize
            ,final ApiRequestListener<WorkOrderInfo> listener){
        // Only numbers go into this string, so nothing is encoded; for example sign 1, page 2 and
        // size 10 give "sign=1&pageNum=2&pageSize=10".
        String param = "sign="+sign+"&pageNum="+pageNum+"&pageSize="+pageSize;
        super.HttpPost(context, getUserWorkOrderList, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // Any exception in here, such as a Gson mapping error or a missing "message", is
                // caught, logged and turned into onFailure with the exception text. The submit
                // methods above do not do this.
                try {
                    // If "data" is missing or not an object, onFailure gets the reply's message.
                    if (data.has("data") && data.optJSONObject("data") != null) {
                        JSONObject dataObject = data.optJSONObject("data");
                        Gson gson = new Gson();
                        //不为空，返回集合
                        if (dataObject.has("list") && dataObject.optJSONArray("list") != null && dataObject.optJSONArray("list").length()>0) {
                            // The whole "data" object, not just its "list" array, is handed to
                            // Gson to build WorkOrderInfo.
                            listener.onSuccess(data.getString("message"),gson.fromJson(dataObject.toString(),WorkOrderInfo.class));
                        }else {//为空，返回信息
                            // An absent, null or zero-length list gives a null payload rather than
                            // an empty WorkOrderInfo, so callers must check for null before
                            // reading entries.
                            listener.onSuccess(data.getString("message"),null);
                        }
                    } else {
                        // optString returns an empty string if "message" is missing as well.
                        listener.onFailure(data.optString("message"));
                    }
                } catch (Exception e) {
                    Log.d("YIQU",e.toString());
                    listener.onFailure(e.toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 获取用户工单详情
     * @param context
     * @param id
     * @param listener
     */
    public void getUserWorkOrderDetails(final Context context, String id
            , final ApiRequestListener<WorkOrderInfo.ListBean> listener){
        String param = "id="+id;
        super.HttpPost(context, getUserWorkOrderDetails, QHttpClient.METHOD_GET, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    if (data.has("data") && data.optJSONObject("data") != null) {
                        JSONObject dataObject = data.optJSONObject("data");
                        Gson gson = new Gson();
                        // Any "data" object that is present is mapped, even an empty one. Because
                        // message is read with optString, a missing message becomes "" instead of
                        // throwing.
                        listener.onSuccess(data.optString("message"),gson.fromJson(dataObject.toString(),WorkOrderInfo.ListBean.class));
                    } else {
                        listener.onFailure(data.optString("message"));
                    }
                } catch (Exception e) {
                    Log.d("YIQU",e.toString());
                    listener.onFailure(e.toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
