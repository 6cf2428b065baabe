package com.cylevio.iep.bean;

//保存人脸信息结果
public class PersonSaveFaceBean {
}
