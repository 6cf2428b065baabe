/*
 * Pending unbind request that keeps only its id.
 */
package com.cylevio.iep.bean;

//解绑审核中的申请
public class CheckingRelieveBingInfo {
    private String id;

    public String getId() {
        return id;
    }
}
