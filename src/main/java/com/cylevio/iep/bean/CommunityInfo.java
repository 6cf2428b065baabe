/*
 * Community code, name and city, plus a list of building names that starts empty instead of null.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//小区信息
@SuppressWarnings("serial")
public class CommunityInfo implements Serializable {
	public String commcode; // 小区编码
	public String commname; // 小区名称
	public String city;
	
	public List<String> buildList = new ArrayList<String>(); // 楼栋列表（集合）
}
