/*
 * Serializable holder of an id, a type and an isCheck flag that starts false.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

public class ShopClassInfo implements Serializable {
    public String id;
    public String type;
    public boolean isCheck = false;
}
