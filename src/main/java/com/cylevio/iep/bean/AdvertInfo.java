/*
 * Advert record whose constructor takes a JSONObject and declares JSONException.
 */
package com.cylevio.iep.bean;

import org.json.JSONException;
import org.json.JSONObject;

//广告信息
public class AdvertInfo {
    public AdvertInfo(JSONObject jsonObject) throws JSONException {
    }
}
