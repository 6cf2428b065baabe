/*
 * Connects ShakeView to ShakeModel. getShakeData forwards the id with this presenter as the
 * callback, and the model's data or error text goes to the view if the held view reference is
 * still non-null.
 */
package com.cylevio.iep.ui.homefragment.activity.shakemvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.ShakeData;

public class ShakePresent extends BasePresent<ShakeView,ShakeModel>implements ShakeModel.SendToView{
    public ShakePresent(ShakeModel module, ShakeView view) {
        super(module, view);
    }
    public void getShakeData(String id){
        module.getShakeData(id,this);
    }
    @Override
    public void sendShakeData(ShakeData shakeData) {
        // Delivery is skipped when the view reference yields null.
        ShakeView view = weakRefView.get();
        if (view != null) view.getShakeData(shakeData);

    }

    @Override
    public void sendError(String s) {
        ShakeView view = weakRefView.get();
        if (view != null) view.getError(s);
    }


}
