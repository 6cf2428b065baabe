package com.cylevio.iep.bean;

//垃圾分类（与 FltfBean.DataBean 同一接口 recyclableclassinfo/useType）
public class GarbageClassifyInfo extends FltfBean.DataBean {
}
