/*
 * Finds a Bluetooth LE device by a fixed name and opens a GATT connection to it. onCreate reads
 * the "houseCode" extra and calls initBluetooth, which either asks the user to turn Bluetooth on
 * or starts the scan at once. onActivityResult starts the scan if the user agrees, or shows a
 * dialog whose click finishes the screen. The scan callback connects to the first matching device,
 * and the GATT callback starts service discovery once connected and stores the services it finds.
 * onDestroy stops the scan and closes the connection.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.cylevio.iep.R;
import com.cylevio.iep.utils.DialogUtil;

import java.util.List;

public class OpenDoorActivity extends AppCompatActivity implements View.OnClickListener {

    private Dialog permissionsDialog;

    /**
     * Null on a device without Bluetooth. In that case initBluetooth does nothing and the screen
     * stays idle.
     */
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private String houseCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door);
        houseCode = getIntent().getStringExtra("houseCode");
        initBluetooth();
    }

    private void initBluetooth() {
        // If Bluetooth is already on, no request is made and the scan starts at once.
        if (mBluetoothAdapter != null && !(mBluetoothAdapter.isEnabled())) {

            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is matched in onActivityResult, where the user's answer decides
            // whether scanning starts.
            startActivityForResult(intent, 1);

        } else if (mBluetoothAdapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // startLeScan exists from API 18, hence the version check; on older versions no scan
            // starts.
            mBluetoothAdapter.startLeScan(callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mBluetoothAdapter.startLeScan(callback);
                }
            } else if (resultCode == RESULT_CANCELED) {
                // This activity is passed as the dialog's click listener, so its onClick handles
                // the dialog's buttons.
                permissionsDialog = DialogUtil.getPermissionsDialog(OpenDoorActivity.this, "不开启“蓝牙功能”无法开门噢！", "好的", "取消", false, this);
                permissionsDialog.show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // permissionsDialog is created only in the cancel branch above, which is also the only
        // place this activity is registered as a listener, so the dialog exists whenever onClick
        // runs.
        permissionsDialog.dismiss();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan started here stops with the screen, and an open connection is closed.
        if (mBluetoothAdapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBluetoothAdapter.stopLeScan(callback);
        }
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
    }

    private BluetoothDevice targetDevice;

    /**
     * The connection to targetDevice, closed on disconnect or when the screen is destroyed.
     */
    private BluetoothGatt mBluetoothGatt;

    private List<BluetoothGattService> servicesList;

    private BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The constant comes first, so a device with no name (getName() returning null) is
            // skipped instead of throwing.
            if ("目标设备名称".equals(device.getName())) {
                targetDevice = device;
                // The scan stops at the first match. The connection uses autoConnect false, so a
                // direct connection is attempted instead of waiting for the device to show up.
                mBluetoothAdapter.stopLeScan(callback);
                mBluetoothGatt = targetDevice.connectGatt(OpenDoorActivity.this, false, gattCallback);
            }
        }
    };

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.e("bluetooth_test", "设备连接上 开始扫描服务");
                // Discovery starts only once the link is up, and its result arrives in
                // onServicesDiscovered.
                gatt.discoverServices();
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Closing the GATT object releases its client resources after a disconnect.
                gatt.disconnect();
                gatt.close();
            }
        }


        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Replaces servicesList with the services the connection reports once discovery
            // finishes.
            servicesList = gatt.getServices();

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        }
    };

}
