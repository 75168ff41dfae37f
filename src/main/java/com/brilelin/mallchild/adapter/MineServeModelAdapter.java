/*
 * Binds each service module of the user's "mine" page as a titled section that holds a four-column
 * grid of entries with vertical scrolling disabled. A module with more than five entries is first
 * padded with placeholder entries (signId -1) up to a multiple of five; placeholders draw as
 * hidden icons and their taps are ignored. Taps on real entries are routed by module id, then by
 * the entry's isEnter flag and tip message. The "more" link of modules 1002 and 1005 is reported
 * through the outer adapter's child-click listener.
 */
package com.brilelin.mallchild.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.DialogUtil;
import com.brilelin.frame.util.MD5Util;
import com.brilelin.frame.widget.RecyclerViewSpacesItem;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.entity.UserInfo;
import com.brilelin.mallchild.helps.SignMarkJumpHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的金刚区分类adapter
 */
public class MineServeModelAdapter extends BaseQuickAdapter<UserInfo.ResultBean.ListBean, BaseViewHolder> {
    private Map<Integer, LinearLayout> textViewList = new HashMap<>();

    private Activity mActivity;

    /**
     * The activity is stored and also set as mContext before any binding, so the grid's layout
     * manager and the dialogs all use it.
     */
    public MineServeModelAdapter(Activity activity) {
        super(R.layout.child_item_mine_serve_view);
        mActivity = activity;
        mContext = mActivity;
    }

    /**
     * Returns the field itself, not a copy, so callers and the adapter share the same map.
     */
    public Map<Integer, LinearLayout> getTextView() {
        return textViewList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserInfo.ResultBean.ListBean item) {
        if (item.getModuleList() != null && item.getModuleList().size() != 0) {
            List<UserInfo.ResultBean.ListBean.ModuleListBean> moduleList = item.getModuleList();
            // Pads to a multiple of five. For example, 7 entries give 7 % 5 = 2 and addNum = 3,
            // for 10 in all. Because a padded list is already a multiple of five, binding it again
            // adds nothing.
            int countNum = moduleList.size() % 5;
            int addNum = countNum == 0 ? 0 : 5 - countNum;
            //先进行添加原占位
            if (moduleList.size() > 5 && addNum > 0) {
                for (int i = 0; i < addNum; i++) {
                    //添加占位
                    UserInfo.ResultBean.ListBean.ModuleListBean dateBean = new UserInfo.ResultBean.ListBean.ModuleListBean();
                    dateBean.setSignId(-1);
                    moduleList.add(dateBean);
                }
                item.setModuleList(moduleList);
            }
            // The boolean passed to setGone is visibility: true shows ll_parent, and false removes
            // it from the layout.
            helper.setGone(R.id.ll_parent, true);
        } else {
            helper.setGone(R.id.ll_parent, false);
        }
        // setVisible(false) makes the title row invisible but keeps its space.
        if (StringUtils.isEmpty(item.getModuleName())) {
            helper.setVisible(R.id.ll_title, false);
        } else {
            helper.setText(R.id.tv_title, item.getModuleName());
            // Only modules 1002 and 1005 show "more" and register it as a child click; every other
            // module removes the link.
            if (item.getModuleId() == 1002) {
                helper.setVisible(R.id.tv_more, true);
                helper.addOnClickListener(R.id.tv_more);
            } else if (item.getModuleId() == 1005) {
                helper.setVisible(R.id.tv_more, true);
                helper.addOnClickListener(R.id.tv_more);
            } else {
                helper.setGone(R.id.tv_more, false);
            }
            helper.setVisible(R.id.ll_title, true);
        }
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        HashMap<String, Integer> map = new HashMap<String, Integer>(16);
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        map.put("left_decoration", 0);
        map.put("right_decoration", 0);
        RecyclerViewSpacesItem decoration = new RecyclerViewSpacesItem(map);
        // The spacing (10 top and bottom, 0 at the sides) is added only when there is none yet, so
        // a recycled RecyclerView does not stack up another decoration on each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止竖向滚动，适应scrollview布局
            }
        });
        // A new inner adapter is created on every bind and given the module list, placeholders
        // included, through replaceData.
        MineServeThirdAdapter mineServeThirdAdapter = new MineServeThirdAdapter();
        recyclerView.setAdapter(mineServeThirdAdapter);
        mineServeThirdAdapter.replaceData(item.getModuleList());
        mineServeThirdAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                UserInfo.ResultBean.ListBean itemData = item;
                // The position indexes the same module list given to replaceData, so placeholder
                // positions resolve to entries with a negative signId.
                UserInfo.ResultBean.ListBean.ModuleListBean moduleListBean = itemData.getModuleList().get(position);
                if (moduleListBean.getSignId() < 0) {
                    return;  //为负数时部分逻辑不处理
                }
                // Modules 1002 and 1003 always open the entry's detail URL with the module name as
                // title, whatever isEnter holds.
                if(item.getModuleId() == 1002){
                    doJumph5(item.getModuleList().get(position), item.getModuleName());
                } else if(item.getModuleId() == 1003){
                    doJumph5(item.getModuleList().get(position), item.getModuleName());
                }else if (1 == moduleListBean.getIsEnter()) {
                    SignMarkJumpHelper.goSignMark(moduleListBean.getSignId(), moduleListBean.getMarkId(), moduleListBean.getServeDetailUrl(), moduleListBean.getTitle());
                } else if (StringUtils.isEmpty(moduleListBean.getTipMsg())) {
                    return;
                } else if (moduleListBean.getMarkId() == 2) {
                    //签约页弹框
                    DialogUtil.showDialog2(mActivity, "暂不认证", "去认证", mActivity.getString(R.string.lib_str_warm_prompt), moduleListBean.getTipMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else {
                    DialogUtil.showDialog1Btn(mActivity, mActivity.getString(R.string.lib_str_warm_prompt), moduleListBean.getTipMsg(), mActivity.getString(R.string.lib_str_know_the), (dialog, which) -> {
                    });
                }
            }
        });
    }

    private class MineServeThirdAdapter extends BaseQuickAdapter<UserInfo.ResultBean.ListBean.ModuleListBean, BaseViewHolder> {
        /**
         * The icon side is (screen width − 20dp) / 11.8. For example, on a 1080px screen at
         * density 3: (1080 − 60) / 11.8 ≈ 86.4, which is truncated to 86px.
         */
        private int widthPx = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20)) / (11.8f));
        private int heightPx;
        /**
         * A single square LayoutParams instance is shared by every icon this inner adapter binds.
         */
        private LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(widthPx, widthPx);

        public MineServeThirdAdapter() {
            super(R.layout.child_itme_mine);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserInfo.ResultBean.ListBean.ModuleListBean item) {
            ImageView ivImage = helper.getView(R.id.iv_image);
            ivImage.setLayoutParams(ivParams);
            // A placeholder gets the default image but is set invisible, so it keeps its grid cell
            // without drawing anything.
            if (-1 == item.getSignId()) {
                helper.setImageResource(R.id.iv_image, R.drawable.img_bg_default_s);
                helper.setVisible(R.id.iv_image, false);
            } else {
                helper.setVisible(R.id.iv_image, true);
                String title = item.getTitle();
                TextView textView = helper.getView(R.id.tv_title);
                textView.setText(title);
                TextView tvUnreadSum = helper.getView(R.id.tv_unread_sum);
                if (1002 == item.getParentId()) {
                    ivImage.setImageResource(item.getImgDrawable());
                } else {
                    ivImage.setImageResource(item.getImgDrawable());
                }
                int orderNoNum = item.getOrderNoNum();
                LogUtils.e("订单数量" + orderNoNum);
                // The badge is hidden for 0, shows "99+" above 99, and shows the plain number
                // otherwise (for example 42 shows "42").
                if (orderNoNum == 0) {
                    tvUnreadSum.setVisibility(View.GONE);
                } else {
                    if (orderNoNum > 99) {
                        tvUnreadSum.setText("99+");
                        tvUnreadSum.setVisibility(View.VISIBLE);
                    } else {
                        tvUnreadSum.setText(orderNoNum + "");
                        tvUnreadSum.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }


    /**
     * Shows a disclaimer for one entry; on acknowledgement it opens the entry and adds the MD5 of
     * its detail URL to the "is_disclaimer" string set in SPUtils.
     */
    private void showDialog(UserInfo.ResultBean.ListBean item, int position) {
        String title = item.getModuleList().get(position).getTitle();
        String s = MD5Util.encodeMD5String(item.getModuleList().get(position).getServeDetailUrl());
        DialogUtil.showDialog1Btn(mActivity, mActivity.getString(R.string.lib_str_disclaimer_title), mActivity.getString(R.string.lib_str_disclaimer_content, title), mActivity.getString(R.string.lib_str_know_the), (dialog, which) -> {
            doJumph5(item.getModuleList().get(position), item.getModuleName());
            Set<String> isDisclaimer = new HashSet<>();
            Set<String> set = SPUtils.getInstance().getStringSet("is_disclaimer", isDisclaimer);
            set.add(s);
            SPUtils.getInstance().put("is_disclaimer", set);
        });
    }

    /**
     * Opens the entry's detail URL with sign and mark ids of 0, using the module name as the
     * title.
     */
    private void doJumph5(UserInfo.ResultBean.ListBean.ModuleListBean moduleListBean, String moduleName) {
        int signId = moduleListBean.getSignId();
        SignMarkJumpHelper.goSignMark(0, 0, moduleListBean.getServeDetailUrl(), moduleName);

    }


}
