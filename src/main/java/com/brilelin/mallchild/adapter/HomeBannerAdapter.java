/*
 * Serves as a ConvenientBanner page holder for home banner entries. createView inflates the page
 * and stores its ImageView, which UpdateUI later fills, so the two must run in that order. A page
 * is bound only when the entry's adv_code is a network URL. The image click hands the entry's link
 * and title to SignMarkJumpHelper.
 */
package com.brilelin.mallchild.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.entity.HomeHeadBean;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;

/**
 * 首页轮播 适配器
 */

public class HomeBannerAdapter implements Holder<HomeHeadBean.ResultBean.BannersBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.child_adapter_home_banner, null);
        imageView = view.findViewById(R.id.iv_img);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, final HomeHeadBean.ResultBean.BannersBean data) {
        // adv_code is treated as the image URL. For a value that URLUtil.isNetworkUrl rejects,
        // nothing is loaded or attached, so a reused page keeps its previous image and listener.
        if (URLUtil.isNetworkUrl(data.getAdv_code())) {
            ImageDisplayUtil.display(context, data.getAdv_code(), imageView, R.drawable.img_bg_default);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty link makes the click do nothing.
                    if (!TextUtils.isEmpty(data.getAdv_link())){
                        //跳转
                        SignMarkJumpHelper.goSignMark(0, 0,data.getAdv_link(), data.getTitle());
                        LogUtils.e("banner--"+data.getAdv_link());
                    }

                }
            });
        }
    }
}
