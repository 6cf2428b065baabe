/*
 * Opens a code scanner from one menu button, but only once camera permission is in place. A click
 * runs a permission check with three outcomes. If permission is granted, the scan screen starts.
 * After an earlier denial, a dialog offers the app's settings page. Otherwise the system
 * permission prompt appears. The check uses the context and activity cached when the view is
 * created, so it relies on clicks arriving only while the view exists.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cylevio.iep.R;
import com.cylevio.iep.ui.MipcaActivityCapture;
import com.cylevio.iep.utils.DialogUtil;

public class JfdhFragment1 extends Fragment {

    private Context context;
    private FragmentActivity activity;
    Unbinder unbinder;
    /**
     * Kept so a settings dialog still on screen can be closed when a later click finds the
     * permission already granted.
     */
    private Dialog permissionsDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_jfdh_fragment1, container, false);
        context = getContext();
        activity = getActivity();
        // Wires the menu_fetch click to onClick; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.menu_fetch)
    public void onClick() {
        permission();
    }

    private void permission() {
        //判断摄像头权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission
                .CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //无权限，申请摄像头权限
            //判断用户曾经是否拒绝授权
            boolean ifHasForbidden = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest
                    .permission.CAMERA);
            // shouldShowRequestPermissionRationale is true only after an earlier denial. In that
            // case the user goes to settings instead of being asked again. In the other case the
            // prompt is requested through the activity, so its outcome reaches the activity's
            // permission callback, not this fragment's.
            if (ifHasForbidden) {
                // 提示用户前往应用设置页开启相机权限
                permissionsDialog = DialogUtil.getPermissionsDialog(
                        context,
                        "“扫一扫”功能需要开启相机权限才能正常使用，请设置“相机”权限",
                        "去设置",
                        "取消",
                        true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package" scheme URI with this app's package name opens the
                                // settings screen on this app's own details page.
                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                startActivity(intent);
                            }
                        });
                permissionsDialog.show();
            } else {
                //申请权限，
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                        36865);
            }
        } else {
            //有权限，打开摄像头
            if (permissionsDialog != null && permissionsDialog.isShowing()) {
                // Only a dialog that is still showing is dismissed; a null or already closed
                // dialog is left alone.
                permissionsDialog.dismiss();
            }
            Intent intent = new Intent(context, MipcaActivityCapture.class);// 打开扫描界面扫描条形码或二维码
            intent.putExtra("whichjump", "whichjump");
            // Request code 1 tags the result this fragment receives when the scan screen returns.
            startActivityForResult(intent, 1);
        }
    }

}
