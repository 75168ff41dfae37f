/*
 * Renders group-page banner slides for ConvenientBanner. createView inflates a rounded image
 * layout and stretches the image to fill it, and UpdateUI loads the banner's image and makes a tap
 * open its target through SignMarkJumpHelper. The image view is kept in a field between the two
 * calls, so createView must come first.
 */
package com.garberia.social.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.entity.GroupSortList;
import com.brilelin.frame.util.ImageDisplayUtil;

public class GroupBannerAdapterView implements Holder<GroupSortList.DataBean.BannerBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_view_round_imageview, null);
        imageView = view.findViewById(R.id.iv_img);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, GroupSortList.DataBean.BannerBean data) {
        ImageDisplayUtil.display(context, data.getImgUrl(), imageView,  R.drawable.cloud_img_bg_default);
        // The listener is replaced on every bind, so a reused page jumps with the current banner's
        // sign id, mark id and detail URL. The title argument is empty.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignMarkJumpHelper.goSignMark(data.getSignId(),data.getMarkId(),data.getDetailUrll(),"");
            }
        });
    }
}
