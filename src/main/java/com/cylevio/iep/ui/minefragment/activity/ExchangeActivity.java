/*
 * Shows a paged list of exchange records for the id passed in the launching intent. A presenter,
 * built over a model with this activity as its view, fetches pages of 10. Requests start once on
 * create and again on pull-to-refresh and load-more, and results come back through getExchange or
 * getError. getExchange resets the list it shares with the adapter when pageNum is 1 and appends
 * to it otherwise. A row tap arrives through the adapter's SetSc callback and opens the detail
 * screen with that row's fields as string extras.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.ExchangeData;
import com.cylevio.iep.global.adapter.ExchangeAdapter;
import com.cylevio.iep.ui.minefragment.activity.exchangmvp.ExchangeModel;
import com.cylevio.iep.ui.minefragment.activity.exchangmvp.ExchangePresent;
import com.cylevio.iep.ui.minefragment.activity.exchangmvp.ExchangeView;
import com.cylevio.iep.utils.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends AppCompatActivity implements ExchangeView, ExchangeAdapter.SetSc {

    @BindView(R.id.xrv)
    XRecyclerView xrv;
    private  ExchangePresent exchangePresent;
    /**
     * The 1-based page of the latest request; while it is 1, the next response replaces the list
     * instead of extending it.
     */
    private  int pageNum = 1;
    private List<ExchangeData.DataBean.ListBean> list;
    private ExchangeAdapter exchangeAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);
        exchangePresent = new ExchangePresent(new ExchangeModel(),this);
        // With no network, no first page is requested, and the list stays empty until the user
        // pulls to refresh.
        if (Utils.isNetworkAvailable(this)) {
            exchangePresent.getExchange(getIntent().getStringExtra("id"),pageNum+"","10");
        }
        initView();
    }

    private void initView() {
        list = new ArrayList<>();
         exchangeAdapter = new ExchangeAdapter(this,list);
         exchangeAdapter.setSc(this);
         xrv.setAdapter(exchangeAdapter);
         xrv.setLayoutManager(new LinearLayoutManager(this));
         xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
             @Override
             public void onRefresh() {
                 pageNum = 1;
                 exchangePresent.getExchange(getIntent().getStringExtra("id"),pageNum+"","10");
                 xrv.refreshComplete();
             }

             @Override
             public void onLoadMore() {
                 // This is a pre-increment, so after page 1 the first load-more asks for page 2,
                 // and the counter moves before any response arrives.
                 exchangePresent.getExchange(getIntent().getStringExtra("id"),++pageNum +"","10");
                 xrv.loadMoreComplete();
             }
         });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getExchange(ExchangeData exchangeData) {
        if(pageNum == 1){
            list.clear();
        }
        // Success is recognised only by this exact message text. Any other message becomes a toast
        // and the list keeps its rows, which were already emptied if pageNum is 1.
        if(exchangeData.getMessage().equals("成功响应")){
            list.addAll(exchangeData.getData().getList());
            exchangeAdapter.notifyDataSetChanged();
        }else {
            Toast.makeText(this,exchangeData.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getError(String errorInfo) {
        Toast.makeText(this,errorInfo,Toast.LENGTH_SHORT).show();
    }


    @Override
    public void setOnClickListener(int position) {
        Intent intent = new Intent(this, ExchangeDetailActivity.class);
        intent.putExtra("concernsInfoId",list.get(position).getId());
        intent.putExtra("terminalNo",list.get(position).getTerminalNo());
        // The count is turned into a String because the detail screen reads every extra with
        // getStringExtra.
        intent.putExtra("countNum",list.get(position).getCountNum()+"");
        intent.putExtra("time",list.get(position).getOpeTime());
        startActivity(intent);
    }
}
