/*
 * Basic goods record built from a JSONObject; the constructor declares JSONException.
 */
package com.cylevio.iep.bean;

import org.json.JSONException;
import org.json.JSONObject;

//商品基本信息
public class GoodsBasic {
	public GoodsBasic(JSONObject json) throws JSONException {
	}
}
