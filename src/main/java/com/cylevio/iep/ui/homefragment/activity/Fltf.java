/*
 * Shows three 2D codes. The screen builds a FltfPresent with its model and itself as view and asks
 * it to load. The presenter answers through getImage with the code strings or getError with a
 * message.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cylevio.iep.R;
import com.cylevio.iep.ui.homefragment.activity.fltf_mvp.FltfModel;
import com.cylevio.iep.ui.homefragment.activity.fltf_mvp.FltfPresent;
import com.cylevio.iep.ui.homefragment.activity.fltf_mvp.FltfView;
import com.cylevio.iep.utils.BitmapUtils;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;

/**
 * 分类投放：显示三个投放二维码
 */
public class Fltf extends AppCompatActivity implements FltfView, CustomToolBarView.OnGoBackClickListener {
    private ImageView[] ivCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fltf);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("分类投放");
        ctbv.setOnGoBackClickListener(this);
        // Order here decides placement: list entry i goes to ivCodes[i].
        ivCodes = new ImageView[]{findViewById(R.id.ivCode1), findViewById(R.id.ivCode2), findViewById(R.id.ivCode3)};
        new FltfPresent(new FltfModel(), this).getHttp();
    }

    @Override
    public void getImage(ArrayList<String> list) {
        // Each bitmap is rendered square at 150dp converted to pixels for the current screen
        // density.
        int size = Utils.dp2px(this, 150);
        for (int i = 0; i < ivCodes.length; i++) {
            // list must hold at least three entries; a shorter list makes get throw
            // IndexOutOfBoundsException, and extra entries are ignored.
            ivCodes[i].setImageBitmap(BitmapUtils.create2DCode(list.get(i), size, size));
        }
    }

    @Override
    public void getError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
