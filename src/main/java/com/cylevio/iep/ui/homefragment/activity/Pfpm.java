/*
 * Shows a ranking list for one month or one year and lets the user step between periods. onCreate
 * writes the current month into tvDate and asks MinePresent for the user stored under the saved
 * id. When that lookup answers, getData fills the area label and requests the list. Each period
 * change first rewrites tvDate, then calls pfpmPresent.getList with that text plus the user's last
 * area and account, so tvDate alone decides the requested period. Results arrive in getList, which
 * refills the list shown by the adapter.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.PfpmBean;
import com.cylevio.iep.bean.UserData;
import com.cylevio.iep.global.adapter.PfpmAdapter;
import com.cylevio.iep.ui.homefragment.activity.pfpmmvp.PfpmModel;
import com.cylevio.iep.ui.homefragment.activity.pfpmmvp.PfpmPresent;
import com.cylevio.iep.ui.homefragment.activity.pfpmmvp.PfpmView;
import com.cylevio.iep.ui.minefragment.MineModel;
import com.cylevio.iep.ui.minefragment.MinePresent;
import com.cylevio.iep.ui.minefragment.MineView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Pfpm extends AppCompatActivity implements MineView, PfpmView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.month)
    RadioButton month;
    @BindView(R.id.year)
    RadioButton year;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.last)
    ImageView last;
    @BindView(R.id.next)
    ImageView next;
    /**
     * Starts as an empty bean, not null, so the getList calls can run before the user lookup
     * answers; it is replaced in getData on success.
     */
    private UserData.DataBean user = new UserData.DataBean();
    private PfpmPresent pfpmPresent;
    private PfpmAdapter pfpmAdapter;
    private List<PfpmBean.DataBean.CommScoreRankEntitiesBean> list;
    /**
     * Tells last/next how to parse tvDate: false means yyyy-MM text, true means a bare year. It
     * starts false to match the month text written in onCreate.
     */
    private boolean showingYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pfpm);
        ButterKnife.bind(this);
        // The initial period is the current month, in the same yyyy-MM form the last/next
        // arithmetic expects.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM");
        Date date = new Date();
        String dateStr = formatter.format(date);
        tvDate.setText(dateStr);
        MinePresent minePresent = new MinePresent(new MineModel(), this);
        SharedPreferences sharedPreferences = getSharedPreferences("UserState", MODE_PRIVATE);
        String id = sharedPreferences.getString("id", "");
        // user is filled when this user lookup answers in getData; until then a date tap sends
        // an empty area.
        minePresent.getUser(id);
        initView();
    }

    // 初始化
    private void initView() {
        pfpmPresent = new PfpmPresent(new PfpmModel(), this);
        list = new ArrayList<>();
        pfpmAdapter = new PfpmAdapter(this,list);
        rv.setAdapter(pfpmAdapter);
        // A one-column grid, so items are laid out as a plain vertical list.
        rv.setLayoutManager(new GridLayoutManager(this, 1));
    }

    @OnClick({R.id.back, R.id.month, R.id.year, R.id.last, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.month:
                // Month and year taps always jump back to the current period, discarding any
                // stepping done with last/next.
                showingYear = false;
                SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM");
                Date date = new Date();
                String dateStr = formatter.format(date);
                tvDate.setText(dateStr);
                pfpmPresent.getList(tvDate.getText().toString(), user.getLastAreaCode(), user.getLastAreaName(), user.getAccount());
                break;
            case R.id.year:
                showingYear = true;
                SimpleDateFormat formatter1 = new SimpleDateFormat ("yyyy");
                Date date1 = new Date();
                String dateStr1 = formatter1.format(date1);
                tvDate.setText(dateStr1);
                pfpmPresent.getList(tvDate.getText().toString(), user.getLastAreaCode(), user.getLastAreaName(), user.getAccount());
                break;
            case R.id.last:
                // The empty check guards the parse below. Non-empty text must be in the form that
                // showingYear selects, or parseInt or split[1] throws.
                if (!tvDate.getText().toString().equals("")) {
                    if (showingYear){
                        int year = Integer.parseInt(tvDate.getText().toString());
                        tvDate.setText(String.valueOf(year - 1));
                    } else {
                        String s = tvDate.getText().toString();
                        String[] split = s.split("-");
                        int month = Integer.parseInt(split[1]);
                        // Month 1 wraps to month 12 of the previous year. The year minus one is
                        // computed as an int before the string concatenation, so Y-01 becomes
                        // (Y-1)-12.
                        if (month -1 < 1) {
                            tvDate.setText(Integer.parseInt(split[0]) - 1 + "-12");
                        } else if (month <= 10) {
                            tvDate.setText(split[0] + "-0" + (month - 1));
                        } else {
                            tvDate.setText(split[0] + "-" + (month - 1));
                        }
                    }
                    pfpmPresent.getList(tvDate.getText().toString(), user.getLastAreaCode(), user.getLastAreaName(), user.getAccount());
                }
                break;
            case R.id.next:
                if (!tvDate.getText().toString().equals("")) {
                    if (showingYear){
                        int year = Integer.parseInt(tvDate.getText().toString());
                        tvDate.setText(String.valueOf(year + 1));
                    } else {
                        String s = tvDate.getText().toString();
                        String[] split = s.split("-");
                        int month = Integer.parseInt(split[1]);
                        // Month 12 wraps to -01 of the next year. Months 1 to 8 give -02 to -09
                        // with a zero added; months 9 to 11 give -10 to -12.
                        if (month + 1 > 12) {
                            tvDate.setText(Integer.parseInt(split[0]) + 1 + "-01");
                        } else if (month < 9) {
                            tvDate.setText(split[0] + "-0" + (month + 1));
                        } else {
                            tvDate.setText(split[0] + "-" + (month + 1));
                        }
                    }
                    pfpmPresent.getList(tvDate.getText().toString(), user.getLastAreaCode(), user.getLastAreaName(), user.getAccount());
                }
                break;
        }
    }

    @Override
    public void getData(UserData data) {
        // Success is recognised only by an exact match on the message text; any other message
        // takes the else path.
        if (data.getMessage().equals("查询成功")) {
            user = data.getData();
            location.setText(user.getLastAreaName());
            pfpmPresent.getList(tvDate.getText().toString(), user.getLastAreaCode(), user.getLastAreaName(), user.getAccount());
        } else {
            location.setText("未绑定");
            Toast.makeText(Pfpm.this, data.getMessage(), Toast.LENGTH_SHORT).show();
            // The list is still requested on failure, with user from an earlier successful lookup
            // or the empty one.
            pfpmPresent.getList(tvDate.getText().toString(), user.getLastAreaCode(), user.getLastAreaName(), user.getAccount());
        }
    }

    @Override
    public void getUserSign(String msg) {

    }

    @Override
    public void getError(String error) {
        // Errors are only shown; tvDate and the list stay as they were.
        Toast.makeText(Pfpm.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getList(List<PfpmBean.DataBean.CommScoreRankEntitiesBean> list) {
        // this.list is the same list object handed to the adapter in initView, so it is cleared
        // and refilled in place. A null or empty result leaves it empty and shows the background
        // image instead.
        this.list.clear();
        if (list != null && list.size() > 0) {
            background.setVisibility(View.GONE);
            this.list.addAll(list);
        }else {
            background.setVisibility(View.VISIBLE);
        }
        pfpmAdapter.notifyDataSetChanged();
    }
}
