/*
 * Binds the views of GroupVisitingCardActivity to its fields, routes their clicks to
 * onViewClicked, and undoes all of it in unbind. The constructor looks up each required view in
 * the source view and casts it to the field's type. For the six clickable views it also keeps a
 * reference and installs a DebouncingOnClickListener. unbind clears the target fields, detaches
 * those listeners and drops the references, and it can run only once per binding.
 */
package com.garberia.social.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberia.social.R;
import com.brilelin.frame.widget.ClearEditText;

public class GroupVisitingCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private GroupVisitingCardActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners after the target's fields
     * have been nulled.
     */
    private View tvBackView;
    private View tvSelectAddsView;
    private View tvCardTypeView;
    private View ivImageView;
    private View llSelectImageView;
    private View tvCommitView;

    @UiThread
    public GroupVisitingCardActivity_ViewBinding(GroupVisitingCardActivity target) {
        // With no explicit source, the activity's decor view is searched, which covers its whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupVisitingCardActivity_ViewBinding(final GroupVisitingCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method when the id is
        // missing, and castView does the same when the view has another type.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding to onViewClicked, on top of the activity's own isFastDoubleClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step, and no extra reference
        // is kept for them.
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_adds, "field 'tvSelectAdds' and method 'onViewClicked'");
        target.tvSelectAdds = Utils.castView(view, R.id.tv_select_adds, "field 'tvSelectAdds'", TextView.class);
        tvSelectAddsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onViewClicked'");
        target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        tvCardTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ClearEditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.etWeiChatNum = Utils.findRequiredViewAsType(source, R.id.et_wei_chat_num, "field 'etWeiChatNum'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_image, "field 'llSelectImage' and method 'onViewClicked'");
        target.llSelectImage = Utils.castView(view, R.id.ll_select_image, "field 'llSelectImage'", LinearLayout.class);
        llSelectImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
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
        GroupVisitingCardActivity target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvClose = null;
        target.tvTitleBar = null;
        target.tvRight = null;
        target.tvRight1 = null;
        target.rlTitleBar = null;
        target.tvSelectAdds = null;
        target.tvCardType = null;
        target.etTitle = null;
        target.etDesc = null;
        target.etWeiChatNum = null;
        target.ivImage = null;
        target.llSelectImage = null;
        target.tvCommit = null;

        // Listeners are removed through the saved views, since the target's fields were nulled
        // just above.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvSelectAddsView.setOnClickListener(null);
        tvSelectAddsView = null;
        tvCardTypeView.setOnClickListener(null);
        tvCardTypeView = null;
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        llSelectImageView.setOnClickListener(null);
        llSelectImageView = null;
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
    }
}
