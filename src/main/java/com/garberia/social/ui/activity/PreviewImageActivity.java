/*
 * Full-screen pager of images, one PreviewImageFragment per image, in two modes picked by the
 * key_scene extra. Scene 1 shows the URL list of a marketing item, with a row of page dots and a
 * save button. Scene 2 shows the images held in ImagePickersActivity.listImg, with a check toggle
 * and a share button. init builds the fragments and sets the first title, dot and check state.
 * onPageSelected keeps those in step and records pagePosition, which the click handler uses to
 * pick the fragment to save or the item to toggle. Check changes and the finish of picking go out
 * as EventBus events.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.data.entity.MarketingEntity;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.event.PickersCheckEvent;
import com.garberia.social.data.event.PickersOverEvent;
import com.garberia.social.data.event.ShareImgOnClickEvent;
import com.garberia.social.ui.fragment.PreviewImageFragment;
import com.brilelin.frame.adapter.FragmentCustomAdapter;
import com.brilelin.frame.base.LibBaseFragment;
import com.brilelin.frame.util.EventBusUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    /**
     * One fragment per image in page order, so index i here matches index i of imgListUrl or
     * listPickImge and of dotList.
     */
    private ArrayList<LibBaseFragment> mFragments;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_check)
    ImageView ivCheck;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.tv_select)
    TextView tvSelect;
    @BindView(R2.id.ll_dot)
    LinearLayout llDot;
    @BindView(R2.id.iv_down)
    ImageView ivDown;
    @BindView(R2.id.iv_down_l)
    ImageView ivDownL;
    /**
     * Page dots, built only in scene 1; dot i belongs to page i.
     */
    private ArrayList<ImageView> dotList;
    private ArrayList<String> imgListUrl;
    private ArrayList<ShareMomentImgBean> listPickImge;
    /**
     * Count of checked images, seeded from key_size and raised by the click handler only while it
     * is below MAX_IMG.
     */
    private int checkSize;
    /**
     * Most images that may be checked, from max_img with a default of 9.
     */
    private int MAX_IMG;

    /**
     * 1: preview the images of a marketing item
     * 2: preview the images picked in the image picker
     */
    private int scene;

    private MarketingEntity.DataBean.RowsBean listBean;

    /**
     * Start page, read from tab_sub_index.
     */
    private int position = 0;
    private int index = 0;

    /**
     * Page now shown. It is updated at the end of onPageSelected, so inside that method it still
     * holds the previous page, which dotImg needs.
     */
    private int pagePosition = 0;

    @Override
    protected int getLayoutID() {

        // hide the status bar
        BarUtils.setStatusBarVisibility(this, false);

        return R.layout.cloud_activity_preview_image;
    }

    @Override
    protected void init() {

        mFragments = new ArrayList<>();

        // Missing extras give no pre-checked images and scene 1.
        checkSize = getIntent().getIntExtra("key_size", 0);
        MAX_IMG = getIntent().getIntExtra("max_img", 9);
        scene = getIntent().getIntExtra("key_scene", 1);

        // Stays 0 for any scene other than 1 or 2, so no fragments are built.
        int size = 0;
        if (scene == 1) {
            listBean = (MarketingEntity.DataBean.RowsBean) getIntent().getSerializableExtra("entity_item");

            // Each empty-data branch shows a toast, finishes and returns before the build loop
            // would read a null list.
            if (listBean == null) {
                ToastUtils.showShort(R.string.loading_data_not);
                finish();
                return;
            }

            imgListUrl = (ArrayList<String>) listBean.getDetailImgList();
            if (imgListUrl == null || imgListUrl.size() == 0) {
                ToastUtils.showShort(R.string.loading_data_not);
                finish();
                return;
            }

            size = imgListUrl.size();

            // With one image the dot row is hidden, though its single dot is still created below.
            if (imgListUrl.size() == 1) {
                llDot.setVisibility(View.GONE);
            }

            dotList = new ArrayList<>();
        } else if (scene == 2) {
            // The picker's own list, not a copy, so setCheck in the click handler changes the
            // items the picker holds.
            listPickImge = ImagePickersActivity.listImg;

            if (listPickImge == null || listPickImge.size() == 0) {
                ToastUtils.showShort(R.string.loading_data_not);
                finish();
                return;
            }

            size = listPickImge.size();

            // The title bar and check row are made visible only in scene 2.
            rlCheck.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.VISIBLE);
        }


        index = getIntent().getIntExtra("tab_index", 0);
        position = getIntent().getIntExtra("tab_sub_index", 0);

        // Starting equal to position lets the first swipe reset the right dot and lets clicks
        // before any swipe act on the start page.
        pagePosition = position;

        Bundle bundle;
        PreviewImageFragment previewImageFragment;
        for (int i = 0; i < size; i++) {
            bundle = new Bundle();
            bundle.putInt("key_scene", scene);

            if (scene == 1) {
                bundle.putString("url", imgListUrl.get(i));
            } else if (scene == 2) {
                bundle.putSerializable("entity_item", listPickImge.get(i));
            }

            previewImageFragment = PreviewImageFragment.newInstance(bundle);
            mFragments.add(previewImageFragment);

            if (scene == 1) {

                ImageView dotImg = new ImageView(mContext);

                // The current page's dot gets img_page_indicator and every other dot gets
                // img_page_indicator_focused, matching dotImg.
                if (i == position) {
                    dotImg.setImageResource(R.drawable.img_page_indicator);
                } else {
                    dotImg.setImageResource(R.drawable.img_page_indicator_focused);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, 10 on each side.
                lp.setMargins(10, 0, 10, 0);
                dotImg.setLayoutParams(lp);

                dotList.add(dotImg);
                llDot.addView(dotImg);

            }

            // The start page gets firstFromPage here, as pages reached later get it from
            // onPageSelected.
            if (i == position) {
                previewImageFragment.firstFromPage();
            }

        }


        // imgListUrl is null in scene 2.
        FragmentCustomAdapter mAdapter = new FragmentCustomAdapter(getSupportFragmentManager(), mFragments, imgListUrl);
        viewPager.setAdapter(mAdapter);
        // Keeps up to 3 pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(position);

        if (scene == 1) {
            // For example position 2 of 5 images shows "3/5".
            tvTitle.setText((position + 1) + "/" + imgListUrl.size());
        } else if (scene == 2) {
            tvTitle.setText((position + 1) + "/" + listPickImge.size());

            if (listPickImge.get(position).isCheck()) {
                ivCheck.setImageResource(R.drawable.icon_checked_pressed_cloud);
            } else {
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
            }

            // The share label appears only once at least one image is checked, e.g. "3 of 9"
            // formatted by the string resource.
            if (checkSize > 0) {
                tvShare.setText(getString(R.string.str_share_moment_choose_img_num, checkSize, MAX_IMG));
                tvShare.setVisibility(View.VISIBLE);
            } else {
                tvShare.setVisibility(View.GONE);
            }

        }


    }

    @Override
    protected void setListeners() {

        // The save button is shown only for marketing images.
        if (scene == 1) {
            ivDown.setVisibility(View.VISIBLE);
        }

        // Registered only after init has moved to the start page.
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    /**
     * One handler for all six clickable views, switching on the view id.
     */
    @OnClick({R2.id.iv_back, R2.id.iv_down, R2.id.iv_down_l, R2.id.iv_check, R2.id.tv_share, R2.id.tv_select})
    public void onViewClicked(View view) {

        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_down || viewId == R.id.iv_down_l) {
            ((PreviewImageFragment) mFragments.get(pagePosition)).saveImage();
        } else if (viewId == R.id.iv_check || viewId == R.id.tv_select) {

            // The check and select views are shown only in scene 2, where listPickImge is set.
            ShareMomentImgBean item = listPickImge.get(pagePosition);
            if (!item.isCheck()) {
                // With MAX_IMG 9, checkSize 8 rises to 9 and the item is checked, while checkSize
                // 9 only shows the limit toast.
                if (checkSize < MAX_IMG) {
                    checkSize += 1;
                    item.setCheck(true);
                    ivCheck.setImageResource(R.drawable.icon_checked_pressed_cloud);

                    // tell the picker the image was checked
                    EventBusUtil.post(new PickersCheckEvent(true, pagePosition));
                } else {
                    ToastUtils.showShort(getString(R.string.choose_max_of_images_s, MAX_IMG));
                }
            } else {
                // Unchecking has no lower check; it is reached only for an item already checked.
                checkSize -= 1;
                item.setCheck(false);
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);

                // tell the picker the image was unchecked
                EventBusUtil.post(new PickersCheckEvent(false, pagePosition));
            }

            // Refreshes the share label after either change, hiding it when the count reaches 0.
            if (checkSize > 0) {
                tvShare.setText(getString(R.string.str_share_moment_choose_img_num, checkSize, MAX_IMG));
                tvShare.setVisibility(View.VISIBLE);
            } else {
                tvShare.setVisibility(View.GONE);
            }

        } else if (viewId == R.id.tv_share) {

            // finish picking with the checked images
            EventBusUtil.post(new PickersOverEvent(true));
            // Closes the preview after telling the picker to finish.
            finish();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareImgOnClickEvent(ShareImgOnClickEvent event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }

        if (scene == 1) {
            finish();
            // Replaces the default close animation with a slide-out.
            overridePendingTransition(0, R.anim.push_botton_out);
        } else if (scene == 2) {
            // Each event toggles both bars together, based on the title bar's current visibility.
            if (rlTitle.getVisibility() == View.VISIBLE) {
                rlTitle.setVisibility(View.GONE);
                rlCheck.setVisibility(View.GONE);
            } else {
                rlTitle.setVisibility(View.VISIBLE);
                rlCheck.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        ((PreviewImageFragment) mFragments.get(i)).firstFromPage();

        if (scene == 1) {
            tvTitle.setText((i + 1) + "/" + imgListUrl.size());
            // Passes the old pagePosition before it is overwritten below.
            dotImg(i, pagePosition);
        } else if (scene == 2) {
            tvTitle.setText((i + 1) + "/" + listPickImge.size());

            if (listPickImge.get(i).isCheck()) {
                ivCheck.setImageResource(R.drawable.icon_checked_pressed_cloud);
            } else {
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
            }

        }

        this.pagePosition = i;
    }


    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Resets the old page's dot, then marks the new one; if both are the same, the dot ends up
     * marked.
     */
    private void dotImg(int pos, int oldPos) {
        dotList.get(oldPos).setImageResource(R.drawable.img_page_indicator_focused);
        dotList.get(pos).setImageResource(R.drawable.img_page_indicator);
    }

}
