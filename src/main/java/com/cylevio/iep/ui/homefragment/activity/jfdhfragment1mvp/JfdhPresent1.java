/*
 * Connects JfdhView1 to JfdhModel1. getJfdh passes the user id to the model with this presenter as
 * the callback, and the two callback methods pass the result or the error text on to the view.
 */
package com.cylevio.iep.ui.homefragment.activity.jfdhfragment1mvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.Jfdh1;

public class JfdhPresent1 extends BasePresent<JfdhView1,JfdhModel1>implements JfdhModel1.SendToView{
    public JfdhPresent1(JfdhModel1 module, JfdhView1 view) {
        super(module, view);
    }

    public void getJfdh(String userId){
        module.getJfdh(userId,this);
    }

    @Override
    public void sendJfdh(Jfdh1 jfdh1) {
        // If the held view reference yields null, the result is silently dropped.
        JfdhView1 view = weakRefView.get();
        if (view != null) view.getJfdh(jfdh1);
    }

    @Override
    public void sendError(String s) {
        JfdhView1 view = weakRefView.get();
        if (view != null) view.getError(s);
    }
}
