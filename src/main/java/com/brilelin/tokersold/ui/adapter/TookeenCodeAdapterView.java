/*
 * Banner holder laying out an invitation card: a full-width cover, a QR code of the item's
 * qrCodeUrl, and contact, invite code, WeChat and mobile text. Binding also stores the cover
 * bitmap and generated QR bitmap on the ShareCodeBean, so later users of the bean can reach both
 * images. The QR code is encoded off the main thread at the size fixed in createView.
 */
package com.brilelin.tokersold.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.brilelin.frame.callback.ImageDisplayCallback;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.data.bean.ShareCodeBean;

public class TookeenCodeAdapterView implements Holder<ShareCodeBean> {
    private ImageView ivCover;
    private ImageView ivCode;
    private TextView tvContact;
    private TextView tvInvite;
    private TextView tvWechat;
    private TextView tvMobile;
    private RelativeLayout rlRoot;
    private TextView tvWechat_;
    private int codeSize;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_tookeen_code, null);
        ivCover = view.findViewById(R.id.iv_cover);
        RelativeLayout.LayoutParams cvParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        // Cover spans the screen width at 1.78 times that height; a 1080 px screen gives 1080 by
        // 1922.
        cvParams.width = ScreenUtils.getScreenWidth();
        cvParams.height = (int) (ScreenUtils.getScreenWidth() * 1.78f);
        ivCover.setLayoutParams(cvParams);
        ivCode = view.findViewById(R.id.iv_code);
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) ivCode.getLayoutParams();
        // QR side is one seventh of screen width by integer division, e.g. 1080 / 7 = 154 px;
        // initCode reuses it as the encode size, so createView must run before UpdateUI.
        codeSize = ScreenUtils.getScreenWidth() / 7;
        ivParams.width = codeSize;
        ivParams.height = codeSize;
        ivCode.setLayoutParams(ivParams);
        tvContact = view.findViewById(R.id.tv_contact);
        tvMobile = view.findViewById(R.id.tv_mobile);
        tvWechat = view.findViewById(R.id.tv_wechat);
        tvWechat_ = view.findViewById(R.id.tv_wechat_);
        tvInvite = view.findViewById(R.id.tv_invite);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, ShareCodeBean data) {
        initCode(context, ivCode, data);
        ImageDisplayUtil.display(context, data.getImages(), ivCover, R.drawable.img_bg_default);
        // A separate download keeps the bitmap itself on the bean besides showing it.
        ImageDisplayUtil.downloadImgBitmap(context, data.getImages(), new ImageDisplayCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                data.setCoverBit(bitmap);
            }
        });
        tvContact.setText(context.getString(R.string.tok_contact_s, data.getContact()));
        tvInvite.setText(data.getInviteCode());


        // The WeChat value and its companion label are shown or hidden together.
        if (!StringUtils.isEmpty(data.getWxAccount())) {
            tvWechat.setText(data.getWxAccount());
            tvWechat.setVisibility(View.VISIBLE);
            tvWechat_.setVisibility(View.VISIBLE);
        } else {
            tvWechat.setVisibility(View.GONE);
            tvWechat_.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(data.getMobile())) {
            tvMobile.setText(data.getMobile());
            tvMobile.setVisibility(View.VISIBLE);
        } else {
            tvMobile.setVisibility(View.GONE);
        }
    }

    /**
     * 生成二维码
     */
    private void initCode(final Context context, final ImageView ivCode, final ShareCodeBean data) {
        // A single-thread pool runs encodes one at a time off the UI thread; the bitmap is stored
        // on the bean there and set on the view through post, since views may only change on the
        // main thread.
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                //获取二维码图片
                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                // The launcher icon is embedded as the centre logo, with the code drawn in gray_3.
                final Bitmap codeBitmap = QRCodeEncoder.syncEncodeQRCode(data.getQrCodeUrl(), codeSize, ColorUtils.getColor(R.color.gray_3), logo);
                data.setCodeBit(codeBitmap);
                if (ivCode != null) {
                    ivCode.post(new Runnable() {
                        @Override
                        public void run() {
                            ivCode.setImageBitmap(codeBitmap);
                        }
                    });
                }
            }
        });
    }
}
