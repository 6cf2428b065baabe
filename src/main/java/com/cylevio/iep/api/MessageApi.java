/*
 * Fetches quiz questions and asks for points to be awarded for correct answers. Each call posts
 * through the inherited HttpPost and passes the outcome to an ApiRequestListener. The welfare-quiz
 * fetch is lenient: a missing data object or any parse error becomes success with message "0" and
 * null. The classify-question fetch and both point-award calls read message and data with
 * getString and getJSONObject, which throw JSONException when a key is absent. That exception
 * leaves onSuccess before the listener is called.
 */
package com.cylevio.iep.api;

import android.content.Context;

import com.google.gson.Gson;
import com.cylevio.iep.bean.QuestionInfo;
import com.cylevio.iep.utils.QHttpClient;
import com.cylevio.iep.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息/公益答题
 */
public class MessageApi extends ApiConfig {
    private static MessageApi mInstance;

    /**
     * Created on the first call and shared afterwards.
     */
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
        // Empty body: this request carries no parameters.
        HttpPost(context, getWelfareAnswerQuestions, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    // optJSONObject gives null for a missing key and for a non-object value, and
                    // both of these lead to the "0" result.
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

    /**
     * 垃圾分类答题：随机取一道题
     */
    public void getClassifyQuestion(final Context context, final ApiRequestListener<QuestionInfo> listener) {
        HttpPost(context, getClassifyQuestion, QHttpClient.METHOD_POST, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // Gson maps the data object straight into QuestionInfo, and nothing here checks
                // that a question came back.
                listener.onSuccess(data.getString("message"), new Gson().fromJson(data.getJSONObject("data").toString(), QuestionInfo.class));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 用户答对送积分，返回所送积分
     * @param questionid 题目id
     * @param optionno   所选答案
     */
    public void giveUserIntegral(final Context context, String questionid, String optionno, final ApiRequestListener<String> listener) {
        // For questionid 12 and optionno B the body is "questionid=12&optionno=B".
        String params = "questionid=" + questionid + "&optionno=" + optionno;
        HttpPost(context, giveUserIntegral, QHttpClient.METHOD_POST, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // The awarded amount is passed on as text, because getString turns a numeric data
                // value such as 5 into "5".
                listener.onSuccess(data.getString("message"), data.getString("data"));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    /**
     * 公益答题答对送积分，返回所送积分
     * @param questionid 题目id
     * @param optionno   所选答案
     */
    public void sendWelfare(final Context context, String questionid, String optionno, final ApiRequestListener<String> listener) {
        // Same body format as giveUserIntegral, sent to the welfare endpoint instead.
        String params = "questionid=" + questionid + "&optionno=" + optionno;
        HttpPost(context, sendWelfare, QHttpClient.METHOD_POST, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                listener.onSuccess(data.getString("message"), data.getString("data"));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
}
