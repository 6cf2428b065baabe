package com.cylevio.iep.bean;

//评分记录
public class ScoreRecordInfo {
}
