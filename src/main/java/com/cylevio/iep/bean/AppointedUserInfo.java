package com.cylevio.iep.bean;

//指定用户信息
public class AppointedUserInfo {
}
