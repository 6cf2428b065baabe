package com.cylevio.iep.bean;

//视频任务分页（与 LearnVideoBean.DataBean 同一接口 study/newPageList）
public class VadioTaskPagingInfo extends LearnVideoBean.DataBean {
}
