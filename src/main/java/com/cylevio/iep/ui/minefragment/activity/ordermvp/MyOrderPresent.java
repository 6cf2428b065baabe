/*
 * Lets the order screen request two order lists, incomplete and complete, from MyOrderaModel and
 * routes each reply back to MyOrderView. Both requests use this presenter as the callback and
 * subscribe independently. Their replies therefore reach the view in whatever order they finish.
 */
package com.cylevio.iep.ui.minefragment.activity.ordermvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.OrderCompleteBean;
import com.cylevio.iep.bean.OrderIncompleteBean;

import java.util.List;

public   class MyOrderPresent extends BasePresent<MyOrderView,MyOrderaModel> implements MyOrderaModel.SendToView {



    public MyOrderPresent(MyOrderaModel module, MyOrderView view) {
        super(module, view);
    }

    public void getIncompleteList(String account){
        module.getIncompleteList(account,this);
    }
    public void getCompleteList(String account){
        module.getCompleteList(account,this);
    }
    @Override
    public void sendIncompleteList(List<OrderIncompleteBean.DataBean.PostListBean> postList) {
        // Only the inner list arrives here, not the full response bean, and a null view drops it.
        MyOrderView view = weakRefView.get();
        if (view != null) {
            view.getIncompleteList(postList);
        }
    }

    @Override
    public void sendCompleteList(List<OrderCompleteBean.DataBean.ListBean> list) {
        MyOrderView view = weakRefView.get();
        if (view != null) {
            view.getCompleteList(list);
        }
    }

    @Override
    public void sendError(String meg) {
        MyOrderView view = weakRefView.get();
        if (view != null) {
            view.getError(meg);
        }
    }
}
