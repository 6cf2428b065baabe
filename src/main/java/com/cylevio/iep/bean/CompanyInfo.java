/*
 * Serializable company record from operations setup: id, name, operation time, delivery contact
 * name and phone, and a description.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

/**
 * 公司信息(运营配置)
 */
public class CompanyInfo implements Serializable {

    /**
     * Id
     */
    public String id;

    public String companyname;
    public String opetime;
    public String deliveryman;
    public String deliverymtel;
    public String describtion;
}
