/*
 * Holds one advertisement's URL, id, image, content and alias. The JSONObject constructor fills
 * every field with optString, so a missing key yields an empty string.
 */
package com.cylevio.iep.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo {
	public String adverUrl;
	public String adverId; // 广告id
	public String adverImg; // 广告图片
	public String adverContent; // 广告内容
	public String adverAlias; // 广告昵称

	public AdInfo() {
		super();
	}

	public AdInfo(JSONObject obj) throws JSONException {
		adverUrl = obj.optString("adverUrl");
		adverId = obj.optString("adverId");
		adverImg = obj.optString("adverImg");
		adverContent = obj.optString("adverContent");
		adverAlias = obj.optString("adverAlias");
	}
}
