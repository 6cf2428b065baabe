/*
 * Shake action result that keeps only the server's message string.
 */
package com.cylevio.iep.bean;

//晃一晃结果
public class ShakeData {
    private String message;

    public String getMessage() {
        return message;
    }
}
