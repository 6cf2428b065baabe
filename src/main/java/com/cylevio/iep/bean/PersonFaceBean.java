package com.cylevio.iep.bean;

//人员添加人脸数据（人脸平台接口，应用内未读取字段）
public class PersonFaceBean {
}
