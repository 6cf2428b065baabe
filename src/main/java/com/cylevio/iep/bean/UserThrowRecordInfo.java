package com.cylevio.iep.bean;

//用户投递记录
public class UserThrowRecordInfo {
}
