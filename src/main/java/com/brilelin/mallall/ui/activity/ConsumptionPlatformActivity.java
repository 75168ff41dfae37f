/*
 * Lists the member's consumption platforms with pull-to-refresh. init wires the back button,
 * title, refresh colours and an empty-state view, then loads once. getData serves both the first
 * load and every pull, and it shows the loading dialog only when the pull spinner is not already
 * on screen. The callback fills the adapter on success and toasts the server message on failure;
 * in every case it stops the spinner and closes the dialog.
 */
package com.brilelin.mallall.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseActivity;
import com.brilelin.mallall.constants.AppConfig;
import com.brilelin.mallall.data.bean.ConsumptionPlatformBean;
import com.brilelin.mallall.ui.adapter.ConsumptionPlatformAdapter;
import com.brilelin.mallall.utils.HttpClient;

/**
 * Describe: my consumption platforms: the stores the member has bought in, with amount and time; a
 * row opens its orders
 */
public class ConsumptionPlatformActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private VpSwipeRefreshLayout refresh;
    private ConsumptionPlatformAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.all_activity_consumption_platform;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.all_str_consumption_platform);
        refresh = findViewById(R.id.refresh);
        refresh.setColorSchemeResources(AppConfig.colors);
        refresh.setOnRefreshListener(this);
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConsumptionPlatformAdapter();
        rv.setAdapter(adapter);
        // Inflated against the RecyclerView's parent for its layout params but not attached, so
        // that setEmptyView can place it; the adapter shows it while the list is empty.
        View empty = getLayoutInflater().inflate(R.layout.empty_view, (android.view.ViewGroup) rv.getParent(), false);
        ((TextView) empty.findViewById(R.id.tv_hintText)).setText(R.string.all_str_no_data);
        adapter.setEmptyView(empty);
        getData();
    }

    private void getData() {
        // During a pull the spinner already shows progress, so no second indicator is opened.
        if (!refresh.isRefreshing()) {
            showLodingDialog();
        }
        HttpClient.getConsumptionPlatform(mContext, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                ConsumptionPlatformBean bean = GsonUtil.jsonToBean(json, ConsumptionPlatformBean.class);
                // A null body, or one without result, leaves the old rows in place instead of
                // clearing the list.
                if (bean != null && bean.getResult() != null) {
                    // replaceData swaps the whole list, so a refresh never appends copies of rows
                    // already shown.
                    adapter.replaceData(bean.getResult());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShort(errMsg);
            }

            @Override
            public void onFinished() {
                // onFinished runs after either outcome, so both indicators are cleared on failure
                // too; setRefreshing(false) has no visible effect when no pull was active.
                refresh.setRefreshing(false);
                dissmissDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
