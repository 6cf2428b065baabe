package com.cylevio.iep.bean;

//成长任务
public class GrowUpTaskInfo {
}
