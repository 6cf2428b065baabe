package com.cylevio.iep.bean;

//设备投放信息
public class EquipmentBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
