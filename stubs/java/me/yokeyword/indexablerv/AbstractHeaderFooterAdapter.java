// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): only the members this app calls.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Rows shown above (header) or below (footer) the indexed list, with an optional index-bar label. */
abstract class AbstractHeaderFooterAdapter<T> {

    final String index;
    final String indexTitle;
    final List<T> datas;
    Runnable observer;

    AbstractHeaderFooterAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    /** View type of these rows; must differ between the header and footer adapters of a layout. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public List<T> getItems() {
        return datas;
    }

    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }
}
