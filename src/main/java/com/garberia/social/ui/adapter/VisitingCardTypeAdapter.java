/*
 * Renders card sort categories as clickable titles and marks one of them as selected. The row
 * whose layout position equals pos gets blue text with a check icon on its right; every other row
 * gets gray text and no icon. pos comes from the constructor or setPos, and convert compares it
 * again on every bind.
 */
package com.garberia.social.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.CardSortEntity;

public class VisitingCardTypeAdapter extends BaseQuickAdapter<CardSortEntity.DataBean.ListBean, BaseViewHolder> {
    /**
     * Adapter position of the selected row; a value outside the list, such as -1, leaves every row
     * unselected.
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public VisitingCardTypeAdapter(int pos) {
        super(R.layout.cloud_item_visiting_card_type);
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardSortEntity.DataBean.ListBean item) {
        TextView title = helper.getView(R.id.tv_title);

        helper.addOnClickListener(R.id.tv_title);

        // Concatenating with "" turns the name into text, so a null sort name is shown as the word
        // "null".
        title.setText("" + item.getSortName());

        if (pos == helper.getLayoutPosition()) {
            title.setTextColor(ColorUtils.getColor(R.color.blue));
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_checked_pressed_cloud);
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            title.setTextColor(ColorUtils.getColor(R.color.gray_9));
            // Clearing the drawables matters because row views are recycled, and a row that once
            // showed the check icon would otherwise keep it.
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }
}
