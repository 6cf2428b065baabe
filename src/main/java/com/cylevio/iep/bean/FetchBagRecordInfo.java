/*
 * Bag pickup record with time, count, barcode and terminal number; nums is an int and the rest are
 * strings.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

//领取记录
@SuppressWarnings("serial")
public class FetchBagRecordInfo implements Serializable {
    public String opetime;
    public int nums;
    public String barcode;
    public String terminalno;
}
