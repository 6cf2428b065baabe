package com.cylevio.iep.bean;

//已完成兑换订单列表
public class ExchangeCompleteOrderListInfo {
}
