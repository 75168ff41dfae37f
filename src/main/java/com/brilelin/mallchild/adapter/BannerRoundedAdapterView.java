/*
 * Serves as a ConvenientBanner page holder. createView inflates the rounded-image layout once per
 * page and keeps its ImageView in a field. UpdateUI then loads an image into that field, so
 * createView must run first for each holder.
 */
package com.brilelin.mallchild.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallchild.R;

/**
 * 首页轮播 适配器
 */

public class BannerRoundedAdapterView implements Holder<String> {


    private ImageView imageView;



    @Override
    public View createView(Context context) {
        //加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.child_view_round_imageview,null);
        imageView = view.findViewById(R.id.iv_img);
        // FIT_XY stretches the image to fill the rounded frame whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The same fixed image URL is loaded for every position, whatever the data argument holds.
        ImageDisplayUtil.display(context, "http://k.zol-img.com.cn/sjbbs/7692/a7691515_s.jpg", imageView, R.drawable.img_bg_default);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
