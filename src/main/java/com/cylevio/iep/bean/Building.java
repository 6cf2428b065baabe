package com.cylevio.iep.bean;

//楼栋
public class Building {
    private String buildingno; //楼栋号

    public String getBuildingno() {
        return buildingno;
    }
}
