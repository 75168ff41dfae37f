/*
 * Full-screen screen that loads one image from either a content Uri or a file path, lets the user
 * crop it at a given aspect ratio, saves the crop and reports its path through an event. The
 * goToCropAct overloads put the source on the intent, as intent data or as the "path" extra,
 * together with the "aspectX"/"aspectY" extras; init reads them back, prefers the Uri, and
 * finishes with a toast when neither gives a path. onStart asks for storage permissions whenever
 * they are missing, and EasyPermissions routes the results. Tapping the crop button saves the
 * cropped bitmap, posts a CropImageEvent with its absolute path and closes the screen.
 */
package com.brilelin.mallchild.activity;

import android.Manifest;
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

import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.base.LibBaseActivity;
import com.brilelin.frame.cropview.view.ImageCropView;
import com.brilelin.frame.data.event.CropImageEvent;
import com.brilelin.frame.util.BitmapUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.mallchild.R;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CropActivity extends LibBaseActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.image)
    ImageCropView imageCropView;
    @BindView(R.id.iv_crop)
    ImageView ivCrop;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * cropRatioX/Y 剪切框的比例
     */
    public static void goToCropAct(Uri uri, int cropRatioX, int cropRatioY, Fragment fragment) {
        // The Uri variants set the intent data, which init turns into a file path through the
        // media store.
        Intent intent = new Intent(fragment.getContext(), CropActivity.class);
        intent.setData(uri);
        intent.putExtra("aspectX", cropRatioX);
        intent.putExtra("aspectY", cropRatioY);
        fragment.startActivity(intent);
    }

    public static void goToCropAct(Uri uri, int cropRatioX, int cropRatioY, Activity activity) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(uri);
        intent.putExtra("aspectX", cropRatioX);
        intent.putExtra("aspectY", cropRatioY);
        activity.startActivity(intent);
    }

    /**
     * The path variants pass the file path unchanged in the "path" extra.
     */
    public static void goToCropAct(String filePath, int cropRatioX, int cropRatioY, Activity activity) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra("path", filePath);
        intent.putExtra("aspectX", cropRatioX);
        intent.putExtra("aspectY", cropRatioY);
        activity.startActivity(intent);
    }

    public static void goToCropAct(String filePath, int cropRatioX, int cropRatioY, Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), CropActivity.class);
        intent.putExtra("path", filePath);
        intent.putExtra("aspectX", cropRatioX);
        intent.putExtra("aspectY", cropRatioY);
        fragment.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hides the status bar for the whole time on this screen; the flag is set before the base
        // onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.child_activity_crop;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so returning without having granted the permissions asks again;
        // request code 0 is not checked in the callbacks.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要获取读取相册权限，请选择同意授权", 0, perms);
        }
    }

    /**
     * Nothing happens on grant; the image is not reloaded here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a toast is shown; the screen stays open without the permissions.
        ToastUtils.showShort("请去手机设置里开启权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void init() {
        Uri uri = getIntent().getData();
        String path = getIntent().getStringExtra("path");
        // A missing ratio extra defaults to 1, so leaving both out gives 1:1.
        int ratioX = getIntent().getIntExtra("aspectX", 1);
        int ratioY = getIntent().getIntExtra("aspectY", 1);
        //图片来源：uri 或文件路径
        if (uri != null) {
            // A Uri that the media store cannot resolve to a file path ends the screen the same
            // way as a missing source.
            String realPath = getRealPathFromUri(uri);
            if (realPath != null) {
                imageCropView.setImageFilePath(realPath);
            } else {
                ToastUtils.showShort("图片获取失败");
                finish();
            }
        } else if (path != null) {
            imageCropView.setImageFilePath(path);
        } else {
            ToastUtils.showShort("图片获取失败");
            finish();
        }
        //此处动态指定裁剪比例，否则默认为 1:1
        imageCropView.setAspectRatio(ratioX, ratioY);
    }

    /**
     * Queries the Uri for its MediaStore DATA column and returns the first row's value. Returns
     * null when the query gives no cursor or no rows, and throws if the column is absent; the
     * cursor is closed in every case.
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @OnClick({R.id.iv_crop, R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_crop) {
            // Ignored while the crop view reports that a scale change is in progress, so a tap
            // during a zoom does nothing.
            if (!imageCropView.isChangingScale()) {
                // Saves the cropped bitmap through BitmapUtil and sends the saved file's absolute
                // path in the event before closing.
                File file = BitmapUtil.saveImage(this, imageCropView.getCroppedImage());
                String imagePath = file.getAbsolutePath();
                EventBusUtil.post(new CropImageEvent(true, imagePath));
                finish();
            }
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
