package com.cylevio.iep.bean;

import java.io.Serializable;

//校园评分记录
public class GradeScoreInfo implements Serializable{
        /**
         * Plain fields with no defaults, so any of the strings may be null until filled in.
         */
        public String amenityName; //被检查场所
        public String amenityareaName; //场所区域
        public String checkImg; //打包图片
        public double checkScore; //实评总分
        public String datetime; //检查时间
        public int id; //id
    }
