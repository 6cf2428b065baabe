/*
 * Hosts three exchange pages in a ViewPager with matching tabs; the titles array fixes both the
 * page count and the tab labels, and the back image closes the screen through a ButterKnife click
 * binding.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;

/**
 * 积分兑换：扫码兑换、我的二维码、兑换商品三页
 */
public class Jfdh extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tb)
    TabLayout tb;
    @BindView(R.id.vp)
    ViewPager vp;

    private final String[] titles = {"扫码兑换", "我的二维码", "兑换商品"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfdh);
        // Must run after setContentView so the annotated fields back, tb and vp are found in the
        // inflated layout.
        ButterKnife.bind(this);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Called only when the fragment manager holds no fragment for that position yet, so
            // restored pages are reused rather than rebuilt.
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new JfdhFragment1();
                    case 1:
                        return new JfdhFragment2();
                    // Position 2 lands here.
                    default:
                        return new JfdhFragment3();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Builds the tabs from the adapter's page titles and keeps tab and page selection in step.
        tb.setupWithViewPager(vp);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
