/*
 * Binds one marketing tool item into a grid cell with an icon and a title. The icon is kept
 * square, and its size follows the column count from the parent adapter: 40dp for 3 columns and
 * 22dp for 4. A tap on the cell container passes the item's sign and mark ids to
 * SignMarkJumpHelper.
 */
package com.garberia.social.ui.adapter.marketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.base.BaseQuickCustomAdapter;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.entity.marketing.MarketingMainBean;
import com.brilelin.frame.util.ImageDisplayUtil;

public class MarketingMainItemAdapter extends BaseQuickCustomAdapter<MarketingMainBean.DataBean.UtilsBean.UtilsItemBean, BaseViewHolder> {

    /**
     * Column count of the enclosing grid; values other than 3 or 4 keep the icon size set in the
     * layout.
     */
    private int count;

    public MarketingMainItemAdapter(int count) {
        super(R.layout.cloud_adapter_marketing_main_item);
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingMainBean.DataBean.UtilsBean.UtilsItemBean item) {

        ImageView imageView = helper.getView(R.id.iv_img);
        ImageDisplayUtil.display(mContext, item.getImgUrl(), imageView);
        helper.setText(R.id.tv_content, item.getTitle());
        LinearLayout ll = helper.getView(R.id.ll_parent);
        // The cast requires the icon's parent to be a LinearLayout; any other parent would make it
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if (count == 3) {
            layoutParams.width = ConvertUtils.dp2px(40);
            // Height copies width to keep the icon square; dp2px scales by screen density, so 40dp
            // at density 3.0 becomes 120px.
            layoutParams.height = layoutParams.width;
        } else if (count == 4) {
            layoutParams.width = ConvertUtils.dp2px(22);
            layoutParams.height = layoutParams.width;
        }
        // Setting the params again after changing their fields makes the view request a new layout
        // at the new size.
        imageView.setLayoutParams(layoutParams);

        helper.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            // The listener captures item, so every cell opens the target of the tool it was bound
            // with.
            @Override
            public void onClick(View view) {
                SignMarkJumpHelper.goSignMark(item.getSignId(), item.getMarkId(), "");
            }
        });
    }
}
