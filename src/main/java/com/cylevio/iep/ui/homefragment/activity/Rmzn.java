/*
 * Shows a fixed layout with no data of its own; tapping the back view closes the screen.
 * ButterKnife.bind must follow setContentView.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;

public class Rmzn extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmzn);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
