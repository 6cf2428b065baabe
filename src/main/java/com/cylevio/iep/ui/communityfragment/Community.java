/*
 * Fragment that loads a people-management list each time its view is created and shows it in a
 * three-column grid. onCreateView binds the views, then starts the request; the reply arrives on
 * the main thread and, when its code is 10000, a CommunityAdapter is built for rv. onDestroyView
 * disposes the request before it unbinds the views.
 */
package com.cylevio.iep.ui.communityfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.PeopleManageBean;
import com.cylevio.iep.global.adapter.CommunityAdapter;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Community  extends Fragment {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Holds the bindings made in onCreateView until onDestroyView releases them.
     */
    Unbinder unbinder;
    /**
     * The list request, disposed in onDestroyView so that no reply reaches the unbound views.
     */
    private Disposable disposable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community,container,false);
        // Binding happens before the request starts, so rv is set by the time any reply arrives.
        unbinder = ButterKnife.bind(this,view);
        initURL();
        return view;
    }

    private void initURL() {
        Map<String,String> map = new HashMap<>();
        // The area code sent is always the fixed value 0.
        map.put("areaCode","0");

        Utils.getRetrofit("https://app.example:9094/project/api/1.0/peoplemanage/").getPeopleManage(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PeopleManageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(PeopleManageBean peopleManageBean) {
                        // A reply with any other code is ignored, and the grid stays empty.
                        if (peopleManageBean.getCode().equals("10000")) {
                            List<PeopleManageBean.DataBean.PeoplemanageListBean> peoplemanageList = peopleManageBean.getData().getPeoplemanageList();
                            // The adapter is rebuilt from each response; onDestroyView disposes
                            // the request, so no response reaches rv after unbind.
                            CommunityAdapter adapter = new CommunityAdapter(getContext(), peoplemanageList);
                            rv.setAdapter(adapter);
                            // The layout manager is set together with the adapter, with three
                            // items per row.
                            rv.setLayoutManager(new GridLayoutManager(getContext(),3));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the capture screen, the error is dropped; a null message is
                        // allowed.
                        String.valueOf(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
        // Unbinding comes after the dispose, so a reply can no longer arrive once the view fields
        // are cleared.
        unbinder.unbind();
    }

}
