package com.cylevio.iep.bean;

//小区地址
public class CommunityAddressInfo {
}
