/*
 * Opens one image, lets the user crop it to a fixed aspect ratio and hands the cropped file on as
 * an event. Callers use the static goToCropAct helpers, which put either a content Uri as the
 * intent data or a file path in the "path" extra, plus "aspectX" and "aspectY". init reads these
 * back and loads the image into the crop view, resolving a Uri to a file path through MediaStore
 * first. Tapping crop saves the cropped bitmap with BitmapUtil, posts a CropImageEvent with the
 * saved path and closes the screen; back just closes it.
 */
package com.garberia.social.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.data.event.CropImageEvent;
import com.garberia.social.utils.BitmapUtil;
import com.brilelin.frame.cropview.view.ImageCropView;
import com.brilelin.frame.util.EventBusUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CropActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R2.id.iv_crop)
    ImageView ivCrop;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.image)
    ImageCropView imageCropView;

    /**
     * The Uri launchers put the image in the intent data, which init checks before the "path"
     * extra; the Fragment form takes its Context from the fragment and starts the activity through
     * it.
     */
    public static void goToCropAct(Uri uri, int aspectX, int aspectY, Fragment fragment) {
        final Intent intent = new Intent(fragment.getContext(), CropActivity.class);
        intent.setData(uri);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        fragment.startActivity(intent);
    }

    public static void goToCropAct(Uri uri, int aspectX, int aspectY, Activity activity) {
        final Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(uri);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        activity.startActivity(intent);
    }


    /**
     * The path launchers leave the intent data empty, so init falls through to the "path" extra.
     */
    public static void goToCropAct(String path, int aspectX, int aspectY, Activity activity) {
        final Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        activity.startActivity(intent);
    }

    public static void goToCropAct(String path, int aspectX, int aspectY, Fragment fragment) {
        final Intent intent = new Intent(fragment.getContext(), CropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        fragment.startActivity(intent);
    }


    /**
     * Returns false; nothing here subscribes to events, and the crop result is only posted outward
     * through EventBusUtil.
     */
    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //去除状态栏
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_crop;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This check runs on every start, so a user who dismissed the request is asked again on
        // return; request code 0 is the only one used.
        String[] params = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, params)) {
            EasyPermissions.requestPermissions(this, "需要获取读取相册权限，请选择同意授权", 0, params);
        }
    }

    /**
     * Left empty, because init loads the image without checking the permission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showShort("请去手机设置里开启权限");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the platform result to EasyPermissions is what routes it to
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void init() {
        Uri imageUri = getIntent().getData();
        String path = getIntent().getStringExtra("path");
        // A missing extra defaults to 1, so a launch without a ratio crops to a 1:1 square.
        int aspectX = getIntent().getIntExtra("aspectX", 1);
        int aspectY = getIntent().getIntExtra("aspectY", 1);
        // The Uri wins when both are present; with neither, a toast says the image could not be
        // loaded and the activity finishes.
        if (imageUri != null) {
            imageCropView.setImageFilePath(getRealPathFromUri(imageUri));
        } else if (path != null) {
            LogUtils.e("tag", "path = " + path);
            imageCropView.setImageFilePath(path);
        } else {
            ToastUtils.showShort("图片获取失败");
            finish();
        }
        imageCropView.setAspectRatio(aspectX, aspectY);
    }


    /**
     * Asks the content resolver for the MediaStore DATA column of the Uri and returns the first
     * row's value, a file path the crop view can load; the cursor is closed in the finally block
     * even when the lookup throws.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String realUri = null;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            realUri = cursor.getString(column_index);
            LogUtils.e("tag", "realUri = " + realUri);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return realUri;
    }

    @OnClick({R2.id.iv_crop, R2.id.iv_back})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_crop) {
            // A tap while the crop view is still changing scale is ignored and the screen stays
            // open, so the crop is only taken from a settled image.
            if (!imageCropView.isChangingScale()) {
                String filePath = BitmapUtil.saveImage(this, imageCropView.getCroppedImage()).getAbsolutePath();
                EventBusUtil.post(new CropImageEvent(true, filePath));
                LogUtils.e("tag", "filePath = " + filePath);
                finish();
                return;
            }

        } else if (i == R.id.iv_back) {
            finish();
            return;
        }

    }
}
