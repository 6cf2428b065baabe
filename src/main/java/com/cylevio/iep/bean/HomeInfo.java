/*
 * Builds two lists of AdvertInfo from a JSON object, one for each array key, passing each element
 * to the AdvertInfo constructor in order.
 */
package com.cylevio.iep.bean;

import com.cylevio.iep.base.CommonList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeInfo {
    public CommonList<AdvertInfo> adList;
    public CommonList<AdvertInfo> classList;


    //from json
    public HomeInfo(JSONObject jsonObject) throws JSONException {
        // adList is created only when its key exists, so it stays null when the key is absent.
        if (jsonObject.has("adList")){
            JSONArray jsonArray = jsonObject.getJSONArray("adList");
            adList = new CommonList<>();
            for (int i = 0;i<jsonArray.length();i++){
                adList.add(new AdvertInfo(jsonArray.getJSONObject(i)));
            }
        }

        // classList is created before the key check, so it is empty rather than null when the key
        // is missing.
        classList = new CommonList<>();
        if (jsonObject.has("classList")){
            JSONArray jsonArray = jsonObject.getJSONArray("classList");
            for (int i = 0;i<jsonArray.length();i++){
                classList.add(new AdvertInfo(jsonArray.getJSONObject(i)));
            }
        }

    }
}
