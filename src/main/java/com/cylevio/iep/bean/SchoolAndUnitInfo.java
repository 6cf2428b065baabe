package com.cylevio.iep.bean;

//学校和机构列表
public class SchoolAndUnitInfo {
}
