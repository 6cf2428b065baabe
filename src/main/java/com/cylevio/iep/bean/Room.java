/*
 * Reuses the fuzzy room search fields and adds public getters for the inherited name, mtel and
 * room.
 */
package com.cylevio.iep.bean;

//户（与模糊查询房间信息字段相同）
public class Room extends FuzzySearchRoomInfo {

    public String getName() {
        return name;
    }

    public String getMtel() {
        return mtel;
    }

    public String getRoom() {
        return room;
    }
}
