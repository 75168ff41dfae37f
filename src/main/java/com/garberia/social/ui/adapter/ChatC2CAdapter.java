/*
 * Wraps a list of MessageInfo items in a BaseQuickAdapter. The constructor passes only the list to
 * the base class, with no layout id, and convert writes nothing to the row.
 */
package com.garberia.social.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.data.bean.MessageInfo;

import java.util.List;

public class ChatC2CAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public ChatC2CAdapter(Context ctx, List<MessageInfo> mDataSource) {
        super(mDataSource);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {

    }
}
