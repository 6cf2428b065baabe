/*
 * Convenience service list. The nested PeoplemanageListBean adds nothing of its own; it only
 * subclasses PeopleManageBean's item type, so both share one set of fields.
 */
package com.cylevio.iep.bean;

import java.util.List;

//便民服务（与 PeopleManageBean.DataBean 同一接口 peoplemanage/convenience）
public class ServicesInfo {
    private List<PeoplemanageListBean> peoplemanageList;

    public List<PeoplemanageListBean> getPeoplemanageList() {
        return peoplemanageList;
    }

    public static class PeoplemanageListBean extends PeopleManageBean.DataBean.PeoplemanageListBean {
    }
}
