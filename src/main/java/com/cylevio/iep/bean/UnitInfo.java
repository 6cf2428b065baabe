/*
 * Serializable unit record; roomList starts as an empty ArrayList, so it is non-null until
 * reassigned.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnitInfo implements Serializable{
    public String buildName;//建筑物编号名称
    public String buildno;//建筑物编号
    public List<String> roomList = new ArrayList<>();
}
