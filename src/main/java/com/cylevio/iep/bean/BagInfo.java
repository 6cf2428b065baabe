/*
 * Scan-and-drop result whose constructor takes a JSONObject.
 */
package com.cylevio.iep.bean;

import org.json.JSONObject;

//扫码投扔结果
public class BagInfo {
    public BagInfo(JSONObject data) {
    }
}
