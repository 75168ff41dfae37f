/*
 * Ties PersonalVisitingCardActivity's sixteen view fields to its layout and routes clicks on seven
 * of them to onViewClicked. The constructor runs once, looking every view up under the source view
 * and failing at once if one is missing or has the wrong type. Each clicked view is kept in its
 * own private field so unbind can later remove its listener. unbind clears the activity's fields
 * and those listeners and may run only once.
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

public class PersonalVisitingCardActivity_ViewBinding implements Unbinder {
    private PersonalVisitingCardActivity target;

    /**
     * These seven fields each keep one clickable view, in order tv_back, tv_select_adds,
     * tv_type_one, tv_type_two, ll_select_image, tv_commit and iv_image, as the assignments below
     * show.
     */
    private View view2131427981;
    private View view2131428139;
    private View view2131428175;
    private View view2131428176;
    private View view2131427700;
    private View view2131428013;
    private View view2131427586;

    @UiThread
    public PersonalVisitingCardActivity_ViewBinding(PersonalVisitingCardActivity target) {
        // The single-argument form searches the activity's decor view, so it works only after the
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalVisitingCardActivity_ViewBinding(final PersonalVisitingCardActivity target, View source) {
        this.target = target;

        View view;
        // Views that are both a field and a click target are found once as a View, cast for the
        // field, then stored for unbind; the text argument only names the binding in the exception
        // raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131427981 = view;
        // All seven listeners call the same onViewClicked, which tells the views apart by id; the
        // debouncing listener drops a click that arrives before the previous one was handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_close, tv_right, tv_right_1 and rl_title_bar are bound as fields only and get no
        // listener here.
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tvRight1'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_adds, "field 'tvSelectAdds' and method 'onViewClicked'");
        target.tvSelectAdds = Utils.castView(view, R.id.tv_select_adds, "field 'tvSelectAdds'", TextView.class);
        view2131428139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_one, "field 'tvTypeOne' and method 'onViewClicked'");
        target.tvTypeOne = Utils.castView(view, R.id.tv_type_one, "field 'tvTypeOne'", TextView.class);
        view2131428175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_two, "field 'tvTypeTwo' and method 'onViewClicked'");
        target.tvTypeTwo = Utils.castView(view, R.id.tv_type_two, "field 'tvTypeTwo'", TextView.class);
        view2131428176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both ClearEditText fields are bound by type, so the layout must declare these ids as
        // ClearEditText or a subclass of it.
        target.etWeiChatNum = Utils.findRequiredViewAsType(source, R.id.et_wei_chat_num, "field 'etWeiChatNum'", ClearEditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ClearEditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        view2131427586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_image, "field 'llSelectImage' and method 'onViewClicked'");
        target.llSelectImage = Utils.castView(view, R.id.ll_select_image, "field 'llSelectImage'", LinearLayout.class);
        view2131427700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131428013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_chat_type gets no listener; onViewClicked changes its text when the contact type
        // changes.
        target.tvChatType = Utils.findRequiredViewAsType(source, R.id.tv_chat_type, "field 'tvChatType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local lets the method null this.target before clearing the fields,
        // so a repeated call reaches the exception below.
        PersonalVisitingCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.tvClose = null;
        target.tvTitleBar = null;
        target.tvRight = null;
        target.tvRight1 = null;
        target.rlTitleBar = null;
        target.tvSelectAdds = null;
        target.tvTypeOne = null;
        target.tvTypeTwo = null;
        target.etWeiChatNum = null;
        target.etTitle = null;
        target.etDesc = null;
        target.ivImage = null;
        target.llSelectImage = null;
        target.tvCommit = null;
        target.tvChatType = null;

        // Listeners are detached so the views stop referring to the activity captured by the
        // anonymous listeners, and then the stored views are released.
        view2131427981.setOnClickListener(null);
        view2131427981 = null;
        view2131428139.setOnClickListener(null);
        view2131428139 = null;
        view2131428175.setOnClickListener(null);
        view2131428175 = null;
        view2131428176.setOnClickListener(null);
        view2131428176 = null;
        view2131427700.setOnClickListener(null);
        view2131427700 = null;
        view2131428013.setOnClickListener(null);
        view2131428013 = null;
        view2131427586.setOnClickListener(null);
        view2131427586 = null;
    }
}
