// Stand-in for jaaksi PickerView (org.jaaksi.pickerview): only the members this app calls.
package org.jaaksi.pickerview.topbar;

import android.view.View;
import android.widget.TextView;

/** The bar above the picker columns: cancel and confirm buttons and a title. */
public interface ITopBar {
    View getTopBarView();

    View getBtnCancel();

    View getBtnConfirm();

    TextView getTitleView();
}
