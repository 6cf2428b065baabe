/*
 * Serializable household detail looked up by house code: the head's name, points and coins, the
 * whole family's totals, and a member list. Amounts are BigDecimal, so compare them with compareTo
 * and combine them with add(), not == or +. Each ListBean is Serializable too, so the whole object
 * graph can be serialized.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

//通过房屋编码获取的用户详细信息
public class UserDetailsByHouseCodeInfo implements Serializable {
    private String userName; //户主
    private BigDecimal mainPoints; //户主积分
    /**
     * Stored as received; this class does not derive it from the members' points.
     */
    private BigDecimal pointsAll; //全家积分
    private BigDecimal mainAmount; //户主环保币
    private BigDecimal amountAll; //全家环保币
    private List<ListBean> list; //成员

    public String getUserName() {
        return userName;
    }

    public BigDecimal getMainPoints() {
        return mainPoints;
    }

    public BigDecimal getPointsAll() {
        return pointsAll;
    }

    public BigDecimal getMainAmount() {
        return mainAmount;
    }

    public BigDecimal getAmountAll() {
        return amountAll;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String customerName;
        private BigDecimal points;
        private BigDecimal amount;

        public String getCustomerName() {
            return customerName;
        }

        public BigDecimal getPoints() {
            return points;
        }

        public BigDecimal getAmount() {
            return amount;
        }
    }
}
