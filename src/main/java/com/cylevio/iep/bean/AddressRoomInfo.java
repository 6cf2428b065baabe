package com.cylevio.iep.bean;

/**
 * 地址列表
 */
public class AddressRoomInfo {
}
