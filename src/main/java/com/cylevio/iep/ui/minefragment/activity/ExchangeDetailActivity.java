/*
 * Shows one exchange record: the header text comes from string extras set by ExchangeActivity, and
 * the record's item list is fetched once in initView. The request carries the stored token as
 * Authorization along with the record id. It runs on a new thread and is observed on the main
 * thread, so the observer callbacks can update views. A response with code "10000" hands its data
 * list to the adapter; any other code, or a stream error, is shown as a toast.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.qwjlRecordBean;
import com.cylevio.iep.global.adapter.ExchangeDetailAdapter;
import com.cylevio.iep.utils.UserSharedPreferencesUtil;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeDetailActivity extends AppCompatActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.terminalNo)
    TextView terminalNo;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.time)
    TextView time;
    private ExchangeDetailAdapter exchangeDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        String concernsInfoId = intent.getStringExtra("concernsInfoId");
        String terminal = intent.getStringExtra("terminalNo");
        // This must have been put as a String; a number put under this key would read as null
        // here.
        String countNum = intent.getStringExtra("countNum");
        String opeTime = intent.getStringExtra("time");
        terminalNo.setText("设备号：" + terminal);
        // countNum already arrives as text, and no number formatting is applied here.
        num.setText("取物数量：" + countNum);
        time.setText(opeTime);
        exchangeDetailAdapter = new ExchangeDetailAdapter(this);
        rv.setAdapter(exchangeDetailAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The stored token is sent as the Authorization value exactly as it was saved.
        String token = UserSharedPreferencesUtil.getSharedPreferences(this).getUserData("token");
        Map<String,String> rquestHeader = new HashMap<>();
        rquestHeader.put("Content-Type","application/json");
        rquestHeader.put("Authorization",token);
        Utils.getRetrofit("https://api.example:9094/project/api/1.0/project/barcode/detail/concerns/").getqwjlRecord(rquestHeader,concernsInfoId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<qwjlRecordBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(qwjlRecordBean qwjlRecordBean) {
                // Success is judged by the code string, and the whole list is handed to the
                // adapter rather than appended.
                if(qwjlRecordBean.getCode().equals("10000")){
                    List<qwjlRecordBean.DataBean> dataBeans = qwjlRecordBean.getData();
                    exchangeDetailAdapter.setList(dataBeans);
                }else {
                    Toast.makeText(ExchangeDetailActivity.this,qwjlRecordBean.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null exception message into the text null, so the toast
                // always gets a string.
                Toast.makeText(ExchangeDetailActivity.this,String.valueOf(e.getMessage()),Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
