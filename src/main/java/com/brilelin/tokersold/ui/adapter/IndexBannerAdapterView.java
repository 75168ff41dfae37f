/*
 * Banner holder that loads each item's image into one ImageView and opens its link in
 * BrowserActivity on tap.
 */
package com.brilelin.tokersold.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.data.bean.SoldIndexBannerBean;
import com.brilelin.tokersold.ui.activity.BrowserActivity;

public class IndexBannerAdapterView implements Holder<SoldIndexBannerBean> {
    private ImageView ivCover;
    private RelativeLayout rlRoot;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_banner, null);
        ivCover = view.findViewById(R.id.iv_cover);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, SoldIndexBannerBean data) {
        // A 16:9 placeholder shows while the image loads.
        ImageDisplayUtil.display(context, data.getImages(), ivCover, R.drawable.img_bg_default_16_9);

        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the browser opens once; items with an empty
                // link do nothing, others pass it under the "url" key.
                if (WidgetHelp.isFastDoubleClick()) {
                    return;
                }
                if (!StringUtils.isEmpty(data.getLink())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.getLink());
                    ActivityUtils.startActivity(bundle, BrowserActivity.class);
                }
            }
        });
    }

}
