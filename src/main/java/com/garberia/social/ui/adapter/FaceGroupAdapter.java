/*
 * Binds a list of face entries into the cloud_item_face_group_list row layout. Each row shows only
 * the entry's face image in a circular view, with icon_im_head passed as the default drawable.
 */
package com.garberia.social.ui.adapter;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.FaceGroupListEntity;
import com.brilelin.frame.util.ImageDisplayUtil;

public class FaceGroupAdapter extends BaseQuickAdapter<FaceGroupListEntity.DataBean.FaceListBean, BaseViewHolder> {

  public FaceGroupAdapter() {
    super(R.layout.cloud_item_face_group_list);
  }

  @Override
  protected void convert(BaseViewHolder helper, final FaceGroupListEntity.DataBean.FaceListBean item) {
    // The row's circular head view receives the face URL of this item.
    YLCircleImageView avatarView = helper.getView(R.id.iv_head);
    ImageDisplayUtil.display(mContext, item.getFaceUrl(), avatarView, R.drawable.icon_im_head);
  }

}
