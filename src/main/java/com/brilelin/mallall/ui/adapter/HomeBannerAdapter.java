/*
 * Builds and fills one banner page for the carousel. createView inflates the page and stores its
 * image view in a field, and UpdateUI then draws the banner's image into that stored view.
 * UpdateUI therefore needs createView to have run first on the same holder.
 */
package com.brilelin.mallall.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallall.R;
import com.brilelin.mallall.data.bean.HomeHeadBean;
import com.brilelin.mallall.helps.SignMarkJumpHelper;

public class HomeBannerAdapter implements Holder<HomeHeadBean.ResultBean.BannersBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.all_adapter_home_banner, null);
        imageView = inflate.findViewById(R.id.iv_img);
        return inflate;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeHeadBean.ResultBean.BannersBean data) {
        // Only an http or https adv_code is drawn and made clickable; for any other value this
        // method sets nothing.
        if (URLUtil.isNetworkUrl(data.getAdv_code())) {
            ImageDisplayUtil.display(context, data.getAdv_code(), imageView, R.drawable.img_bg_default);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty link makes the tap do nothing.
                    if(!TextUtils.isEmpty(data.getAdv_link())){
                        SignMarkJumpHelper.goSignMark(0,0,data.getAdv_link(), data.getAdv_title());
                        LogUtils.e("banner--"+data.getAdv_link());
                    }
                }
            });
        }
    }
}
