/*
 * Shows recyclable categories and the user's drop-off records. onCreate fetches the categories
 * once and turns each into a clickable row that opens Zytf with that category's details. onResume
 * reloads the records each time the screen comes to the front, replacing the list the adapter
 * shows. Both requests run on a new thread and deliver on the main thread. They show the server
 * message when the returned code is not "10000", or a fixed network error on failure.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiServer;
import com.cylevio.iep.bean.FltfBean;
import com.cylevio.iep.bean.ThrowTypeBean;
import com.cylevio.iep.bean.ZyhsRecordBean;
import com.cylevio.iep.global.adapter.ZyhsRecordAdapter;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.CustomToolBarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源回收：可回收物类别（选择后去投放）和投递记录
 */
public class Zyhs extends AppCompatActivity implements CustomToolBarView.OnGoBackClickListener {
    private LinearLayout llTypes;
    private TextView tvEmpty;
    private ZyhsRecordAdapter adapter;
    /**
     * Shared with the adapter by reference; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<ZyhsRecordBean.DataBean.ListBean> records = new ArrayList<>();
    private SharedPreferences userState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyhs);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("资源回收");
        ctbv.setOnGoBackClickListener(this);
        llTypes = findViewById(R.id.llTypes);
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rvRecord = findViewById(R.id.rvRecord);
        adapter = new ZyhsRecordAdapter(this, records, 2);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(adapter);
        // Holds the id and token that login saves; missing keys give empty strings here.
        userState = getSharedPreferences("UserState", MODE_PRIVATE);
        // Categories load once per creation. Records reload in onResume, which also runs right
        // after onCreate, so the first record request needs no call here.
        getThrowType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从投放页返回时刷新记录
        getRecord();
    }

    private void getThrowType() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The stored token goes into the Authorization header as is.
        headers.put("Authorization", userState.getString("token", ""));
        Map<String, String> params = new HashMap<>();
        params.put("commCode", "0");
        params.put("useType", "1");
        Utils.getRetrofit(ApiServer.throwType)
                .getThrowType(headers, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThrowTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThrowTypeBean bean) {
                        // Only code "10000" adds category rows; each row is appended below any
                        // already in llTypes.
                        if (bean.getCode().equals("10000")) {
                            for (FltfBean.DataBean type : bean.getData()) {
                                addType(type);
                            }
                        } else {
                            Toast.makeText(Zyhs.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing error ends here with the same toast, and no
                        // rows change.
                        Toast.makeText(Zyhs.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void addType(final FltfBean.DataBean type) {
        // Inflated with llTypes as parent but not attached, so the item's layout parameters apply
        // when addView adds it.
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_home_text, llTypes, false);
        // Row text is the name, four spaces, then the score followed by the per-kilogram unit.
        tv.setText(type.getName() + "    " + type.getScore() + "环保币/KG");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen receives the category's name under both type and name, plus
                // its score and number.
                Intent intent = new Intent(Zyhs.this, Zytf.class);
                intent.putExtra("type", type.getName());
                intent.putExtra("score", type.getScore());
                intent.putExtra("name", type.getName());
                intent.putExtra("number", type.getNumber());
                startActivity(intent);
            }
        });
        llTypes.addView(tv);
    }

    private void getRecord() {
        // The request body is built from the stored user id.
        Utils.getRetrofit(ApiServer.zyhsRecord)
                .getZyhsList(Utils.getRequestBody(userState.getString("id", "")))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZyhsRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ZyhsRecordBean bean) {
                        if (bean.getCode().equals("10000")) {
                            // Clearing before adding makes each reload replace the old rows
                            // instead of appending to them.
                            records.clear();
                            records.addAll(bean.getData().getList());
                            adapter.notifyDataSetChanged();
                            // The empty hint follows the reloaded list.
                            tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            Toast.makeText(Zyhs.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(Zyhs.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
