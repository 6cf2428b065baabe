package com.cylevio.iep.bean;

//投递记录分页（与 ZyhsRecordBean.DataBean 同一接口 hardwaregarbagethrowrecordinfo/list）
public class GarbageThrowRecordInfo extends ZyhsRecordBean.DataBean {
}
