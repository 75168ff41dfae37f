// Stand-in for jaaksi PickerView (org.jaaksi.pickerview): only the members this app calls.
package org.jaaksi.pickerview.topbar;

import android.view.View;

/** The bar above the picker columns, with its cancel and confirm buttons. */
public interface ITopBar {
    View getTopBarView();

    View getBtnCancel();

    View getBtnConfirm();
}
