package com.cylevio.iep.bean;

//图片识别结果详情
public class JdRecognitionDetailsBean {
}
