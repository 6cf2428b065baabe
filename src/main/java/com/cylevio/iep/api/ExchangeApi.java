/*
 * Sends goods-exchange requests through the inherited HttpPost, one method per endpoint, and turns
 * each JSON reply into a call on the caller's ApiRequestListener. Each method builds a form-style
 * query string and passes an anonymous HttpCallBack whose onFailure forwards the message
 * unchanged. The three list methods map "data" with Gson only when its "list" array is non-empty,
 * and otherwise report a marker with a null result. scanGetTerminalState instead copies four
 * fields into a map. An exception inside any success handler is only logged under the tag "YIQU",
 * so the listener then gets no call.
 */
package com.cylevio.iep.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.cylevio.iep.bean.CanExchangeGoodsListInfo;
import com.cylevio.iep.bean.ExchangeCompleteOrderListInfo;
import com.cylevio.iep.bean.MachineGoodsListInfo;
import com.cylevio.iep.utils.QHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin wrapper over ApiConfig.HttpPost for the goods exchange endpoints. Every call passes
 * METHOD_POST as the third HttpPost argument, and each success path hands the raw "message" or a
 * "0"/"1" marker to the listener.
 */
public class ExchangeApi extends ApiConfig {
    /**
     * Shared instance, created on the first get() call; every later call returns the same object.
     */
    private static ExchangeApi mInstance;

    public static ExchangeApi get() {
        if (mInstance == null) {
            mInstance = new ExchangeApi();
        }
        return mInstance;
    }

    public void getMachineGoodsList(final Context context, final ApiRequestListener<MachineGoodsListInfo> listener) {
        // Sends no parameters, because the query string is empty.
        HttpPost(context, getMachineGoodsList, QHttpClient.METHOD_POST, "", new HttpCallBack() {

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    // Three outcomes are possible. A "data" that is present but JSON null or not
                    // an object gives "1". A "data" object with a non-empty "list" array is
                    // parsed. Anything else gives "0", including a missing "data" key, an object
                    // without "list" or an empty list. The "1" test must come first, since the
                    // second test calls has() on optJSONObject("data") and would throw on null.
                    if (data.has("data") && data.optJSONObject("data") == null) {
                        listener.onSuccess("1",null);
                    } else if (data.has("data") && data.optJSONObject("data").has("list")
                            && data.optJSONObject("data").optJSONArray("list") != null
                            && data.optJSONObject("data").optJSONArray("list").length() > 0) {
                        Gson gson = new Gson();
                        JSONObject dataObj = data.optJSONObject("data");
                        // Gson maps the whole "data" object, not just the list, onto
                        // MachineGoodsListInfo, and ignores keys the bean does not declare.
                        MachineGoodsListInfo result = gson.fromJson(dataObj.toString(), MachineGoodsListInfo.class);
                        // getString throws when "message" is absent; the catch below then only
                        // logs it and the listener is never called.
                        listener.onSuccess(data.getString("message"), result);
                    } else {
                        listener.onSuccess("0",null);
                    }
                } catch (Exception e) {
                    Log.v("YIQU", e.toString());
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void MachineGoodsExchange(final Context context, final int goods_ID, String goods_PriceNow,
                                     final String nickname, String terminalNum, String trackNum, int track_Cap,
                                     String track_Stock, int track_Thre, String goodsImg,
                                     int terminalDhType, final ApiRequestListener<String> listener) {
        // The nickname and image path are URL-encoded, so an '&', '=' or space in them stays in
        // its field.
        String query = "goods_ID=" + goods_ID + "&goods_PriceNow=" + goods_PriceNow +
                "&nickname=" + encode(nickname) + "&terminalNum=" + terminalNum + "&trackNum=" + trackNum +
                "&track_Cap=" + track_Cap + "&track_Stock=" + track_Stock +
                "&track_Thre=" + track_Thre + "&goodsImg=" + encode(goodsImg) + "&terminalDhType=" + terminalDhType;
        HttpPost(context, machineGoodsExchange, QHttpClient.METHOD_POST, query, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    // optString yields an empty string for a missing key. For an object or array
                    // "data", the listener receives its JSON text rather than a parsed value.
                    listener.onSuccess(data.optString("message"), data.optString("data"));
                } catch (Exception e) {
                    Log.v("YIQU", e.toString());
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void getGoodsFinishOrderList(final Context context, int pageNum, int pageSize, final ApiRequestListener<ExchangeCompleteOrderListInfo> listener) {
        // With pageNum 2 and pageSize 10 the query is "pageNum=2&pageSize=10". The values are not
        // checked here, so zero or negative numbers reach the server as they are.
        String query = "pageNum=" + pageNum + "&pageSize=" + pageSize;
        HttpPost(context, goodsFinishOrderList, QHttpClient.METHOD_POST, query, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    // A "data" that is JSON null or not an object is reported through onFailure
                    // with the reply's message, as scanGetTerminalState does.
                    if (data.has("data") && data.optJSONObject("data") == null) {
                        listener.onFailure(data.optString("message"));
                    } else if (data.has("data") && data.optJSONObject("data").has("list") &&
                            data.optJSONObject("data").optJSONArray("list") != null &&
                            data.optJSONObject("data").optJSONArray("list").length() > 0) {
                        Gson gson = new Gson();
                        ExchangeCompleteOrderListInfo result = gson.fromJson(data.optJSONObject("data").toString(),
                                ExchangeCompleteOrderListInfo.class);
                        listener.onSuccess(data.getString("message"), result);
                    } else {
                        // A missing "data" key, a "data" object without "list", or an empty list
                        // all end here as "0" with a null result.
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    Log.v("YIQU", e.toString());
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void scanGetTerminalState(final Context context, String terminalNo, final ApiRequestListener<Map<String, Object>> listener) {
        String query = "terminalNo=" + terminalNo;
        HttpPost(context, scanGetTerminalState, QHttpClient.METHOD_POST, query, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    // Unlike the list methods, a missing "data" key also goes to onFailure, not
                    // only a null or non-object one.
                    if (data.has("data") && data.optJSONObject("data") != null) {
                        Map<String, Object> result = new HashMap<>();
                        JSONObject dataObj = data.optJSONObject("data");
                        // optString turns a missing field into an empty string, so the map holds
                        // all four keys with String values even when the reply omits some of them.
                        result.put("terminalNo", dataObj.optString("terminalNo"));
                        result.put("terminalState", dataObj.optString("terminalState"));
                        result.put("terminalStateInfo", dataObj.optString("terminalStateInfo"));
                        result.put("terminalType", dataObj.optString("terminalType"));
                        listener.onSuccess(data.getString("message"), result);
                    } else {
                        // getString throws if "message" is absent as well; that exception is only
                        // logged, and neither listener method runs.
                        listener.onFailure(data.getString("message"));
                    }
                } catch (Exception e) {
                    Log.v("YIQU", e.toString());
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void getCanExchangeGoodsList(final Context context, int pageNum, int pageSize, String terminalNo,
                                        final ApiRequestListener<CanExchangeGoodsListInfo> listener) {
        String query = "pageNum=" + pageNum + "&pageSize=" + pageSize + "&terminalNo=" + terminalNo;
        HttpPost(context, getCanExchangeGoodsList, QHttpClient.METHOD_POST, query, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    // A "data" that is JSON null or not an object goes to onFailure, as in
                    // getGoodsFinishOrderList.
                    if (data.has("data") && data.optJSONObject("data") == null) {
                        listener.onFailure(data.optString("message"));
                    } else if (data.has("data") && data.optJSONObject("data").has("list") &&
                            data.optJSONObject("data").optJSONArray("list") != null &&
                            data.optJSONObject("data").optJSONArray("list").length() > 0) {
                        Gson gson = new Gson();
                        CanExchangeGoodsListInfo result = gson.fromJson(data.optJSONObject("data").toString(),
                                CanExchangeGoodsListInfo.class);
                        listener.onSuccess(data.getString("message"), result);
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    Log.v("YIQU", e.toString());
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void submitAndOutGoods(final Context context, String commodityId, String commodityImage, String commodityName,
                                  double commodityPoint, int commodityNum, double commodityPrice, String goodsId,
                                  int terminalDhType, String trackId, String terminalNo, final ApiRequestListener<String> listener) {
        // Doubles are rendered with Java's default conversion, so a commodityPoint of 5 appears as
        // "commodityPoint=5.0". Only the image and the name are URL-encoded.
        String query = "commodityId=" + commodityId + "&commodityImage=" + encode(commodityImage) + "&commodityName=" + encode(commodityName) +
                "&commodityPoint=" + commodityPoint + "&commodityNum=" + commodityNum + "&commodityPrice=" + commodityPrice +
                "&goodsId=" + goodsId + "&terminalDhType=" + terminalDhType + "&trackId=" + trackId + "&terminalNo=" + terminalNo;
        HttpPost(context, submitAndOutGoods, QHttpClient.METHOD_POST, query, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    // The second argument is a fixed text rather than anything taken from the
                    // reply, and the reply's "data" is never read. A missing "message" makes
                    // getString throw, and the listener then gets no call.
                    listener.onSuccess(data.getString("message"), "出货成功！");
                } catch (Exception e) {
                    Log.v("YIQU", e.toString());
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
}
