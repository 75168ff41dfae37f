package com.garberia.social.ui.fragment;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.bean.ProvinceBean;
import com.garberia.social.data.entity.CategoryList;
import com.garberia.social.data.entity.ConnectionEntity;
import com.garberia.social.data.entity.FilterBean;
import com.garberia.social.data.event.ProvinceCityConnectionEvent;
import com.garberia.social.service.ProvinceCityService;
import com.garberia.social.ui.activity.CloudBrowserActivity;
import com.garberia.social.ui.activity.ConnectionSearchActivity;
import com.garberia.social.ui.activity.LoginActivity;
import com.garberia.social.ui.adapter.ConnectionItemAdapter;
import com.garberia.social.ui.popwindow.ChoiceConnectionAreaPop;
import com.garberia.social.ui.popwindow.ChoiceConnectionHighClassPop;
import com.garberia.social.ui.popwindow.ChoiceConnectionSortPop;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Tab 3 of MainActivity: the paged precise-contacts list, narrowed by area, industry and
 * the high-class filters, with multi-select and a batch save of the chosen contacts to the phone
 * book. An avatar opens the user's card page; the search bar opens ConnectionSearchActivity.
 */
public class ConnectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private RecyclerView recyclerView;
    private VpSwipeRefreshLayout refreshLayout;
    private LinearLayout llFilter;
    private TextView tvArea;
    private TextView tvSort;
    private TextView tvFilter;
    private ImageView ivCheck;
    private TextView tvCheck;
    private TextView tvBathSave;
    private View notDataView;

    private ConnectionItemAdapter connectionAdapter;
    private ArrayList<ConnectionEntity.ListBean> connectionInfos = new ArrayList<>();
    private List<CategoryList.DataBean.ListBean> sortBeans;
    private List<FilterBean.DataBean.ListBean> filterBeans;
    private List<ProvinceBean> provinceBeans;
    /**
     * Current filters; -1 or 0 means "no choice" for the area, 0 for the industry, "" for filters.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int sortId = 0;
    private String filterIds = "";

    private int currPage = 1;
    private int totalPage = 1;
    private boolean isLoading = false;
    private boolean isCheckAll = false;
    private int checkNum = 0;

    private static final int REQUEST_CONTACTS = 302;

    public static ConnectionFragment newInstance() {
        return new ConnectionFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_fragment_connection;
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    protected void init() {
        View root = getView();
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        llFilter = root.findViewById(R.id.ll_filter);
        tvArea = root.findViewById(R.id.tv_area);
        tvSort = root.findViewById(R.id.tv_sort);
        tvFilter = root.findViewById(R.id.tv_filter);
        ivCheck = root.findViewById(R.id.iv_check);
        tvCheck = root.findViewById(R.id.tv_check);
        tvBathSave = root.findViewById(R.id.tv_bath_save);
        refreshLayout.setColorSchemeResources(CloudAppConfig.colors);
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        connectionAdapter = new ConnectionItemAdapter();
        recyclerView.setAdapter(connectionAdapter);
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        notDataView.setOnClickListener(v -> onRefresh());
        connectionAdapter.setOnItemChildClickListener(this);
        connectionAdapter.setOnLoadMoreListener(this, recyclerView);
        getView().findViewById(R.id.ll_search).setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        getView().findViewById(R.id.ll_all).setOnClickListener(this);
        tvBathSave.setOnClickListener(this);
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_search) {
            Bundle bundle = new Bundle();
            bundle.putInt("scene_type", 2);
            start(ConnectionSearchActivity.class, bundle);
        } else if (id == R.id.tv_area) {
            if (provinceBeans == null) {
                // The province list arrives as ProvinceCityConnectionEvent (scene 3).
                showLodingDialog();
                Intent intent = new Intent(getActivity(), ProvinceCityService.class);
                intent.putExtra("key_scene", 3);
                startCustomService(intent);
            } else {
                showAreaPop();
            }
        } else if (id == R.id.tv_sort) {
            if (sortBeans == null) {
                sortList();
            } else {
                showSortPop();
            }
        } else if (id == R.id.tv_filter) {
            if (filterBeans == null) {
                filterList();
            } else {
                showFilterPop();
            }
        } else if (id == R.id.ll_all) {
            checkAll();
        } else if (id == R.id.tv_bath_save) {
            if (!CloudMemberUtil.isLogin()) {
                start(LoginActivity.class);
                return;
            }
            easyPermissions();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        ConnectionEntity.ListBean item = connectionInfos.get(position);
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            if (item.getUserId() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("url", String.format(CloudH5.IM_USER_CARD, String.valueOf(item.getUserId())));
                start(CloudBrowserActivity.class, bundle);
            }
        } else if (id == R.id.iv_check) {
            // Contacts already saved and followed are disabled (isEnable 0) and cannot be chosen.
            if (item.getIsEnable() == 0) {
                return;
            }
            if (item.getIsCheck() == 1) {
                item.setIsCheck(0);
                checkNum--;
                isCheckAll = false;
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
            } else {
                item.setIsCheck(1);
                checkNum++;
            }
            updateCheckViews();
            connectionAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRefresh() {
        if (!isLoading) {
            isLoading = true;
            currPage = 1;
            preciseContactsList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (currPage >= totalPage) {
            connectionAdapter.loadMoreEnd();
        } else if (!isLoading) {
            isLoading = true;
            currPage += 1;
            preciseContactsList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProvinceCityConnectionEvent(ProvinceCityConnectionEvent event) {
        dissmissDialog();
        if (event.isSuccess && event.listProvince != null) {
            provinceBeans = event.listProvince;
            showAreaPop();
        }
    }

    private void showAreaPop() {
        ChoiceConnectionAreaPop pop = new ChoiceConnectionAreaPop(getActivity(), cityId, provinceId, provinceBeans);
        pop.setClickItem(new ChoiceConnectionAreaPop.OnClickItem() {
            @Override
            public void click(int city, int province, String name) {
                cityId = city;
                provinceId = province;
                tvArea.setText(name);
                onRefresh();
            }

            @Override
            public void clickReset() {
                cityId = -1;
                provinceId = -1;
                tvArea.setText(R.string.str_connection_area);
                onRefresh();
            }
        });
        pop.showAsDropDown(llFilter);
    }

    private void showSortPop() {
        ChoiceConnectionSortPop pop = new ChoiceConnectionSortPop(getActivity(), sortId, sortBeans);
        pop.setClickItem(item -> {
            sortId = item.getSortId();
            tvSort.setText(item.getSortName());
            onRefresh();
        });
        pop.showAsDropDown(llFilter);
    }

    private void showFilterPop() {
        ChoiceConnectionHighClassPop pop = new ChoiceConnectionHighClassPop(getActivity(), filterIds, filterBeans);
        pop.setClickItem(new ChoiceConnectionHighClassPop.OnClickItem() {
            @Override
            public void click(List<FilterBean.DataBean.ListBean> list) {
                StringBuilder ids = new StringBuilder();
                for (FilterBean.DataBean.ListBean bean : list) {
                    if (ids.length() > 0) {
                        ids.append('_');
                    }
                    ids.append(bean.getFilterId());
                }
                filterIds = ids.toString();
                onRefresh();
            }

            @Override
            public void clickReset() {
                filterIds = "";
                onRefresh();
            }
        });
        pop.showAsDropDown(llFilter);
    }

    /**
     * Industry list
     */
    private void sortList() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpPost(getActivity(), CloudApi.CONTACTS_SORT_LIST, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (recyclerView == null) {
                    return;
                }
                CategoryList list = GsonUtil.jsonToBean(result, CategoryList.class);
                if (list != null && list.getData() != null && list.getData().getList() != null) {
                    sortBeans = list.getData().getList();
                    showSortPop();
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                ToastUtils.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    /**
     * Advanced filter list
     */
    private void filterList() {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        CloudHttpUtil.sendHttpPost(getActivity(), CloudApi.CONTACTS_FILTER_LIST, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (recyclerView == null) {
                    return;
                }
                FilterBean bean = GsonUtil.jsonToBean(result, FilterBean.class);
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    filterBeans = bean.getData().getList();
                    showFilterPop();
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                ToastUtils.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    /**
     * Precise card list
     */
    private void preciseContactsList() {
        if (1 == currPage && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("provinceId", String.valueOf(provinceId));
        map.put("cityId", String.valueOf(cityId));
        map.put("sortId", String.valueOf(sortId));
        map.put("filterIds", filterIds);
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", "20");
        CloudHttpUtil.sendHttpPost(getActivity(), CloudApi.CONTACTS_LIST, map, new HttpCallback() {
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String result) {
                if (recyclerView == null) {
                    return;
                }
                ConnectionEntity entity = GsonUtil.jsonToBean(result, ConnectionEntity.class);
                ConnectionEntity.DataBean data = entity.getData();
                List<ConnectionEntity.ListBean> list = data == null ? null : data.getList();
                if (data != null) {
                    totalPage = data.getTotalPage();
                } else {
                    totalPage = currPage;
                }
                if (1 == currPage) {
                    // A new first page drops the old rows and the selection made on them.
                    connectionInfos.clear();
                    checkNum = 0;
                    isCheckAll = false;
                    ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
                    updateCheckViews();
                    if (list == null || list.size() == 0) {
                        connectionAdapter.setNewData(null);
                        connectionAdapter.setEmptyView(notDataView);
                    } else {
                        connectionAdapter.replaceData(list);
                        connectionAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                    }
                } else if (list != null) {
                    connectionAdapter.addData(list);
                }
                if (list != null) {
                    connectionInfos.addAll(list);
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                // A failed load-more steps back, so a tap on the failed footer asks for the same
                // page again.
                if (currPage > 1) {
                    currPage--;
                    loadMoreFailed = true;
                }
                if (recyclerView == null) {
                    return;
                }
                ToastUtils.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                if (recyclerView == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if (loadMoreFailed) connectionAdapter.loadMoreFail();
                else connectionAdapter.loadMoreComplete();
                isLoading = false;
            }
        });
    }

    private void checkAll() {
        checkNum = 0;
        for (ConnectionEntity.ListBean bean : connectionInfos) {
            if (bean.getIsEnable() == 0) {
                continue;
            }
            bean.setIsCheck(isCheckAll ? 0 : 1);
            if (!isCheckAll) {
                checkNum++;
            }
        }
        isCheckAll = !isCheckAll;
        ivCheck.setImageResource(isCheckAll ? R.drawable.icon_checked_pressed_cloud : R.drawable.icon_checked_normal_cloud);
        updateCheckViews();
        connectionAdapter.notifyDataSetChanged();
    }

    private void updateCheckViews() {
        if (checkNum < 1) {
            tvCheck.setText(R.string.select_all);
            tvBathSave.setEnabled(false);
            tvBathSave.setBackgroundResource(R.drawable.shape_round_fill_gray_10_5);
        } else {
            tvCheck.setText(getString(R.string.select_all_d, checkNum));
            tvBathSave.setEnabled(true);
            tvBathSave.setBackgroundResource(R.drawable.shape_circular_bar_blue_10_5);
        }
    }

    private void easyPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                batchSave();
            } else {
                EasyPermissions.requestPermissions(this, "需要获取保存通讯录权限，请选择同意。", REQUEST_CONTACTS, perms);
            }
        } else {
            batchSave();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CONTACTS && perms.size() == 2) {
            batchSave();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CONTACTS) {
            ToastUtils.showShort("需要获取保存通讯录权限，请选择同意授权");
        }
    }

    /**
     * Saves every chosen contact: each one is recorded on the server (scene 2, save) and then
     * written to the phone book, one after another.
     */
    private void batchSave() {
        ArrayList<ConnectionEntity.ListBean> checkList = new ArrayList<>();
        for (ConnectionEntity.ListBean bean : connectionInfos) {
            if (bean.getIsCheck() == 1) {
                checkList.add(bean);
            }
        }
        if (checkList.size() == 0) {
            return;
        }
        showLodingDialog();
        saveNext(checkList, 0);
    }

    private void saveNext(final List<ConnectionEntity.ListBean> checkList, final int pos) {
        if (pos >= checkList.size()) {
            if (recyclerView != null) {
                dissmissDialog();
                checkNum = 0;
                isCheckAll = false;
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
                updateCheckViews();
                connectionAdapter.notifyDataSetChanged();
                ToastUtils.showShort(R.string.str_save_success);
            }
            return;
        }
        final ConnectionEntity.ListBean bean = checkList.get(pos);
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("userId", String.valueOf(bean.getUserId()));
        map.put("cloudId", String.valueOf(bean.getCloudId()));
        map.put("scene", "2");
        map.put("type", "1");
        CloudHttpUtil.sendHttpPost(getActivity(), CloudApi.FOLLOW_DOWN_RECORD, map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (recyclerView == null) {
                    return;
                }
                saveOneContacts(bean);
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                ToastUtils.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                if (recyclerView == null) {
                    return;
                }
                saveNext(checkList, pos + 1);
            }
        });
    }

    private void saveOneContacts(ConnectionEntity.ListBean bean) {
        ContentValues values = new ContentValues();
        Uri rawContactUri = mActivity.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        if (rawContactUri == null) {
            return;
        }
        long rawContactId = ContentUris.parseId(rawContactUri);

        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, bean.getName());
        mActivity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        values.clear();
        values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, bean.getPhone());
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        mActivity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        bean.setIsDownload(1);
        bean.setIsCheck(0);
    }
}
