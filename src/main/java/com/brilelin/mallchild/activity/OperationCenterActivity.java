/*
 * Shows a paged, searchable list of operation centers filtered by a province, city and district
 * code, and lets the user pick that region. init wires the views and starts the first load.
 * onRefresh and onOptionSelect reset to page one, and the adapter's load-more listener moves
 * currPage forward. All three go through requestData, whose reply replaces or extends the list and
 * also overwrites the region fields with the server's values. Region choices come from
 * ProvinceCityService as a main-thread event; they are kept in cityDataAll and feed a three-column
 * picker that is built once.
 */
package com.brilelin.mallchild.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.constants.LibAppConfig;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.adapter.OperationCenterAdapter;
import com.brilelin.mallchild.base.BaseActivity;
import com.brilelin.mallchild.data.event.ProvinceCityActivityEvent;
import com.brilelin.mallchild.entity.OperationCenterListBean;
import com.brilelin.tokersold.data.bean.ProvinceBean;
import com.brilelin.mallchild.service.ProvinceCityService;
import com.brilelin.mallchild.utils.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * 运营中心-列表页
 */
@Route(path = "/child/child_operation_center")
public class OperationCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OptionPicker.OnOptionSelectListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.layout_refresh_search_results)
    VpSwipeRefreshLayout mRefresh;

    @BindView(R.id.tv_back)
    TextView tv_back;

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    @BindView(R.id.et_search)
    ClearEditText etSearch;

    @BindView(R.id.tv_addr)
    TextView tvAddr;


    private OperationCenterAdapter adapter;
    private View notDataView;
    /**
     * Paging state shared by all requests: currPage is the last page asked for and totalPage is
     * the count the server last reported; both start at 1, so load-more ends at once until a reply
     * reports more pages.
     */
    private int currPage = 1;
    private int totalPage = 1;
    public List<OperationCenterListBean.ResultBean.ListBean> goodsList;
    public OperationCenterListBean bean;
    private String search = "", addr = "";

    /**
     * The codes are sent as the filter with every request, and the names only feed the address
     * label; the picker sets both, and each successful reply overwrites them.
     */
    public String provinceName = "", province = "";   //省
    public String cityName = "", city = "";    //市
    public String areaName = "", district = "";   //区


    @Override
    protected int getLayoutID() {
        return R.layout.activity_operation_center;
    }


    private ImageView notView;

    @Override
    protected void init() {

        tv_title_bar.setText(getString(R.string.child_title_operation_center));

        tv_back.setOnClickListener(view -> {
            finish();
        });

        mRefresh.setColorSchemeResources(LibAppConfig.colors);
        mRefresh.setOnRefreshListener(this);

        // Inflated against the list's parent for layout params but not attached; it appears only
        // when page one comes back empty, and a tap on it reloads.
        notDataView = getLayoutInflater().inflate(R.layout.lib_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notView = notDataView.findViewById(R.id.iv_cover);
        notView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.empty_operation_center));
        notDataView.setOnClickListener(view -> {
            onRefresh();
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OperationCenterAdapter();
        mRecyclerView.setAdapter(adapter);
        // Example with totalPage 3: scrolling requests page 2, then page 3, and the next scroll
        // finds currPage >= totalPage and ends load-more.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                if (currPage >= totalPage) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                } else {
                    // Incremented before the request; onFail steps it back if this page fails.
                    currPage++;
                    requestData(currPage);
                }
            }
        }, mRecyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own adapter parameter shadows the field, so the item at the
                // tapped position is read through the qualified field.
                OperationCenterListBean.ResultBean.ListBean model = (OperationCenterListBean.ResultBean.ListBean) OperationCenterActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_go_operation:
                        // Only the first goods entry's store domain is passed to MainActivity as
                        // the link extra; an entry with no goods does nothing.
                        if (model.getGoods_list().isEmpty()) {
                            break;
                        }
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("link", model.getGoods_list().get(0).getStore_domain());
                        start(intent);

                        break;
                }
            }
        });

        //搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the unspecified action (0) or search, and reloads from page one only
                // when a key event comes with it; returning false lets the editor's default
                // handling go on.
                if (actionId == 0 || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        onRefresh();
                    }
                }
                return false;
            }
        });
        //选择地址
        tvAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Region data loads lazily: the first tap starts ProvinceCityService with scene 4
                // and shows a loading dialog, and onProvinceCityActivityEvent opens the picker
                // when the data arrives; later taps open it directly.
                if(cityDataAll == null || cityDataAll.size() == 0){
                    showLodingDialog();
                    Intent intent = new Intent(mContext, ProvinceCityService.class);
                    intent.putExtra("key_scene", 4);
                    startCustomService(intent);
                }else{
                    showAddressPicker();
                }
            }
        });

        onRefresh();
    }


    private String getSearch() {
        // Read and trimmed at request time, so text typed without submitting still changes what
        // later pages query.
        return etSearch.getText().toString().trim();
    }


    public void requestData(int currentPage) {

        // The host depends only on the debug flag; page, search text and the three region codes
        // make up the query.
        String domain = LibAppConfig.IS_DEBUG ? "http://debug-host.example/" : "https://release-host.example/";
        HttpClient.getOperationList(this, domain, currentPage, getSearch(), province, city, district, new HttpCallback() {
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String t) {
                bean = GsonUtil.jsonToBean(t, OperationCenterListBean.class);
                OperationCenterListBean.ResultBean result = bean.getResult();
                if (result != null) {
                    // Refreshed from every reply, so the load-more bound follows the server's
                    // latest page count.
                    totalPage = result.getTotalPages();
                    List<OperationCenterListBean.ResultBean.ListBean> list = result.getList();


                    // Codes are turned into strings and, with the names, replace the current
                    // filter, so the server's region is the one sent with the next page.
                    province = result.getProvince() + "";
                    provinceName = result.getProvince_name();

                    city = result.getCity() + "";
                    cityName = result.getCity_name();

                    district = result.getDistrict() + "";
                    areaName = result.getDistrict_name();

                    // The label uses the most specific non-empty name: with no district name but a
                    // city name, the city is shown.
                    if(!TextUtils.isEmpty(areaName)){
                        tvAddr.setText(areaName);
                    }else if(!TextUtils.isEmpty(cityName)){
                        tvAddr.setText(cityName);
                    }else{
                        tvAddr.setText(provinceName);
                    }

                    // The branch follows the shared currPage, not the requested page: page one
                    // replaces the list and any later page appends.
                    if (currPage == 1) {
                        //刷新
                        if (list != null && list.size() > 0) {
                            adapter.setNewData(list);
                            // Turns load-more off when page one does not fill the screen.
                            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        } else {
                            adapter.clear();
                            //设置缺省图
                            notView.setVisibility(View.VISIBLE);
                            adapter.setEmptyView(notDataView);
                        }
                    } else if (list != null) {
                        // Later pages are appended in arrival order; a page without a list adds
                        // nothing.
                        adapter.addData(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(int code, String value) {
                ToastUtil.showShort(value);
                // A failed load-more steps back, so a tap on the failed footer asks for the same
                // page again.
                if (currentPage > 1 && currPage == currentPage) {
                    currPage--;
                    loadMoreFailed = true;
                }
            }

            @Override
            public void onFinished() {
                // Runs after success or failure alike, so the spinner, load-more state and loading
                // dialog are always reset; a failed load-more leaves the footer failed.
                super.onFinished();
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                if (loadMoreFailed) adapter.loadMoreFail();
                else adapter.loadMoreComplete();
                dissmissDialog();
            }
        });

    }


    //刷新
    @Override
    public void onRefresh() {
        // Resets to page one and shows the spinner; onFinished hides it after the request ends.
        mRefresh.setRefreshing(true);
        currPage = 1;
        requestData(currPage);
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }


    private ArrayList<ProvinceBean> cityDataAll;

    /**
     * On failure only the dialog closes and cityDataAll stays empty, so the next tap on the
     * address starts the service again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProvinceCityActivityEvent(ProvinceCityActivityEvent event) {
        LogUtils.i("event==" + event.isSuccess);
        dissmissDialog();
        if (event.isSuccess) {
            cityDataAll = new ArrayList<>(event.listProvince);
            showAddressPicker();
        }
    }


    /**
     * 选择省、市、区
     */
    private OptionPicker cityPicker;

    /**
     * Builds the three-column picker and gives it cityDataAll only on the first call; later calls
     * reuse it unchanged and just show it, then close any loading dialog.
     */
    private void showAddressPicker() {


        DefaultCenterDecoration centerDecoration;
        if (cityPicker == null) {
            centerDecoration = new DefaultCenterDecoration(mActivity);
            centerDecoration.setLineColor(ColorUtils.getColor(R.color.gray_c));
            centerDecoration.setLineWidth(1);
            centerDecoration.setMargin(0, 0, 0, 0);

            //创建选择器
            cityPicker = new OptionPicker.Builder(mContext, 3, this)
                    .setInterceptor(new BasePicker.Interceptor() {
                        @Override
                        public void intercept(PickerView pickerView, LinearLayout.LayoutParams layoutParams) {
                            //设置中间选中项分隔线以及内容居中显示，如果需要的话
                            pickerView.setCenterDecoration(centerDecoration);
                            pickerView.setTextSize(12, 14);
                            pickerView.setColor(ColorUtils.getColor(R.color.lib_text_color_gray_3), ColorUtils.getColor(R.color.lib_text_color_gray_9));
                        }
                    })
                    .create();
            //设置数据
            cityPicker.setData(cityDataAll);

        }

        cityPicker.show();
        dissmissDialog();//加载框消失
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] selectedIndex, OptionDataSet[] selectedOptions) {

        StringBuilder building = new StringBuilder();
        // Each column with a selection sets its code from getValue and its name from the shown
        // text, with null turned into an empty string; a column with no selection keeps the
        // earlier code and name.
        if (selectedOptions[0] != null) {
            province = selectedOptions[0].getValue();
            provinceName = StringUtils.null2Length0(selectedOptions[0].getCharSequence().toString());
            if (provinceName.length() > 0) {
                building.append(provinceName);
            }
        }
        if (selectedOptions[1] != null) {
            city = selectedOptions[1].getValue();
            cityName = StringUtils.null2Length0(selectedOptions[1].getCharSequence().toString());
            if (cityName.length() > 0) {
                building.append("-").append(cityName);
            }
        }
        if (selectedOptions[2] != null) {
            district = selectedOptions[2].getValue();
            areaName = StringUtils.null2Length0(selectedOptions[2].getCharSequence().toString());
            if (areaName.length() > 0) {
                building.append("-").append(areaName);
            }
        }

        // Shows only the district name, which keeps its previous value when the third column has
        // no selection.
        tvAddr.setText(areaName + "");

        // Reloads from page one with the new region without showing the pull spinner; a successful
        // reply may then replace the region fields with the server's values.
        currPage = 1;
        requestData(currPage);

    }


}
