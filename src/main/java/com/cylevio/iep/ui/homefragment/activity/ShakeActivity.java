/*
 * Awards points when the phone is shaken. While the screen is resumed it listens to the
 * accelerometer. The first reading past the threshold on any axis sends the stored user id to
 * ShakePresent, whose reply arrives through getShakeData or getError. The shaking flag blocks
 * further requests until one of those callbacks runs.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.ShakeData;
import com.cylevio.iep.ui.homefragment.activity.shakemvp.ShakeModel;
import com.cylevio.iep.ui.homefragment.activity.shakemvp.ShakePresent;
import com.cylevio.iep.ui.homefragment.activity.shakemvp.ShakeView;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 摇一摇：晃动手机领取积分
 */
public class ShakeActivity extends AppCompatActivity implements ShakeView, SensorEventListener, CustomToolBarView.OnGoBackClickListener {
    //晃动判定的加速度（m/s²）
    private static final float SHAKE_THRESHOLD = 15;
    private SensorManager sensorManager;
    private ShakePresent shakePresent;
    private TextView tvResult;
    //请求返回前不再响应晃动
    private boolean shaking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("摇一摇");
        ctbv.setOnGoBackClickListener(this);
        tvResult = findViewById(R.id.tvResult);
        shakePresent = new ShakePresent(new ShakeModel(), this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and removing in onPause keeps the sensor off while the screen is
        // not in front.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Absolute values let a sharp move in either direction count; readings include gravity, so
        // a phone lying still shows about 9.8 on one axis, below the threshold of 15.
        float x = Math.abs(event.values[0]);
        float y = Math.abs(event.values[1]);
        float z = Math.abs(event.values[2]);
        // Example: a reading of (2, 16.3, 4) passes on y and starts a request; readings that
        // arrive during the request are ignored.
        if (!shaking && (x > SHAKE_THRESHOLD || y > SHAKE_THRESHOLD || z > SHAKE_THRESHOLD)) {
            shaking = true;
            // If login stored no id, an empty string is sent.
            shakePresent.getShakeData(getSharedPreferences("UserState", MODE_PRIVATE).getString("id", ""));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void getShakeData(ShakeData shakeData) {
        shaking = false;
        tvResult.setText(shakeData.getMessage());
    }

    @Override
    public void getError(String error) {
        shaking = false;
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
