package com.cylevio.iep.bean;

//设备投放信息
public class EquipmentBean {
}
