/*
 * Shows a list of images as a full-screen swipeable banner that starts at a given page and closes
 * when any page is tapped. The list comes from the entity_item extra and the start page from
 * tab_index.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.BarUtils;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.ui.adapter.LargerImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class LargerImageActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R2.id.cb_img)
    ConvenientBanner cbImg;

    @Override
    protected int getLayoutID() {
        // The status bar is hidden here as a side effect, each time the base class asks for the
        // layout.
        BarUtils.setStatusBarVisibility(this, false);
        return R.layout.cloud_activity_larger_image;
    }

    @Override
    protected void init() {
        List<String> list = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        int index = 0;
        if (bundle != null) {
            List<String> imageList = (List<String>) bundle.getSerializable("entity_item");
            index = bundle.getInt("tab_index", 0);
            if (imageList != null) {
                list.addAll(imageList);
            }
        }
        // With no images the banner is left unconfigured and no click listener is set.
        if (list.size() > 0) {
            if (list.size() > 1) { //多余1张图片显示底部圆点
                cbImg.setPageIndicator(new int[]{R.drawable.im_banner_default, R.drawable.im_banner_select});
            }
            //默认无循环
            cbImg.setCanLoop(false);
            cbImg.setPages(new CBViewHolderCreator<LargerImageAdapter>() {
                @Override
                public LargerImageAdapter createHolder() {
                    return new LargerImageAdapter();
                }
            }, list);
            // Starts on the tab_index page, which is 0 when the extra is absent.
            cbImg.setcurrentitem(index);
            cbImg.setOnItemClickListener(this);
        }
    }

    @Override
    public boolean isUserEventBus() {
        // Returning false turns off event-bus use for this screen.
        return false;
    }

    @Override
    public void onItemClick(int index) {
        // A tap on any page closes the viewer.
        finish();
    }
}
