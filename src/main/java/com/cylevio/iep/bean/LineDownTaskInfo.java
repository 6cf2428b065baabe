package com.cylevio.iep.bean;

//线下任务
public class LineDownTaskInfo {
}
