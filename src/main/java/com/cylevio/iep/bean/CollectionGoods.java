/*
 * Collected goods item; JSON parsing is delegated entirely to the GoodsBasic constructor.
 */
package com.cylevio.iep.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionGoods extends GoodsBasic {
	public CollectionGoods(JSONObject json) throws JSONException {
		super(json);
	}
}
