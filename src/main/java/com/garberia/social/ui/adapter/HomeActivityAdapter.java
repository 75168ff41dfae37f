/*
 * Binds activity cards for a home-page horizontal list. Each card is sized from the screen width
 * and shows either an activity or, for an item flagged isMore, a see-more panel. Clicking a card
 * opens the activity square list for the see-more item and the activity's detail page otherwise.
 * The layout parameters are computed once in the constructor and shared by every card.
 */
package com.garberia.social.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.bean.CloudIndexListBean;
import com.garberia.social.ui.activity.ActivityDetailsActivity;
import com.garberia.social.ui.activity.ActivitySquareListActivity;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityAdapter extends BaseQuickAdapter<CloudIndexListBean, BaseViewHolder> {


  /**
   * One params object, computed in the constructor and assigned to every bound card.
   */
  private ViewGroup.LayoutParams cvParams;
  private ArrayList<CloudIndexListBean> list;

  public HomeActivityAdapter(@Nullable List<CloudIndexListBean> data) {
    super(R.layout.cloud_item_home_news_banner, data);
    // Card width is the screen width minus 115dp, and height is 56% of that width. For example, a
    // 1080 px screen at density 3 gives 1080 - 345 = 735 px wide and 735 * 0.56 = 411.6, cast to
    // 411 px tall.
    int cvW = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(115);
    float cvH = cvW * 0.56f;
    cvParams = new FrameLayout.LayoutParams(cvW, (int) (cvH));
    // Copies the caller's list, so data must be non-null here; later changes to the adapter's data
    // do not reach this copy.
    list = new ArrayList<>(data);
  }

  @Override
  protected void convert(BaseViewHolder helper, final CloudIndexListBean item) {
    CardView cardView = helper.getView(R.id.cv_news);
    cardView.setLayoutParams(cvParams);

    ImageView ivCover = helper.getView(R.id.iv_cover);
    ImageDisplayUtil.display(mContext, item.getImgUrl(), ivCover, R.drawable.img_bg_default_16_9);

    RelativeLayout rlMore = helper.getView(R.id.rl_more);
    // isMore picks exactly one of the two panels: rl_more for the see-more item and rl_news for a
    // normal activity.
    rlMore.setVisibility(item.isMore() ? View.VISIBLE : View.GONE);
    RelativeLayout rlNews = helper.getView(R.id.rl_news);
    rlNews.setVisibility(item.isMore() ? View.GONE : View.VISIBLE);

    TextView tvTitle = helper.getView(R.id.tv_title);
    tvTitle.setText(StringUtil.getNotNullString(item.getTitle()));
    // Built as the read count, the word for reads, a tab and the date; the view is set to gone
    // just after, so this text is filled but not shown.
    String timeString = item.getReadNum() + "阅读\t" + StringUtil.getNotNullString(item.getDate());
    TextView tvReadTime = helper.getView(R.id.tv_read_num_time);
    tvReadTime.setText(timeString);
    tvReadTime.setVisibility(View.GONE);
    cardView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The same isMore flag that chose the panel also chooses the target screen; the activity
        // id is passed on as a string.
        if (item.isMore()) {
          ActivityUtils.startActivity(ActivitySquareListActivity.class);
        } else {
          ActivityDetailsActivity.gotoActivityDetails(String.valueOf(item.getActivityId()));
        }
      }
    });
  }
}
