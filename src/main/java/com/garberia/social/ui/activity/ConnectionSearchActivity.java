/*
 * Search entry screen that reads a scene type, mirrors what the user types into a tappable search
 * row, and forwards the keyword to the results screen. init takes the type from an intent extra,
 * or from a deep-link "scene" query parameter when one is present and numeric. afterTextChanged
 * decides whether the row is shown and copies the qualifying text into tvKeyword. A tap on the row
 * sends that copied text, not the raw input, together with the type to
 * ConnectionSearchResultActivity.
 */
package com.garberia.social.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.widget.ClearEditText;

public class ConnectionSearchActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.tv_keyword)
    TextView tvKeyword;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Scene type passed through unchanged to the results screen; it defaults to 0.
     */
    private int type;


    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_connection_search;
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("scene_type", 0);
        Uri uri = getIntent().getData();

        // A numeric "scene" query parameter overrides the extra. A value such as "abc" fails to
        // parse, is logged, and leaves the extra's value in place.
        if (uri != null) {
            String typeUri = uri.getQueryParameter("scene");
            LogUtils.i("uri==" + uri.toString() + ";;type==" + typeUri);
            if (!StringUtils.isEmpty(typeUri)) {
                try {
                    type = Integer.valueOf(typeUri);
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
        tvTitleBar.setText(R.string.str_search);

    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void setListeners() {
        // The activity is its own watcher; only afterTextChanged does any work.
        etKeyword.addTextChangedListener(this);
    }


    @OnClick({R.id.tv_back, R.id.ll_search})
    public void onViewClicked(View view) {
        // Rapid repeated taps are ignored.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.ll_search) {
            // The keyword comes from the tvKeyword mirror, so it is the last text that passed the
            // length check in afterTextChanged.
            bundle.putString("search_word", tvKeyword.getText().toString());
            bundle.putInt("scene_type", type);
            openActivity(ConnectionSearchResultActivity.class, bundle);
        }
    }

    /**
     * Required by TextWatcher; the visibility logic runs only after the text has changed.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // Text that RegexUtils.isZh accepts as Chinese shows the row from its first character
        // onward.
        if (RegexUtils.isZh(content)) {
            if (content.length() > 0) {
                tvKeyword.setText(content);
                llSearch.setVisibility(View.VISIBLE);
            } else {
                llSearch.setVisibility(View.GONE);
            }
        } else {
            // Any other input needs at least three characters: "ab" hides the row, while "abc"
            // shows it and becomes the keyword.
            if (s.length() > 2) {
                tvKeyword.setText(s);
                llSearch.setVisibility(View.VISIBLE);
            } else {
                llSearch.setVisibility(View.GONE);
            }
        }
    }
}
