/*
 * Plain area holder; its defaults give id and level "0", an empty name and has_child true.
 */
package com.cylevio.iep.bean;

//地区信息
public class AreaInfo {
	public String area_id = "0";
	public String area_name = "";
	public String area_level = "0"; // 地区层级
	public boolean has_child = true; // 是否有子地区
}
