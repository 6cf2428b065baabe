package com.cylevio.iep.bean;

//获取摄像头token（人脸平台接口，应用内未读取字段）
public class FaceTokenBean {
}
