package com.cylevio.iep.bean;

//提交兑换申请结果
public class JfdhSubmitBean {
}
