/*
 * Shows an app-update prompt built from the AppUpdateEntity.DataBean passed under the
 * "update_version" extra, either as a full-width image or as a card listing the update log, and
 * sends the user to the update URL. init runs three steps in order: initView finds the views,
 * initData reads the bundle and fills them, and initListener wires the clicks. initData must
 * follow initView because it writes into the found views. The forced flag set in initData hides
 * the close controls and changes how back presses behave. The ignore checkbox stores the skipped
 * version in SPUtils when the user closes.
 */
package com.garberia.social.ui.activity;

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
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.data.entity.AppUpdateEntity;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.util.ArrayList;

/**
 * 强制升级提醒类
 */
public class UpdateActivity extends BaseActivity implements View.OnClickListener {

     private static final String TAG = "UpdateActivity";

    private TextView tvTitle, tvDetails, btnThree,tvDown;
    private TextView tvVersion;
    private CheckBox checkBox;
    private ImageView ivClose,ivUpdate,ivCloseLine;
    private LinearLayout rlUpdate;
    /**
     * True only when forceUpdate is 1. onBackPressed reads it to block a plain dismissal.
     */
    private boolean isForce = false;
    private CardView cvContent;
    private AppUpdateEntity.DataBean dataBean;
    private ArrayList<String> logList;
    /**
     * Time in ms of the last back press that showed the exit toast while forced. Because it starts
     * at 0, the first press always shows the toast.
     */
    private long exitTime = 0;
    private LinearLayout updateDtailsLayout;
    /**
     * Built in initView and applied to ivUpdate only for update type 2.
     */
    private RelativeLayout.LayoutParams  updateParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_update;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initListener();
    }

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
        updateDtailsLayout=findViewById(R.id.updateDtailsLayout);
        // The image width is the screen width less 30dp on each side, and its height is 1.33 times
        // that width. For example, a 1080px screen with dp_30 at 90px gives a width of 900 and a
        // height of 1197.
        float paddingSize = getResources().getDimension(R.dimen.dp_30);
        int imageWidth = (int) (ScreenUtils.getScreenWidth() - paddingSize * 2);
        updateParams = new RelativeLayout.LayoutParams(imageWidth,(int) (imageWidth * 1.33));
        updateParams.addRule(RelativeLayout.CENTER_HORIZONTAL,R.id.iv_update);
    }

    public void initData() {
        logList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a DataBean under "update_version", because every later
        // step reads dataBean without a null check.
        dataBean = ((AppUpdateEntity.DataBean) bundle.getSerializable("update_version"));
        // Shows the installed app's name and version, for example "Name V1.2.0", whatever version
        // the server offers.
        String versionName = AppUtils.getAppName() + " V"+ AppUtils.getAppVersionName();
        tvVersion.setText(versionName);
        //升级方式
        if (2 == dataBean.getUpdateType()){
            // Type 2 shows only the background image in place of the text card. tvDown keeps
            // whatever visibility the layout gives it.
            ivUpdate.setLayoutParams(updateParams);
            cvContent.setVisibility(View.GONE);
            ivUpdate.setVisibility(View.VISIBLE);
            ImageDisplayUtil.display(mContext, dataBean.getBackgroundImg(), ivUpdate);
        }else {
            // Any other type shows the card with the new version in its title and the parsed log,
            // and hides the image and tvDown.
            cvContent.setVisibility(View.VISIBLE);
            ivUpdate.setVisibility(View.GONE);
            tvDown.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.update_find) + "  V" + dataBean.getNewVersion());
            initLog();
        }
        // A forceUpdate value of 1 hides the ignore checkbox and both close icons, so the update
        // link is the only way forward. Any other value shows them.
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

    private void initLog(){
        // getUpdateLog must not be null, since trim is called on it. A blank log returns early and
        // leaves updateDtailsLayout as the layout defines it.
        if (TextUtils.isEmpty(dataBean.getUpdateLog().trim())){//升级日志为空直接退出
            return;
        }
        updateDtailsLayout.removeAllViews();
        // Half-width semicolons are turned into full-width ones so that both separators split
        // alike. For example, "Fix a;Add b；" becomes ["Fix a", "Add b"], because split drops
        // trailing empty strings.
        String[] projectCityArr = (dataBean.getUpdateLog().replaceAll(";","；")).split("；");
        for (int i = 0; i < projectCityArr.length; i++) {
            // Empty pieces from doubled separators, such as the middle of "a；；b", produce no row.
            if (TextUtils.isEmpty(projectCityArr[i])){
                continue;
            }
            View   view = LayoutInflater.from(this).inflate(R.layout.cloud_item_update_details_view, null);
            final  TextView tvName = view.findViewById(R.id.tvName);
            //最后一条不加分号
            if (i==projectCityArr.length-1){
                tvName.setText(projectCityArr[i]);
            }else{
                // Every element except the array's last gets a full-width semicolon back. For
                // example, ["Fix a", "Add b"] renders as "Fix a；" then "Add b".
                tvName.setText(projectCityArr[i]+"；");
            }
            updateDtailsLayout.addView(view);
        }
    }

    public void initListener() {
        // Only ivClose dismisses the prompt. ivCloseLine and the checkbox get no click listener.
        ivClose.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        tvDown.setOnClickListener(this);
        ivUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            // The new version is saved under "ignore" only when the checkbox is ticked. The screen
            // then fades out with the alpha animations.
            if (checkBox.isChecked()) {
                SPUtils.getInstance().put("ignore", dataBean.getNewVersion());
            }
            finish();
            overridePendingTransition(R.anim.anim_alpha_enter, R.anim.anim_alpha_out);
        } else if ((v == btnThree)||(v == ivUpdate)||(v == tvDown)) {
            //三方升级
            try {
                // Each of the three update views opens the URL with ACTION_VIEW and then finishes
                // every activity of the app. If the URL is null or no app handles it, the
                // exception message is toasted and only this screen closes.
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
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // A prompt that is not forced dismisses normally. A forced one needs two presses within
        // 2000 ms to finish every activity. Presses at t=0 and t=1500 exit, while presses at t=0
        // and t=2500 only toast twice.
        if(!isForce){
            super.onBackPressed();
        }else {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.app_exit), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityUtils.finishAllActivities();
            }
        }
    }
}
