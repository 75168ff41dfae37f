/*
 * Shows a cached image full screen, at about half the display size, and closes on any tap on the
 * root layout. The "filename" extra is resolved through FileUtil.getCacheFilePath. The image is
 * decoded with a power-of-two sample rate and rotated by its EXIF orientation.
 */
package com.garberia.social.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garberia.social.R;
import com.garberia.social.utils.FileUtil;

import java.io.IOException;

public class ImageViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flags are set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cloud_activity_image_view);
        RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String filename = getIntent().getStringExtra("filename");
        ImageView image = (ImageView) findViewById(R.id.image);
        Bitmap bmp = getImage(FileUtil.getCacheFilePath(filename));
        // When getImage returns null, the ImageView keeps whatever the layout gives it.
        if (bmp != null) {
            image.setImageBitmap(bmp);
        }
    }

    /**
     * Returns null after a failed decode, with a toast, or after an EXIF read error, with no
     * message.
     */
    private Bitmap getImage(String path) {
        /** 调整图片大小 */
        int width;
        int height;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        if (opts.outWidth > opts.outHeight) {
            // The target is half the screen edge. For example, a 1080-wide screen and a 4000x3000
            // image give 540x405.
            width = getWindowManager().getDefaultDisplay().getWidth() / 2;
            height = (width * opts.outHeight) / opts.outWidth;
        } else {
            height = getWindowManager().getDefaultDisplay().getHeight() / 2;
            width = (height * opts.outWidth) / opts.outHeight;
        }

        int sampleSize;
        if (opts.outHeight <= height && opts.outWidth <= width) {
            sampleSize = 1;
        } else {
            // 按 2 的幂增大采样率，直到一半尺寸不再同时超过目标尺寸
            int halfHeight = opts.outHeight / 2;
            int halfWidth = opts.outWidth / 2;
            sampleSize = 1;
            // With 4000x3000 and a 540x405 target, the halves are 2000x1500. be goes 1 to 2, then
            // to 4 since 1000>540 and 750>405. It stops at 4 because 500 is not above 540, giving
            // about 1000x750.
            while (halfHeight / sampleSize > height && halfWidth / sampleSize > width) {
                sampleSize *= 2;
            }
        }

        try {
            opts.inSampleSize = sampleSize;
            opts.inJustDecodeBounds = false;
            // This matrix only rotates, so the displayed bitmap keeps the sampled size rather than
            // the computed target.
            Matrix matrix = new Matrix();
            Bitmap back = BitmapFactory.decodeFile(path, opts);
            if (back == null) {
                Toast.makeText(this, getString(R.string.file_not_found),
                        Toast.LENGTH_SHORT).show();
                return null;
            }
            ExifInterface exif = new ExifInterface(path);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the 180 and 90 orientations rotate; other values leave the bitmap as decoded.
            switch (ori) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90f);
                    break;
            }

            int bWidth = back.getWidth();
            int bHeight = back.getHeight();
            back = Bitmap.createBitmap(back, 0, 0, bWidth, bHeight, matrix,
                    true);

            return back;
        } catch (IOException e) {
            return null;
        }
    }
}
