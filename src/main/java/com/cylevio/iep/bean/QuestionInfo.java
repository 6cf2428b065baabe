/*
 * Serializable quiz question whose fields are public and read directly, with no getters.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.List;

//答题信息
public class QuestionInfo implements Serializable {
    public String id;
    //题目
    public String content;
    //题目图片，可为空
    public String url;
    //正确选项的 optionno
    public String answer;
    public List<Option> options;
}
