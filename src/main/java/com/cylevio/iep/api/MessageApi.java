package com.cylevio.iep.api;

import android.content.Context;

import com.google.gson.Gson;
import com.cylevio.iep.bean.QuestionInfo;
import com.cylevio.iep.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息/公益答题
 */
public class MessageApi extends ApiConfig {
    private static MessageApi mInstance;

    public static MessageApi get() {
        if (mInstance == null) {
            mInstance = new MessageApi();
        }
        return mInstance;
    }

    /**
     * 获取公益答题题目
     * @param context
     * @param listener 今天没有可答的题目时返回 "0"
     */
    public void getAdAnswerQuestionInfo(final Context context, final ApiRequestListener<QuestionInfo> listener) {
        HttpPost(context, getWelfareAnswerQuestions, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    if (data.optJSONObject("data") != null) {
                        Gson gson = new Gson();
                        QuestionInfo result = gson.fromJson(data.optJSONObject("data").toString(), QuestionInfo.class);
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
