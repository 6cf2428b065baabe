/*
 * Serializable result row of a fuzzy room search: name, room, unit and phone.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

/**
 * 模糊查询房间信息
 */
public class FuzzySearchRoomInfo implements Serializable {
    public String name;

    public String room;

    public String unit;//单元
    public String mtel;//电话
}
