/*
 * An indexed contact list adapter with two row kinds: letter headers and contact rows that show
 * name, phone and a check icon. setKeyword stores a search term that takes effect on the next
 * bind. When the term is set, its first occurrence is wrapped in a coloured font tag and rendered
 * through Html.fromHtml, in the name if the term is Chinese and in the phone number otherwise.
 * Setting the keyword does not refresh rows by itself, so the caller must trigger a rebind.
 */
package com.garberia.social.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.garberia.social.R;
import com.garberia.social.data.entity.ContactsBeanSub;

import me.yokeyword.indexablerv.IndexableAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通讯录adapter
 */

public class MobileContactAdapter extends IndexableAdapter<ContactsBeanSub> {

    private LayoutInflater mInflater;
    /**
     * Starts empty, so rows show plain text until a keyword is set. A null keyword is treated as
     * empty by StringUtils.isEmpty.
     */
    private String keyword = "";

    public MobileContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.cloud_item_contact_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.cloud_item_contact_phone, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tvIndex.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactsBeanSub entity) {
        ContentVH vh = (ContentVH) holder;
        String name = entity.getName();
        String phone = entity.getPhone();

        if (StringUtils.isEmpty(keyword)) {
            vh.tvName.setText(name);
            vh.tvPhone.setText(phone);
        } else {
            // RegexUtils.isZh is true only when the whole keyword consists of Chinese characters.
            // Mixed or Latin input takes the phone branch.
            if (RegexUtils.isZh(keyword)) {
                String highlight = String.format("<font color = '#00B1FF'>%1$s</font>", keyword);
                // In this branch the keyword is used directly as the regular expression pattern
                // for replaceFirst, and highlight as its replacement string.
                name = name.replaceFirst(keyword, highlight);
                vh.tvName.setText(Html.fromHtml(name));
                vh.tvPhone.setText(phone);
            } else {
                String highlight = String.format("<font color = '#00B1FF'>%1$s</font>", keyword);
                // Both sides are quoted, so the keyword matches literally. For example, phone
                // "13800138000" with keyword "138" becomes "<font color =
                // '#00B1FF'>138</font>00138000", and only the first match is coloured.
                phone = phone.replaceFirst(Pattern.quote(keyword), Matcher.quoteReplacement(highlight));
                vh.tvName.setText(name);
                vh.tvPhone.setText(Html.fromHtml(phone));
            }
        }

        // Only the value 1 counts as checked; any other value shows the unchecked icon.
        if (1 == entity.getCheck()) {
            //已选
            vh.ivCheck.setImageResource(R.drawable.icon_checked_blue_pressed);
        } else {
            vh.ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
        }
    }

    /**
     * Holder for the index letter header rows.
     */
    private class IndexVH extends RecyclerView.ViewHolder {

        TextView tvIndex;

        public IndexVH(View view) {
            super(view);
            tvIndex = (TextView) view.findViewById(R.id.tv_index);
        }

    }

    /**
     * Holder for contact rows: check icon, name and phone.
     */
    private class ContentVH extends RecyclerView.ViewHolder {

        ImageView ivCheck;
        TextView tvName;
        TextView tvPhone;

        public ContentVH(View view) {
            super(view);
            ivCheck = (ImageView) view.findViewById(R.id.iv_check);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        }

    }

    /**
     * Stores the term only; existing rows keep their old highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
