// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): only the members this app calls.
package me.yokeyword.indexablerv;

/** An item listed by its index field; the layout gives it back the field's pinyin. */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldPinyinIndexBy(String pinyin);
}
