/*
 * Previews the image at the "path" extra, scaled to the screen and labelled with its file size.
 * The title's more action returns the path and the state of the original checkbox as RESULT_OK.
 * Decoding happens in two passes: a bounds-only pass sizes the target and picks a power-of-two
 * sample rate, then a real decode is scaled and rotated by the EXIF orientation through a Matrix.
 * A missing or empty file closes the screen.
 */
package com.garberia.social.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.garberia.social.R;
import com.garberia.social.ui.view.TemplateTitle;

import java.io.File;
import java.io.IOException;

public class ImagePreviewActivity extends Activity {
    /**
     * 预览的图片路径
     */
    private String path;
    /**
     * Its checked state is sent back as the isOri result.
     */
    private CheckBox isOri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_activity_image_preview);
        path = getIntent().getStringExtra("path");
        isOri = (CheckBox) findViewById(R.id.isOri);

        TemplateTitle imagePreviewTitle = (TemplateTitle) findViewById(R.id.imagePreviewTitle);
        imagePreviewTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries the same path that was received, plus the checkbox state.
                Intent i = new Intent();
                i.putExtra("path", path);
                i.putExtra("isOri", isOri.isChecked());
                setResult(RESULT_OK, i);
                finish();
            }
        });
        showImage();
    }

    // 显示图片
    private void showImage() {
        // An empty path leaves the view blank without closing the screen.
        if (path.equals("")) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeFile(path, opts);
            int width = 0;
            int height = 0;
            long fsize = 0;
            // An empty file that also has no readable width closes the screen. An empty file with
            // readable bounds gets an estimated size; for example, 300x200 gives 300*200/3 = 20000
            // bytes.
            if (file.length() == 0 && opts.outWidth == 0) {
                finish();
                return;
            } else {
                fsize = file.length() == 0 ? opts.outWidth * opts.outHeight / 3 : file.length();
            }

            // Landscape images fit the screen width and portrait ones fit the height, keeping the
            // aspect ratio. For example, 4000x3000 on a 1080-wide screen gives 1080x810.
            if (opts.outWidth > opts.outHeight) {
                width = this.getWindowManager().getDefaultDisplay()
                        .getWidth();
                height = (width * opts.outHeight) / opts.outWidth;
            } else {
                height = this.getWindowManager().getDefaultDisplay()
                        .getHeight();
                width = (height * opts.outWidth) / opts.outHeight;
            }

            int be;
            if (opts.outHeight <= height && opts.outWidth <= width) {
                be = 1;
            } else {
                // 按 2 的幂增大采样率，直到一半尺寸不再同时超过目标尺寸
                int halfHeight = opts.outHeight / 2;
                int halfWidth = opts.outWidth / 2;
                be = 1;
                // With 4000x3000 and a 1080x810 target, the halves are 2000x1500. At be=1 both
                // exceed the target, so be becomes 2. Then 750 is not above 810, so the loop stops
                // at 2.
                while (halfHeight / be > height && halfWidth / be > width) {
                    be *= 2;
                }
            }

            isOri.setText(getString(R.string.chat_image_preview_ori) + "(" + getFileSize(fsize) + ")");
            try {
                opts.inSampleSize = be;
                opts.inJustDecodeBounds = false;

                // The scale maps the sampled size to the target, using integer division for the
                // sampled size. In the example that is 1080/2000 = 0.54 and 810/1500 = 0.54.
                float sx = (float) width / (opts.outWidth / be);
                float sy = (float) height / (opts.outHeight / be);
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.postScale(sx, sy);
                Bitmap bmp = BitmapFactory.decodeFile(path, opts);

                // Rotation is applied after the scale. Only the 180 and 90 orientations rotate;
                // any other value leaves the image unrotated.
                ExifInterface exif = new ExifInterface(path);
                int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (ori) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        scaleMatrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        scaleMatrix.postRotate(90f);
                        break;
                }

                ImageView imageShow = (ImageView) findViewById(R.id.image);
                imageShow.setImageBitmap(convertBitmapWithSize(bmp,
                        scaleMatrix));
            } catch (IOException e) {
                Toast.makeText(this, getString(R.string.chat_image_preview_load_err),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            finish();
        }
    }

    /**
     * 处理图片的缩放
     *
     * @param b      源图
     * @param matrix 处理成的新图
     * @return 生成的新图
     */
    private Bitmap convertBitmapWithSize(Bitmap b, Matrix matrix) {
        int bWidth = b.getWidth();
        int bHeight = b.getHeight();
        // The filter flag smooths the result when the matrix scales or rotates.
        return Bitmap.createBitmap(b, 0, 0, bWidth, bHeight, matrix, true);
    }

    /**
     * Integer division truncates: 1536 bytes gives "1K", and 5,500,000 gives "5M".
     */
    private String getFileSize(long fsize) {
        StringBuilder sb = new StringBuilder();
        if (fsize < 1024) {
            sb.append(fsize).append("B");
        } else if (fsize < 1024 * 1024) {
            sb.append(fsize / 1024).append("K");
        } else {
            sb.append(fsize / 1024 / 1024).append("M");
        }

        return sb.toString();
    }
}
