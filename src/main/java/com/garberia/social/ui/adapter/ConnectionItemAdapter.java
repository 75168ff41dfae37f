/*
 * Shows contact cards for connections: avatar, name, job, company, region, sort, masked phone, and
 * follow, save and check indicators. Optional color strings from the item tint the company
 * background, the name and a rounded keep pill. The check icon's image and enabled state depend on
 * the download, attention and check flags, and convert also writes an enable flag back onto the
 * item. In a grid, positions with no item span the full row.
 */
package com.garberia.social.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.ConnectionEntity;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

public class ConnectionItemAdapter extends BaseQuickAdapter<ConnectionEntity.ListBean, BaseViewHolder> {

    /**
     * No initial list is passed; data is supplied later through the base adapter.
     */
    public ConnectionItemAdapter() {
        super(R.layout.cloud_item_connection_item);
    }

    /**
     * Under a GridLayoutManager, any position where getItem returns null spans the whole row and
     * each real item takes one column; with a span count of 4, for example, a null position takes
     * all 4 columns.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItem(position) == null ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ConnectionEntity.ListBean item) {

        // The avatar, check and follow views each report clicks through the adapter's child-click
        // listener.
        holder.addOnClickListener(R.id.iv_avatar);

        holder.addOnClickListener(R.id.iv_check);

        holder.addOnClickListener(R.id.iv_follow);

        ImageView imageView = holder.getView(R.id.iv_avatar);
        ImageDisplayUtil.display(mContext, item.getAvatar(),imageView,R.drawable.icon_im_head);

        holder.setText(R.id.tv_name, item.getName());

        holder.setText(R.id.tv_job, item.getJob());

        String company = item.getCompany();
        // An empty company name falls back to a string resource.
        if (StringUtils.isEmpty(company)) {
            company = mContext.getString(R.string.company_name_information_present);
        }

        holder.setText(R.id.tv_company, company);

        //设置公司名称文字颜色
        String colorText = item.getCompanyTextColor();
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // one without a leading # in hex form.
        if (!StringUtil.isEmpty(colorText)) {
            holder.setTextColor(R.id.tv_company, Color.parseColor(colorText));
        }

        holder.setText(R.id.tv_area, item.getRegion());
        // The area view shows only when the region is non-empty.
        holder.setGone(R.id.tv_area, !StringUtil.isEmpty(item.getRegion()));

        holder.setText(R.id.tv_sort, item.getSort());

        // The phone number goes through StringUtil.replacephone before display.
        holder.setText(R.id.tv_phone, StringUtil.replacephone(item.getPhone()));

        // The background color string is reused as the company background, the name's text color
        // and the keep label's text and pill color.
        colorText = item.getCompanyBgColor();
        if (!StringUtil.isEmpty(colorText)) {
            holder.setBackgroundColor(R.id.rl_company, Color.parseColor(colorText));
            holder.setTextColor(R.id.tv_name, Color.parseColor(colorText));
            TextView tvKeep = holder.getView(R.id.tv_keep);
            // The keep label shows only for user id 0 (setGone hides the view when its flag is false).
            holder.setGone(R.id.tv_keep, item.getUserId() == 0);

            holder.setTextColor(R.id.tv_keep, Color.parseColor(colorText));
            GradientDrawable keepShape = new GradientDrawable();
            keepShape.setColor(Color.parseColor(colorText));
            // The pill has 30dp rounded corners and no visible stroke, and alpha 40 out of 255
            // makes it roughly 16% opaque.
            keepShape.setCornerRadius(ConvertUtils.dp2px(30));
            keepShape.setStroke(0, Color.parseColor(colorText));
            keepShape.setAlpha(40);
            tvKeep.setBackground(keepShape);
        }

        // When the item is both downloaded and followed, the save view shows, and the check icon
        // is forced to the normal image and disabled. The item is marked with enable flag 0, so
        // code reading that flag treats it as not selectable.
        if (item.getIsDownload() == 1 && item.getIsAttention() == 1) {
            // setVisible toggles between VISIBLE and INVISIBLE, so the follow icon keeps its space
            // when hidden, unlike setGone.
            holder.setVisible(R.id.iv_follow, true);
            holder.setGone(R.id.iv_save, true);
            item.setIsEnable(0);
            holder.setImageResource(R.id.iv_check, R.drawable.icon_checked_normal_cloud);
            holder.getView(R.id.iv_check).setEnabled(false);
        } else {
            if (item.getIsAttention() == 1) {
                holder.setVisible(R.id.iv_follow, true);
            } else {
                holder.setVisible(R.id.iv_follow, false);
            }

            if (item.getIsDownload() == 1) {
                holder.setGone(R.id.iv_save, true);
            } else {
                holder.setGone(R.id.iv_save, false);
            }

            // Otherwise the check image follows the item's check flag, and the row is marked
            // selectable again with flag 1 and an enabled view, which resets any earlier disabled
            // state on a reused row.
            if (item.getIsCheck() == 1) {
                holder.setImageResource(R.id.iv_check, R.drawable.icon_checked_pressed_cloud);
            } else {
                holder.setImageResource(R.id.iv_check, R.drawable.icon_checked_normal_cloud);
            }
            item.setIsEnable(1);
            holder.getView(R.id.iv_check).setEnabled(true);
        }
    }

    /**
     * Clears the adapter's own list in place and redraws every row.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
