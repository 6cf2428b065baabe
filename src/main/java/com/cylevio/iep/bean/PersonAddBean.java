package com.cylevio.iep.bean;

//创建人员（人脸平台接口，应用内未读取字段）
public class PersonAddBean {
}
