/*
 * Hosts four tab fragments and switches among them by hiding and showing, so each keeps its view
 * once added. On create it selects the first tab and, when the "UserState" preferences hold no
 * token, opens the login screen for a result. Permission results are passed on to every fragment
 * already added.
 */
package com.cylevio.iep.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.cylevio.iep.R;
import com.cylevio.iep.ui.communityfragment.Community;
import com.cylevio.iep.ui.homefragment.Home;
import com.cylevio.iep.ui.login.LoginActivity2;
import com.cylevio.iep.ui.minefragment.Mine;
import com.cylevio.iep.ui.shopfragment.Shop;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 主页面，底部标签切换各个Fragment
 */
public class HomeActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rgTab)
    RadioGroup rgTab;

    private final int[] tabIds = {R.id.rbHome, R.id.rbCommunity, R.id.rbShop, R.id.rbMine};
    /**
     * Created once with the activity; index i belongs to tabIds[i].
     */
    private final Fragment[] fragments = {new Home(), new Community(), new Shop(), new Mine()};
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        rgTab.setOnCheckedChangeListener(this);
        // The listener is registered first, so this check triggers onCheckedChanged and shows
        // Home.
        rgTab.check(tabIds[0]);
        //未登录先登录
        if (TextUtils.isEmpty(getSharedPreferences("UserState", MODE_PRIVATE).getString("token", ""))) {
            startActivityForResult(new Intent(this, LoginActivity2.class), 1);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not in tabIds, such as -1 when the group is cleared, matches nothing and changes
        // no fragment.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == checkedId) {
                showFragment(fragments[i]);
            }
        }
    }

    private void showFragment(Fragment fragment) {
        // RadioGroup.check() reports the same tab twice
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The first show adds the fragment into flContent; later shows reuse it.
            transaction.add(R.id.flContent, fragment);
        }
        transaction.commit();
        // Set before the asynchronous commit runs, so a second call for the same fragment returns
        // early.
        current = fragment;
    }

    /**
     * 权限申请由Fragment以本Activity发起，结果转交给各Fragment
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                // Each added fragment gets every result, so each must check requestCode for its
                // own request.
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
