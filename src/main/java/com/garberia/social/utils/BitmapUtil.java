/*
 * Static helpers that turn images into Bitmaps, shrink them, write them to files and register the
 * saved files with the device's media store. The save methods share one shape: build a File from
 * FileUtil's directory and file name, compress the Bitmap into it, then pass the File to getUri or
 * updateGallery. On API 24 and up those insert the file into MediaStore and may broadcast a scan
 * request; on older versions getUri returns a file Uri. comp and compressImage work as a chain:
 * comp samples the image down by an integer factor, then compressImage lowers JPEG quality while
 * the data exceeds 100 KB. No method keeps state between calls.
 */
package com.garberia.social.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.garberia.social.R;
import com.garberia.social.ui.view.QRCode;
import com.brilelin.frame.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapUtil {
    /**
     * A null bitmap falls back to the launcher icon as the logo argument; either way the size
     * argument is 300 dp converted to pixels for the current screen density.
     */
    public static Bitmap qrCreate(Context context, String url, Bitmap bitmap) {
        Bitmap bm;
        if (bitmap == null) {
            bm = QRCode.createQRCodeWithLogo(url,
                    ConvertUtils.dp2px(300), BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        } else {
            bm = QRCode.createQRCodeWithLogo(url,
                    ConvertUtils.dp2px(300), bitmap);
        }
        return bm;
    }


    /**
     * Writes bmp as PNG, which is lossless, so quality 100 has no effect. It then asks getUri with
     * flag false, so no scan broadcast or MediaScannerUtil scan is made. On an IOException the
     * returned Uri stays null.
     */
    public static Uri saveImageSD(Context context, Bitmap bmp) {
        String storage = FileUtil.createImgFileNamePng();

        String path = FileUtil.createFilePath();
        File dirFile = new File(path, storage);
        Uri uri = null;
        try {
            FileOutputStream fos = new FileOutputStream(dirFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            uri = getUri(context, dirFile, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Drawable → Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Precondition: the drawable must report a positive intrinsic size; drawables without one
        // report -1, and createBitmap rejects sizes of zero or less.
        int width = drawable.getIntrinsicWidth();
        // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // 取drawable的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        // 建立对应bitmap的画布
        Canvas canvas = new Canvas(bitmap);
        // draw paints only inside the drawable's bounds, so without this call a drawable with
        // empty bounds would leave the bitmap blank.
        drawable.setBounds(0, 0, width, height);
        // 把drawable内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Same steps as saveImageSD, but getUri runs with flag true so the file is also scanned, and
     * any Exception, not just IOException, leads to a null return.
     */
    public static Uri saveImagePhoto(Context context, Bitmap bmp) {
        // 首先保存图片
        String path = FileUtil.createFilePath();
        String storage = FileUtil.createImgFileNamePng();
        File dirFile = new File(path, storage);
        try {
            FileOutputStream fos = new FileOutputStream(dirFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return getUri(context, dirFile, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the absolute path in every case, including when the write threw; the Uri from getUri
     * is discarded.
     */
    public static String saveBitmap(Context context, Bitmap bmp) {
        // 首先保存图片
        String path = FileUtil.createFilePath();
        String storage = FileUtil.createImgFileNamePng();
        File dirFile = new File(path, storage);
        try {
            FileOutputStream fos = new FileOutputStream(dirFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            getUri(context, dirFile, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dirFile.getAbsolutePath();
    }

    /**
     * flag is passed straight to getUri and decides whether the scan broadcast and
     * MediaScannerUtil scan happen.
     */
    public static Uri saveImagePhoto(Context context, Bitmap bmp, boolean flag) {
        // 首先保存图片
        String path = FileUtil.createFilePath();
        String storage = FileUtil.createImgFileNamePng();
        File dirFile = new File(path, storage);
        Uri uri = null;
        try {
            FileOutputStream fos = new FileOutputStream(dirFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            uri = getUri(context, dirFile, flag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }


    /**
     * @param context 应用上下文
     * @param bitmap 要保存到SDcard上的bitmap
     * @return 保存的图片文件
     */
    public static File saveImage(Context context, Bitmap bitmap) {
        // 首先保存图片
        String path = FileUtil.createFilePath();
        String storage = FileUtil.createImgFileNamePng();
        File file = new File(path, storage);
        // Removes any file already at the generated name so the PNG is written from scratch.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            LogUtils.e("saveImage===" + e.getMessage());
        }
        // Runs after the try block, so it is reached even when the write threw.
        updateGallery(context, file);

        return file;

    }

    /**
     * 复制图片的Exif方向信息
     *
     * @param oldPath 原图片路径
     * @param newPath 新图片路径
     * @return 成功返回新图片路径，失败返回空字符串
     */
    private static String copyExif(String oldPath, String newPath) {
        // Copies only the orientation tag. Any exception, for example an unreadable file at either
        // path, makes it return an empty string instead of newPath.
        try {
            ExifInterface oldExif = new ExifInterface(oldPath);
            ExifInterface newExif = new ExifInterface(newPath);
            newExif.setAttribute(ExifInterface.TAG_ORIENTATION, oldExif.getAttribute
                    (ExifInterface.TAG_ORIENTATION));
            newExif.saveAttributes();
            return newPath;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 图片压缩：先按比例缩放，再进行质量压缩
     */
    public static Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Integer division, so this holds only from 1025 × 1024 = 1,049,600 bytes upward; such
        // images are re-encoded once at quality 50 before sampling.
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果大于1M
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the decoder returns no pixels and only fills outWidth and
        // outHeight, so the size is read cheaply.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //现在主流手机比较多是800*480分辨率，所以高和宽我们设置为
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Example: a 1920×1080 image is wider than tall and wider than 480, so be = (int)(1920 /
        // 480) = 4 and the decode below yields 480×270. A square image matches neither branch and
        // keeps be = 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressImage(bitmap);//压缩好比例大小后再进行质量压缩
    }

    /**
     * 质量压缩
     */
    public static Bitmap compressImage(Bitmap image) {
        // The first pass re-encodes at 100, then quality drops by 10 per pass down to 0: at most
        // 11 passes. The loop ends when the data is at most 100 KB or after the quality-0 pass, so
        // the result can still be larger.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024f > 100 && options >= 0) {
            int length = baos.toByteArray().length;
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding gives a Bitmap that carries the JPEG loss; its memory size still depends only
        // on its dimensions, not on the compressed byte count.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream
        return bitmap;
    }

    /**
     * 构建Bitmap
     */
    public static Bitmap loadBitmapFromView(View view) {
        // A null view yields null rather than an exception.
        if (view == null) {
            return null;
        }
        //开启View缓存
        view.setDrawingCacheEnabled(true);
        //设置缓存质量
        view.setDrawingCacheQuality(1024 * 1024);
        //自测一下宽高 对应View的宽高
        //生成缓存  作为BitmapDrawable
        int measureWidth = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED lets the view take its own desired size whatever its parent allows. layout
        // at the origin then fixes that size, and the bitmap is made to match; a measured width or
        // height of 0 would make createBitmap throw.
        view.measure(measureWidth, measuredHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        view.setDrawingCacheEnabled(false);
        return bitmap;

    }

    /**
     * 按4000像素高度切分Bitmap
     */
    public static ArrayList<Bitmap> resizeBitmapList(Bitmap bitMap) {
        ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();

        int perHeight = 4000;
        int bitHeight = bitMap.getHeight();
        int bitWidth = bitMap.getWidth();
        int count = 0;

        // Rounds the slice count up. Example: height 9500 gives 9500 / 4000 = 2 with a remainder,
        // so count = 3.
        if (bitHeight % perHeight == 0) {
            count = bitHeight / perHeight;
        } else {
            count = bitHeight / perHeight + 1;
        }

        if (bitHeight > perHeight) {
            for (int i = 0; i < count; i++) {
                Bitmap bitmap;
                // Every slice but the last is 4000 rows tall. The last takes what remains: for
                // 9500 rows the slices start at 0, 4000 and 8000, and the last is 1500 tall.
                if (i != count - 1) {
                    bitmap = Bitmap.createBitmap(bitMap, 0, perHeight * i, bitWidth, perHeight);
                } else {

                    bitmap = Bitmap.createBitmap(bitMap, 0, perHeight * i, bitWidth, bitHeight -
                            i * perHeight);
                }
                bitmapList.add(bitmap);
            }
        } else {
            // An image no taller than 4000 is returned as the list's only element, the same object
            // that was passed in.
            bitmapList.add(bitMap);
        }

        return bitmapList;
    }

    /**
     * @param file 要保存到sdcard的图片文件
     */
    public static void updateGallery(Context context, File file) {
        // A null context skips both the MediaStore insert and the scan.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Uri uri = null;
            try {
                // Any exception here is printed and swallowed, so the scan below still runs.
                String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
                uri = Uri.parse(url);

                context.sendBroadcast(new
                        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Runs on every API level, unlike the insert above.
        new MediaScannerUtil(context).scanFile(file, null);
    }

    /**
     * flag controls both the scan broadcast on API 24 and up and the MediaScannerUtil scan on any
     * version. Example: flag false on API 23 returns a file Uri and starts no scan. On API 24 and
     * up a failed insert returns null.
     */
    public static Uri getUri(Context context, File file, boolean flag) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            try {
                String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
                uri = Uri.parse(url);

                if (flag) {
                    context.sendBroadcast(new
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {
            uri = Uri.fromFile(file);
        }
        if (flag) {
            new MediaScannerUtil(context).scanFile(file, null);
        }
        return uri;
    }


    /**
     * Same logic as getUri, but takes a path string and builds the File itself.
     */
    public static Uri getIMUri(Context context, String path, boolean flag) {
        Uri uri = null;
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            try {
                String url = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
                uri = Uri.parse(url);

                if (flag) {
                    context.sendBroadcast(new
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {
            uri = Uri.fromFile(file);
        }
        if (flag) {
            new MediaScannerUtil(context).scanFile(file, null);
        }
        return uri;
    }

    /**
     * 判断sdcard是否已挂载
     */
    public static boolean ExistSDCard() {
        // True only for MEDIA_MOUNTED; a read-only mount reports a different state and gives
        // false.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 质量压缩后保存至文件
     */
    public static String compressReSave(String srcPath, Context context, int maxSize) {
        // srcPath must decode to an image; decodeFile returns null otherwise, and compress on the
        // next line would throw.
        Bitmap image = BitmapFactory.decodeFile(srcPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        // maxSize is in whole KB. Quality steps 90, 80, … 10. After the pass at 10, options falls
        // to 5 and the loop breaks even if the data is still above maxSize, so 10 is the lowest
        // quality actually applied.
        while (baos.toByteArray().length / 1024 > maxSize) {
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            if (options > 10) {
                options -= 10;//每次都减少10
            } else {
                options -= 5;
            }
            //options=5 最低
            if (options == 5) {
                break;
            }
        }
        //将压缩后的图片保存到文件
        String path = FileUtil.createFilePath();
        String storage = FileUtil.createImgFileNamePng();
        File dirFile = new File(path, storage);

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(dirFile);
            // Writes the already compressed bytes directly, without encoding the image again.
            os.write(baos.toByteArray());
            os.close();
            return dirFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally { // 关闭文件流

            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when creating or writing the file failed.
        return null;
    }
}
