/*
 * Shows one waste category chosen by the caller. The intent's type extra is written to tvType, and
 * for four known category strings a matching drawable is loaded into the background image with
 * Glide. The back view finishes the screen.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;

public class RubbishTypeActivity extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.background)
    ImageView background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rubbish_type);
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("type");
        tvType.setText(type);
        // A switch on a String throws NullPointerException if the intent carried no type extra. An
        // unknown string matches no case and leaves the background as the layout set it. The
        // drawable numbers do not follow the case order.
        switch (type) {
            case "可回收垃圾":
                Glide.with(RubbishTypeActivity.this)
                        .load(R.drawable.rubbish_type1)
                        .into(background);
                break;
            case "有害垃圾":
                Glide.with(RubbishTypeActivity.this)
                        .load(R.drawable.rubbish_type3)
                        .into(background);
                break;
            case "厨余垃圾":
                Glide.with(RubbishTypeActivity.this)
                        .load(R.drawable.rubbish_type2)
                        .into(background);
                break;
            case "其他垃圾":
                Glide.with(RubbishTypeActivity.this)
                        .load(R.drawable.rubbish_type4)
                        .into(background);
                break;
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
