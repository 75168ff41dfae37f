/*
 * Shows a list of image URLs as a swipeable full-screen pager with a "current/total" counter and
 * lets the user save the shown image to the phone's gallery. The launcher passes the list, a start
 * index and an activity id in a bundle; init reads them and builds the pager. The download button
 * fetches the current picture to a file through CloudHttpUtil, decodes it into the shared bitmap
 * field and hands off to saveImageToGallery, which writes a PNG copy and registers it with
 * MediaStore, asking for storage permission first if needed. The zero-based page index curr ties
 * the pager and the download together.
 */
package com.garberia.social.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.service.VerificationCodeService;
import com.garberia.social.ui.adapter.DownLoadBannerAdapter;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DownLoadBannerActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
  @BindView(R2.id.banner)
  ConvenientBanner banner;
  @BindView(R2.id.rl_root_view)
  RelativeLayout rlRootView;
  @BindView(R2.id.iv_download)
  ImageView ivDownload;
  @BindView(R2.id.tv_curr)
  TextView tvCurr;
  /**
   * imgs holds the image URLs and curr the zero-based index of the page shown; the download button
   * reads both.
   */
  private List<String> imgs;
  private boolean isSave;
  /**
   * 页码
   */
  private int curr;
  /**
   * Set by the download callback; onPermissionsGranted reads it to finish a save that was waiting
   * on permission.
   */
  private Bitmap bitmap;
  private Uri uri;
  private String storePath;
  private String activityId;

  /**
   * The start position is stored under "tab_index" and the id under "activity_id".
   */
  public static void gotoDownLoadBannerActivity(ArrayList<String> list, String id, int position) {
    Bundle bundle = new Bundle();
    bundle.putStringArrayList("list", list);
    bundle.putInt("tab_index", position);
    bundle.putString("activity_id", id);
    ActivityUtils.startActivity(bundle, DownLoadBannerActivity.class);
  }

  @Override
  protected int getLayoutID() {
    return R.layout.cloud_activity_download_banner;
  }


  @Override
  public boolean isUserEventBus() {
    return false;
  }

  @Override
  protected void init() {
    imgs = getIntent().getStringArrayListExtra("list");
    curr = getIntent().getIntExtra("tab_index", 0);
    activityId = getIntent().getStringExtra("activity_id");
    initBanner();
    // The counter is one-based and clamped to the list size: start index 2 of 5 images shows
    // "3/5", start index 7 shows "5/5".
    int i = curr + 1;
    if (i > imgs.size()) {
      i = imgs.size();
    }
    tvCurr.setText(i + "/" + imgs.size());
  }

  private void initBanner() {
    ConvertUtils.dp2px(5);
    if (imgs != null && imgs.size() > 0) {
      // Looping is off so the first and last pages do not wrap, and padding and clipping are
      // cleared so pages fill the pager.
      banner.setCanLoop(false);
      CBLoopViewPager cbLoopViewPager = banner.getViewPager();
      cbLoopViewPager.setPadding(0, 0, 0, 0);
      cbLoopViewPager.setClipToPadding(false);
      cbLoopViewPager.setClipChildren(false);
      banner.setPages(new CBViewHolderCreator<DownLoadBannerAdapter>() {
        @Override
        public DownLoadBannerAdapter createHolder() {
          return new DownLoadBannerAdapter();
        }
      }, imgs);
      // Only a start index inside the list is applied to the pager.
      if (curr < imgs.size()) {
        banner.setcurrentitem(curr);
      }
      banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
          // curr is made one-based for the counter, clamped, then decremented back: selecting page
          // 0 of 5 shows "1/5" and leaves curr at 0.
          curr = i + 1;
          if (curr > imgs.size()) {
            curr = imgs.size();
          }
          tvCurr.setText(curr + "/" + imgs.size());
          curr--;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });
    }
  }


  @Override
  public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    // Reached after the permission prompt; the bitmap is the one downloaded before permission was
    // requested.
    if (bitmap == null) {
      return;
    }
    if (saveImage(this, bitmap)) {
      isSave = true;
      // Only this path, a save right after a grant, reports the statistic; a save from
      // saveImageToGallery shows a toast instead.
      VerificationCodeService.cardStatistics(this, activityId, 1, 6);
    } else {
      isSave = false;
    }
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

  public void saveImageToGallery() {
    String[] params = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // With permission the bitmap is saved at once and a toast confirms it; without it the request
    // is made and the save resumes in onPermissionsGranted.
    if (EasyPermissions.hasPermissions(this, params)) {
      if (bitmap != null) {
        if (saveImage(this, bitmap)) {
          ToastUtils.showShort("图片已保存");
          isSave = true;
        } else {
          isSave = false;
        }
      } else {
        isSave = false;
      }
    } else {
      EasyPermissions.requestPermissions(this, "保存图片到手机需要获取读取相册权限，请选择同意授权", 0, params);
    }
  }


  /*
   * 保存图片
   * */
  private boolean saveImage(Context context, Bitmap bitmap) {
    if (bitmap == null) {
      return false;
    }
    showLodingDialog();
    // The PNG is written to the directory and file name FileUtil generates, and insertImage then
    // adds a gallery entry for that file.
    String path = FileUtil.createQRcodeFilePath();
    String fileName = FileUtil.createImgFileNamePng();
    File file = new File(path, fileName);
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      // The quality of 100 has no effect for PNG, which is lossless; the stream is flushed and
      // closed before the result is checked.
      boolean compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
      fileOutputStream.flush();
      fileOutputStream.close();
      if (compress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          // A null return from insertImage falls back to the file's own uri.
          String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
          uri = inserted != null ? Uri.parse(inserted) : Uri.fromFile(file);
        } else {
          MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
          uri = Uri.fromFile(file);
        }
        // 扫描刷新相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        // storePath keeps the written file's absolute path after a successful save.
        storePath = file.getAbsolutePath();
        dissmissDialog();
        isSave = true;
        return true;
      } else {
        isSave = false;
        return false;
      }
    } catch (IOException e) {
      e.printStackTrace();
      // An I/O failure is logged and reported as false.
      isSave = false;
    }
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the annotated views and click handlers to this activity after the base setup.
    ButterKnife.bind(this);

  }

  @OnClick({R2.id.iv_download, R2.id.rl_root_view, R2.id.iv_back})
  public void onViewClicked(View view) {
    int i = view.getId();
    if (i == R.id.iv_download) {
      // the picture on screen, fetched to a file, then saved to the gallery
      CloudHttpUtil.downLoadFile(this, imgs.get(curr), FileUtil.createQRcodeFilePath(), FileUtil.createImgFileNamePng(), new HttpCallback() {
        @Override
        public void onSuccess(String tag, Object model) {
          // The model is the downloaded File; decoding it fills the bitmap field before
          // saveImageToGallery runs.
          bitmap = BitmapFactory.decodeFile(((File) model).getAbsolutePath());
          saveImageToGallery();
        }

        @Override
        public void onSuccess(String result) {
        }

        @Override
        public void onFail(int errCode, String errMsg) {
          ToastUtils.showShort(R.string.lib_down_load_error);
        }
      });
    } else if (i == R.id.rl_root_view) {
      // Tapping the background closes the viewer, the same as the back button.
      finish();
    } else if (i == R.id.iv_back) {
      finish();
    }
  }
}
