/*
 * Shows learning videos in a two-column grid and opens a player screen for the one tapped.
 * initView wires the RecyclerView to an Rv1Adapter that shares the rv1List instance, then requests
 * page 1 with 10 items, sending the saved token as the Authorization header. A response code of
 * "10000" appends the items to that shared list and refreshes the adapter; "99999" shows the
 * server's message in a toast. Taps come back through Rv1Adapter.SetOnClick as an index into
 * rv1List, so the list and the adapter must stay in step.
 */
package com.cylevio.iep.ui.homefragment.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.LearnVideoBean;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVideolist extends Activity implements Rv1Adapter.SetOnClick{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    /**
     * The adapter receives this same list object. Changing it and then calling
     * notifyDataSetChanged is how the grid is updated.
     */
    private List<LearnVideoBean.DataBean.ListBean> rv1List;
    private Rv1Adapter rv1Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videolist);
        // Binding must come after setContentView and before initView, because initView uses rv1
        // and rv1 is set only by the binding.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        rv1List = new ArrayList<>();
        rv1Adapter = new Rv1Adapter(this,rv1List);
        rv1.setAdapter(rv1Adapter);
        rv1.setLayoutManager(new GridLayoutManager(this,2));
        // Registers this activity as the adapter's SetOnClick receiver, so item taps reach
        // setOnClick.
        rv1Adapter.setSc(this);


        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type","application/json");//固定
        SharedPreferences userState = getSharedPreferences("UserState", Activity.MODE_PRIVATE);
        // If no token was saved, the default value is sent as the Authorization header.
        String token = userState.getString("token", "");

        headers.put("Authorization",token);

        Map<String, String> params = new HashMap<>();
        // Only the first page of 10 is requested. Nothing here loads further pages.
        params.put("pageNum", "1");
        params.put("pageSize", "10");


        Utils.getRetrofit("https://app.example:9094/project/api/1.0/study/")
                .getLearnVideo(headers,params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LearnVideoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LearnVideoBean learnVideoBean) {
                        // The two checks are independent. Any code other than "99999" or "10000"
                        // changes nothing on screen.
                        if (learnVideoBean.getCode().equals("99999")){
                            Toast.makeText(MyVideolist.this, learnVideoBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (learnVideoBean.getCode().equals("10000")){
                            LearnVideoBean.DataBean data = learnVideoBean.getData();
                            List<LearnVideoBean.DataBean.ListBean> list = data.getList();

                            // addAll appends rather than replaces. initView runs once from
                            // onCreate, so the list starts empty.
                            rv1List.addAll(list);
                            rv1Adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure shows the same fixed toast.
                        Toast.makeText(MyVideolist.this, "服务器内部错误", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // back is the only view whose clicks reach this method, so only that case is handled.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void setOnClick(int i) {
        Intent intent = new Intent(this,MydetailVideo.class);
        // i must be a valid index into rv1List. The "url" and "img" keys are the ones
        // MydetailVideo reads.
        intent.putExtra("url",rv1List.get(i).getResUrl());
        intent.putExtra("img",rv1List.get(i).getImage());
        startActivity(intent);
    }
}
