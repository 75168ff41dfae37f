/*
 * Shows each sort entry as a centered, blue, clickable text row built on the platform's
 * activity_list_item layout. The layout's icon is hidden, and the label is stretched to full width
 * with centered gravity, 10dp padding and 14sp text. Clicks on the label arrive through the
 * adapter's child-click mechanism.
 */
package com.garberia.social.ui.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.SortEntity;

import java.util.List;

public class CardDetailSaveShareAdapter extends BaseQuickAdapter<SortEntity.ListBean, BaseViewHolder> {


    public CardDetailSaveShareAdapter(@Nullable List<SortEntity.ListBean> data) {
        // The platform layout holds an icon view and a text1 view; only text1 is used here.
        super(android.R.layout.activity_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortEntity.ListBean item) {

        // A false flag sets the icon to GONE, so it takes no space in the row.
        helper.setGone(android.R.id.icon, false);

        helper.setText(android.R.id.text1, item.getSortName());

        helper.addOnClickListener(android.R.id.text1);

        helper.setTextColor(android.R.id.text1, ColorUtils.getColor(R.color.blue));

        TextView textView = helper.getView(android.R.id.text1);
        // The cast relies on text1's parent being a LinearLayout in the platform layout; any other
        // parent would throw a ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        // Full width plus centered gravity centers the label across the whole row, not just inside
        // its own text bounds.
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(layoutParams);

        textView.setGravity(Gravity.CENTER);

        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.dp_10);

        textView.setPadding(padding, padding, padding, padding);

        // sp2px turns 14sp into pixels, and the pixel unit keeps the size from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConvertUtils.sp2px(14));

    }
}
