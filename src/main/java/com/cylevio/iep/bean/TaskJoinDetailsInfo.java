package com.cylevio.iep.bean;

//任务参与详情
public class TaskJoinDetailsInfo {
}
