/*
 * Shows a grid of sort options, four per row, in a popup and reports the one option the user
 * picks. The constructor keeps the caller's list and inflates the layout. initUI builds the
 * RecyclerView and MyAdapter around that list, and setPopupWindow then configures the window. A
 * tap on an item makes it the only checked entry in that list. The tap then passes the list, the
 * chosen id and name, and the constructor's type to OnClickListener. Set the listener before any
 * tap; otherwise a tap changes nothing.
 */
package com.garberia.social.ui.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.data.entity.SortEntity;
import com.garberia.social.ui.widget.GridDividerItemDecoration;

import java.util.List;

/**
 * @info    活动排序弹窗
 */

public  class  ActivitySortPop  extends PopupWindow{

    private  Activity activity;

    private  List<SortEntity.ListBean> list;

    private  MyAdapter adapter;

    /**
     * Passed back unchanged in every onClick call, so one listener can tell which sort popup
     * produced the choice.
     */
    private  int  type=0;

    private  OnClickListener  listener;


    public   void  setListener(OnClickListener listener) {
        this.listener = listener;
    }


    public ActivitySortPop(Activity context, int type, List<SortEntity.ListBean> softArr) {

        super(context);

        this.activity=context;

        this.type = type;

        this.list = softArr;

        View view = LayoutInflater.from(context).inflate(R.layout.cloud_pop_im_activity_sort, null);

        initUI(view);

        setPopupWindow(view);

    }



    @SuppressLint("InlinedApi")
    private void setPopupWindow(View mPopView) {

        setContentView(mPopView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // WRAP_CONTENT lets the window shrink to the grid's height; showAsDropDown replaces it on
        // API level 24.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setOutsideTouchable(true);

        setFocusable(true);
    }




    private void  initUI(View view) {

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        // Tapping R.id.view closes the popup without reporting a choice.
        view.findViewById(R.id.view).setOnClickListener(v -> dismiss());

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

        // The 6 dp spacing is converted to pixels for the current display before the decoration
        // receives it.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(activity, ConvertUtils.dp2px(6f), true));

        adapter = new MyAdapter();



        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // With no listener the tap is ignored entirely, check flags included.
                if(listener != null) {

                    // Single choice: every flag is cleared before the tapped one is set. With
                    // three items and a tap at position 1, the flags become false, true, false,
                    // and the listener gets item 1's sortId and sortName.
                    for (int j=0; j < list.size(); j++){

                        list.get(j).setCheck(false);
                    }

                    // position indexes list directly, the same list handed to setNewData in this
                    // method.
                    list.get(position).setCheck(true);

                    listener.onClick(type, list,list.get(position).getSortId(),list.get(position).getSortName());

                }


            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
    }



    /**
     * On API level 24 only, the height becomes screen height minus the bottom of the anchor's
     * visible rect, e.g. 2340 − 500 = 1840 px. On other levels WRAP_CONTENT is kept; the changed
     * height stays for later shows.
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


    /**
     * Binds each SortEntity.ListBean to a fixed-size cell whose text colour and background follow
     * isCheck.
     */
    public class MyAdapter extends BaseQuickAdapter<SortEntity.ListBean, BaseViewHolder> {

        public  MyAdapter(){
            super(R.layout.cloud_adapter_pop_choice_filter);
        }


        @Override
        protected void convert(BaseViewHolder helper, SortEntity.ListBean item) {

            helper.setText(R.id.tv_name, item.getSortName());

            helper.setTextColor(R.id.tv_name, item.isCheck() ? Color.parseColor("#11B0F7") : Color.parseColor("#999999"));

            helper.setBackgroundRes(R.id.ll_rootview, item.isCheck() ? R.drawable.connect_sort_filter_blue : R.drawable.connect_sort_filter_white);

            // Registering ll_rootview makes a tap anywhere on the cell reach the
            // OnItemChildClickListener set in initUI.
            helper.addOnClickListener(R.id.ll_rootview);

           // Cell width is a quarter of the screen width minus R.dimen.dp_20. For a 1080 px screen
           // and a 60 px dimension, that is 270 − 60 = 210 px, and the height is R.dimen.dp_30.
           int layoutWidth = ScreenUtils.getScreenWidth() / 4 - mContext.getResources().getDimensionPixelSize(R.dimen.dp_20);

            LinearLayout llRootview = helper.getView(R.id.ll_rootview);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutWidth, mContext.getResources().getDimensionPixelSize(R.dimen.dp_30));

            llRootview.setLayoutParams(layoutParams);
        }
    }



    public   interface OnClickListener{

        /**
         * selectedData carries the picked item's sortName, and list is the caller's list with the
         * updated check flags.
         */
        void  onClick(int type, List<SortEntity.ListBean> list, int sortId,String selectedData);
    }




}
