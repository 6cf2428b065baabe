/*
 * Fetches the advert list for one ad slot and passes the parsed BannerInfo to the caller through
 * ApiRequestListener. get() returns one shared instance. GetAvd posts the query through the
 * inherited HttpPost. A reply whose data.list is non-empty becomes a BannerInfo. An empty or
 * missing list, or any parse error, is reported as success with message "0" and a null result.
 */
package com.cylevio.iep.api;

import android.content.Context;

import com.google.gson.Gson;
import com.cylevio.iep.bean.BannerInfo;
import com.cylevio.iep.utils.QHttpClient;
import com.cylevio.iep.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品/广告
 */
public class GoodsApi extends ApiConfig {
    /**
     * Created on the first get() call and reused for every later call.
     */
    private static GoodsApi mInstance;

    public static GoodsApi get() {
        if (mInstance == null) {
            mInstance = new GoodsApi();
        }
        return mInstance;
    }

    /**
     * 获取广告
     * @param context
     * @param adType 广告位类型
     * @param listener 没有广告时返回 "0"
     */
    public void GetAvd(final Context context, String adType, final ApiRequestListener<BannerInfo> listener) {
        // Form-style body, so adType 3 gives "adType=3".
        String query = "adType=" + adType;
        HttpPost(context, getAdList, QHttpClient.METHOD_POST, query, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    JSONObject dataObj = data.optJSONObject("data");
                    // Both null checks run before length(), so the length test never meets a null
                    // array.
                    if (dataObj != null && dataObj.optJSONArray("list") != null
                            && dataObj.optJSONArray("list").length() > 0) {
                        Gson gson = new Gson();
                        // Gson maps the whole data object, so its list key fills BannerInfo.list.
                        BannerInfo result = gson.fromJson(dataObj.toString(), BannerInfo.class);
                        listener.onSuccess(data.optString("message"), result);
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
}
