/*
 * Grid adapter for share targets: each ShareBean supplies an icon drawable id and a string id, and
 * getView binds them into a recycled cell. A holder is stored in each view's tag, so id lookups
 * run only when a cell is first inflated.
 */
package com.brilelin.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilelin.frame.R;
import com.brilelin.frame.data.bean.ShareBean;

import java.util.ArrayList;

public class SharGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ShareBean> list;

    /**
     * 上下文
     *
     * @param context
     */
    public SharGridAdapter(Context context, ArrayList<ShareBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShareBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // 获得ViewHolder对象
            holder = new ViewHolder();
            // 导入布局并赋值给convertview
            convertView = LayoutInflater.from(context).inflate(R.layout.lib_item_shar_grid_view, null);
            // 初始化组件
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            // 给converFiew设置Tag
            convertView.setTag(holder);

        } else {
            // 取出保存的ViewHolder对象
            holder = (ViewHolder) convertView.getTag();
        }
        // 给组件设置资源

        holder.iv.setImageResource(list.get(position).iconResId);
        // txtResId is a string resource id resolved through the context, not literal text.
        holder.tv.setText(context.getString(list.get(position).txtResId));
        return convertView;
    }

    /**
     * Swaps the backing list reference and asks the grid to redraw every cell.
     */
    public void setList(ArrayList<ShareBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        public ImageView iv;
        public TextView tv;
    }
}
