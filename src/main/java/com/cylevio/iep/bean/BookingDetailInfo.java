package com.cylevio.iep.bean;

//可回收垃圾预约记录
public class BookingDetailInfo {

    //预约详情
    public static class BookingDetail {
    }
}
