/*
 * Builds a share poster from item_tookeen_code (a cover image, a QR code and contact texts) and
 * renders it into a bitmap. setShareInfo starts the chain initCover, then initLogo, then initTxt,
 * and each step runs only once the previous one has its bitmap, whether from the ShareCodeBean's
 * cache, a download or a background QR encode. The callback ends with onSuccess(null) or with
 * onFail and a message. Bitmaps are stored back on the bean, so reusing the same bean skips the
 * download and the encode. createImage draws whatever is set when it is called.
 */
package com.brilelin.tokersold.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.brilelin.frame.callback.ImageDisplayCallback;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.brilelin.tokersold.callback.DownloadCallback;
import com.brilelin.tokersold.data.bean.ShareCodeBean;

public class ShareViewCode extends FrameLayout{

    private CardView cvRoot;
    private RelativeLayout rlRoot;
    private ImageView ivCover;
    private ImageView ivCode;
    private TextView tvContact;
    private TextView tvMobile;
    private TextView tvWechat;
    private TextView tvInvite;
    private TextView tvWechat_;


    private ShareCodeBean codeBean;
    private DownloadCallback callback;
    private int codeSize;
    private BaseActivity activity;
    /**
     * The poster size follows the screen: a 1080-pixel-wide screen gives 1080 × 1922, since 1080 ×
     * 1.78 = 1922.4 and the cast truncates it.
     */
    private int imageWidth = ScreenUtils.getScreenWidth();
    private int imageHeight = (int) (ScreenUtils.getScreenWidth() * 1.78f);

    public ShareViewCode(BaseActivity context) {
        super(context);
        this.activity = context;

        View view = View.inflate(getContext(), R.layout.item_tookeen_code, this);
        cvRoot = view.findViewById(R.id.cv_root);
        rlRoot = view.findViewById(R.id.rl_root);
        ivCover = view.findViewById(R.id.iv_cover);
        ViewGroup.LayoutParams params = ivCover.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        ivCover.setLayoutParams(layoutParams);

        ivCode = view.findViewById(R.id.iv_code);
        ViewGroup.LayoutParams params2 = ivCode.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) params2;
        // The QR code takes a third of the screen width, e.g. 356 pixels on a 1080-pixel screen.
        // The same size is passed to the encoder, so the bitmap matches the view.
        codeSize = (int)(ScreenUtils.getScreenWidth() * 0.33f);
        // params2 and layoutParams2 are the same object, so each chained assignment sets a single
        // field.
        params2.width = layoutParams2.width = codeSize;
        params2.height = layoutParams2.height = codeSize;
        ivCode.setLayoutParams(layoutParams2);

        tvContact = view.findViewById(R.id.tv_contact);
        tvMobile = view.findViewById(R.id.tv_mobile);
        tvWechat_ = view.findViewById(R.id.tv_wechat_);
        tvWechat = view.findViewById(R.id.tv_wechat);
        tvInvite = view.findViewById(R.id.tv_invite);
    }

    public void setShareInfo(ShareCodeBean codeBean, DownloadCallback callback) {
        this.codeBean = codeBean;
        this.callback = callback;

        try {
            initCover();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            callback.onFail(e.getMessage());
        }
    }

    private void initCover() {

        // A cover bitmap already on the bean is reused. Otherwise the images URL is downloaded and
        // the result saved to the bean before moving on to the QR code.
        if(codeBean.getCoverBit() != null){
            Bitmap cover_bitmap = codeBean.getCoverBit();
            ivCover.setImageBitmap(cover_bitmap);
            initLogo();
        }else {
            ImageDisplayUtil.downloadImgBitmap(activity, codeBean.getImages(), new ImageDisplayCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    ivCover.setImageBitmap(bitmap);
                    codeBean.setCoverBit(bitmap);
                    initLogo();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    LogUtils.e("onLoadFailed");
                    // A failed download ends the chain here, so initLogo and initTxt never run and
                    // onSuccess is never called.
                    callback.onFail(activity.getString(R.string.str_failed_content_again_later));
                }
            });
        }
    }

    private void initLogo() {
        if(codeBean.getCodeBit() != null){
            ivCode.setImageBitmap(codeBean.getCodeBit());
            initTxt();
        }else if (!StringUtils.isEmpty(codeBean.getQrCodeUrl())) {
            // Encoding runs on a shared single-thread pool, and the result goes back through
            // runOnUiThread because views must be updated on the main thread.
            ThreadUtils.getSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap code_bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                    code_bitmap = QRCodeEncoder.syncEncodeQRCode(codeBean.getQrCodeUrl(), codeSize, ColorUtils.getColor(R.color.gray_3), code_bitmap);

                    codeBean.setCodeBit(code_bitmap);
                    if(ivCode != null){
                        final Bitmap final_code_bitmap = code_bitmap;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivCode.setImageBitmap(final_code_bitmap);

                                initTxt();

                            }
                        });
                    }

                }
            });
        }else {
            // With neither a cached code bitmap nor a QR URL, there is nothing to show, so the
            // chain ends with onFail.
            LogUtils.e("二维码生成失败");
            callback.onFail(activity.getString(R.string.str_failed_content_again_later));
        }
    }

    private void initTxt() {
        tvContact.setText(activity.getString(R.string.tok_contact_s,codeBean.getContact()));
        tvInvite.setText(codeBean.getInviteCode());
        if(!StringUtils.isEmpty(codeBean.getWxAccount())){
            tvWechat.setText(codeBean.getWxAccount());
            tvWechat.setVisibility(VISIBLE);
            tvWechat_.setVisibility(VISIBLE);
        }else {
            tvWechat.setVisibility(GONE);
            tvWechat_.setVisibility(GONE);
        }
        if(!StringUtils.isEmpty(codeBean.getMobile())){
            tvMobile.setText(codeBean.getMobile());
            tvMobile.setVisibility(VISIBLE);
        }else {
            tvMobile.setVisibility(GONE);
        }

        // Called only after the cover, the code and the texts are all set, which is when
        // createImage can capture the complete poster.
        callback.onSuccess(null);
    }

    /**
     * Measuring and laying out at exactly the poster size gives the view tree real bounds before
     * draw, even if the view has never been placed in a window.
     */
    public Bitmap createImage(){

        //测量布局后绘制到位图
        this.measure((View.MeasureSpec.makeMeasureSpec(imageWidth, View.MeasureSpec.EXACTLY)),
                View.MeasureSpec.makeMeasureSpec(imageHeight, View.MeasureSpec.EXACTLY));
        this.layout(0, 0, imageWidth, imageHeight);

        // ARGB_8888 uses 4 bytes per pixel, so a 1080 × 1922 poster takes 2,075,760 × 4 bytes,
        // about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.draw(canvas);

        return bitmap;
    }
}
