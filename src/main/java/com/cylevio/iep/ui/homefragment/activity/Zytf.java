/*
 * Shows a recyclable category with its price. When the launching intent carries both "name" and
 * "score", it also asks the server for a code string and draws it as one QR bitmap shared by seven
 * image views. onCreate reads the intent and picks the branch. initView builds a JSON body from
 * intent extras and the "UserState" preferences, sends it off the main thread and handles the
 * reply on the main thread. generateBitmap turns the returned text into pixels. Without those
 * extras the QR area is hidden and a text notice is shown instead.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.ZytfBean;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Zytf extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.ok)
    Button ok;
    /**
     * The seven ImageViews all show the same bitmap; imgQRCode below is a TextView that is used
     * only for the notice in the branch without extras.
     */
    @BindView(R.id.imgQRCode1)
    ImageView imgQRCode1;
    @BindView(R.id.imgQRCode2)
    ImageView imgQRCode2;
    @BindView(R.id.imgQRCode3)
    ImageView imgQRCode3;
    @BindView(R.id.imgQRCode4)
    ImageView imgQRCode4;
    @BindView(R.id.imgQRCode5)
    ImageView imgQRCode5;
    @BindView(R.id.imgQRCode6)
    ImageView imgQRCode6;
    @BindView(R.id.imgQRCode7)
    ImageView imgQRCode7;
    @BindView(R.id.linearLayoutMore)
    LinearLayout linearLayoutMore;
    @BindView(R.id.imgQRCode)
    TextView imgQRCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zytf);
        ButterKnife.bind(this);
        String typeName = getIntent().getStringExtra("type");
        String score = getIntent().getStringExtra("score");
        //设置积分价格
        price.setText(score+"环保币/KG");
        //设置可回收物类别
        type.setText(typeName);

        // Both extras must be present; with only one of them the notice branch runs, initView is
        // never called and no request is sent.
        if (getIntent().hasExtra("name") && getIntent().hasExtra("score")) {
            //有name参数，属于第二类
            initView();
        } else {
            //第一类
            linearLayoutMore.setVisibility(View.GONE);
            imgQRCode.setVisibility(View.VISIBLE);
            imgQRCode.setText("该功能仅在部分区域使用");


        }

    }

    private void initView() {

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> user = new HashMap<>();
        map.put("terminalType", "6");
        map.put("garbageType", getIntent().getStringExtra("number"));
        map.put("garbagName", getIntent().getStringExtra("name"));
        //拼接user数据
        user.put("id",getSharedPreferences("UserState", MODE_PRIVATE).getString("id",""));
        user.put("account",getSharedPreferences("UserState", MODE_PRIVATE).getString("phone",""));
        //存入user数据
        map.put("user", user);
        Gson gson = new Gson();
        String s = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("Content-Type:application/json;charset=utf-8"), s);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The stored token goes into Authorization exactly as saved, with no prefix added here.
        headers.put("Authorization", getSharedPreferences("UserState", MODE_PRIVATE).getString("token",""));
        // The request runs on a fresh thread, and callbacks arrive on the main thread, which the
        // view updates in onNext and the toasts in onError need.
        Utils.getRetrofit("https://api.example:9096/api/1.0/hardwaregarbagethrowrecordinfo/").getZytf(headers,body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZytfBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ZytfBean zytfBean) {
                        // Only the exact code string "10000" counts as success; any other code
                        // shows the server's message and leaves the images as they were.
                        if (zytfBean.getCode().equals("10000")) {
                            //生成二维码
                            Bitmap bitmap = generateBitmap(zytfBean.getData(), 3000, 3000);
                            //将二维码图片放置到响应imageview中
                            imgQRCode1.setImageBitmap(bitmap);
                            // One bitmap object is shared by all seven views rather than encoded
                            // seven times; if generateBitmap returned null, each view receives
                            // null.
                            imgQRCode2.setImageBitmap(bitmap);
                            imgQRCode3.setImageBitmap(bitmap);
                            imgQRCode4.setImageBitmap(bitmap);
                            imgQRCode5.setImageBitmap(bitmap);
                            imgQRCode6.setImageBitmap(bitmap);
                            imgQRCode7.setImageBitmap(bitmap);
                        } else {
                            Toast.makeText(Zytf.this, zytfBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = String.valueOf(e.getMessage());
                        // Any transport or parse failure ends here and shows the same fixed
                        // message whatever the cause.
                        Toast.makeText(Zytf.this, "服务器异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both ids lead to finish(), so either button returns to the previous screen.
     */
    @OnClick({R.id.back, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                finish();
                break;
        }
    }



    /**
     * @description 生成二维码
     * @param text
     * @param w
     * @param h
     * @return
     */
    private Bitmap generateBitmap(String text, int w, int h) {
         //构造一个字符串矩阵等用于编写二维条码的类
        QRCodeWriter writer = new QRCodeWriter();
        // The character set hint makes non-ASCII text encode as UTF-8 inside the code.
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        //设置编码方式
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
           // 将字符串矩阵编码为一个 BitMatrix 对象
            BitMatrix borderMatrix = writer.encode(text,
                    BarcodeFormat.QR_CODE, w, h, hints);
            int borderWidth = w;
            int borderHeight = h;
            // A 3000 by 3000 request, as initView makes, allocates 9,000,000 ints here, one per
            // pixel in row-major order.
            int[] borderPixels = new int[borderWidth * borderHeight];

            for (int y = 0; y < borderHeight; y++) {
                // offset is the start of row y; with width 3000, the pixel x=5 on row y=2 lands at
                // index 6005.
                int offset = y * borderWidth;
                for (int x = 0; x < borderWidth; x++) {
                    // 该位置是否存在点
                    if (borderMatrix.get(x, y)) {
                        // 0 is a zero ARGB value, and RGB_565 keeps no alpha, so set modules come
                        // out black while -1 (all bits set) gives white.
                        borderPixels[offset + x] = 0;
                    } else {
                        borderPixels[offset + x] = -1;
                    }
                }
            }
          // The stride equals the width because each row in borderPixels is exactly borderWidth
          // long.
          return Bitmap.createBitmap(borderPixels, 0, borderWidth, borderWidth,
                    borderHeight, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, so callers get null instead of a bitmap.
        return null;
    }
}
