/*
 * Shows the lucky bag screen with a toolbar whose right-hand text is set to a details label. The
 * back arrow closes the screen, and the textView4 view opens AnswerQuestionsActivity. The
 * right-hand text opens LuckyBagDetails, passing on the id extra this screen was started with.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;
import com.cylevio.iep.ui.communityfragment.exchange.fuli.AnswerQuestionsActivity;
import com.cylevio.iep.view.CustomToolBarView;

public class LuckyBag extends AppCompatActivity implements CustomToolBarView.OnGoBackClickListener, CustomToolBarView.OnRightTextClickListener {

    @BindView(R.id.ctbv)
    CustomToolBarView ctbv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_bag);
        ButterKnife.bind(this);
        ctbv.setRightTextName("详情");
        ctbv.setOnGoBackClickListener(this);
        ctbv.setOnRightTextClickListener(this);
    }

    @OnClick(R.id.textView4)
    public void onViewClicked() {
        Intent intent = new Intent(this, AnswerQuestionsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }

    @Override
    public void onRightText(View view) {
        // The id is forwarded as is, and is null if the starting intent had none; LuckyBagDetails
        // itself reads its id from preferences.
        String id = getIntent().getStringExtra("id");
        Intent intent = new Intent(LuckyBag.this, LuckyBagDetails.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }
}
