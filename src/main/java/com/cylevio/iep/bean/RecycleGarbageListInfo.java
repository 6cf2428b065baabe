package com.cylevio.iep.bean;

//回收商品
public class RecycleGarbageListInfo {
}
