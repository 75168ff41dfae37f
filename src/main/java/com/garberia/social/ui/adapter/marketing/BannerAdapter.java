/*
 * Supplies the page view for a ConvenientBanner carousel. createView inflates the page layout and
 * keeps its image view; UpdateUI then fills that same view for one banner entry. Only entries
 * whose image URL is http or https get an image and a tap handler. The tap handler passes the sign
 * id, the mark id and the detail URL to SignMarkJumpHelper.
 */
package com.garberia.social.ui.adapter.marketing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.entity.marketing.MarketingMainBean;
import com.brilelin.frame.util.ImageDisplayUtil;

public class BannerAdapter implements Holder<MarketingMainBean.DataBean.BannerBean> {
    /**
     * Assigned in createView and read in UpdateUI, so each holder instance needs createView to run
     * before its first update.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.cloud_adapter_home_banner, null);
        imageView = rootView.findViewById(R.id.iv_img);
        return rootView;
    }


    @Override
    public void UpdateUI(Context context, int position, MarketingMainBean.DataBean.BannerBean data) {
        // isNetworkUrl is false for null, empty or non-http(s) strings, and in that case the page
        // view is left as it already is.
        if (URLUtil.isNetworkUrl(data.getImgUrl())) {
            ImageDisplayUtil.display(context, data.getImgUrl(), imageView, R.drawable.cloud_img_bg_default);
            // The listener captures data, so a tap acts on the entry bound in this update, even
            // after the page shows a different image.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignMarkJumpHelper.goSignMark(data.getSignId(), data.getMarkId(), data.getDetailUrl(), "");
                }
            });
        }


    }
}
