/*
 * City name and its community list, initialised so a new object starts empty rather than null.
 */
package com.cylevio.iep.bean;

import com.cylevio.iep.base.CommonList;

import java.io.Serializable;

//城市信息
@SuppressWarnings("serial")
public class CityInfo implements Serializable {
	public String city = ""; // 城市名称
	
	public CommonList<CommunityInfo> commList = new CommonList<CommunityInfo>(); // 小区列表
}
