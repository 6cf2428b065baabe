package com.cylevio.iep.bean;

//视频任务
public class VadioTaskInfo {
}
