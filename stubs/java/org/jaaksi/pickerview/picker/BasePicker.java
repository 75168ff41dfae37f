// Stand-in for jaaksi PickerView (org.jaaksi.pickerview): only the members this app calls.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * A bottom dialog holding a top bar (cancel / confirm) and a row of picker columns.
 * Subclasses fill the columns and report the choice in onConfirm.
 */
public abstract class BasePicker {

    public static Rect sDefaultPaddingRect;
    public static int sDefaultPickerBackgroundColor = Color.WHITE;
    public static boolean sDefaultCanceledOnTouchOutside = true;
    public static IDefaultTopBarCreator sDefaultTopBarCreator;

    /** Lets the caller style each column and its layout params as it is added. */
    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }

    public interface IDefaultTopBarCreator {
        ITopBar createDefaultTopBar(LinearLayout parent);
    }

    protected final Context mContext;
    protected final LinearLayout mPickerContainer;
    private final Interceptor mInterceptor;
    private final Dialog mDialog;
    private Object tag;

    protected BasePicker(Context context, Interceptor interceptor) {
        this.mContext = context;
        this.mInterceptor = interceptor;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(sDefaultPickerBackgroundColor);
        ITopBar topBar = sDefaultTopBarCreator != null ? sDefaultTopBarCreator.createDefaultTopBar(root) : new DefaultTopBar(root);
        View bar = topBar.getTopBarView();
        if (bar != null && bar.getParent() == null) {
            root.addView(bar);
        }
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (sDefaultPaddingRect != null) {
            mPickerContainer.setPadding(sDefaultPaddingRect.left, sDefaultPaddingRect.top,
                    sDefaultPaddingRect.right, sDefaultPaddingRect.bottom);
        }
        root.addView(mPickerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(sDefaultCanceledOnTouchOutside);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (topBar.getBtnCancel() != null) {
            topBar.getBtnCancel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (topBar.getBtnConfirm() != null) {
            topBar.getBtnConfirm().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onConfirm();
                }
            });
        }
    }

    /** Adds one column with equal weight, passing it to the interceptor first. */
    protected PickerView addPicker() {
        PickerView pickerView = new PickerView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (mInterceptor != null) {
            mInterceptor.intercept(pickerView, params);
        }
        mPickerContainer.addView(pickerView, params);
        return pickerView;
    }

    protected abstract void onConfirm();

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /** Plain bar used when no creator is set: Cancel on the left, OK on the right. */
    private static class DefaultTopBar implements ITopBar {
        private final LinearLayout bar;
        private final TextView cancel, confirm;

        DefaultTopBar(LinearLayout parent) {
            Context context = parent.getContext();
            bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            cancel = button(context, "取消");
            confirm = button(context, "确定");
            bar.addView(cancel);
            bar.addView(new View(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(confirm);
        }

        private static TextView button(Context context, String text) {
            TextView view = new TextView(context);
            view.setText(text);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }

        @Override
        public View getTopBarView() {
            return bar;
        }

        @Override
        public View getBtnCancel() {
            return cancel;
        }

        @Override
        public View getBtnConfirm() {
            return confirm;
        }
    }
}
