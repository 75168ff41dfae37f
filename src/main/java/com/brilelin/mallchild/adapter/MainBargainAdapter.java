/*
 * Binds home-page bargain entries as cards, where each entry is either a type 1 "more" tile that
 * opens MyBargainListActivity or a goods card showing a tagged title, image, final bargain price,
 * struck-through original price and success count. setColor supplies optional price and tag
 * colours, and empty strings keep the layout's own styling. Tapping a goods card outside
 * MainActivity first routes to /child/child_main with the store link, then passes the goods URL
 * with a token to SignMarkJumpHelper.
 */
package com.brilelin.mallchild.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.activity.MainActivity;
import com.brilelin.mallchild.activity.MyBargainListActivity;
import com.brilelin.mallchild.base.BaseQuickCustomAdapter;
import com.brilelin.mallchild.entity.BargainBean;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
import com.brilelin.mallchild.utils.StringUtil;

public class MainBargainAdapter extends BaseQuickCustomAdapter<BargainBean.ListBean, BaseViewHolder> {

    /**
     * An empty string means "no override"; convert checks both colour fields with
     * TextUtils.isEmpty before using them, so any non-empty value must be a colour string
     * ColorUtils.string2Int can parse.
     */
    private String priceColor = "";
    private String tagColor = "";

    public MainBargainAdapter() {
        super(R.layout.adapter_main_bargain);
    }


    /**
     * Only stores the two values and does not refresh, so rows that are already bound keep their
     * old colours until they are bound again.
     */
    public void setColor(String priceColor, String tagColor) {
        this.priceColor = priceColor;
        this.tagColor = tagColor;

    }

    @Override
    protected void convert(BaseViewHolder helper, final BargainBean.ListBean item) {

        ImageView iv_more = helper.getView(R.id.iv_more);
        RelativeLayout rl_info = helper.getView(R.id.rl_info);
        // Type 1 is the "more" tile: the info block is hidden and only the arrow is shown. The
        // else branch does the reverse, so a recycled view always gets both visibilities set
        // again.
        if (item.getType() == 1) {
            rl_info.setVisibility(View.GONE);
            iv_more.setVisibility(View.VISIBLE);
            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the national mall's home the list is the mall's (type 1), as the card's header opens it.
                    Bundle type = new Bundle();
                    type.putInt("type", ActivityUtils.getTopActivity() instanceof MainActivity ? 0 : 1);
                    ActivityUtils.startActivity(type, MyBargainListActivity.class);
                }
            });
        }else {
            TextView tv_original_price = helper.getView(R.id.tv_original_price);
            // Paint.setFlags replaces the paint's whole flag set, so strike-through becomes the
            // only flag on the original-price text.
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            String str = mContext.getResources().getString(R.string.child_str_bargain);
            // With no tag colour the three-argument overload is used and StringUtil keeps its own
            // tag style; otherwise the colour string is passed on to it.
            if (TextUtils.isEmpty(tagColor)) {
                StringUtil.getHtmlTitle(item.getTitle(), str, helper.getView(R.id.tv_name));
            }else {
                StringUtil.getHtmlTitle(item.getTitle(), str, helper.getView(R.id.tv_name),tagColor);
            }
            ImageDisplayUtil.display(mContext, item.getGoods_img_480(), helper.getView(R.id.iv_img));
            TextView tv_name = helper.getView(R.id.tv_bargain_num);
            TextView tv_price = helper.getView(R.id.tv_price);
            if (!TextUtils.isEmpty(priceColor)) {
                tv_price.setTextColor(ColorUtils.string2Int(priceColor));
            }
            // The card's main price is the bargain's final price formatted by StringUtil.getRMB;
            // the original goods price below it is formatted the same way.
            tv_price.setText(StringUtil.getRMB(item.getBargain_ultimately_price()));
            // child_bargain_success_ is a format string that takes the fake success count as its
            // argument.
            tv_name.setText(mContext.getString(R.string.child_bargain_success_,item.getFake_success_num()));
            tv_original_price.setText(StringUtil.getRMB(item.getGoods_price()));
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            iv_more.setVisibility(View.GONE);
            rl_info.setVisibility(View.VISIBLE);
            rl_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside MainActivity the store's home route is started before the goods
                    // jump, with the store URL under the "link" key.
                    if (!(ActivityUtils.getTopActivity() instanceof MainActivity)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", item.getStore_url());
                        ARouter.getInstance().build("/child/child_main").with(bundle).navigation();
                    }
                    // Sign and mark ids are both 0; the goods URL goes through
                    // StringUtil.getTokenUrl before it is handed on.
                    SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(item.getGoods_url()));
                }
            });
        }

    }
}
