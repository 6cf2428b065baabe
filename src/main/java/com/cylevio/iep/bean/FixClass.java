/*
 * Garbage category parsed from JSON. Code, name and image are read with getString, so a missing
 * key throws JSONException.
 */
package com.cylevio.iep.bean;

import org.json.JSONException;
import org.json.JSONObject;

// 垃圾分类
public class FixClass {
    public String classcode; // 垃圾类别编号
    public String classname; // 垃圾类别名字
    public String classimage; // 垃圾类别图片
    public int classcontentnum; // 垃圾类别详情内容数量

    public FixClass(JSONObject obj) throws JSONException {
        classcode = obj.getString("classcode");
        classname = obj.getString("classname");
        classimage = obj.getString("classimage");
        // The count is optional; if the key is missing it stays at its default of 0.
        if (obj.has("classcontentnum")) {
            classcontentnum = obj.getInt("classcontentnum");
        }
    }
}
