/*
 * Parses one month's record from JSON, building its day records from the "child" array in the
 * array's order.
 */
package com.cylevio.iep.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreMonthRecord{
        public String month;
        public String year;
        public String opetime;
        public int cost;
        public int get;
        public List<ScoreDayRecord> dayRecords;

        public ScoreMonthRecord(JSONObject jsonObject) throws JSONException {
            // month and year use optString and become "" when missing. opetime, cost, get and
            // child are required, and a missing one throws JSONException.
            month = jsonObject.optString("month");
            year = jsonObject.optString("year");
            opetime = jsonObject.getString("opetime");
            cost = jsonObject.getInt("cost");
            get = jsonObject.getInt("get");

            dayRecords = new ArrayList<>();
            // Each element goes to the ScoreDayRecord constructor, and any JSONException it throws
            // stops the parse.
            JSONArray jsonArray = jsonObject.getJSONArray("child");
            for (int i = 0;i<jsonArray.length();i++){
                dayRecords.add(new ScoreDayRecord(jsonArray.getJSONObject(i)));
            }
        }
    }
