/*
 * Binds contact entries into an indexable list where content rows, grouped under letter title
 * rows, show avatar, name, job, company and a check icon. The isSelect flag, fixed at
 * construction, picks between selection mode with visible check icons and browse mode, where
 * tapping the avatar opens the contact's card page in CloudBrowserActivity. setKeyword stores a
 * search term that later binds use to color the first literal match inside each name.
 */
package com.garberia.social.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.garberia.social.R;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.ConnectionEntity;
import com.garberia.social.ui.activity.CloudBrowserActivity;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactsAdapter extends IndexableAdapter<ConnectionEntity.ListBean> {

  private LayoutInflater mInflater;
  private Context mContext;
  /**
   * Empty by default so names render as plain text; StringUtils.isEmpty also treats null as empty,
   * so setKeyword(null) turns highlighting off.
   */
  private String mKeyword = "";

  /**
   * True unless the two-argument constructor passes false; nothing changes it afterwards, so every
   * holder of one adapter runs in the same mode.
   */
  private boolean isSelect = true;

  public ContactsAdapter(Context context) {
    mInflater = LayoutInflater.from(context);
    mContext = context;
  }

  public ContactsAdapter(Context context, boolean isSelect) {
    mInflater = LayoutInflater.from(context);
    this.isSelect = isSelect;
    mContext = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
    View view = mInflater.inflate(R.layout.cloud_item_contact_index, parent, false);
    return new IndexVH(view);
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
    View view = mInflater.inflate(R.layout.cloud_item_contact_cloud, parent, false);
    return new ContentVH(view);
  }

  @Override
  public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
    IndexVH indexVH = (IndexVH) holder;
    indexVH.tvIndex.setText(indexTitle);
  }

  @Override
  public void onBindContentViewHolder(RecyclerView.ViewHolder holder,
                                      ConnectionEntity.ListBean entity) {
    ContentVH contentVH = (ContentVH) holder;

    String name = entity.getName();
    if (isSelect) {
      contentVH.ivCheck.setVisibility(View.VISIBLE);
    } else {
      contentVH.ivCheck.setVisibility(View.GONE);
    }

    ImageDisplayUtil.display(mContext, entity.getAvatar(), contentVH.ivAvatar, R.drawable.icon_im_head);
    contentVH.tvJob.setText(entity.getJob());
    contentVH.tvCompany.setText(entity.getCompany());

    // Example: name "Anna Lee" with keyword "Lee" becomes "Anna <font color =
    // '#00B1FF'>Lee</font>", rendered as styled text by Html.fromHtml; a name without the keyword
    // is left unchanged.
    if (StringUtils.isEmpty(mKeyword)) {
      contentVH.tvName.setText(name);
    } else {
      // highlight the first occurrence of the search keyword, matched literally
      contentVH.tvName.setText(
        Html.fromHtml(name.replaceFirst(Pattern.quote(mKeyword),
          Matcher.quoteReplacement(String.format("<font color = '#00B1FF'>%1$s</font>", mKeyword)))));
    }
    // Only the value 1 counts as checked; 0 or any other value shows the unchecked icon.
    if (1 == entity.getIsCheck()) {
      contentVH.ivCheck.setImageResource(R.drawable.icon_checked_blue_pressed);
    } else {
      contentVH.ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
    }

    // In selection mode no avatar listener is attached; because the mode is fixed per adapter,
    // recycled holders never carry a listener from the other mode.
    if (!isSelect) {
      contentVH.ivAvatar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Drops a rapid repeat tap so the card page does not open twice.
          if (WidgetHelp.isFastDoubleClick()) { return; }
          Bundle bundle = new Bundle();
          int userId = entity.getUserId();
          // A userId of zero or below opens nothing; userId 42 fills IM_USER_CARD's placeholder
          // with "42" and passes the page address under the "url" key.
          if (userId > 0) {
            bundle.putString("url",
                             String.format(CloudH5.IM_USER_CARD, String.valueOf(userId)));
            ActivityUtils.startActivity(bundle, CloudBrowserActivity.class);
          }
        }
      });
    }
  }

  private class IndexVH extends RecyclerView.ViewHolder {
    TextView tvIndex;

    public IndexVH(View itemView) {
      super(itemView);
      tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
    }
  }

  private class ContentVH extends RecyclerView.ViewHolder {
    ImageView ivCheck;
    ImageView ivAvatar;
    TextView tvName;
    TextView tvJob;
    TextView tvCompany;

    public ContentVH(View itemView) {
      super(itemView);
      ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
      ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
      tvName = (TextView) itemView.findViewById(R.id.tv_name);
      tvJob = (TextView) itemView.findViewById(R.id.tv_job);
      tvCompany = (TextView) itemView.findViewById(R.id.tv_company);
    }
  }

  /**
   * Affects only rows bound after the call, so the caller has to refresh the list for visible rows
   * to pick up the new highlight.
   */
  public void setKeyword(String keyword) {
    this.mKeyword = keyword;
  }
}
