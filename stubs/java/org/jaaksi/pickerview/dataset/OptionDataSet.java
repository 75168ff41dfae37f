// Stand-in for jaaksi PickerView (org.jaaksi.pickerview): only the members this app calls.
package org.jaaksi.pickerview.dataset;

import java.util.List;

/** One option of a (possibly nested) option column: its text, its value and its next-level options. */
public interface OptionDataSet {
    CharSequence getCharSequence();

    String getValue();

    List<? extends OptionDataSet> getSubs();
}
