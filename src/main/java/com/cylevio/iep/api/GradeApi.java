/*
 * Sends score-related requests through the inherited HttpPost, one method per endpoint, and
 * reports each JSON reply to an ApiRequestListener; get() returns one shared, lazily created
 * instance. Each method forwards transport failures unchanged. A missing or non-object "data" is
 * reported through onFailure with the reply's message. Unlike the exchange calls, an exception in
 * a success handler is logged through Utils.V and still produces an onSuccess call with a null
 * result, so the listener hears back even when handling fails.
 */
package com.cylevio.iep.api;

import android.content.Context;

import com.google.gson.Gson;
import com.cylevio.iep.bean.ClassifyScoreRankingInfo;
import com.cylevio.iep.bean.ScoreRecordInfo;
import com.cylevio.iep.utils.QHttpClient;
import com.cylevio.iep.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeApi extends ApiConfig {
    private static GradeApi mInstance;

    public static GradeApi get() {
        if (mInstance == null) {
            mInstance = new GradeApi();
        }
        return mInstance;
    }

    public void markPersonal(final Context context, String score, String image, final ApiRequestListener<JSONObject> listener) {
        String query = "score=" + score + "&image=" + image;
        HttpPost(context, selfEvaluationSubmit, QHttpClient.METHOD_POST, query, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    // When "data" is missing or not an object, the listener gets onFailure with the
                    // reply's message.
                    if (data.has("data") && data.optJSONObject("data") != null) {
                        // The listener receives the raw "data" JSONObject, with no Gson mapping.
                        listener.onSuccess(data.optString("message"), data.optJSONObject("data"));
                    } else {
                        listener.onFailure(data.optString("message"));
                    }
                } catch (Exception e) {
                    // On any exception the listener still gets onSuccess, carrying the reply's
                    // message and a null result, before the error is logged.
                    listener.onSuccess(data.optString("message"), null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void getScoreRecord(final Context context, final int pageNum, int pageSize, final ApiRequestListener<ScoreRecordInfo> listener) {
        String query = "pageNum=" + pageNum + "&pageSize=" + pageSize;
        HttpPost(context, getRecycleScoreList, QHttpClient.METHOD_POST, query, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    // An absent or non-object "data" is reported through onFailure with the reply's
                    // message. Only an object with an empty or missing "list" yields "0".
                    if (data.has("data") && data.optJSONObject("data") != null) {
                        JSONObject dataObj = data.optJSONObject("data");
                        // An object whose "list" is absent, not an array or empty, as in
                        // {"data":{"list":[]}}, yields "0".
                        if (dataObj.has("list") && dataObj.optJSONArray("list") != null
                                && dataObj.optJSONArray("list").length() > 0) {
                            Gson gson = new Gson();
                            ScoreRecordInfo result = gson.fromJson(dataObj.toString(), ScoreRecordInfo.class);
                            // getString throws when "message" is missing, and the catch then
                            // reports "0" instead.
                            listener.onSuccess(data.getString("message"), result);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onFailure(data.optString("message"));
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    // Any failure, including a Gson type mismatch, becomes the same "0" result as
                    // an empty list, so callers cannot tell the two apart.
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void ClassifyScoreRanking(final Context context, String createDate, final ApiRequestListener<ClassifyScoreRankingInfo> listener) {
        String query = "createDate=" + createDate;
        HttpPost(context, getRecycleRankingList, QHttpClient.METHOD_POST, query, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                try {
                    if (data.has("data") && data.optJSONObject("data") != null) {
                        JSONObject dataObject = data.optJSONObject("data");
                        // Here the emptiness test looks at "commScoreRankEntities" rather than
                        // "list", while Gson still maps the whole "data" object.
                        if (dataObject.has("commScoreRankEntities") && dataObject.optJSONArray("commScoreRankEntities") != null
                                && dataObject.optJSONArray("commScoreRankEntities").length() > 0) {
                            Gson gson = new Gson();
                            ClassifyScoreRankingInfo result = gson.fromJson(dataObject.toString(), ClassifyScoreRankingInfo.class);
                            // optString gives an empty message instead of throwing when "message"
                            // is missing.
                            listener.onSuccess(data.optString("message"), result);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onFailure(data.optString("message"));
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
