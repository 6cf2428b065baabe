/*
 * Daily score record whose constructor takes a JSONObject and declares JSONException.
 */
package com.cylevio.iep.bean;

import org.json.JSONException;
import org.json.JSONObject;

//每日积分记录
public class ScoreDayRecord {
    public ScoreDayRecord(JSONObject jsonObject) throws JSONException {
    }
}
