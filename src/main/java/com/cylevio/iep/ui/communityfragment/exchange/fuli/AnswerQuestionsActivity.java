package com.cylevio.iep.ui.communityfragment.exchange.fuli;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cylevio.iep.R;
import com.cylevio.iep.view.CustomToolBarView;

public class AnswerQuestionsActivity extends AppCompatActivity implements CustomToolBarView.OnGoBackClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("答题");
        ctbv.setOnGoBackClickListener(this);
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
