/*
 * Shows an update prompt from an AppUpdateBean passed in the launching intent, either as a full
 * image (update type 2) or as a card with the new version and a change-log list. BaseActivity
 * calls init, which fills the views from the bean. The bean and force flag set there are what
 * onClick and onBackPressed read later. A forced update hides the ignore box and close icons and
 * makes back a press-twice exit; an optional one can be closed, saving the offered version under
 * "ignore" when ticked.
 */
package com.brilelin.tokersold.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.data.bean.AppUpdateBean;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;

import java.util.ArrayList;

/**
 * 更新Activity
 */
@Route(path = "/tookeen/app_update")
public class UpdateActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "UpdateActivity";
    /**
     * 是否强制更新
     */
    private boolean isForce = false;
    private TextView tvDown;
    private TextView tvTitle;
    private TextView tvVersion;
    private TextView tvDetails;
    private CheckBox checkBox;
    private ImageView ivClose;
    private LinearLayout rlUpdate;
    private TextView btnThree;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 puts the first
     * forced-mode press in the toast branch, since now minus 0 exceeds 2000.
     */
    private long exitTime = 0;

    private ImageView ivUpdate;
    private CardView cvContent;

    private RelativeLayout.LayoutParams updateParams;

    private AppUpdateBean dataBean;
    private ImageView ivCloseLine;
    private LinearLayout updateDtailsLayout;
    private ArrayList<String> logList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.sold_activity_update;
    }


    @Override
    protected void init() {
        // Order matters: initData reads the views and updateParams set by initView, and listeners
        // go on after the bean is loaded.
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        tvTitle = findViewById(R.id.update_title);
        tvDetails = findViewById(R.id.update_details);
        checkBox = findViewById(R.id.check);
        ivClose = findViewById(R.id.ivClose);
        ivCloseLine = findViewById(R.id.ivCloseLine);
        btnThree = findViewById(R.id.method_three);
        ivUpdate = findViewById(R.id.iv_update);
        tvDown = findViewById(R.id.tv_down);
        tvVersion = findViewById(R.id.tv_version);
        rlUpdate = findViewById(R.id.rlUpdate);
        cvContent = findViewById(R.id.cv_content);
        updateDtailsLayout = findViewById(R.id.updateDtailsLayout);
        // Image width is screen width minus twice dp_30, height 1.33 times that; a 1080 px screen
        // with a 90 px margin gives 900 by 1197.
        float dimens = getResources().getDimension(R.dimen.dp_30);
        int width = (int) (ScreenUtils.getScreenWidth() - dimens * 2);
        int height = (int) (width * 1.33d);
        updateParams = new RelativeLayout.LayoutParams(width, height);
        updateParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.iv_update);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        logList = new ArrayList<>();
        // Requires intent extras holding the bean under "update_version"; with no extras getExtras
        // returns null and this throws.
        dataBean = (AppUpdateBean) getIntent().getExtras().getSerializable("update_version");
        String ver = AppUtils.getAppName() + " V" + AppUtils.getAppVersionName();
        tvVersion.setText(ver);
        // Type 2 swaps the card for a remote image sized by updateParams; any other value shows
        // the card with title and log.
        if (2 == dataBean.getUpdateType()) {
            ivUpdate.setLayoutParams(updateParams);
            cvContent.setVisibility(View.GONE);
            ivUpdate.setVisibility(View.VISIBLE);
            ImageDisplayUtil.display(mContext, dataBean.getBackgroundImg(), ivUpdate);
        } else {
            cvContent.setVisibility(View.VISIBLE);
            ivUpdate.setVisibility(View.GONE);
            tvDown.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.update_find) + "  V" + dataBean.getNewVersion());
            initLog();
        }

        // Only the value 1 counts as forced.
        if (1 == dataBean.getForceUpdate()) {
            isForce = true;
            checkBox.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
            ivCloseLine.setVisibility(View.GONE);
        } else {
            isForce = false;
            checkBox.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            ivCloseLine.setVisibility(View.VISIBLE);
        }
    }

    private void initLog() {
        if (TextUtils.isEmpty(dataBean.getUpdateLog().trim())) {
            return;
        }

        updateDtailsLayout.removeAllViews();
        // ASCII semicolons become full-width ones so both split entries; "a;b；c" gives rows "a；",
        // "b；" and "c". Empty pieces get no row.
        String[] split = dataBean.getUpdateLog().replaceAll(";", "；")
                .split("；");
        for (int i = 0; i < split.length; i++) {
            if (!TextUtils.isEmpty(split[i])) {
                View view = LayoutInflater.from(UpdateActivity.this).inflate(R.layout.item_update_details_view, null);
                TextView tvName = view.findViewById(R.id.tvName);
                if (i == split.length - 1) {
                    tvName.setText(split[i]);
                } else {
                    tvName.setText(split[i] + "；");
                }
                updateDtailsLayout.addView(view);
            }
        }
    }

    public void initListener() {
        ivClose.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        tvDown.setOnClickListener(this);
        ivUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Close icon is hidden for forced updates; a ticked box stores the offered version in
        // default SPUtils preferences under "ignore".
        if (view == ivClose) {
            if (checkBox.isChecked()) {
                SPUtils.getInstance().put("ignore", dataBean.getNewVersion());
            }
            finish();
            overridePendingTransition(R.anim.anim_alpha_enter, R.anim.anim_alpha_out);
        } else if (view == btnThree || view == ivUpdate || view == tvDown) {
            try {
                Uri uri = Uri.parse(dataBean.getUpdateUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                ActivityUtils.finishAllActivities();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(e.getMessage());
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        //强制更新不允许返回
        if (!isForce) {
            super.onBackPressed();
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showShort(R.string.app_exit);
                exitTime = System.currentTimeMillis();
            } else {
                ActivityUtils.finishAllActivities();
            }
        }
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

}
