/*
 * Hosts two fragments in the flFragment container, one for exchange-machine goods and one for post
 * goods, and switches between them from a radio group while recoloring the tab labels. shownTag
 * records which fragment is visible and is passed to switchFragment as the one to hide, so it must
 * be updated after each switch. The store tab only shows a toast. The toolbar's back button
 * finishes the activity.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylevio.iep.R;
import com.cylevio.iep.ui.communityfragment.exchange.fragment.ExchangeEquipmentFragment;
import com.cylevio.iep.ui.communityfragment.exchange.fragment.ExchangePostFragment;
import com.cylevio.iep.view.CustomToolBarView;

public class GoodsListActivity extends AppCompatActivity implements CustomToolBarView.OnGoBackClickListener {
    @BindView(R.id.ctbv)
    CustomToolBarView ctbv;
    @BindView(R.id.rgExchangeGoods)
    RadioGroup rgExchangeGoods;
    @BindView(R.id.rbStore)
    RadioButton rbStore;
    @BindView(R.id.rbExchangeMachine)
    RadioButton rbExchangeMachine;
    @BindView(R.id.rbPost)
    RadioButton rbPost;

    FragmentManager fm;
    /**
     * Used only for the initial adds in onCreate. switchFragment begins a fresh local transaction
     * each time, because a committed transaction cannot be committed again.
     */
    FragmentTransaction transaction;
    /**
     * Fragment last switched to; it starts null, so the first real switch always runs.
     */
    Fragment mCurrentFragment;
    private final String mExchangeEquipmentFragment = "mExchangeEquipmentFragment";
    private final String mExchangePostFragment = "mExchangePostFragment";

    /**
     * Starts as the equipment tag to match the fragment that onCreate leaves visible.
     */
    String shownTag = mExchangeEquipmentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();

        ExchangeEquipmentFragment equipmentFragment = new ExchangeEquipmentFragment();
        ExchangePostFragment postFragment = new ExchangePostFragment();

        // Both fragments are added up front under the tags switchFragment looks up, and the post
        // fragment is hidden so only the equipment fragment shows at first. A recreated screen
        // gets them back from the saved state instead.
        if (savedInstanceState == null) {
            transaction.add(R.id.flFragment, equipmentFragment, mExchangeEquipmentFragment);
            transaction.add(R.id.flFragment, postFragment, mExchangePostFragment).hide(postFragment).commit();
        }

        rgExchangeGoods.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbExchangeMachine:

                        // Index 2 colors the exchange-machine tab white.
                        exchangeTabView(2);
                        // The old tag must be passed before shownTag is updated, because
                        // switchFragment needs it to find the fragment to hide.
                        switchFragment(shownTag, mExchangeEquipmentFragment);
                        shownTag = mExchangeEquipmentFragment;
                        break;
                    case R.id.rbPost:
                        exchangeTabView(3);
                        switchFragment(shownTag, mExchangePostFragment);
                        shownTag = mExchangePostFragment;
                        break;
                    case R.id.rbStore:
                        // The store tab only shows a toast; shownTag and the shown fragment stay
                        // the same.
                        showCustomToast("此功能正在开发中！");
                        break;
                    default:
                        break;
                }
            }
        });

        ctbv.setOnGoBackClickListener(this);
    }

    private void showCustomToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param fromTag 将要隐藏的Fragment
     * @param toTag   将要显示的Fragment
     */
    public void switchFragment(String fromTag, String toTag) {
        // Nothing happens when the target tag is already shown or the target is already
        // mCurrentFragment, so checking the same tab again does no work. Example: going from
        // equipment to post, post is found by its tag and was added in onCreate, so equipment is
        // hidden and post shown in a single commit.
        if (!fromTag.equals(toTag)) {
            Fragment mFrom = fm.findFragmentByTag(fromTag);
            Fragment mTo = fm.findFragmentByTag(toTag);
            if (mCurrentFragment != mTo) {
                mCurrentFragment = mTo;
                FragmentTransaction transaction = fm.beginTransaction();
                //根据tag判断，这个fragment 有没有add过
                if (!mTo.isAdded()) { // 先判断是否被add过
                    transaction.hide(mFrom).add(R.id.flFragment, mTo).commit();//隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.hide(mFrom).show(mTo).commit();//根据tag将已经天机到activity中的Fragment显示，并隐藏当前展示的Fragment
                }
            }
        }
    }

    public void exchangeTabView(int index) {
        // All three labels are reset to the normal text color first, so only the tab picked by
        // index ends up white. Index 1 is store, 2 is exchange machine and 3 is post; any other
        // value leaves all three reset.
        rbStore.setTextColor(getResources().getColor(R.color.text_color_1a7136));
        rbExchangeMachine.setTextColor(getResources().getColor(R.color.text_color_1a7136));
        rbPost.setTextColor(getResources().getColor(R.color.text_color_1a7136));

        switch (index) {
            case 1:
                rbStore.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                rbExchangeMachine.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                rbPost.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
