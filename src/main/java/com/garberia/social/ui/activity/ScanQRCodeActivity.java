/*
 * Runs the camera scanner only while the screen is started and camera permission is granted, and
 * leaves on the first decoded code, passing its text on to ScanQRCodeAddActivity. Permission
 * results come back through onRequestPermissionsResult, which forwards them to EasyPermissions so
 * that it calls onPermissionsGranted or onPermissionsDenied.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;

import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Scan: reads a QR code with the camera and passes its content to ScanQRCodeAddActivity (extra
 * scan_code) to look up; cards, groups and unknown content are all handled there.
 */
public class ScanQRCodeActivity extends BaseActivity implements QRCodeView.Delegate,
        EasyPermissions.PermissionCallbacks {

    /**
     * The camera is the only permission requested here, so the callbacks do not check this code.
     */
    private static final int REQUEST_CAMERA = 1;

    private ZXingView zxingView;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_scan_qr_code;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.scan_qr_code_title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        zxingView = findViewById(R.id.zxingview);
        // Registers this activity to receive decoded results and camera-open errors.
        zxingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            startScan();
        } else {
            EasyPermissions.requestPermissions(this, "需要获取相机权限，请选择同意授权", REQUEST_CAMERA, Manifest.permission.CAMERA);
        }
    }

    private void startScan() {
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the screen stops and is started again by onStart.
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release what it holds before the activity is destroyed.
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Bundle bundle = new Bundle();
        bundle.putString("scan_code", result);
        openActivity(ScanQRCodeAddActivity.class, bundle);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShort(R.string.scan_camera_error);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        startScan();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showShort("请去手机设置里开启权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
