/*
 * Serializable option record: five strings plus a checked flag.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

public class Option implements Serializable {
    public String content;
    public String id;
    public String questionid;
    public String optionno;
    /**
     * A boxed Boolean, so it starts null, not false; unboxing it before it is set throws
     * NullPointerException.
     */
    public Boolean isChecked;
    public String url;
}
