/*
 * Builds a comment from JSON with getString, so any missing key throws JSONException. The keys
 * comment_id, comment_content and comment_time feed id, content and time.
 */
package com.cylevio.iep.bean;

import com.cylevio.iep.utils.RelativeDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

//评论信息
public class CommentInfo {
	public String id;
	public String face; // 用户头像
	public String alias;
	public String user_id; //用户id
	public String content; // 评论内容
	public String time; // 评论时间
	
	public CommentInfo(JSONObject jsonObject) throws JSONException {
		id = jsonObject.getString("comment_id");
		face = jsonObject.getString("face");
		alias = jsonObject.getString("alias");
		user_id = jsonObject.getString("user_id");
		content = jsonObject.getString("comment_content");
		// Stores RelativeDateFormat's output rather than the raw timestamp.
		time = RelativeDateFormat.format(jsonObject.getString("comment_time"));
	}
}
