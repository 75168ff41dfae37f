/*
 * Shows a popup with a white list of gallery folders, full width and half the screen height. The
 * index of the tapped folder is reported to the listener.
 */
package com.garberia.social.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.data.entity.Folder;
import com.garberia.social.ui.adapter.SwitchFileAdapter;

import java.util.ArrayList;

/**
 * Pop-up to switch gallery folders
 */
public class SwitchFilePop extends PopupWindow {

    private OnSwitchListener listener;

    public SwitchFilePop(Context context, ArrayList<Folder> folders) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        // An opaque white list, drawn over the popup's half-transparent black background.
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SwitchFileAdapter adapter = new SwitchFileAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter shows the folders in list order, so the reported position indexes this same
        // folders list.
        adapter.setNewData(folders);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps before setListener are ignored. The popup does not dismiss itself on
                // selection.
                if (listener != null) {
                    listener.onSwitchListener(position);
                }
            }
        });
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // For example, a display 2340px high gives a popup 1170px high.
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        // Focusable and outside-touchable together let a tap outside or the back key close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // 0x80000000 is black at half alpha, drawn behind the list.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void setListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchListener {
        void onSwitchListener(int position);
    }
}
