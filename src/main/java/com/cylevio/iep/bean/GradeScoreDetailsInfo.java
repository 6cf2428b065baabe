/*
 * Serializable holder of four public fields, each given a default so none starts out null.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

//校园评分详情
public class GradeScoreDetailsInfo implements Serializable{
        public String gitName = "";
        public int id = 0;
        public int num = 0;
        public String score = "0";
    }
