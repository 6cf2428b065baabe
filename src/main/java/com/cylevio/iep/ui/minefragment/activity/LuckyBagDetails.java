/*
 * Shows a paged list of lucky bag entries, four per page, for the user whose token and id are
 * stored under UserState. A presenter over a model, with this activity as its view, sends each
 * request, and results come back through getLuckyBagDetails or getError. Refresh and load-more
 * wait one second before requesting. Page 1 replaces the list shared with the adapter, and later
 * pages append to it. A reply with code "99999" opens the login screen for a result, and a return
 * with result code 2 repeats the request for the current page.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.LuckyBagData;
import com.cylevio.iep.global.adapter.LuckyBagAdapter;
import com.cylevio.iep.ui.login.LoginActivity2;
import com.cylevio.iep.ui.minefragment.activity.luckybagdetailsmvp.LuckyBagDetailsModel;
import com.cylevio.iep.ui.minefragment.activity.luckybagdetailsmvp.LuckyBagDetailsPresent;
import com.cylevio.iep.ui.minefragment.activity.luckybagdetailsmvp.LuckyBagDetailsView;
import com.cylevio.iep.utils.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class LuckyBagDetails extends AppCompatActivity implements LuckyBagDetailsView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.xrv)
    XRecyclerView xrv;
    private LuckyBagAdapter luckyBagAdapter;
    private LuckyBagDetailsPresent luckyBagDetailsPresent;
    private int pageNum = 1;
    private String id;
    private String token;
    private ArrayList<LuckyBagData.DataBean.ListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_bag_details);
        ButterKnife.bind(this);
        SharedPreferences sharedPreferences = getSharedPreferences("UserState", MODE_PRIVATE);
        // Both values default to empty strings when nothing is stored, and they are read only
        // once, here.
        token = sharedPreferences.getString("token", "");
        id = sharedPreferences.getString("id", "");
        luckyBagDetailsPresent = new LuckyBagDetailsPresent(new LuckyBagDetailsModel(), this);
        if (Utils.isNetworkAvailable(this)) {
            luckyBagDetailsPresent.getLuckyBagDetails(token, id, pageNum + "", "4");
        }
        list = new ArrayList<>();
        luckyBagAdapter = new LuckyBagAdapter(this,list);
        xrv.setAdapter(luckyBagAdapter);
        // A span count of 1 lays the grid out as a single column.
        xrv.setLayoutManager(new GridLayoutManager(this,1));
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the UI thread, so the delayed request runs there;
                // refreshComplete follows the send, not the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum=1;
                        luckyBagDetailsPresent.getLuckyBagDetails(token,id,pageNum+"","4");
                        xrv.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request is sent, whatever the reply turns
                        // out to be.
                        pageNum = pageNum+1;
                        luckyBagDetailsPresent.getLuckyBagDetails(token,id,pageNum+"","4");
                        xrv.loadMoreComplete();
                    }
                }, 1000);
            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getLuckyBagDetails(LuckyBagData luckyBagData) {
        if(pageNum == 1) {
            list.clear();
            // Notifying right after clearing empties the view even when the reply then carries no
            // list.
            luckyBagAdapter.notifyDataSetChanged();
        }
        if(luckyBagData.getMessage().equals("成功响应")){
            if(luckyBagData.getData().getList() != null) {
                list.addAll(luckyBagData.getData().getList());
                luckyBagAdapter.notifyDataSetChanged();
            }
        }else if(luckyBagData.getCode().equals("99999")){
                Toast.makeText(this,luckyBagData.getMessage(),Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity2.class);
            startActivityForResult(intent,1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the login launch above. The retry reuses the token and id read in
        // onCreate and the current pageNum.
        if(requestCode == 1 && resultCode == 2){
            luckyBagDetailsPresent.getLuckyBagDetails(token,id,pageNum+"","4");
        }
    }

    @Override
    public void getError(String errorInfo) {
            Toast.makeText(this,errorInfo,Toast.LENGTH_SHORT).show();

    }
}
