/*
 * Building unit holding a single unit name string.
 */
package com.cylevio.iep.bean;

//单元
public class Unit {
    private String unit;

    public String getUnit() {
        return unit;
    }
}
