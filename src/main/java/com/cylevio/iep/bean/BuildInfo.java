/*
 * Building record naming its community and building, with an empty CommonList of units ready to
 * fill.
 */
package com.cylevio.iep.bean;

import com.cylevio.iep.base.CommonList;

import java.io.Serializable;

//楼栋信息
public class BuildInfo implements Serializable {
	public String commname; //小区名称
	public String commcode; //小区code
	public String buildName; //楼栋名称

	public CommonList<UnitInfo> arList = new CommonList<UnitInfo>(); // 单元列表
}
