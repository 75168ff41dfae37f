/*
 * Shows a full-width dialog listing card sort entries passed in arguments, and reports the one the
 * user taps. The list comes from the serializable "entity_item" argument and the marked position
 * from "tab_index", and both go to VisitingCardTypeAdapter. A child-view tap, if a CardCallBack is
 * set, stores that position in the adapter, sends the entry's name, id and position to the
 * callback, and dismisses. Without a callback, taps do nothing, though touching outside still
 * closes this dialog.
 */
package com.garberia.social.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.data.entity.CardSortEntity;
import com.garberia.social.ui.adapter.VisitingCardTypeAdapter;

import java.util.List;

public class VisitingCardTypeFragment extends DialogFragment {

    RecyclerView recyclerView;


    /**
     * Set by the host through setCallBack and read on each tap, so it may be set any time before
     * the user picks.
     */
    private CardCallBack callBack;
    VisitingCardTypeAdapter visitingCardTypeAdapter;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cloud_fragment_visiting_card_type);
        // Unlike the payment and share dialogs, this one closes when the user touches outside it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The adapter receives -1 when the caller passes no "tab_index".
            int index = arguments.getInt("tab_index", -1);
            recyclerView = dialog.findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            visitingCardTypeAdapter = new VisitingCardTypeAdapter(index);

            recyclerView.setAdapter(visitingCardTypeAdapter);

            // The "entity_item" argument must hold a List, or this cast throws ClassCastException;
            // the same list instance is both shown and read back on tap.
            List<CardSortEntity.DataBean.ListBean> listBeans = (List<CardSortEntity.DataBean.ListBean>) arguments.getSerializable("entity_item");
            visitingCardTypeAdapter.setNewData(listBeans);
            visitingCardTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (callBack != null) {
                        // position indexes the captured listBeans, the same list given to the
                        // adapter: tapping the third row gives position 2, so the callback gets
                        // listBeans.get(2)'s sort id and name.
                        int sortId = listBeans.get(position).getSortId();
                        String sortName = listBeans.get(position).getSortName();
                        // Stores the tapped position in the adapter and redraws every row before
                        // the callback runs and the dialog closes.
                        visitingCardTypeAdapter.setPos(position);
                        visitingCardTypeAdapter.notifyDataSetChanged();
                        callBack.onSuccess(sortName, sortId, position);
                        dismiss();
                    }
                }
            });
        }
    }


    public void setCallBack(CardCallBack callBack) {
        this.callBack = callBack;
    }

    public interface CardCallBack {
        void onSuccess(String name, int id, int position);

        void onError();
    }
}
