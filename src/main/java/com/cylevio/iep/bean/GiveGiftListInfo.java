package com.cylevio.iep.bean;

//赠券记录
public class GiveGiftListInfo {
}
