/*
 * Lists image folders for the picker with name, image count and first image as cover; each
 * folder's check flag toggles the check icon and row taps reach the item-child click listener.
 */
package com.garberia.social.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.Folder;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.io.File;

/**
 * 选择图片
 */
public class SwitchFileAdapter extends BaseQuickAdapter<Folder, BaseViewHolder> {
    public SwitchFileAdapter() {
        super(R.layout.cloud_adapter_switch_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, Folder folder) {
        ImageView ivFirst = helper.getView(R.id.iv_first);
        TextView tvFileName = helper.getView(R.id.tv_file_name);
        TextView tvFileImgCount = helper.getView(R.id.tv_file_img_count);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        tvFileName.setText(folder.getName());
        // The count is followed by a unit character, so 12 images shows "12张".
        tvFileImgCount.setText(folder.getImages().size() + "张");
        // Empty folders skip the cover load; otherwise the first image is cast to
        // ShareMomentImgBean, so the folder's list must hold that type.
        if (folder.getImages().size() > 0)
            ImageDisplayUtil.display(mContext, new File(((ShareMomentImgBean) folder.getImages().get(0)).getImgPath()), ivFirst, R.drawable.cloud_bg_default);
        // The check icon is shown only for the checked folder.
        helper.setGone(R.id.iv_check,folder.isCheck());
        helper.addOnClickListener(R.id.ll_rootview);
    }
}
