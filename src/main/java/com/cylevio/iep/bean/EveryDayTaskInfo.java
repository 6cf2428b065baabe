package com.cylevio.iep.bean;

//老师每日任务
public class EveryDayTaskInfo {
}
