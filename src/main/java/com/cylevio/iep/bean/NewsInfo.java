package com.cylevio.iep.bean;

import java.io.Serializable;

public class NewsInfo implements Serializable {
	public String id;   
	public String type;
	public String img; //封面图片
	/**
	 * Status codes are strings, including "-1", so compare them as text.
	 */
	public String status; //状态(0-草稿,1-已审核,-1-不通过)
	/**
	 * Split on a comma to get separate tags, as in "最新,热门,美甲".
	 */
	public String tag; //标签 多个标签用逗号分隔 例子：“最新,热门,美甲”
	public String top; //是否置顶
	public String title; // 标题
	public String described; // 描述
	public String linkUrl; // 连接
	public String opeTime; // 操作时间
	public String userId; // 添加人ID
	/**
	 * Only codes 0, 1 and 2 are described; other values have no stated meaning.
	 */
	public String special; //民宿特殊性 0是普通 1是可以去，不可以住 2是两者都可以去
	public String specialName; //信息名称
	public String shopname; //信息商家名称
	public String address; //信息地址
	public String beginTime; //活动开始时间
	public String endTime; //活动结束时间
	public String oriprice; //原价
	public String groupprice; //团价
	public String thumbnail; //当同时有封面图片和内容图片时，画廊区域显示第一张图片
	public String accTimes; //活动持续时间
	public String isgroup; //是否拼团(1是,0否)
	/**
	 * This is not the same flag as isgroup; 1 here means the like-collecting kind.
	 */
	public String groupstatus; //是否拼团(1是集赞,0否)
	public String share_link; //分享链接
	public String msg; //提示信息
	public String applynums; //报名人数
	public String detainstructions; // 使用需知 显示在活动详情
	public String tel;
}
