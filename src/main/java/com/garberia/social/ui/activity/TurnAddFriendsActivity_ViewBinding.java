/*
 * Attaches the views of the TurnAddFriendsActivity layout to its @BindView fields and sends clicks
 * on tv_back, ll_search, iv_refresh, iv_check, tv_check and tv_commit to onViewClicked, following
 * Butter Knife's Unbinder contract. Every lookup is required, so construction throws if any view
 * is missing or has the wrong type. The six clickable views are kept so unbind can remove their
 * listeners. unbind nulls every bound field, including recyclerView, whose null the activity's
 * network callbacks test before touching the UI.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.ClearEditText;

public class TurnAddFriendsActivity_ViewBinding implements Unbinder{
    /**
     * Each of these six fields keeps one clickable view, in binding order: back, search, refresh,
     * check icon, check text and commit, so that unbind can detach its listener.
     */
    private View                view2131427981;
    private View                view2131427699;
    private View                view2131427599;
    private View                view2131427555;
    private View                view2131428000;
    private View                view2131428013;
    /**
     * Null after unbind; a second unbind throws because of it.
     */
    private TurnAddFriendsActivity target;

    @UiThread
    public TurnAddFriendsActivity_ViewBinding(TurnAddFriendsActivity target) {
        // Searches the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TurnAddFriendsActivity_ViewBinding(final TurnAddFriendsActivity target, View source) {
        this.target = target;

        View view;
        // Finds then casts separately because the view also gets a listener; on failure the quoted
        // text names the field and method in the exception.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131427981 = view;
        // Debounced: a second tap before the re-enable post runs is ignored, so onViewClicked runs
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These title-bar views are bound for the activity's use but get no click listener here.
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view2131427699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only looked up here; the activity attaches its own text watcher to this field in
        // setListeners.
        target.cetKeyword = Utils.findRequiredViewAsType(source, R.id.cet_keyword, "field 'cetKeyword'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
        target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        view2131427599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The icon and the text label both reach onViewClicked, which treats them as one
        // select-all toggle.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
        target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        view2131427555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
        target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
        view2131428000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Routes the commit tap to onViewClicked, which ends in commitData and finishes the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131428013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TurnAddFriendsActivity target = this.target;
        if (target == null) {
            // Calling unbind twice is an error rather than a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBack = null;
        target.tvClose = null;
        target.tvTitleBar = null;
        target.tvRight = null;
        target.tvRight1 = null;
        target.rlTitleBar = null;
        target.llSearch = null;
        target.cetKeyword = null;
        target.ivRefresh = null;
        // Once this is null, the activity's HTTP callbacks return early instead of updating views.
        target.recyclerView = null;
        target.ivCheck = null;
        target.tvCheck = null;
        target.tvCommit = null;
        target.tv_tips = null;

        // Removes the listeners, each of which captures target, so the cleared activity is no
        // longer reachable from these views.
        view2131427981.setOnClickListener(null);
        view2131427981 = null;
        view2131427699.setOnClickListener(null);
        view2131427699 = null;
        view2131427599.setOnClickListener(null);
        view2131427599 = null;
        view2131427555.setOnClickListener(null);
        view2131427555 = null;
        view2131428000.setOnClickListener(null);
        view2131428000 = null;
        view2131428013.setOnClickListener(null);
        view2131428013 = null;
    }
}
