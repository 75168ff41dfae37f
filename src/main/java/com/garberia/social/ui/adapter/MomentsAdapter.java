/*
 * A feed adapter for moments posts. Each row shows the avatar, nickname and time, text that folds
 * at 100 characters, and either a three-column nested grid for several images or one image sized
 * by an orientation flag. It also shows a link card for type 2 posts and ad labels for type 3.
 * Child clicks are registered on the holder and reach the host through BaseQuickAdapter's
 * child-click callback, while taps in the nested grid go to ImgsOnItemClickListener with the row
 * position and the image index. setImgsOnItemClickListener also computes every image size, so it
 * must be called before any row with images is bound; otherwise the single-image params are null
 * and the grid cells have zero width.
 */
package com.garberia.social.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.data.entity.MomentsEntity;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MomentsAdapter extends BaseQuickAdapter<MomentsEntity.ListBean, BaseViewHolder> {


    /**
     * Receives taps on images inside the nested multi-image grid. It is public and read at tap
     * time, so it can be replaced later.
     */
    public ImgsOnItemClickListener listener;
    /**
     * The single-image shapes, each with a 5dp top margin: paramsW is wide (2w by w), paramsH is
     * tall (w by 2w), and paramsS is square (2w by 2w).
     */
    private RelativeLayout.LayoutParams paramsW, paramsH, paramsS;
    private int width;
    private BaseActivity activity;


    public void setImgsOnItemClickListener(ImgsOnItemClickListener listener) {
        this.listener = listener;
        // The cell unit is one third of the screen width minus 70dp. For example, at 1080px and
        // density 3 this is (1080 - 210) / 3 = 290, which gives wide 580×290, tall 290×580 and
        // square 580×580.
        this.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(70);
        width = width / 3;
        paramsW = new RelativeLayout.LayoutParams(width * 2, width);
        paramsW.setMargins(0, ConvertUtils.dp2px(5), 0, 0);
        paramsH = new RelativeLayout.LayoutParams(width, width * 2);
        paramsH.setMargins(0, ConvertUtils.dp2px(5), 0, 0);

        paramsS = new RelativeLayout.LayoutParams(width * 2, width * 2);
        paramsS.setMargins(0, ConvertUtils.dp2px(5), 0, 0);

    }


    /**
     * The activity is kept for the link card's jump call.
     */
    public MomentsAdapter(BaseActivity activity) {
        super(R.layout.cloud_item_moments);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MomentsEntity.ListBean item) {
        //广告
        helper.setGone(R.id.tv_adver_icon, item.getType() == 3);
        helper.setGone(R.id.tv_adver_name, item.getType() == 3);
        //内容		type=1:文本	type=2:网址	type=3：广告
        helper.addOnLongClickListener(R.id.tv_content);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.iv_cover);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_more);
        helper.addOnClickListener(R.id.ll_rootview);
        CircleImageView imgHead = helper.getView(R.id.iv_avatar);


        ImageDisplayUtil.display(mContext, item.getAvatar(), imgHead, R.drawable.icon_im_head);
        helper.setText(R.id.tv_nickname, item.getNickName()).setText(R.id.tv_time, item.getTime());

        TextView tv = helper.getView(R.id.tv_content);

        // isMore true means the text is shown folded. For example, 150 characters with isMore true
        // show the first 97 plus "..." (100 characters) and a read_more toggle; with isMore false
        // the full text shows with read_less; 100 characters or fewer hide the toggle.
        if (!StringUtils.isEmpty(item.getContent())) {
            String cont = item.getContent();
            int length = cont.length();
            if (length <= 100) {
                helper.setGone(R.id.tv_more, false);

            } else if (length > 100 && item.isMore()) {
                cont = cont.substring(0, 97) + "...";
                helper.setText(R.id.tv_more, R.string.read_more);
                helper.setGone(R.id.tv_more, true);
            } else if (length > 100 && !item.isMore()) {
                helper.setText(R.id.tv_more, R.string.read_less);
                helper.setGone(R.id.tv_more, true);
            }
            tv.setText(cont);
            // Link handling casts mContext to BaseActivity, so the RecyclerView must be hosted in
            // a BaseActivity.
            StringUtil.setContentHttpPattern((BaseActivity) mContext, cont, tv);
            helper.setGone(R.id.tv_content, true);
        } else {
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.tv_more, false);
        }

        if (item.getDetailImgList() != null && item.getDetailImgList().size() > 0) {

            List<String> imgListPath = item.getImgListPath();
            List<String> detailImgList = item.getDetailImgList();
            //imgListPath为空时按图片数量填充空路径
            if (imgListPath == null) {
                List<String> list = new ArrayList<>();
                for (int i = 0, len = detailImgList.size(); i < len; i++) {
                    list.add("");
                }

                item.setImgListPath(list);
            }

            helper.setGone(R.id.tv_share, true);

            if (item.getDetailImgList().size() > 1) {
                //多张图片
                helper.setGone(R.id.rv_cover, true);
                helper.setGone(R.id.iv_cover, false);
                // The layout manager is replaced on each bind. It turns off vertical scrolling, so
                // the grid grows to full height inside the outer list instead of scrolling on its
                // own.
                RecyclerView rvCorver = helper.getView(R.id.rv_cover);
                rvCorver.setLayoutManager(new GridLayoutManager(mContext, 3) {

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                final CoverAdapter adapter;
                // A recycled row already has a CoverAdapter; it is reused and only its data is
                // replaced.
                if (rvCorver.getAdapter() == null)
                    adapter = new CoverAdapter();
                else
                    adapter = (CoverAdapter) rvCorver.getAdapter();
                // Spacing is added only once per RecyclerView, because recycled rows keep their
                // decorations and adding another would stack the gaps.
                if (rvCorver.getItemDecorationCount() == 0) {
                    HashMap<String, Integer> maps = new HashMap<>(16);
                    maps.put("top_decoration", 5);
                    maps.put("bottom_decoration", 5);
                    maps.put("left_decoration", 0);
                    maps.put("right_decoration", 10);
                    rvCorver.addItemDecoration(new RecyclerViewSpacesItem(maps));
                }
                adapter.replaceData(item.getDetailImgList());
                rvCorver.setAdapter(adapter);
                rvCorver.setFocusableInTouchMode(false);
                rvCorver.requestFocus();
                // The listener is replaced on every bind. It reads helper.getLayoutPosition at tap
                // time, so the row index reported matches the row's current position.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                        if (listener != null) {
                            listener.imgsOnItemClick(helper.getLayoutPosition(), position);
                        }
                    }
                });
            } else if (item.getDetailImgList().size() == 1) {
                //单张图片
                helper.setGone(R.id.rv_cover, false);
                helper.setGone(R.id.iv_cover, true);
                ImageView imageView = helper.getView(R.id.iv_cover);

                // Orientation 1 uses the tall shape, 2 the wide shape and 0 the square shape. Any
                // other value sets neither the size nor the image, so a recycled view keeps its
                // previous ones.
                if (1 == item.getOrizontal()) {
                    imageView.setLayoutParams(paramsH);
                    ImageDisplayUtil.display(mContext, item.getDetailImgList().get(0), imageView, R.drawable.cloud_img_bg_default);
                } else if (2 == item.getOrizontal()) {
                    imageView.setLayoutParams(paramsW);
                    ImageDisplayUtil.display(mContext, item.getDetailImgList().get(0), imageView, R.drawable.cloud_img_bg_default);
                } else if (item.getOrizontal() == 0) {
                    //方图
                    imageView.setLayoutParams(paramsS);
                    ImageDisplayUtil.display(mContext, item.getDetailImgList().get(0), imageView, R.drawable.cloud_img_bg_default);
                }
            }
        } else {
            // A post with no images shows the share button only for type 2 (web link) posts.
            if (2 == item.getType()) {
                //网址分享  显示分享按钮
                helper.setGone(R.id.tv_share, true);
                helper.setGone(R.id.rv_cover, false);
                helper.setGone(R.id.iv_cover, false);
            } else {
                helper.setGone(R.id.rv_cover, false);
                helper.setGone(R.id.iv_cover, false);
                helper.setGone(R.id.tv_share, false);
            }

        }

        //删除按钮可用 1：是
        if (1 == item.getIsDelete()) {
            helper.setGone(R.id.tv_delete, true);
        } else {
            helper.setGone(R.id.tv_delete, false);
        }

        // The link card is filled whenever link info exists, but it is visible only for type 2
        // posts. The ad name label reuses the link title.
        if (item.getLinkInfo() != null) {
            helper.setText(R.id.tv_link_title, item.getLinkInfo().getTitle());
            ImageDisplayUtil.display(mContext, item.getLinkInfo().getImgUrl(), (ImageView) helper.getView(R.id.iv_link_logo), R.drawable.cloud_img_bg_default);
            helper.getView(R.id.rl_link).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Link info is read again at tap time from the bound item.
                    SignMarkJumpHelper.callAppAdSkip(activity, item.getLinkInfo().getDetailUrl());
                }
            });
            helper.setText(R.id.tv_adver_name, item.getLinkInfo().getTitle());
            helper.setText(R.id.tv_link_content, StringUtil.getNotNullString(item.getLinkInfo().getLinkContent()));
        }
        helper.setGone(R.id.rl_link, item.getType() == 2);


    }


    /**
     * A non-static inner adapter for the multi-image grid, using square cells with the outer
     * adapter's width.
     */
    public class CoverAdapter
            extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * The size is fixed when the adapter is built, so width must already be computed by
         * setImgsOnItemClickListener at that point.
         */
        private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);

        public CoverAdapter() {
            super(R.layout.cloud_item_mine);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final String item) {

            ImageView imageView = helper.getView(R.id.iv_image);
            // Center crop fills each square cell without distorting the image.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
            // The shared item layout's title is hidden, so only the image shows.
            helper.setGone(R.id.tv_title, false);
            ImageDisplayUtil.display(mContext, item, (ImageView) helper.getView(R.id.iv_image), R.drawable.cloud_img_bg_default);

        }

    }

    /**
     * Callback for taps on grid images; it receives the outer row position and the index of the
     * image within that row.
     */
    public interface ImgsOnItemClickListener {

        void imgsOnItemClick(int position, int imgPosition);

    }
}
