/*
 * One level of a region tree. For example, hasSon 0 marks a leaf, while 3 means a further level
 * exists below this code.
 */
package com.cylevio.iep.bean;

//区域分级信息
public class ClassAreaInfo {
    private String name;
    private String code; //区域编码
    private int hasSon; //大于0表示还有下一级

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getHasSon() {
        return hasSon;
    }
}
