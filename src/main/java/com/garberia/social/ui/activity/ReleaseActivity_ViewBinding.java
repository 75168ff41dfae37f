/*
 * Connects ReleaseActivity's fields to views under the given root and sends clicks from eight
 * views to the activity's one onViewClicked, which must switch on view id. Every lookup is
 * required, so a layout missing any id, or holding a view of another type, fails while the
 * constructor runs. unbind may run only once: it nulls every field and then detaches each of the
 * eight listeners through the views saved for that purpose. The commit button is wired for clicks
 * only and never becomes a field on the activity.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brilelin.frame.widget.ClearEditText;
import com.garberia.social.R;

/**
 * Binds ReleaseActivity's views and click handlers, the same as the other checked-in bindings; all ids are
 * required in the layout.
 */
public class ReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ReleaseActivity target;

    /**
     * Kept only so unbind can detach the listeners. The declaration order differs from the binding
     * order, which has no effect because each view has its own field.
     */
    private View view_tv_back;
    private View view_tv_select_classify;
    private View view_iv_cover;
    private View view_tv_start_time;
    private View view_tv_end_time;
    private View view_tv_addr;
    private View view_tv_commit;
    private View view_tv_setting;

    /**
     * Binds fields and listeners in one pass over the layout, so all of them are set before the
     * activity uses any.
     */
    @UiThread
    public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
        this.target = target;

        View view;
        // The back view is looked up untyped, cast into tvBack and kept for unbind, so one lookup
        // serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view_tv_back = view;
        // The debouncing listener ignores repeat clicks until the main looper re-enables it, so
        // one tap triggers one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        // This layout uses the id tv_right1; a layout that names it differently fails here with an
        // IllegalStateException.
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
        // The title field must be a ClearEditText in the layout; a plain EditText would fail the
        // type check.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ClearEditText.class);
        // Classify, setting, cover, start and end time, and address follow the same pattern: find,
        // cast, keep, then attach a listener to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_select_classify, "field 'tvSelectClassify' and method 'onViewClicked'");
        target.tvSelectClassify = Utils.castView(view, R.id.tv_select_classify, "field 'tvSelectClassify'", TextView.class);
        view_tv_select_classify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
        target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        view_tv_setting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        view_iv_cover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The list is bound by type only; its adapter and layout manager are left to the activity.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view_tv_start_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view_tv_end_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addr, "field 'tvAddr' and method 'onViewClicked'");
        target.tvAddr = Utils.castView(view, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        view_tv_addr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddrDesc = Utils.findRequiredViewAsType(source, R.id.et_addr_desc, "field 'etAddrDesc'", ClearEditText.class);
        // etDesc is typed as a plain EditText, unlike the title and address fields.
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        // The commit view is bound for its click alone; no field is set on the target, so unbind
        // has nothing to null for it and only removes the listener.
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        view_tv_commit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseActivity target = this.target;
        // Calling unbind twice throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the activity no longer references its views once the binding
        // is cleared.
        target.tvBack = null;
        target.tvRight = null;
        target.tvTitleBar = null;
        target.tvRight1 = null;
        target.etTitle = null;
        target.tvSelectClassify = null;
        target.tvSetting = null;
        target.ivCover = null;
        target.llContent = null;
        target.recyclerView = null;
        target.tvNum = null;
        target.tvClose = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvAddr = null;
        target.etAddrDesc = null;
        target.etDesc = null;
        target.tvProtocol = null;

        // Each saved view loses its listener, and with it the reference back to the old target,
        // before its own field is nulled.
        view_tv_back.setOnClickListener(null);
        view_tv_back = null;
        view_tv_select_classify.setOnClickListener(null);
        view_tv_select_classify = null;
        view_iv_cover.setOnClickListener(null);
        view_iv_cover = null;
        view_tv_start_time.setOnClickListener(null);
        view_tv_start_time = null;
        view_tv_end_time.setOnClickListener(null);
        view_tv_end_time = null;
        view_tv_addr.setOnClickListener(null);
        view_tv_addr = null;
        view_tv_commit.setOnClickListener(null);
        view_tv_commit = null;
        view_tv_setting.setOnClickListener(null);
        view_tv_setting = null;
    }
}
