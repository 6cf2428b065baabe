/*
 * Save-face screen that closes when either the close control or the button is tapped;
 * ButterKnife.bind in onCreate wires both taps to onClick.
 */
package com.cylevio.iep.ui.communityfragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;

public class SaveFaceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_face);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.close, R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
            case R.id.button:
                finish();
                break;
        }
    }
}
