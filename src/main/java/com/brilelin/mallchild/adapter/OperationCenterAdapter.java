/*
 * Binds operation-center store entries. Each row shows the store's name, round logo and a
 * background band in the store's colour, above a horizontal list of its goods drawn by a nested
 * OperationGoodsAdapter. The row's "go" button is reported through the child-click listener. clear
 * empties the data and redraws the list.
 */
package com.brilelin.mallchild.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.brilelin.frame.widget.RecyclerViewSpacesItem;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.base.BaseQuickCustomAdapter;
import com.brilelin.mallchild.entity.OperationCenterListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 运营中心adapter
 */
public class OperationCenterAdapter extends BaseQuickCustomAdapter<OperationCenterListBean.ResultBean.ListBean, BaseViewHolder> {

    private RelativeLayout.LayoutParams cvParams;

    public OperationCenterAdapter() {
        super(R.layout.child_item_operation_center_list);
        // Three equal squares fit across after 30dp of margins and gaps. For example, 1080px at
        // density 3 gives (1080 − 90) / 3 = 330px per side.
        int itemPxWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 3;//去除左右边距和两个间距
        cvParams = new RelativeLayout.LayoutParams(itemPxWidth, itemPxWidth);

    }

    @Override
    protected void convert(BaseViewHolder helper, OperationCenterListBean.ResultBean.ListBean item) {
        // Registers the button so that the adapter's OnItemChildClickListener receives its taps.
        helper.addOnClickListener(R.id.tv_go_operation);
        TextView tvName = helper.getView(R.id.tv_name);
        View view = helper.getView(R.id.view_bg);
        String bg_color = item.getBg_color();
        String store_logo = item.getStore_logo();
        String store_name = item.getStore_name();
        String store_url = item.getStore_url();
        List<OperationCenterListBean.ResultBean.ListBean.GoodsListBean> goods_list = item.getGoods_list();
        tvName.setText(store_name);
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        ImageDisplayUtil.display(mContext, store_logo, ivHead, R.drawable.img_bg_default);
        // bg_color goes to ColorUtils.string2Int with no emptiness check, so every item needs a
        // colour string it can parse.
        view.setBackgroundColor(ColorUtils.string2Int(bg_color));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView_goods);
        HashMap<String, Integer> map = new HashMap<String, Integer>(16);
        map.put("top_decoration", 0);
        map.put("bottom_decoration", 0);
        map.put("left_decoration", 5);
        map.put("right_decoration", 5);
        RecyclerViewSpacesItem decoration = new RecyclerViewSpacesItem(map);
        // Horizontal spacing of 5 on each side is added only once per RecyclerView, so recycled
        // rows do not stack up decorations.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        // A new horizontal layout manager and goods adapter are created on each bind, and the
        // store's goods list is passed in with setNewData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        OperationGoodsAdapter operationGoodsAdapter = new OperationGoodsAdapter();
        recyclerView.setAdapter(operationGoodsAdapter);
        operationGoodsAdapter.setNewData(goods_list);
        int layoutPosition = helper.getLayoutPosition();


    }

    /**
     * Empties the adapter's own data list in place, then notifyDataSetChanged redraws the list as
     * empty.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

}
