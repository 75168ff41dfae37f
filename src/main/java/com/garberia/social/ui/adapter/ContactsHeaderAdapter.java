/*
 * Renders the header row above the contacts: a new-friends entry with an unread badge and a group
 * chat entry. setNumber stores the unread count, and the next bind turns it into the badge.
 * Tapping new friends opens NewFriendsActivity with the CLOUD_NEW_FRIENDS address, hides the badge
 * on the spot and posts CloudTipsNewsEvent(0, -1) on the default EventBus. Tapping the group entry
 * opens GroupChatListActivity with scene_type 1 and is_chat true.
 */
package com.garberia.social.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.garberia.social.R;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.event.CloudTipsNewsEvent;
import com.garberia.social.ui.activity.GroupChatListActivity;
import com.garberia.social.ui.activity.NewFriendsActivity;
import com.garberia.social.utils.WidgetHelp;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

import org.greenrobot.eventbus.EventBus;

public class ContactsHeaderAdapter extends IndexableHeaderAdapter {

  /**
   * Type 1 is shared with ContactsSelectHeaderAdapter.
   */
  private static final int TYPE = 1;

  private LayoutInflater mInflater;
  private Context mContext;
  /**
   * Unread count for the badge; 0 or below hides both badge views.
   */
  private int number = 0;

  public ContactsHeaderAdapter(Context context, List<String> rawHeaderData) {
    // "↑" is passed as this header's index title.
    super("↑", null, rawHeaderData);
    mContext = context;
    mInflater = LayoutInflater.from(mContext);
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
    View view = mInflater.inflate(R.layout.cloud_view_header_cloud_contacts, parent, false);
    return new VH(view);
  }

  @Override
  public void onBindContentViewHolder(final RecyclerView.ViewHolder holder, Object entity) {

    final VH vh = (VH) holder;
    if (number > 0) {
      String numbers;
      // Caps the badge text: 7 shows "7", 150 shows "99+".
      if (number > 99) {
        numbers = "99+";
      } else {
        numbers = String.valueOf(number);
      }
      vh.tvNum.setText(numbers);
      vh.tvNews.setVisibility(View.VISIBLE);
      vh.tvNum.setVisibility(View.VISIBLE);
    } else {
      vh.tvNews.setVisibility(View.GONE);
      vh.tvNum.setVisibility(View.GONE);
    }

    // Listeners are set again on every bind and replace any listener a recycled holder already
    // had.
    vh.llNewFriend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (WidgetHelp.isFastDoubleClick()) { return; }
        Bundle bundle = new Bundle();
        bundle.putString("url", CloudH5.CLOUD_NEW_FRIENDS);
        ActivityUtils.startActivity(bundle, NewFriendsActivity.class);
        // Hiding the views leaves number unchanged, so a rebind shows the badge again unless
        // setNumber(0) is called first.
        vh.tvNews.setVisibility(View.GONE);
        vh.tvNum.setVisibility(View.GONE);
        EventBus.getDefault().post(new CloudTipsNewsEvent(0, -1));
      }
    });
    vh.llGroup.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (WidgetHelp.isFastDoubleClick()) { return; }
        Bundle mBundle = new Bundle();
        mBundle.putInt("scene_type", 1);
        mBundle.putBoolean("is_chat", true);
        ActivityUtils.startActivity(mBundle, GroupChatListActivity.class);
      }
    });
  }

  @Override
  public int getItemViewType() {
    return TYPE;
  }

  private class VH extends RecyclerView.ViewHolder {
    TextView tvNews;
    TextView tvNum;
    LinearLayout llNewFriend;
    LinearLayout llGroup;

    public VH(View itemView) {
      super(itemView);
      tvNews = (TextView) itemView.findViewById(R.id.tv_news);
      tvNum = (TextView) itemView.findViewById(R.id.tv_num);
      llNewFriend = (LinearLayout) itemView.findViewById(R.id.ll_new_friend);
      llGroup = (LinearLayout) itemView.findViewById(R.id.ll_group);
    }
  }

  /**
   * Shown only after the header is bound again.
   */
  public void setNumber(int number) {
    this.number = number;
  }
}
