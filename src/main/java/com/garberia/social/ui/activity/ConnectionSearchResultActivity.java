/*
 * Shows paged search results for a keyword and lets the user follow a result, save it to the
 * device contacts, or open that user's card in the browser. Pages of 20 come from
 * CloudApi.CONTACTS_LIST. Pull-to-refresh restarts at page 1 and load-more advances currPage,
 * while isLoading keeps these two from starting overlapping requests. contactsInfos mirrors the
 * adapter's rows so that a tapped position maps to its entity. listBeanTemp and positionTemp carry
 * the tapped item through the asynchronous follow and save calls. A save first checks for contacts
 * permissions, then records the action on the server, and only then writes the contact.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.base.BaseBean;
import com.garberia.social.common.helps.UpdateHelp;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.ConnectionEntity;
import com.garberia.social.ui.adapter.ConnectionSearchResultAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ConnectionSearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.ll_not_exist)
    LinearLayout llExist;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    /**
     * Kept in step with the adapter: cleared and refilled on page 1, appended on later pages.
     * Click positions index into it.
     */
    private ArrayList<ConnectionEntity.ListBean> contactsInfos;
    private ConnectionSearchResultAdapter contactsAdapter;
    private String keyword;
    private int type;
    /**
     * Pages are 1-based. totalPage starts at 1, so a load-more request before the first response
     * ends paging at once.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Set when a refresh or load-more starts and cleared in onFinished, so a second request waits
     * for the first to complete.
     */
    private boolean isLoading = false;
    /**
     * The tapped row and its position, stored so the follow and save callbacks update the right
     * item; positionTemp stays -1 until a tap.
     */
    private ConnectionEntity.ListBean listBeanTemp;
    private int positionTemp = -1;

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_connection_search_result;
    }

    @Override
    protected void init() {
        refreshLayout.setColorSchemeResources(CloudAppConfig.colors);
        keyword = getIntent().getStringExtra("search_word");
        // The scene type is passed through to the adapter.
        type = getIntent().getIntExtra("scene_type", 0);
        if (!StringUtils.isEmpty(keyword)) {
            tvTitleBar.setText(getString(R.string.str_search_results_s, keyword));
        } else {
            tvTitleBar.setText(R.string.str_search);

        }
        // contactsAdapter is created here and setListeners dereferences it, so this must run
        // before setListeners.
        initData();
    }

    private void initData() {
        contactsInfos = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        contactsAdapter = new ConnectionSearchResultAdapter(type);
        contactsAdapter.setKeyword(keyword);
        recyclerView.setAdapter(contactsAdapter);

    }


    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        contactsAdapter.setOnItemChildClickListener(this);
        contactsAdapter.setOnLoadMoreListener(this, recyclerView);
        // The first page request is started here, after the listeners are attached.
        preciseContactsList();
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }


    @Override
    public void onRefresh() {
        // A refresh is ignored while a request is in flight; otherwise paging restarts at page 1.
        if (!isLoading) {
            isLoading = true;
            currPage = 1;
            preciseContactsList();
        }

    }


    @Override
    public void onLoadMoreRequested() {
        // With totalPage 3, currPage 3 ends paging, while currPage 1 moves on to page 2.
        if (currPage >= totalPage) {
            this.contactsAdapter.loadMoreEnd();
        } else {
            if (!isLoading) {
                isLoading = true;
                // Incremented before the request; onFail rolls it back.
                ++currPage;
                preciseContactsList();
            }

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The position indexes contactsInfos, which holds the same rows as the adapter.
        listBeanTemp = contactsInfos.get(position);
        positionTemp = position;
        int id = view.getId();
        if (id == R.id.tv_follow) {
            // Follow is sent only for a row that is not yet followed, as scene 1.
            if (listBeanTemp.getIsAttention() == 0) {
                followDownloadRecord(1, 1);
            }
        } else if (id == R.id.tv_save) {
            // Save starts only for a row not yet downloaded, and goes through the permission check
            // before the scene 2 record.
            if (listBeanTemp.getIsDownload() == 0) {
                easyPermissions();
            }
        } else if (id == R.id.iv_avatar) {
            int uid = listBeanTemp.getUserId();
            // The card opens only for a positive user id, which is formatted into the
            // CloudH5.IM_USER_CARD template.
            if (uid > 0) {
                bundle.putString("url", String.format(CloudH5.IM_USER_CARD, String.valueOf(uid)));
                start(CloudBrowserActivity.class, bundle);
            }
        }
    }


    private void preciseContactsList() {
        // The spinner is shown only for the first page; later pages rely on the adapter's
        // load-more footer.
        if (1 == currPage && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        map.put("keyword", keyword);
        map.put("currPage", String.valueOf(currPage));
        // The page size is fixed at 20, regardless of screen size.
        map.put("pageSize", "20");
        CloudHttpUtil.sendHttpPostCache(mContext, CloudApi.CONTACTS_LIST, map, new HttpCallback() {
            // Each request gets a new callback, so this flag starts false every time.
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String response) {
                // A null recyclerView is taken to mean the screen's views are gone, so the
                // callback does nothing.
                if (recyclerView == null) {
                    return;
                }
                llExist.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                ConnectionEntity entity = GsonUtil.jsonToBean(response, ConnectionEntity.class);
                ConnectionEntity.DataBean dataBean = entity.getData();
                if (dataBean != null) {
                    totalPage = dataBean.getTotalPage();

                    List<ConnectionEntity.ListBean> list = dataBean.getList();

                    // Page 1 replaces all rows. An empty list swaps the list for the "not exist"
                    // view.
                    if (1 == currPage) {
                        contactsInfos.clear();
                        int len = list == null ? 0 : list.size();
                        if (len == 0) {
                            llExist.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            contactsAdapter.replaceData(list);
                            // Turns load-more off when the first page does not fill the screen.
                            contactsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                        }
                    } else if (list != null) {
                        contactsAdapter.addData(list);
                    }
                    // This also runs for page 1, after the clear above, so contactsInfos matches
                    // the adapter's data.
                    if (list != null) {
                        contactsInfos.addAll(list);
                    }
                } else {
                    // Missing data on page 1 shows the empty view; on later pages the server's
                    // message is shown as a toast.
                    if (1 == currPage) {
                        llExist.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showShort(entity.msg);
                    }

                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                if (recyclerView == null) {
                    return;
                }
                // Rolls the page back: if a request for page 3 fails, currPage returns to 2 and
                // the next load-more asks for page 3 again.
                if (currPage > 1) {
                    --currPage;
                    loadMoreFailed = true;
                }
                ToastUtils.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                if (recyclerView == null) {
                    return;
                }
                // Stops the spinner, settles the footer, and releases isLoading so the next
                // refresh or load-more can start.
                refreshLayout.setRefreshing(false);
                // A failed page marks the footer as failed; otherwise the footer is marked
                // complete.
                if (loadMoreFailed) contactsAdapter.loadMoreFail();
                else contactsAdapter.loadMoreComplete();
                isLoading = false;
            }
        });
    }

    /**
     * scene 1 records a follow and scene 2 records a save. The type parameter shadows the type
     * field, and every call here passes 1.
     */
    private void followDownloadRecord(final int scene, int type) {
        showLodingDialog();
        HashMap<String, String> map = new HashMap<>(16);
        map.put("loginToken", CloudMemberUtil.getToken());
        // Reads the row stored by onItemChildClick, so a tap must set listBeanTemp before this is
        // called.
        map.put("userId", String.valueOf(listBeanTemp.getUserId()));
        map.put("cloudId", String.valueOf(listBeanTemp.getCloudId()));
        map.put("scene", String.valueOf(scene));
        map.put("type", String.valueOf(type));
        CloudHttpUtil.sendHttpPost(mContext, CloudApi.FOLLOW_DOWN_RECORD, map, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (recyclerView == null) {
                    return;
                }
                BaseBean baseBean = GsonUtil.jsonToBean(response, BaseBean.class);
                // On success, a follow marks the row followed and redraws it, while a save goes on
                // to write the device contact.
                if (scene == 1) {
                    listBeanTemp.setIsAttention(1);
                    contactsAdapter.notifyItemChanged(positionTemp);
                    ToastUtils.showShort(R.string.str_follow_success);
                } else if (scene == 2) {
                    saveOneContacts();
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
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
                dissmissDialog();
            }
        });
    }

    private void easyPermissions() {
        // Below Android 6.0 there are no runtime permission requests, so the save proceeds
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = contactsPerms();

            if (EasyPermissions.hasPermissions(ConnectionSearchResultActivity.this, perms)) {
                followDownloadRecord(2, 1);
            } else {
                // Request code 0; the result returns through onRequestPermissionsResult.
                EasyPermissions.requestPermissions(ConnectionSearchResultActivity.this, "需要获取保存通讯录权限，请选择同意。",
                        0, perms);
            }
        } else {
            followDownloadRecord(2, 1);
        }
    }

    private String[] contactsPerms() {
        // From Android 10 the set omits WRITE_EXTERNAL_STORAGE, so it holds two permissions
        // instead of three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        }
        return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CONTACTS};
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The save starts only when all requested permissions are granted in one callback.
        if (perms.size() == contactsPerms().length) {
            // On Android 10 and later a grant list holding only READ_CONTACTS has size 1 against 2
            // requested, so nothing starts.
            followDownloadRecord(2, 1);
            UpdateHelp.startContactsSaveService();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial just shows a toast; the save is not retried.
        ToastUtils.showShort("需要获取保存通讯录权限，请选择同意授权");
    }

    /**
     * Writes one device contact in three inserts: an empty raw contact to get an id, then a name
     * row and a phone row, each linked to that id.
     */
    private void saveOneContacts() {
        if (listBeanTemp != null) {
            ContentValues values = new ContentValues();
            Uri rawContactUri = mActivity.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
            // The raw contact id is parsed from the URI returned by the insert above.
            long rawContactId = ContentUris.parseId(rawContactUri);

            // The values are reused, so they are cleared between rows to keep keys from one row
            // out of the next.
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, listBeanTemp.getName());
            mActivity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

            values.clear();
            values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, listBeanTemp.getPhone());
            // The number is stored as a mobile number.
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            mActivity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

            // Marking the row as downloaded stops its save button from starting another save,
            // because onItemChildClick checks this flag.
            listBeanTemp.setIsDownload(1);
            contactsAdapter.notifyItemChanged(positionTemp);
            ToastUtils.showShort(R.string.str_save_success);
        }

    }
}
