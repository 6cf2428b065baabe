package com.cylevio.iep.bean;

//小区服务
public class CommServiceInfo {
}
