package com.cylevio.iep.bean;

//环保币扣除明细
public class UCoinDeleteRecordInfo {
}
