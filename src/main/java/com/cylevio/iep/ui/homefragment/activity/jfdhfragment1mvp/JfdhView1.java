/*
 * Receives the Jfdh1 result or an error message from JfdhPresent1.
 */
package com.cylevio.iep.ui.homefragment.activity.jfdhfragment1mvp;

import com.cylevio.iep.bean.Jfdh1;

public interface JfdhView1 {
    void getJfdh(Jfdh1 jfdh1);
    void getError(String s);
}
