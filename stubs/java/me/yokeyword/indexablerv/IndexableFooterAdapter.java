// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): only the members this app calls.
package me.yokeyword.indexablerv;

import java.util.List;

/** Rows below the indexed list; {@code index} is their label on the index bar. */
public abstract class IndexableFooterAdapter<T> extends AbstractHeaderFooterAdapter<T> {
    public IndexableFooterAdapter(String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
    }
}
