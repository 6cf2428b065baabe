/*
 * Growth task showing how to earn it and how many growth points it gives.
 */
package com.cylevio.iep.bean;

//成长任务
public class GrowUpTaskInfo {
    private String content;//获取方式
    private int score;//成长值

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }
}
