package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.List;

//学生或者职员信息
public class SchoolOrUnitMemberInfo extends BasePagingInfo implements Serializable{
    /**
     * 表主键
     COLUMN_KEYID=11
     身份编号
     COLUMN_COMMUNITYID=110101
     身份关联ID
     COLUMN_USERINFO=1
     身份类别01是教师，02是家长，03是例外，04是员工，05是家属
     COLUMN_ROLETAG=01，04
     成员编号
     COLUMN_USERMEMBERID=1
     关联成员名称
     COLUMN_USERMEMBERNAME
     */


    private List<UserBindInfo> list;

    public List<UserBindInfo> getList() {
        return list;
    }

    /**
     * The list is stored by reference, with no copy made.
     */
    public void setList(List<UserBindInfo> list) {
        this.list = list;
    }
}
