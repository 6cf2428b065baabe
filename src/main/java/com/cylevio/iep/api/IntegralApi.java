/*
 * Wraps the points, coin, gift and member-level requests of the app in one lazily created shared
 * client. Each public method builds an unencoded name=value query string, hands it with an
 * endpoint field from ApiConfig to HttpPost, and adapts the JSON reply in an anonymous
 * HttpCallBack that forwards to the caller's ApiRequestListener. Calls with an empty endpoint
 * choose the operation through a numeric type field and read the reply's "msg" key, except
 * makeQRCode, which reads its own keys; calls with a named endpoint read "message". Paged list
 * calls share one pattern of checks on "data" and "list", and on an empty result or a parse error
 * they report onSuccess("0", null).
 */
package com.cylevio.iep.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cylevio.iep.bean.AppointedUserInfo;
import com.cylevio.iep.bean.BagInfo;
import com.cylevio.iep.bean.GiftListInfo;
import com.cylevio.iep.bean.GiveGiftListInfo;
import com.cylevio.iep.bean.GrowUpTaskInfo;
import com.cylevio.iep.bean.Member;
import com.cylevio.iep.bean.ScoreAndYCoinAndFBagListInfo;
import com.cylevio.iep.bean.ScorePayInfo;
import com.cylevio.iep.bean.UCoinDeleteRecordInfo;
import com.cylevio.iep.utils.QHttpClient;
import com.cylevio.iep.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the points, coin and gift endpoints; every request goes through HttpPost with
 * METHOD_POST and a form-style query string, and results come back on the given
 * ApiRequestListener.
 */
public class IntegralApi extends ApiConfig {

    /**
     * Holds the single instance handed out by get(); it stays null until the first call to get().
     */
    private static IntegralApi mInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * check and the assignment are not synchronized.
     */
    public static IntegralApi get() {
        if (mInstance == null) {
            mInstance = new IntegralApi();
        }
        return mInstance;
    }


    /**
     * 二维码投扔积分
     *
     * @param type       垃圾分类等级
     * @param detailCode 垃圾码
     */
    public void QRCode(Context context, final int type, String terminalNo, String detailCode, final ApiRequestListener<BagInfo> listener) {
        // Values are joined as given, with no encoding; for example terminalNo "T1", type 2 and
        // detailCode "abc" give "terminalNo=T1&level=2&detailCode=abc".
        String params = "terminalNo=" + terminalNo + "&level=" + type + "&detailCode=" + detailCode;
        HttpPost(context, scanTerminalCode, QHttpClient.METHOD_POST, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // getString and getJSONObject throw JSONException when "message" or "data" is
                // absent or has the wrong type; nothing here catches it, so it leaves onSuccess,
                // which the HttpCallBack signature allows.
                listener.onSuccess(jsonObject.getString("message"), new BagInfo(jsonObject.getJSONObject("data")));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 智能秤积分兑换
     *
     * @param garbageBagNum  垃圾袋数量
     * @param type           垃圾分类等级
     * @param terminalNo     分捡机编号
     */
    public void ScorePay(Context context, final int type, String terminalNo, int garbageBagNum, final ApiRequestListener<String> listener) {
        // The type argument is sent as level, and it comes after garbageBagNum in the body even
        // though it comes before it in the parameter list.
        String params = "terminalNo=" + terminalNo + "&garbageBagNum=" + garbageBagNum + "&level=" + type;
        HttpPost(context, payBage, QHttpClient.METHOD_POST, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Both listener arguments receive the same "message" text, because the reply
                // carries no payload this caller needs.
                listener.onSuccess(jsonObject.getString("message"), jsonObject.getString("message"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 智能秤积分兑换
     *
     * @param count          垃圾袋数量
     * @param terminalno     分捡机编号
     * @param bagSize        未使用
     */
    public void ScorePay(Context context, String terminalno, final int count, String bagSize, final ApiRequestListener<ScorePayInfo> listener) {
        // This overload differs from the one above only in the order of parameter types (String,
        // int, String against int, String, int), so a call site picks one by argument order. It
        // sends a fixed type code together with count and terminalno, and bagSize never reaches
        // the body.
        String params = "type=8017" + "&count=" + count + "&terminalno=" + terminalno;
        // The endpoint is empty, so the request is told apart from others only by the type field
        // in params.
        HttpPost(context, "", QHttpClient.METHOD_POST, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // ScorePayInfo is built from the whole reply object, not from a "data" child, and
                // the message comes from "msg".
                listener.onSuccess(jsonObject.getString("msg"), new ScorePayInfo(jsonObject));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 积分/有品币/有袋币明细
     *
     * @param houseCode    住户标识，为空时不传
     */
    public void ScoreRecord(Context context, int pageNum, int pageSize, int type, String houseCode, final ApiRequestListener<ScoreAndYCoinAndFBagListInfo> listener) {
        // Example: pageNum 1, pageSize 20, type 2 gives "pageSize=20&pageNum=1&type=2"; residentId
        // is added only when houseCode is non-empty.
        String params = "pageSize=" + pageSize + "&pageNum=" + pageNum + "&type=" + type;
        if (!TextUtils.isEmpty(houseCode)) {
            params += "&residentId=" + houseCode;
        }
        HttpPost(context, getAllRecord, QHttpClient.METHOD_POST, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // A reply with no "data" object reaches onFailure with its message; one with no
                // "list" key reaches no listener call; only an empty list or a parse error yields
                // onSuccess("0", null).
                try {
                    if (jsonObject.has("data")) {
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject mData = jsonObject.optJSONObject("data");
                            if (mData.has("list")) {//包含list
                                if (mData.optJSONArray("list") != null && mData.optJSONArray("list").length() > 0) {//list有数据
                                    Gson gson = new Gson();
                                    // Gson maps the whole "data" object, with its list and any
                                    // paging fields, into ScoreAndYCoinAndFBagListInfo, not just
                                    // the array.
                                    listener.onSuccess(jsonObject.getString("message"), gson.fromJson(mData.toString(), ScoreAndYCoinAndFBagListInfo.class));
                                } else {//list 无数据
                                    listener.onSuccess("0", null);
                                }
                            }
                        } else {
                            listener.onFailure(jsonObject.optString("message"));
                        }
                    } else {
                        listener.onFailure(jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    // Any exception, including a Gson mapping error, is logged and then reported
                    // as an empty result, not as a failure.
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 分享成功 增加积分
     */
    public void ShareSuccess(Context context, final ApiRequestListener<String> listener) {
        // Sends an empty body, so the server has to identify the user from whatever HttpPost adds
        // to the request.
        HttpPost(context, shareGiveIntegral, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                listener.onSuccess(jsonObject.getString("message"), jsonObject.getString("message"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 领取积分
     */
    public void ReceiveScore(Context context, final ApiRequestListener<String> listener) {
        // The type code is the whole body. The reply's "msg" becomes the message and the data slot
        // gets an empty string.
        HttpPost(context, "", QHttpClient.METHOD_POST, "type=8044", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                listener.onSuccess(jsonObject.getString("msg"), "");
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 获取会员级别说明
     */
    public void getVipIntroduce(Context context, final ApiRequestListener<List<Member>> listener) {
        HttpPost(context, getMemberLevelExplain, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    // A missing "data" key is a failure, but a "data" that is not an array makes
                    // optJSONArray return null, so it falls through to the empty-result branch.
                    if (jsonObject.has("data")) {
                        if (jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() > 0) {
                            List<Member> list = new ArrayList<>();
                            Gson gson = new Gson();
                            JSONArray array = jsonObject.optJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                // array.get(i).toString() feeds each element to Gson one at a
                                // time; one malformed element throws, is caught below, and drops
                                // the whole list.
                                Member member = gson.fromJson(array.get(i).toString(), Member.class);
                                list.add(member);
                            }
                            listener.onSuccess(jsonObject.optString("message"), list);
                        } else {
                            // The same ("0", null) pair signals both an empty array and a parse
                            // error, so callers can't tell the two apart.
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onFailure(jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 获取二维码
     */
    public void makeQRCode(Context context, String pointType, String points, final ApiRequestListener<String> listener) {
        // pointType and points are appended as raw strings; the endpoint is empty and the type
        // code selects the operation.
        HttpPost(context, "", QHttpClient.METHOD_POST, "type=8080&pointType=" + pointType + "&points=" + points, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // optString returns "" for a missing key, so the listener sees empty strings, not
                // an exception. The message slot carries pointRecordId and the data slot carries
                // imgData.
                listener.onSuccess(jsonObject.optString("pointRecordId"), jsonObject.optString("imgData"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 积分转赠
     */
    public void getIntegrationGive(Context context, String integration, String houseId, String pointType, String remark, final ApiRequestListener<String> listener) {
        // The arguments go to the server under other field names: integration as hash, houseId as
        // pointRecordId, pointType as activityId and remark as defaultPoint.
        HttpPost(context, "", QHttpClient.METHOD_POST, "type=8082&hash=" + integration + "&pointRecordId=" + houseId + "&activityId=" + pointType + "&defaultPoint=" + remark, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The listener only gets the "msg" text, with an empty string as data.
                listener.onSuccess(jsonObject.optString("msg"), "");
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 增券记录
     */
    public void getAwardRecord(Context context, int pageNum, int pageSize, String userId, final ApiRequestListener<GiveGiftListInfo> listener) {
        // userId is sent as customerId next to the paging values; for example page 2 of 10 for
        // user "u1" gives "pageNum=2&pageSize=10&customerId=u1".
        String param = "pageNum=" + pageNum + "&pageSize=" + pageSize + "&customerId=" + userId;
        HttpPost(context, getSendGiftList, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    GiveGiftListInfo info = null;
                    if (jsonObject.has("data")) {
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                            if (jsonObjectData.has("list")) {
                                // A "list" that is present but empty or not an array gives ("0",
                                // null); a "data" object with no "list" key at all reaches no
                                // listener call.
                                if (jsonObjectData.optJSONArray("list") != null && jsonObjectData.optJSONArray("list").length() > 0) {
                                    Gson gson = new Gson();
                                    // info keeps its null start value on every path except this
                                    // one, and only this path passes it to onSuccess.
                                    info = gson.fromJson(jsonObjectData.toString(), GiveGiftListInfo.class);
                                    listener.onSuccess(jsonObject.optString("message"), info);
                                } else {
                                    listener.onSuccess("0", null);
                                }
                            }
                        } else {
                            listener.onFailure(jsonObject.optString("message"));
                        }
                    } else {
                        listener.onFailure(jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    // An exception, for example from Gson, is logged and reported as an empty
                    // result.
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 有品币转赠
     */
    public void getGiveYcoin(Context context, String amount, String type, String residentId, String remark, final ApiRequestListener<String> listener) {
        // residentId is sent as usercompareId; amount and type pass through as strings.
        String params = "amount=" + amount + "&type=" + type + "&usercompareId=" + residentId;
        if (!TextUtils.isEmpty(remark)) {
            // remark is the only value passed through encode before it is appended, and it is left
            // out when it is null or empty.
            params += "&remarks=" + encode(remark);
        }
        HttpPost(context, shopDeleteCoin, QHttpClient.METHOD_POST, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Success carries only the "message" text; no field of the reply is parsed.
                listener.onSuccess(jsonObject.optString("message"), "");
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 有品币转赠明细
     */
    public void getDeleteCoinRecord(Context context, String amountType, String monthTime, int pageNum, int pageSize, final ApiRequestListener<UCoinDeleteRecordInfo> listener) {
        // monthTime and amountType are sent as given, even when they are null or empty.
        String param = "monthTime=" + monthTime + "&amountType=" + amountType + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
        HttpPost(context, getDeleteCoinRecord, QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    if (jsonObject.has("data")) {
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            if (jsonObjectData.has("list")) {
                                // Unlike the other paged calls, any array here, even an empty one,
                                // is parsed and passed to onSuccess. A missing or non-array "list"
                                // reaches no listener call.
                                if (jsonObjectData.optJSONArray("list") != null) {//有数据
                                    listener.onSuccess(jsonObject.optString("message"), gson.fromJson(jsonObjectData.toString(), UCoinDeleteRecordInfo.class));
                                }
                            }
                        } else {
                            listener.onFailure(jsonObject.optString("message"));
                        }
                    } else {
                        listener.onFailure(jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    // An exception is only logged, so the listener receives neither onSuccess nor
                    // onFailure for this reply.
                    Log.d("YIQU", e.toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 成长值获取
     */
    public void getGrowIntegral(Context context, final ApiRequestListener<List<GrowUpTaskInfo>> listener) {
        HttpPost(context, getGrowUpExplain, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    List<GrowUpTaskInfo> list;
                    if (jsonObject.has("data")) {
                        // Same gate as the member-level call: no "data" key means failure, and an
                        // empty or non-array "data" means an empty result.
                        if (jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() > 0) {
                            list = new ArrayList<>();
                            Gson gson = new Gson();
                            JSONArray array = jsonObject.optJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                // getJSONObject(i) throws for any element that is not an object,
                                // so one such element turns the whole reply into ("0", null)
                                // through the catch below.
                                GrowUpTaskInfo info = gson.fromJson(array.getJSONObject(i).toString(), GrowUpTaskInfo.class);
                                list.add(info);
                            }
                            listener.onSuccess(jsonObject.optString("message"), list);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onFailure(jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    // An exception is reported as an empty result after logging, the same as an
                    // empty array.
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 礼品专区
     */
    public void getGiftList(Context context, int pageNum, int pageSize, final ApiRequestListener<GiftListInfo> listener) {
        // Only the paging values are sent; page 1 of size 20 gives "pageNum=1&pageSize=20".
        String params = "pageNum=" + pageNum + "&pageSize=" + pageSize;
        HttpPost(context, getGoods, QHttpClient.METHOD_POST, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    GiftListInfo giftListInfo = null;
                    if (jsonObject.has("data")) {
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                            if (jsonObjectData.has("list")) {
                                if (jsonObjectData.optJSONArray("list") != null && jsonObjectData.optJSONArray("list").length() > 0) {
                                    Gson gson = new Gson();
                                    giftListInfo = gson.fromJson(jsonObjectData.toString(), GiftListInfo.class);
                                    listener.onSuccess(jsonObject.optString("message"), giftListInfo);
                                } else {
                                    listener.onSuccess("0", null);
                                }
                            }
                        } else {
                            listener.onFailure(jsonObject.optString("message"));
                        }
                    } else {
                        listener.onFailure(jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    // Here the listener is called before the exception is logged, the reverse of
                    // the other catch blocks.
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * amount is sent under the field name nums, and every value is appended without a null or
     * empty check.
     */
    public void giftGiving(Context context, String operator, String giftId, String amount, String houseCode, String account, final ApiRequestListener<String> listener) {
        // For example operator "a", giftId "g", amount "3", houseCode "h" and account "p" give
        // "type=8212&operator=a&giftId=g&nums=3&houseCode=h&account=p".
        String param = "type=8212&operator=" + operator + "&giftId=" + giftId + "&nums=" + amount + "&houseCode=" + houseCode + "&account=" + account;
        HttpPost(context, "", QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Both listener slots receive the reply's "msg" text.
                listener.onSuccess(jsonObject.optString("msg"), jsonObject.optString("msg"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * Builds the body from whichever of houseCode and phone is non-empty. Both optional parts are
     * added only after the type code.
     */
    public void appointedUserInfo(Context context, String houseCode, String phone, final ApiRequestListener<AppointedUserInfo> listener) {
        String param = "type=8214";

        // Replaces the base string instead of appending to it, so this step has to run before the
        // phone step or the account field would be lost.
        if (!TextUtils.isEmpty(houseCode))
            param = "type=8214&houseCode=" + houseCode;

        // For example houseCode "" and phone "138" give "type=8214&account=138"; with both empty
        // the body is just the type code.
        if (!TextUtils.isEmpty(phone))
            param = param + "&account=" + phone;
        HttpPost(context, "", QHttpClient.METHOD_POST, param, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                Gson gson = new Gson();
                // Gson maps the whole reply, not a "data" child, into AppointedUserInfo, so its
                // fields have to match the top-level keys.
                AppointedUserInfo userInfo = gson.fromJson(jsonObject.toString(), AppointedUserInfo.class);
                // A null result is routed to onFailure with the reply's "msg"; a non-null result
                // goes to onSuccess, even if its fields are empty.
                if (userInfo == null) {
                    listener.onFailure(jsonObject.optString("msg"));
                } else {
                    listener.onSuccess(jsonObject.optString("msg"), userInfo);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }



}
