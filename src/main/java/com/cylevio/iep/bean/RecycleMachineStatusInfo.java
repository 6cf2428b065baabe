package com.cylevio.iep.bean;

//小区机器状态
public class RecycleMachineStatusInfo {
}
