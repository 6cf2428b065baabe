/*
 * One line of a garbage drop-off: category, quantity, ids and points. It is either parsed from
 * JSON or built locally from a category and a quantity.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

// 投递垃圾详情
public class GarbageDetailsInfo implements Serializable {

    public String garbage;
    public String quantity;
    public String id;
    public String orderId;
    public String point;

    public GarbageDetailsInfo(JSONObject obj) throws JSONException {
        // optString turns each missing key into an empty string.
        garbage = obj.optString("garbage");
        id = obj.optString("id");
        orderId = obj.optString("orderId");
        quantity = obj.optString("quantity");
        point = obj.optString("point");
    }

    public GarbageDetailsInfo(String garbage, String quantity) {
        this.garbage = garbage;
        this.quantity = quantity;
        this.id = "";
        this.orderId = "";
        // Entries built locally get empty ids and a point value of "0".
        this.point = "0";
    }

}
