/*
 * Lists connection search results with avatar, name, job and company, and highlights the first
 * match of the current keyword in the name. A mode given at construction chooses whether the
 * follow button, the save button or both show. Each button's text, color and background reflect
 * the item's attention or download flag. Clicks on the buttons and the avatar arrive through the
 * adapter's child-click mechanism.
 */
package com.garberia.social.ui.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.base.BaseQuickCustomAdapter;
import com.garberia.social.data.entity.ConnectionEntity;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConnectionSearchResultAdapter extends BaseQuickCustomAdapter<ConnectionEntity.ListBean, BaseViewHolder> {
    /**
     * Any value other than 1 or 2 shows both buttons.
     */
    private int type = 0; //1：关注 2：保存
    /**
     * Set through setKeyword; null or empty turns highlighting off.
     */
    private String keyword;

    public ConnectionSearchResultAdapter(int type) {
        super(R.layout.cloud_item_connection_search);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ConnectionEntity.ListBean item) {

        holder.addOnClickListener(R.id.tv_follow);

        holder.addOnClickListener(R.id.tv_save);

        holder.addOnClickListener(R.id.iv_avatar);

        ImageView imageView = holder.getView(R.id.iv_avatar);
        ImageDisplayUtil.display(mContext, item.getAvatar(),imageView,R.drawable.icon_im_head);

        String name = item.getName();

        // With no keyword, the plain name is set; otherwise the name is set as HTML with the first
        // match colored.
        if (StringUtils.isEmpty(keyword)) {
            holder.setText(R.id.tv_name, name);
        } else {
            String tag = String.format("<font color = '#00B1FF'>%1$s</font>", keyword);
            // Pattern.quote makes the keyword match literally and quoteReplacement keeps any $ or
            // backslash in the tag literal. Only the first, case-sensitive occurrence is wrapped:
            // for name "Lin Lin" and keyword "Lin", only the first "Lin" turns blue.
            name = name.replaceFirst(Pattern.quote(keyword), Matcher.quoteReplacement(tag));
            holder.setText(R.id.tv_name, Html.fromHtml(name));
        }

        holder.setText(R.id.tv_job, item.getJob());

        holder.setText(R.id.tv_company, item.getCompany());

        TextView tvFollow = holder.getView(R.id.tv_follow);

        TextView tvSave = holder.getView(R.id.tv_save);

        if (1 == type) {          //1：关注 2：保存
            // setGone with true shows the view, so mode 1 shows follow and hides save.
            holder.setGone(R.id.tv_follow, true);
            holder.setGone(R.id.tv_save, false);
        } else if (2 == type) {
            holder.setGone(R.id.tv_follow, false);
            holder.setGone(R.id.tv_save, true);
        } else {
            holder.setGone(R.id.tv_follow, true);
            holder.setGone(R.id.tv_save, true);
        }

        if (1 == item.getIsAttention()) {
            tvFollow.setText(R.string.str_follow_yi);
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_9));
            // Followed items get the gray followed text with no background; the others get the
            // blue bordered button.
            tvFollow.setBackground(null);
        } else {
            tvFollow.setText(R.string.str_follow);
            tvFollow.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            tvFollow.setBackgroundResource(R.drawable.shape_rounded_corners_border_blue);
            // Padding is reset after setting the background, because a drawable background can
            // apply its own padding to the view.
            tvFollow.setPadding(0, 0, 0, 0);
        }

        if (1 == item.getIsDownload()) {
            tvSave.setText(R.string.str_save_yi);
            tvSave.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray_9));
            tvSave.setBackground(null);
        } else {
            tvSave.setText(R.string.str_save);
            tvSave.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            tvSave.setBackgroundResource(R.drawable.shape_rounded_corners_border_blue);
            tvSave.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Only stores the keyword; rows already bound keep their old highlighting until they are bound
     * again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
