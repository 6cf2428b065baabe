/*
 * Shows the community services screen: a toolbar with a back action, two shortcut entries that
 * open the door-opening and booking screens, and a Community fragment placed in the flCommunity
 * container.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.ui.communityfragment.Community;
import com.cylevio.iep.ui.communityfragment.booking.BookingSecond2Activity;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 社区服务：开门、预约回收和便民服务列表
 */
public class CommunityActivity extends AppCompatActivity implements View.OnClickListener, CustomToolBarView.OnGoBackClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("社区服务");
        ctbv.setOnGoBackClickListener(this);
        findViewById(R.id.tvOpenDoor).setOnClickListener(this);
        findViewById(R.id.tvBooking).setOnClickListener(this);
        // On recreation the fragment manager restores the earlier Community fragment itself;
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flCommunity, new Community()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two shortcuts fall through and do nothing.
        switch (v.getId()) {
            case R.id.tvOpenDoor:
                Intent intent = new Intent(this, OpenDoorActivity.class);
                // The house code is read from the UserMsgInfo singleton at click time and handed
                // over as the houseCode extra.
                intent.putExtra("houseCode", UserMsgInfo.get().houseCode);
                startActivity(intent);
                break;
            case R.id.tvBooking:
                startActivity(new Intent(this, BookingSecond2Activity.class));
                break;
        }
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
