/*
 * Shows a full-screen list of share actions for a card and reports the chosen action through
 * OnClickItem. init builds the rows from paired name and id arrays picked by type and hasSave. It
 * puts them in a CardDetailSaveShareAdapter inside a vertical RecyclerView and registers this
 * class as the child-click listener. onItemChildClick maps the tapped row's sortId to a callback
 * and then dismisses. Set clickItem before a tap; without it, rows only close the popup.
 */
package com.garberia.social.ui.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.data.entity.SortEntity;
import com.garberia.social.ui.adapter.CardDetailSaveShareAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardDetailSaveSharePop extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener{
    private Context context;
    /**
     * When true, the rows begin with the save row, id 10.
     */
    private boolean hasSave;  //是否显示保存到相册
    private int type;
    private CardDetailSaveShareAdapter adapter;
    /**
     * Each types array is parallel to the name array with the same suffix: index i gives the id
     * stored with name[i], and onItemChildClick switches on that id. Lengths must match, or the
     * build loops in init read past the end of the ids array.
     */
    private int[] types = {10, 1, 2, 11}; //ICON 对应的position
    private int[] types1 = {1, 2, 11}; //ICON 对应的position
    private int[] types2 = {10, 3, 11}; //ICON 对应的position
    private int[] types3 = {3, 11}; //ICON 对应的position
    /**
     * Row labels in display order; the last label in each array is the cancel row, whose id is 11.
     */
    private String[] name = {"保存到相册", "发送到微信", "发送到朋友圈", "取消"}; //显示文字
    private String[] name1 = {"发送到微信", "发送到朋友圈", "取消"}; //显示文字
    private String[] name2 = {"保存到相册", "发送到QQ", "取消"}; //显示文字
    private String[] name3 = {"发送到QQ", "取消"}; //显示文字


    /**
     * type 1 or 2 selects the WeChat rows and 3 or 4 the QQ rows; any other value leaves the list
     * empty.
     */
    public CardDetailSaveSharePop(Context context, boolean hasSave, int type) {
        super(context);
        this.context = context;
        this.hasSave = hasSave;
        this.type = type;
        init();
    }

    //点击事件监听
    private OnClickItem clickItem;
    public void setClickItem(OnClickItem clickItem) {
        this.clickItem = clickItem;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks from views with any other id are ignored.
        if (view.getId() == android.R.id.text1) {
            // this.adapter is needed because the parameter named adapter hides the field.
            SortEntity.ListBean item = this.adapter.getItem(position);
            // Example: type 3 with hasSave true builds ids 10, 3, 11, so tapping position 1 reads
            // id 3 and calls clickQQ.
            switch (item.getSortId()) {

                case 1: // 微信好友
                    if (clickItem != null) {
                        clickItem.clickWechatFriend();
                    }
                    break;

                case 2: // 微信朋友圈
                    if (clickItem != null) {
                        clickItem.clickWechatMoment();
                    }
                    break;

                case 3: // qq 好友
                    if (clickItem != null) {
                        clickItem.clickQQ();
                    }
                    break;

                case 10: //保存
                    if (clickItem != null) {
                        clickItem.clickSave();
                    }
                    break;

                // Cancel only closes the popup; it has no callback.
                case 11: //取消
                    dismiss();
                    break;
            }
            // Runs for every id, unmatched ones included, so the popup closes after any callback
            // returns.
            dismiss();
        }
    }

    public interface OnClickItem{
        void clickWechatFriend();
        void clickWechatMoment();
        void clickQQ();
        void clickSave();
    }

    private void init() {
        View pop = LayoutInflater.from(context).inflate(R.layout.cloud_pop_card_detail_save_share, null);

        // Tapping view_outside closes the popup without any callback.
        pop.findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // type 为 1、2 时显示微信选项，为 3、4 时显示QQ选项
        List<SortEntity.ListBean> data=new ArrayList<>();

        // Cases 1 and 2 build identical rows, as do 3 and 4; e.g. type 1 with hasSave false yields
        // ids 1, 2, 11.
        switch (type) {
            case 1:
                if (hasSave) {
                    for (int i = 0; i < name.length; i++) {
                        SortEntity.ListBean entity = new SortEntity.ListBean();
                        entity.setSortName(name[i]);
                        entity.setSortId(types[i]);
                        data.add(entity);
                    }
                } else {
                    for (int i = 0; i < name1.length; i++) {
                        SortEntity.ListBean entity = new SortEntity.ListBean();
                        entity.setSortName(name1[i]);
                        entity.setSortId(types1[i]);
                        data.add(entity);
                    }
                }
                break;

            case 2:
                if (hasSave) {
                    for (int i = 0; i < name.length; i++) {
                        SortEntity.ListBean entity = new SortEntity.ListBean();
                        entity.setSortName(name[i]);
                        entity.setSortId(types[i]);
                        data.add(entity);
                    }
                } else {
                    for (int i = 0; i < name1.length; i++) {
                        SortEntity.ListBean entity = new SortEntity.ListBean();
                        entity.setSortName(name1[i]);
                        entity.setSortId(types1[i]);
                        data.add(entity);
                    }
                }
                break;

            case 3:
                if (hasSave) {
                    for (int i = 0; i < name2.length; i++) {
                        SortEntity.ListBean entity = new SortEntity.ListBean();
                        entity.setSortName(name2[i]);
                        entity.setSortId(types2[i]);
                        data.add(entity);
                    }
                } else {
                    for (int i = 0; i < name3.length; i++) {
                        SortEntity.ListBean entity = new SortEntity.ListBean();
                        entity.setSortName(name3[i]);
                        entity.setSortId(types3[i]);
                        data.add(entity);
                    }
                }
                break;

            case 4:
                if (hasSave) {
                    for (int i = 0; i < name2.length; i++) {
                        SortEntity.ListBean entity = new SortEntity.ListBean();
                        entity.setSortName(name2[i]);
                        entity.setSortId(types2[i]);
                        data.add(entity);
                    }
                } else {
                    for (int i = 0; i < name3.length; i++) {
                        SortEntity.ListBean entity = new SortEntity.ListBean();
                        entity.setSortName(name3[i]);
                        entity.setSortId(types3[i]);
                        data.add(entity);
                    }
                }
                break;
        }

        RecyclerView rv_handle = pop.findViewById(R.id.rv_handle);
        adapter = new CardDetailSaveShareAdapter(data);
        adapter.setOnItemChildClickListener(this);
        // Vertical list with one row per entry in data.
        rv_handle.setLayoutManager(new LinearLayoutManager(context));
        rv_handle.setAdapter(adapter);

        setPopupWindow(pop);
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow(View mPopView) {
        // Match-parent size with a transparent background means all visible content comes from the
        // inflated layout; the animation style applies when the window shows and dismisses.
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_return_goods_anim_style);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * On API level 24 only, the height shrinks to the space below the anchor: screen height minus
     * the bottom of the anchor's visible rect, e.g. 1920 − 400 = 1520 px. The reduced height
     * remains for later shows.
     */
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

}
