/*
 * Binds home-page group-buy entries the same way the bargain cards are bound: a type 1 entry
 * becomes a "more" tile that opens GroupListActivity, and any other entry becomes a goods card
 * with a tagged title, image, group price, struck-through original price and success count.
 * Optional price and tag colours come from setColor. Tapping a card outside MainActivity routes to
 * /child/child_main with the store link, and then opens the goods URL with a token through
 * SignMarkJumpHelper.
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
import com.brilelin.mallchild.activity.GroupListActivity;
import com.brilelin.mallchild.base.BaseQuickCustomAdapter;
import com.brilelin.mallchild.entity.GroupBean;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;
import com.brilelin.mallchild.utils.StringUtil;

public class MainGroupAdapter extends BaseQuickCustomAdapter<GroupBean.ListBean, BaseViewHolder> {

    /**
     * Both colours start empty, which convert reads as "use the layout's styling"; when not empty,
     * they must be colour strings that ColorUtils.string2Int accepts.
     */
    private String priceColor = "";
    private String tagColor = "";


    public MainGroupAdapter() {
        super(R.layout.adapter_main_group);
    }


    /**
     * Rows already on screen keep their previous colours until they are rebound, because nothing
     * here notifies the adapter.
     */
    public void setColor(String priceColor, String tagColor) {
        this.priceColor = priceColor;
        this.tagColor = tagColor;

    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupBean.ListBean item) {
        ImageView iv_more = helper.getView(R.id.iv_more);
        RelativeLayout rl_info = helper.getView(R.id.rl_info);
        // Type 1 shows only the arrow tile, and other types show only the info block; both
        // branches set both views so recycled cards do not carry over the wrong one.
        if (item.getType() == 1) {
            rl_info.setVisibility(View.GONE);
            iv_more.setVisibility(View.VISIBLE);
            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the national mall's home the list is the mall's (type 1), as the card's header opens it.
                    Bundle type = new Bundle();
                    type.putInt("type", ActivityUtils.getTopActivity() instanceof MainActivity ? 0 : 1);
                    ActivityUtils.startActivity(type, GroupListActivity.class);
                }
            });
        }else {
            TextView tv_original_price = helper.getView(R.id.tv_original_price);
            // setFlags overwrites every existing paint flag with strike-through alone.
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            String str = mContext.getResources().getString(R.string.child_str_pintuan);
            // The tag text is child_str_pintuan; the tag colour overload is used only when
            // tagColor is not empty.
            if (TextUtils.isEmpty(tagColor)) {
                StringUtil.getHtmlTitle(item.getTitle(), str, helper.getView(R.id.tv_name));
            }else {
                StringUtil.getHtmlTitle(item.getTitle(), str, helper.getView(R.id.tv_name),tagColor);
            }

            ImageDisplayUtil.display(mContext, item.getGoods_img_480(), helper.getView(R.id.iv_img));
            TextView tv_name = helper.getView(R.id.tv_group_num);
            TextView tv_price = helper.getView(R.id.tv_price);
            // The group price here is set before the optional colour, and getRMB formats it the
            // same way as the original price.
            tv_price.setText(StringUtil.getRMB(item.getPintuan_price()));
            if (!TextUtils.isEmpty(priceColor)) {
                tv_price.setTextColor(ColorUtils.string2Int(priceColor));
            }
            // child_group_success is a format string whose argument is the fake success count.
            tv_name.setText(mContext.getString(R.string.child_group_success,item.getFake_success_num()));
            tv_original_price.setText(StringUtil.getRMB(item.getGoods_price()));
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            iv_more.setVisibility(View.GONE);
            rl_info.setVisibility(View.VISIBLE);
            rl_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When another activity is on top, the store home is started first with the
                    // store URL under "link", and then the goods jump follows.
                    if (!(ActivityUtils.getTopActivity() instanceof MainActivity)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("link", item.getStore_url());
                        ARouter.getInstance().build("/child/child_main").with(bundle).navigation();
                    }
                    // Both ids passed are 0; only the goods URL with the token added is used for
                    // the jump.
                    SignMarkJumpHelper.goSignMark(0, 0, StringUtil.getTokenUrl(item.getGoods_url()));
                }
            });
        }

    }
}
