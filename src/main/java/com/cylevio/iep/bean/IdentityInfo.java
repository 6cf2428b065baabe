package com.cylevio.iep.bean;

//身份认证信息
public class IdentityInfo {
}
