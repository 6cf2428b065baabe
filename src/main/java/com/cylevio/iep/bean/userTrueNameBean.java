package com.cylevio.iep.bean;

//小区地址绑定结果
public class userTrueNameBean {
}
