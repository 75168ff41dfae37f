/*
 * Renders the header row of the contact picker, with wording and targets that depend on the scene
 * passed at construction. In scene 3 the row reads as picking one group chat, shows the entry that
 * opens CreateFaceGroupActivity, and opens GroupChatListActivity with scene_type 3 and is_chat
 * true. Any other scene shows the group selection text, hides that entry, and opens the list with
 * scene_type 1 alone.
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
import com.garberia.social.ui.activity.CreateFaceGroupActivity;
import com.garberia.social.ui.activity.GroupChatListActivity;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class ContactsSelectHeaderAdapter extends IndexableHeaderAdapter {

  /**
   * Same view type value as ContactsHeaderAdapter.
   */
  private static final int TYPE = 1;

  private LayoutInflater mInflater;
  private Context mContext;
  private int number = 0;
  /**
   * Default 1 is always replaced by the constructor argument; only 3 is treated differently.
   */
  private int scene = 1;

  public ContactsSelectHeaderAdapter(Context context, List<String> rawHeaderData, int scene) {
    super("↑", null, rawHeaderData);
    mContext = context;
    this.scene = scene;
    mInflater = LayoutInflater.from(mContext);
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
    View view = mInflater.inflate(R.layout.cloud_view_header_cloud_contacts_select, parent, false);
    return new VH(view);
  }

  @Override
  public void onBindContentViewHolder(final RecyclerView.ViewHolder holder, Object entity) {

    VH vh = (VH) holder;
    vh.tvSelectGroup.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle mBundle = new Bundle();
        // Scene 3 adds is_chat true, while other scenes send only scene_type 1.
        if (scene == 3) {
          mBundle.putInt("scene_type", 3);
          mBundle.putBoolean("is_chat", true);
        } else {
          mBundle.putInt("scene_type", 1);
        }
        ActivityUtils.startActivity(mBundle,GroupChatListActivity.class);
      }
    });

    if (scene == 3) {
      vh.tvSelectGroup.setText(R.string.select_one_group_chat);
      vh.tvFaceCreateGroup.setVisibility(View.VISIBLE);
    } else {
      vh.tvSelectGroup.setText(R.string.select_group_chat);
      vh.tvFaceCreateGroup.setVisibility(View.GONE);
    }

    // Set even when the entry is hidden; a GONE view gets no taps, so it only fires in scene 3.
    vh.tvFaceCreateGroup.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityUtils.startActivity(CreateFaceGroupActivity.class);
      }
    });
  }

  @Override
  public int getItemViewType() {
    return TYPE;
  }

  private class VH extends RecyclerView.ViewHolder {
    TextView tvSelectGroup;
    LinearLayout tvFaceCreateGroup;

    public VH(View itemView) {
      super(itemView);
      tvSelectGroup = (TextView) itemView.findViewById(R.id.tv_select_group);
      tvFaceCreateGroup = (LinearLayout) itemView.findViewById(R.id.ll_face_create_group);
    }
  }
}
