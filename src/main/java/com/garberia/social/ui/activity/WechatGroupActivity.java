/*
 * Hosts a titled tab pager whose tabs come from a category list fetched at startup, with one
 * WechatGroupItemFragment per category, plus a share button in the title bar. setListeners
 * registers the page listener and then starts the request. The success callback fills mTitles and
 * mFragments in the same order, and only then attaches the adapter and the tabs. currenFragment
 * tracks the visible page: each selected page has firstFromPage called with its index, and back
 * presses are handed to it.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.SortEntity;
import com.garberia.social.ui.fragment.WechatGroupItemFragment;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.adapter.FragmentCustomAdapter;
import com.brilelin.frame.base.LibBaseFragment;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class WechatGroupActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * These lists run in parallel, so index i of mTitles labels fragment i. Both grow only in the
     * request's success callback.
     */
    private ArrayList<LibBaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * The fragment of the selected page. It stays null until the category list loads, which lets
     * back presses fall through to the default.
     */
    private WechatGroupItemFragment currenFragment;


    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_wechat_group;
    }

    @Override
    protected void init() {
        tvTitleBar.setText(R.string.wechat_group);
        // Shows the second right-hand title button, which starts sharing.
        tvRight1.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListeners() {
        viewPager.addOnPageChangeListener(this);
        // The request starts after the page listener is attached, so no page change is missed once
        // the adapter is set.
        cloudSort();
    }

    @OnClick({R.id.tv_back, R.id.tv_right_1})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {// 防止连续点按钮
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right_1:
                String title = getString(R.string.share_wechat_group_title_cloud);
                String content = getString(R.string.share_wechat_group_content_cloud);
                String url = CloudH5.CLOUD_LOGO_NET;
                // Shares the fixed title, text and logo image, with the group page link passed
                // through StringUtil.encrypShareUrl.
                showShare(title, content, StringUtil.encrypShareUrl(CloudH5.CART_WECHAT_GROUP), url);
                break;
            default:
                break;
        }
    }

    /**
     * 获取分类列表
     */
    private void cloudSort() {
        // Posts the login token with type "2" through the cached HTTP helper. The loading dialog
        // shown here is closed in onFinished.
        showLodingDialog();
        HashMap<String, String> hashMap = new HashMap<>(16);
        hashMap.put("loginToken", CloudMemberUtil.getToken());
        hashMap.put("type", "2");
        CloudHttpUtil.sendHttpPostCache(mContext, CloudApi.CLOUD_SORT, hashMap, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                // unbind in WechatGroupActivity_ViewBinding sets viewPager to null. Each callback
                // treats a null viewPager as the sign that the views are gone, and does nothing.
                if (viewPager == null) {
                    return;
                }
                SortEntity bean = GsonUtil.jsonToBean(result, SortEntity.class);
                SortEntity.DataBean dataBean = bean.getData();
                // bean is not null-checked here. A null data block shows nothing, while an empty
                // list toasts that there is no data.
                if (dataBean != null) {
                    if (dataBean.getList() != null && dataBean.getList().size() > 0) {
                        for (int i = 0, j = dataBean.getList().size(); i < j; i++) {
                            SortEntity.ListBean listBean = dataBean.getList().get(i);
                            mTitles.add(listBean.getSortName());
                            Bundle bundle = new Bundle();
                            bundle.putInt("sort_id", listBean.getSortId());
                            WechatGroupItemFragment fragment = WechatGroupItemFragment.newInstance(bundle);
                            mFragments.add(fragment);
                            // Only the first fragment is loaded immediately. Setting item 0 when
                            // it is already current does not trigger onPageSelected.
                            if (i == 0) {
                                currenFragment = fragment;
                                // 第一页直接加载数据
                                fragment.firstFromPage(i);
                            }
                        }
                        viewPager.setAdapter(new FragmentCustomAdapter(getSupportFragmentManager(), mFragments, mTitles));
                        // Keeps up to three pages on each side alive, so pages near the current
                        // one are not rebuilt when swiping.
                        viewPager.setOffscreenPageLimit(3);
                        viewPager.setCurrentItem(0);
                        // Attached after the adapter is set, so the tabs read the titles from it.
                        tabLayout.setViewPager(viewPager);
                    } else {
                        ToastUtils.showShort(R.string.loading_data_not);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (viewPager == null) {
                    return;
                }
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinished() {
                if (viewPager == null) {
                    return;
                }
                dissmissDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to the selected fragment's onBackPressed instead of closing. The activity
        // closes itself here only when no list has loaded.
        if (currenFragment != null) {
            currenFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The cast holds because every entry added is a WechatGroupItemFragment. firstFromPage is
        // called on every selection, including a return to a page already seen.
        currenFragment = (WechatGroupItemFragment) mFragments.get(position);
        currenFragment.firstFromPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
