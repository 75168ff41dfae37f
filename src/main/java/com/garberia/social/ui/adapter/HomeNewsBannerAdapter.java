/*
 * A banner page holder that inflates one news card and fills it from a CloudIndexListBean on each
 * update. createView must run before UpdateUI, because UpdateUI writes through the view fields
 * that createView sets, so each holder instance serves exactly one inflated page. The bean's
 * isMore flag picks which of two stacked panels shows.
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

/**
 * 首页新闻专区BannerAdapter
 */
public class HomeNewsBannerAdapter implements Holder<CloudIndexListBean> {
    private RelativeLayout rl_more;
    private RelativeLayout rl_news;
    private CardView cv_news;
    private ImageView iv_cover;
    private TextView tv_title;
    private TextView tv_read_num_time;

    @Override
    public View createView(Context context) {
        // Inflating with a null root means the card's root layout attributes from XML are not
        // applied; the banner widget places the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_item_home_news_banner, null);
        iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_read_num_time = (TextView) view.findViewById(R.id.tv_read_num_time);
        cv_news = (CardView) view.findViewById(R.id.cv_news);
        rl_more = (RelativeLayout) view.findViewById(R.id.rl_more);
        rl_news = (RelativeLayout) view.findViewById(R.id.rl_news);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, final CloudIndexListBean data) {
        ImageDisplayUtil.display(context, data.getImgUrl(), iv_cover, R.drawable.img_bg_default_16_9);
        // rl_more and rl_news are kept mutually exclusive: isMore true shows only the "more"
        // panel, false shows only the news panel.
        rl_more.setVisibility(data.isMore() ? View.VISIBLE : View.GONE);
        rl_news.setVisibility(data.isMore() ? View.GONE : View.VISIBLE);
        tv_title.setText(StringUtil.getNotNullString(data.getTitle()));
        // The read count and date are joined with a tab, e.g. 12 reads and date "d" give
        // "12阅读\td", and a null date becomes whatever getNotNullString returns.
        tv_read_num_time.setText(data.getReadNum() + "阅读\t" + StringUtil.getNotNullString(data.getDate()));
        tv_read_num_time.setVisibility(View.GONE);
        cv_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
