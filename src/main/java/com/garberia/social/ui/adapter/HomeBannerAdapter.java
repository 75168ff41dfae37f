/*
 * Fills ConvenientBanner pages for home-page banners. Each item's image is loaded into the view
 * cached by createView, and a tap is routed through SignMarkJumpHelper with the item's sign id,
 * mark id and detail URL.
 */
package com.garberia.social.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.bean.CloudIndexListBean;
import com.brilelin.frame.util.ImageDisplayUtil;

public class HomeBannerAdapter implements Holder<CloudIndexListBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_adapter_home_banner, null);
        imageView = view.findViewById(R.id.iv_img);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, CloudIndexListBean data) {
        // Items whose image URL is not an http or https URL, including a null or empty one, are
        // skipped. No image is loaded and no listener is set, so the page keeps whatever it showed
        // before.
        if (!URLUtil.isNetworkUrl(data.getImgUrl())) {
            return;
        }
        ImageDisplayUtil.display(context, data.getImgUrl(), imageView, R.drawable.cloud_img_bg_default);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignMarkJumpHelper.goSignMark(data.getSignId(), data.getMarkId(), data.getDetailUrl(), "");
            }
        });
    }
}
