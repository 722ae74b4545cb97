/*
 * Base screen for camera code scanning: a subclass supplies a layout holding the preview, crop
 * area and scan-line views, and overrides onResultCapture to get decoded text. The first window
 * focus builds the scan-line animator from the measured crop height and asks for camera
 * permission; a grant starts the preview and the animation. The animator also marks that setup is
 * done, so onResume restarts scanning only after that, while onPause and each result stop it.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.zbar.camera.MyCameraPreview;
import com.yanzhenjie.zbar.camera.ScanCallback;

import java.util.List;

/**
 * 扫描抽象类
 */
public abstract class CaptureActivity extends AppCompatActivity {

    private ValueAnimator mScanAnimator;
    private MyCameraPreview mPreviewView;
    private ImageView mScanLine;
    private RelativeLayout mScanCropView;

    /**
     * Returns false when the preview has no camera; otherwise reports whether the flash mode is
     * torch.
     */
    public boolean isLightOn() {
        Camera camera = mPreviewView.getCamera();
        if (null == camera) {
            return false;
        }
        Camera.Parameters parameter = camera.getParameters();
        return Camera.Parameters.FLASH_MODE_TORCH.equals(parameter.getFlashMode());
    }

    /**
     * Switches to torch only from the off mode; any other mode, or no camera, leaves the flash
     * unchanged.
     */
    public void lightOn() {
        Camera camera = mPreviewView.getCamera();
        if (null == camera)
            return;
        Camera.Parameters parameter = camera.getParameters();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(parameter.getFlashMode())) {
            turnOn(parameter, camera);
        }
    }

    public void lightOff() {
        Camera camera = mPreviewView.getCamera();
        if (null == camera)
            return;

        Camera.Parameters parameter = camera.getParameters();
        if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameter.getFlashMode())) {
            turnOff(parameter, camera);
        }
    }

    /**
     * 打开闪光灯
     *
     * @param parameter
     */
    private void turnOn(Camera.Parameters parameter, Camera camera) {
        // getParameters hands out a copy, so the change takes effect only when it is passed back
        // through setParameters.
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameter);
    }

    /**
     * 关闭闪光灯
     *
     * @param parameter
     */
    private void turnOff(Camera.Parameters parameter, Camera camera) {
        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mPreviewView = (MyCameraPreview) findViewById(R.id.capture_preview);
        mScanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        mScanLine = (ImageView) findViewById(R.id.capture_scan_line);

        mPreviewView.setScanCallback(resultCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume the animator is still null, so the permission request in
        // onWindowFocusChanged starts scanning; later resumes restart it directly without asking
        // again.
        if (mScanAnimator != null) {
            startScanWithPermission();
        }
    }

    @Override
    public void onPause() {
        stopScan();
        super.onPause();
    }

    private void startScanUnKnowPermission() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        startScanWithPermission();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Denial shows the library's default settings dialog, and scanning stays
                        // off.
                        AndPermission.defaultSettingDialog(CaptureActivity.this).show();
                    }
                })
                .start();
    }

    /**
     * 启动相机扫描
     */
    private void startScanWithPermission() {
        // start() reports whether the preview came up; on failure the dialog cannot be dismissed
        // by back or an outside touch, so its button closes the screen.
        if (mPreviewView.start()) {
            // Every caller runs after onWindowFocusChanged has created the animator, so it is set
            // here.
            mScanAnimator.start();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.camera_failure)
                    .setMessage(R.string.camera_hint)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CaptureActivity.this.finish();
                        }
                    })
                    .show();
        }
    }

    private void stopScan() {
        // the animator is only created once the window first gains focus
        if (mScanAnimator != null) {
            mScanAnimator.cancel();
        }
        mPreviewView.stop();
    }

    private ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(String result) {
            // Stopping first means one scan gives one result until scanning is started again.
            stopScan();
            onResultCapture(result);
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once: by the first focus the crop view has been laid out, so its measured height is
        // known.
        if (mScanAnimator == null) {
            // The line moves from the top to 25 px above the crop bottom; for a 600 px crop it
            // goes from 0 to 575 and back, 3 seconds each way, without end.
            int endY = mScanCropView.getMeasuredHeight() - 25;
            mScanAnimator = ObjectAnimator.ofFloat(mScanLine, "translationY", 0, endY)
                    .setDuration(3000);
            mScanAnimator.setInterpolator(new LinearInterpolator());
            mScanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mScanAnimator.setRepeatMode(ValueAnimator.REVERSE);
            startScanUnKnowPermission();
        }
    }

    /**
     * 图片二维码布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 返回扫描结果
     *
     * @param content
     */
    public void onResultCapture(String content) {
    }

}
