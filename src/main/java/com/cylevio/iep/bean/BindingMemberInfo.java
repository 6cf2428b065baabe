/*
 * Household member record with id, type, name and mobile, all held as strings.
 */
package com.cylevio.iep.bean;

//家庭成员
public class BindingMemberInfo {
    private String id;
    /**
     * The type is a string, so compare it with "1" or "2", not with the numbers.
     */
    private String customerType; //1户主 2成员
    private String customerName;
    private String customerMobile;

    public String getId() {
        return id;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }
}
