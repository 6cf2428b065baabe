/*
 * Shows a two-column grid of exchangeable goods for the terminal number passed in the starting
 * intent. onCreate binds the views, then initView sets up the adapter and fetches the list with
 * RxJava, running the request on a new thread and handling the reply on the main thread. A reply
 * with the expected code fills the adapter, while any other reply or an error shows a toast and
 * closes the screen. Tapping an item opens Pay2Activity with the terminal number and the chosen
 * item, then closes this screen.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.ExchangeShopListBean;
import com.cylevio.iep.global.adapter.ShopExchangeAdapter;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopExchangeActivity extends AppCompatActivity implements ShopExchangeAdapter.SetOnClickListener{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rvShops)
    RecyclerView rvShops;

    private ShopExchangeAdapter shopExchangeAdapter;
    private String terminalNo;
    private Dialog popupConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_exchange);
        ButterKnife.bind(this);
        // getStringExtra gives null when the extra is absent, and that null is passed on unchanged
        // to the list request and to the next screen.
        terminalNo=getIntent().getStringExtra("terminalNo");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView(){
        shopExchangeAdapter=new ShopExchangeAdapter(this);
        // Registers this activity for item taps, which arrive in itemClicked.
        shopExchangeAdapter.setSc(this);
        rvShops.setAdapter(shopExchangeAdapter);
        rvShops.setLayoutManager(new GridLayoutManager(this,2));

        Utils.getRetrofit("https://app.example:9099/api/1.0/present/newconvert/getGoodsList/")
                .getShopList(terminalNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExchangeShopListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ExchangeShopListBean exchangeShopListBean) {
                        // getCode() must be non-null, since equals is called on it; any code other
                        // than the literal toasts the server message and finishes.
                        if(exchangeShopListBean.getCode().equals("10000")){
                            shopExchangeAdapter.setList(exchangeShopListBean.getData());
                        }else{
                            Toast.makeText(ShopExchangeActivity.this,exchangeShopListBean.getMessage(),Toast.LENGTH_SHORT).show();
                            finish();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        Toast.makeText(ShopExchangeActivity.this,String.valueOf(e.getMessage()),Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @OnClick({R.id.back,R.id.img})
    public void onClick(View view){
        if(view.getId()==R.id.back){
            finish();
        }
    }

    @Override
    public void itemClicked(ExchangeShopListBean.DataBean dataBean) {
        if(dataBean!=null){
            Intent intent=new Intent(this,Pay2Activity.class);
            intent.putExtra("terminalNo",terminalNo);
            intent.putExtra("dataBean",dataBean);
            startActivity(intent);
            // Finishing here removes the list from the back stack, so backing out of the payment
            // screen does not return to it.
            finish();
        }
    }
}
