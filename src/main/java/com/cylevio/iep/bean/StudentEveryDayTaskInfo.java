package com.cylevio.iep.bean;

//学生每日任务
public class StudentEveryDayTaskInfo {
}
