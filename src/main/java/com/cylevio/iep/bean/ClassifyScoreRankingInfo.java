package com.cylevio.iep.bean;

//分类评分排行（与 PfpmBean.DataBean 同一接口 classificationranking/rankList）
public class ClassifyScoreRankingInfo extends PfpmBean.DataBean {
}
