/*
 * Camera screen. Surface callbacks open the camera and start the preview when the surface exists,
 * and release the camera when it is destroyed. The take-photo button writes the JPEG bytes to a
 * timestamped file in the external cache dir. The result carries the file path as "image_path"
 * and, as "tab", the count of non-null paths in the incoming "imgList" extra. Cancel, or a tap
 * after the camera failed to open, just finishes without a result.
 */
package com.cylevio.iep.global;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.cylevio.iep.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 自定义相机：预览并拍照，照片路径以"image_path"返回，"tab"为照片在已有列表中的序号
 */
public class CameraProtectActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_protect);
        ((SurfaceView) findViewById(R.id.surfaceView)).getHolder().addCallback(this);
        findViewById(R.id.btnTakePhoto).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back camera; that null and any open
            // failure both reach the catch, leaving camera null so onClick finishes.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            // Releasing frees the camera for other apps, and the null reset makes onClick finish
            // instead of using a released object.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel || camera == null) {
            finish();
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File file = new File(getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    Toast.makeText(CameraProtectActivity.this, "照片保存失败", Toast.LENGTH_SHORT).show();
                    // Returns without setResult or finish, so the screen stays open and the user
                    // can try again.
                    return;
                }
                ArrayList<String> imgList = getIntent().getStringArrayListExtra("imgList");
                // Example: imgList [a, null, b] gives tab 2, the number of slots already filled.
                int tab = 0;
                if (imgList != null) {
                    for (String path : imgList) {
                        if (path != null) tab++;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("image_path", file.getAbsolutePath());
                intent.putExtra("tab", tab);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
