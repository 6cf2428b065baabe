package com.cylevio.iep.bean;

import java.io.Serializable;

//答题信息
public class QuestionInfo implements Serializable {
}
