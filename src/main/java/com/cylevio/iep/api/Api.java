/*
 * Holds a request that sits in no narrower API class: it posts type=8055 with an empty url string
 * and reports the point fields of the reply. Extending ApiConfig means the reply has already
 * passed the status check in HttpPost.
 */
package com.cylevio.iep.api;

import android.content.Context;

import com.cylevio.iep.utils.QHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名 Api
 */
public class Api extends ApiConfig {
    private static Api mInstance;

    public static Api get() {
        if (mInstance == null) {
            mInstance = new Api();
        }
        return mInstance;
    }

    /**
     * APP图形验证码成功后送积分
     * @param ctx
     * @param listener
     */
    public void PicValidateSuccess(final Context ctx, final ApiRequestListener<String> listener){

        HttpPost(ctx, "", QHttpClient.METHOD_POST, "type=8055", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jso) throws JSONException {
                String receivepoint= jso.getString("receivepoint");
                String monthlasttimes= jso.getString("monthlasttimes");
                // When both fields are "0" the call is reported as a failure carrying the reply's
                // msg text; otherwise receivepoint goes out as the message and monthlasttimes as
                // the payload.
                if(receivepoint.equals("0")&&monthlasttimes.equals("0"))
                    listener.onFailure(jso.getString("msg"));
                else
                    listener.onSuccess(jso.getString("receivepoint"), jso.getString("monthlasttimes"));
            }

            @Override
            public void onFailure(String errorStr) {
                listener.onFailure(errorStr);
            }
        });
    }

}
