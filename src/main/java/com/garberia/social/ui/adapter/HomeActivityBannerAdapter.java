/*
 * Renders the news-banner card layout as a ConvenientBanner page for CloudIndexListBean items.
 * createView inflates the card and keeps each child view in a field, and UpdateUI fills those
 * fields for the current item. A see-more item shows the rl_more panel instead of rl_news, the
 * title falls back to a non-null string, and the read-count line is filled but hidden. createView
 * has to run before UpdateUI, because every field starts out null.
 */
package com.garberia.social.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.garberia.social.R;
import com.garberia.social.data.bean.CloudIndexListBean;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

public class HomeActivityBannerAdapter implements Holder<CloudIndexListBean> {
    /**
     * These fields cache the children found in createView so that each UpdateUI skips repeated
     * lookups; one holder serves one page view.
     */
    private ImageView iv_cover;
    private TextView tv_title;
    private TextView tv_read_num_time;
    private CardView cv_news;
    private RelativeLayout rl_more;
    private RelativeLayout rl_news;
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_item_home_news_banner, null);
        iv_cover = view.findViewById(R.id.iv_cover);
        tv_title = view.findViewById(R.id.tv_title);
        tv_read_num_time = view.findViewById(R.id.tv_read_num_time);
        cv_news = view.findViewById(R.id.cv_news);
        rl_more = view.findViewById(R.id.rl_more);
        rl_news = view.findViewById(R.id.rl_news);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, CloudIndexListBean data) {
        ImageDisplayUtil.display(context, data.getImgUrl(), iv_cover, R.drawable.img_bg_default_16_9);
        // Exactly one of the two panels is visible, chosen by isMore.
        rl_more.setVisibility(data.isMore() ? View.VISIBLE : View.GONE);
        rl_news.setVisibility(data.isMore() ? View.GONE : View.VISIBLE);
        tv_title.setText(StringUtil.getNotNullString(data.getTitle()));
        tv_read_num_time.setVisibility(View.GONE);
        // The text is the read count, the word for reads, a tab and the date, while the view
        // itself stays gone.
        tv_read_num_time.setText(data.getReadNum() + "阅读\t" + StringUtil.getNotNullString(data.getDate()));
        cv_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
