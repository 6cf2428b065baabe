/*
 * Order-screen callbacks: each list callback gets only the extracted list, and getError gets
 * either a server message or an exception message.
 */
package com.cylevio.iep.ui.minefragment.activity.ordermvp;

import com.cylevio.iep.bean.OrderCompleteBean;
import com.cylevio.iep.bean.OrderIncompleteBean;

import java.util.List;

public interface MyOrderView {
  void   getIncompleteList(List<OrderIncompleteBean.DataBean.PostListBean> postList);

  void   getCompleteList(List<OrderCompleteBean.DataBean.ListBean> list);

  void   getError(String meg);


}
