// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): only the members this app calls.
package me.yokeyword.indexablerv;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Items grouped under the first letter of their index field's pinyin (A-Z, then #), each group
 * under a title row.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    /** One row of the sorted list: a group title (entity null) or an item. */
    static class Row<T> {
        final String letter;
        final T entity;
        final int originalPosition;

        Row(String letter, T entity, int originalPosition) {
            this.letter = letter;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<Row<T>> rows = new ArrayList<>();
    private OnItemContentClickListener<T> listener;
    int compareMode = IndexableLayout.MODE_FAST;
    Runnable observer;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Sorts and groups the items here; the list is swapped in on the main thread. */
    public void setDatas(List<T> datas) {
        final List<Row<T>> sorted = group(datas == null ? new ArrayList<T>() : new ArrayList<>(datas));
        Runnable apply = new Runnable() {
            @Override
            public void run() {
                rows = sorted;
                notifyDataSetChanged();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            apply.run();
        } else {
            mainHandler.post(apply);
        }
    }

    private List<Row<T>> group(List<T> datas) {
        final List<Row<T>> items = new ArrayList<>();
        final List<String> pinyins = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            T entity = datas.get(i);
            String field = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
            String pinyin = Pinyin.toPinyin(field, "").toUpperCase(Locale.ROOT);
            entity.setFieldPinyinIndexBy(pinyin);
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            items.add(new Row<>(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#", entity, i));
            pinyins.add(pinyin);
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                int byLetter = letterKey(items.get(a).letter).compareTo(letterKey(items.get(b).letter));
                if (byLetter != 0 || compareMode != IndexableLayout.MODE_ALL_LETTERS) {
                    return byLetter;
                }
                return pinyins.get(a).compareTo(pinyins.get(b));
            }
        });
        List<Row<T>> result = new ArrayList<>();
        String current = null;
        for (int i : order) {
            Row<T> row = items.get(i);
            if (!row.letter.equals(current)) {
                current = row.letter;
                result.add(new Row<T>(current, null, -1));
            }
            result.add(row);
        }
        return result;
    }

    /** '#' sorts after Z. */
    private static String letterKey(String letter) {
        return "#".equals(letter) ? "[" : letter;
    }

    List<Row<T>> getRows() {
        return rows;
    }

    /** The items as given to setDatas (the ones already shown). */
    public List<T> getItems() {
        List<T> items = new ArrayList<>();
        for (Row<T> row : rows) {
            if (row.entity != null) {
                items.add(row.entity);
            }
        }
        return items;
    }

    /** Position among the item rows (titles not counted) of a sorted row. */
    int currentPosition(int rowIndex) {
        int position = -1;
        for (int i = 0; i <= rowIndex && i < rows.size(); i++) {
            if (rows.get(i).entity != null) {
                position++;
            }
        }
        return position;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return listener;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }
}
