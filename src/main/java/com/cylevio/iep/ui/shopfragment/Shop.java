/*
 * Fragment that inflates the shop layout and wires a click on the exchange-mall view to open
 * GoodsListActivity.
 */
package com.cylevio.iep.ui.shopfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylevio.iep.R;
import com.cylevio.iep.ui.communityfragment.exchange.GoodsListActivity;

public class Shop extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        view.findViewById(R.id.tvExchangeMall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the fragment's current context at click time.
                startActivity(new Intent(getContext(), GoodsListActivity.class));
            }
        });
        return view;
    }
}
