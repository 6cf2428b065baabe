package com.cylevio.iep.bean;

//城市和班级通用信息
public class CityAndClassUniversalInfo {
}
