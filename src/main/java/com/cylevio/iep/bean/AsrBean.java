/*
 * Speech recognition callback holding only best_result, named after its JSON key.
 */
package com.cylevio.iep.bean;

//百度语音识别回调参数
public class AsrBean {

    private String best_result;

    public String getBest_result() {
        return best_result;
    }
}
