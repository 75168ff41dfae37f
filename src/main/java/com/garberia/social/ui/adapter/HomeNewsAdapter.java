/*
 * Binds a vertical list of home-page news rows, each with a cover image, a title and a line of
 * read count and date. Tapping a row opens the item through SignMarkJumpHelper.
 */
package com.garberia.social.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.bean.CloudIndexListBean;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.List;

public class HomeNewsAdapter extends BaseQuickAdapter<CloudIndexListBean, BaseViewHolder> {

  public HomeNewsAdapter(@Nullable List<CloudIndexListBean> data) {
    super(R.layout.cloud_item_home_news, data);
  }


  @Override
  protected void convert(BaseViewHolder helper, final CloudIndexListBean item) {
    ImageView ivCover = helper.getView(R.id.iv_img);
    ImageDisplayUtil.display(mContext, item.getImgUrl(), ivCover, R.drawable.img_bg_default_16_9);
    helper.setText(R.id.tv_title, StringUtil.getNotNullString(item.getTitle()));
    // Read count and date are separated by two tabs, and a null date is replaced through
    // StringUtil.
    helper.setText(R.id.tv_read_num_time, item.getReadNum() + "\t\t" + StringUtil.getNotNullString(item.getDate()));
    // Set directly on the view at each bind, replacing the previous item's listener on a reused
    // row; it passes the same fixed 6666 sign id as the college cards.
    helper.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SignMarkJumpHelper.goSignMark(6666, item.getNewsId(), item.getDetailUrl(), item.getTitle());
      }
    });
  }
}
