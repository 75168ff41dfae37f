/*
 * RecyclerView adapter for college articles that picks one of three row layouts by view type:
 * single cover, three covers, or a media row with a play badge. All three set the title, pin
 * label, author and read count; they differ in how many covers load and whether a description or
 * play icon appears.
 */
package com.brilelin.tokersold.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.base.LibBaseMultiItemAdapter;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.data.bean.CollegeItemBean;

import java.util.List;

public class TookeenCollegeItemAdapter extends LibBaseMultiItemAdapter<CollegeItemBean, BaseViewHolder> {
    /**
     * THREE carries the value 2 and maps to the second layout.
     */
    public static final int ONE = 1;
    public static final int THREE = 2;
    public static final int VIDEO = 3;

    private List<CollegeItemBean> list;
    private LinearLayout.LayoutParams cvParams;

    public TookeenCollegeItemAdapter(List<CollegeItemBean> list) {
        super(list);
        // Each view type is bound to its layout here; convert switches on the same values.
        addItemType(ONE, R.layout.item_tookeen_college_1);
        addItemType(THREE, R.layout.item_tookeen_college_2);
        addItemType(VIDEO, R.layout.item_tookeen_college_3);
        int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20);
        cvParams = new LinearLayout.LayoutParams(width, (int) (width / 0.5f));
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeItemBean item) {
        switch (helper.getItemViewType()) {
            case ONE:
                // The pin label's visibility flag is whether isTop equals 1.
                helper.setGone(R.id.tv_stick, item.getIsTop() == 1);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_desc, item.getDesc());
                // With a null or empty cover list no image is requested.
                if (item.getCoverList() != null && item.getCoverList().size() > 0) {
                    ImageDisplayUtil.display(mContext, item.getCoverList().get(0), helper.getView(R.id.iv_cover), R.drawable.img_bg_default);
                }
                // Author text goes through author_s, and its visibility flag is whether the author
                // is non-empty.
                helper.setText(R.id.tv_author, mContext.getString(R.string.author_s, item.getAuthor()));
                helper.setGone(R.id.tv_author, !StringUtils.isEmpty(item.getAuthor()));

                helper.setText(R.id.tv_read, item.getReadNum());

                break;
            case THREE:
                helper.setGone(R.id.tv_stick, item.getIsTop() == 1);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_desc, item.getDesc());
                // Indices 0 to 2 are read; with one or two covers, get throws after the earlier
                // covers are requested, and the catch logs it so author and read count below are
                // still set.
                try {
                    if (item.getCoverList() != null && item.getCoverList().size() > 0) {
                        ImageDisplayUtil.display(mContext, item.getCoverList().get(0), helper.getView(R.id.iv_cover_0), R.drawable.img_bg_default);
                        ImageDisplayUtil.display(mContext, item.getCoverList().get(1), helper.getView(R.id.iv_cover_1), R.drawable.img_bg_default);
                        ImageDisplayUtil.display(mContext, item.getCoverList().get(2), helper.getView(R.id.iv_cover_2), R.drawable.img_bg_default);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tv_author, mContext.getString(R.string.author_s, item.getAuthor()));
                helper.setGone(R.id.tv_author, !StringUtils.isEmpty(item.getAuthor()));

                helper.setText(R.id.tv_read, item.getReadNum());

                break;
            case VIDEO:
                final ImageView imageView = helper.getView(R.id.iv_img);
                // showType 1 shows the video play icon; any other value shows the music icon.
                if (item.getShowType() == 1) {
                    imageView.setImageResource(R.drawable.icon_play);
                } else {
                    imageView.setImageResource(R.drawable.icon_play_music);
                }
                helper.setGone(R.id.tv_stick, item.getIsTop() == 1);
                helper.setText(R.id.tv_title, item.getTitle());
                if (item.getCoverList() != null && item.getCoverList().size() > 0) {
                    ImageDisplayUtil.display(mContext, item.getCoverList().get(0), helper.getView(R.id.iv_cover), R.drawable.img_bg_default);
                }

                helper.setText(R.id.tv_author, mContext.getString(R.string.author_s, item.getAuthor()));
                helper.setGone(R.id.tv_author, !StringUtils.isEmpty(item.getAuthor()));

                helper.setText(R.id.tv_read, item.getReadNum());
                break;
        }
    }
}
