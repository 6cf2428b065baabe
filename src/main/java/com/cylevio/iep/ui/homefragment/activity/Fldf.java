/*
 * Lists the user's classification score records page by page. Each GradeApi call asks for page
 * pageNum with ten rows and appends one text line per record to the list adapter, and the tvMore
 * view triggers the next call. pageNum advances only after a non-null page arrives, so a failed
 * request leaves it unchanged and tapping tvMore retries the same page.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.GradeApi;
import com.cylevio.iep.bean.ScoreRecordInfo;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 分类得分记录，分页加载
 */
public class Fldf extends AppCompatActivity implements CustomToolBarView.OnGoBackClickListener {
    private ArrayAdapter<String> adapter;
    private TextView tvEmpty;
    private TextView tvMore;
    /**
     * 1-based page to request next.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fldf);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("分类得分");
        ctbv.setOnGoBackClickListener(this);
        tvEmpty = findViewById(R.id.tvEmpty);
        tvMore = findViewById(R.id.tvMore);
        adapter = new ArrayAdapter<>(this, R.layout.item_home_text);
        ((ListView) findViewById(R.id.lvRecord)).setAdapter(adapter);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScoreRecord();
            }
        });
        getScoreRecord();
    }

    private void getScoreRecord() {
        GradeApi.get().getScoreRecord(this, pageNum, 10, new ApiConfig.ApiRequestListener<ScoreRecordInfo>() {
            @Override
            public void onSuccess(String str, ScoreRecordInfo info) {
                //info为null表示没有更多记录
                if (info == null) {
                    tvMore.setVisibility(View.GONE);
                    // The empty hint appears only when no earlier page added any row.
                    tvEmpty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
                for (ScoreRecordInfo.ListBean bean : info.getList()) {
                    // Each row reads the create date, four spaces, then the score label and value.
                    adapter.add(bean.getCreateDate() + "    得分：" + bean.getScore());
                }
                // With 3 pages, page 1 or 2 keeps tvMore visible; page 3 hides it.
                tvMore.setVisibility(info.getPageNum() < info.getPages() ? View.VISIBLE : View.GONE);
                pageNum++;
            }

            @Override
            public void onFailure(String errorStr) {
                Toast.makeText(Fldf.this, errorStr, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
