package com.cylevio.iep.bean;

//投放分类，与分类投放（FltfBean）同一接口 recyclableclassinfo/useType
public class ThrowTypeBean extends FltfBean {
}
