/*
 * Shows one sort's WeChat group cards as a paged list with pull-to-refresh, load-more, per-item
 * and select-all checkboxes, and a batch save or share of their QR code images. Refresh, load-more
 * and handler message 1 all request pages through qqWechatGroupList, and isLoading keeps only one
 * such request in flight. A batch action needs a login and the READ_CONTACTS permission before the
 * BatchSaveCodeFragment dialog opens. Its callback then downloads the checked items' QR images one
 * after another on a background pool. The handler turns that worker's progress back into UI steps:
 * updating progress, closing the loading dialog, or opening the WeChat share screen.
 */
package com.garberia.social.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.common.helps.UpdateHelp;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.data.entity.WechatQqGroupBean;
import com.garberia.social.data.entity.WechatQqGroupEntity;
import com.garberia.social.service.ShareService;
import com.garberia.social.ui.activity.CardDetailsActivity;
import com.garberia.social.ui.activity.CardQrCodeActivity;
import com.garberia.social.ui.activity.LoginActivity;
import com.garberia.social.ui.adapter.WechatGroupItemAdapter;
import com.garberia.social.ui.dialog.BatchSaveCodeFragment;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.FileUtil;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WechatGroupItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, BatchSaveCodeFragment.IOnOperateCallBack,
        EasyPermissions.PermissionCallbacks {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_bath_save)
    TextView tvBathSave;

    private WechatGroupItemAdapter wechatGroupAdapter;

    private View notDataView;

    /**
     * Holds every loaded item in adapter order, so an adapter position indexes it directly; the
     * selection flags are kept on these beans.
     */
    private ArrayList<WechatQqGroupBean> wechatGroupInfos;
    /**
     * URIs collected for one batch share; batchShareWechat clears it before each run.
     */
    ArrayList<Uri> shareImageUris;
    /**
     * Read from the "sort_id" argument (default 0) and sent unchanged as the sortId request
     * parameter.
     */
    private int sortId;
    /**
     * currPage is 1-based and is undone on a failed load-more; totalPage comes from the last
     * successful response.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Set before a request and cleared only in its onFinished, so refresh and load-more requests
     * never overlap.
     */
    private boolean isLoading = false;
    /**
     * True only while every loaded item is checked; checkAllContacts uses it to decide whether to
     * check or uncheck all.
     */
    private boolean isCheckAll = false;
    /**
     * Count of checked items, kept in step with the beans' isCheck flags and shown in the
     * select-all label.
     */
    private int checkNum = 0;
    /**
     * Comma-joined card ids of the current batch, rebuilt by filterCheckWechatCode and sent with
     * the statistics call when the batch ends.
     */
    private StringBuffer sbCardIds;
    private BatchSaveCodeFragment saveFragment;

    /**
     * Values for the form argument of the batch download, choosing between saving to the gallery
     * and sharing to WeChat.
     */
    private static final int BATCH_SAVE = 1;
    private static final int BATCH_SHARE = 2;

    public static WechatGroupItemFragment newInstance(Bundle bundle) {
        WechatGroupItemFragment itemFragment = new WechatGroupItemFragment();
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_fragment_wechat_group_item;
    }

    /**
     * The card type: 2 WeChat groups; sent as the list type and as the card type.
     */
    protected int getCardType() {
        return 2;
    }

    @Override
    protected void init() {
        refreshLayout.setColorSchemeResources(CloudAppConfig.colors);
        initData();
    }

    @Override
    protected void loadData() {

    }

    private void initData() {
        sortId = getArguments().getInt("sort_id", 0);
        // Inflated without attaching (last argument false) so the adapter can use it as its empty
        // view; tapping it retries the first page.
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);
        wechatGroupInfos = new ArrayList<>();
        shareImageUris = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The card type matches the type sent to the list API and passed to the card detail and QR
        // pages.
        wechatGroupAdapter = new WechatGroupItemAdapter(getCardType());
        // Top and bottom spacing is 5 and left and right spacing is 2 × 5 = 10, in the units
        // RecyclerViewSpacesItem applies.
        HashMap<String, Integer> surplusSpace = new HashMap<>(16);
        int basePadding = 5;
        surplusSpace.put("top_decoration", basePadding);
        surplusSpace.put("bottom_decoration", basePadding);

        surplusSpace.put("left_decoration", basePadding * 2);
        surplusSpace.put("right_decoration", basePadding * 2);
        RecyclerViewSpacesItem spaceDecoration = new RecyclerViewSpacesItem(surplusSpace);
        recyclerView.addItemDecoration(spaceDecoration);
        recyclerView.setAdapter(wechatGroupAdapter);
    }

    public void firstFromPage(int type) {
        if (wechatGroupInfos == null) {
            wechatGroupInfos = new ArrayList<>();
        }
        // Only an empty list triggers the first load; message 1 runs qqWechatGroupList on the
        // handler after 50 ms.
        if (wechatGroupInfos.size() == 0) {
            currPage = 1;
            handler.sendEmptyMessageDelayed(1, 50);
        }

    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        notDataView.setOnClickListener(v -> onRefresh());
        wechatGroupAdapter.setOnItemClickListener(this);
        wechatGroupAdapter.setOnItemChildClickListener(this);
        wechatGroupAdapter.setOnLoadMoreListener(this, recyclerView);
        Bundle bundle = new Bundle();
        // 批量保存 微信二维码 场景
        bundle.putInt("scene_type", getCardType());
        // This creates the dialog with the card type as its scene_type. contactsService then reuses
        // it instead of creating its own scene_type 1 instance.
        if (saveFragment == null) {
            saveFragment = new BatchSaveCodeFragment();
        }
        saveFragment.setArguments(bundle);
        saveFragment.setOnOperateFinishCallBack(this);
    }

    @OnClick({R.id.ll_all, R.id.tv_bath_save})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped so the select-all toggle cannot flip twice and the
        // dialog cannot open twice.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_all:
                // 全选
                checkAllContacts();
                break;
            case R.id.tv_bath_save:
                // 批量保存、导出
                if (!CloudMemberUtil.isLogin()) {
                    start(LoginActivity.class);
                    return;
                }
                easyPermissions();

                break;
            default:
                break;
        }
    }

    @Override
    public void onOperateFinish(int operation) {
        if (operation == R.id.tv_save) {
            batchDownloadCode(BATCH_SAVE);
        } else if (operation == R.id.tv_send_wx) {
            // At most 9 images are shared at once; with 10 checked items the share is refused
            // before any download starts.
            if (checkNum > 9) {
                ToastUtils.showShort(R.string.share_max_9_images);
                return;
            }
            batchShareWechat();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position indexes wechatGroupInfos directly, which holds because both lists
        // get the same items in the same order.
        WechatQqGroupBean wechatQqGroupBean = wechatGroupInfos.get(position);
        CardDetailsActivity.gotoDetails(getActivity(), getCardType(), String.valueOf(wechatQqGroupBean.getCardId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        WechatQqGroupBean wechatQqGroupBean = wechatGroupInfos.get(position);
        switch (view.getId()) {
            case R.id.iv_check:
                // 单个选择
                if (wechatQqGroupBean.getIsCheck() == 0) {
                    wechatQqGroupBean.setIsCheck(1);
                    checkNum++;
                    // With 20 loaded items, checking the 20th makes checkNum 20, so the header
                    // icon switches to fully checked.
                    if (checkNum == wechatGroupInfos.size()) {
                        isCheckAll = true;
                        ivCheck.setImageResource(R.drawable.icon_checked_pressed_cloud);
                    }
                    tvCheck.setText(getString(R.string.select_all_d, checkNum));
                    tvBathSave.setEnabled(true);
                    tvBathSave.setBackgroundResource(R.drawable.shape_circular_bar_blue_10_5);

                } else if (1 == wechatQqGroupBean.getIsCheck()) {
                    wechatQqGroupBean.setIsCheck(0);
                    ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
                    // Unchecking any item ends the all-checked state; when the count drops to 0
                    // the batch button is disabled again.
                    isCheckAll = false;
                    checkNum--;

                    if (checkNum < 1) {
                        tvCheck.setText(R.string.select_all);
                        tvBathSave.setEnabled(false);
                        tvBathSave.setBackgroundResource(R.drawable.shape_round_fill_gray_10_5);
                    } else {
                        tvCheck.setText(getString(R.string.select_all_d, checkNum));
                    }
                }
                wechatGroupAdapter.notifyItemChanged(position);
                break;
            case R.id.tv_add:
                // 跳转 二维码页面
                CardQrCodeActivity.gotoCardQrCode(getActivity(), getCardType(), position, wechatGroupInfos);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resets the select-all header and reloads page 1; it is skipped while another
        // request is in flight.
        if (!isLoading) {
            isLoading = true;
            isCheckAll = false;
            ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
            currPage = 1;
            qqWechatGroupList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // At or past the last known page, load-more is marked finished; otherwise the next page is
        // requested unless one is in flight.
        if (currPage >= totalPage) {
            wechatGroupAdapter.loadMoreEnd();
        } else if (!isLoading) {
            isLoading = true;
            isCheckAll = false;
            ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
            currPage += 1;
            qqWechatGroupList();
        }
    }

    /**
     * 全选
     */
    private void checkAllContacts() {
        int size = wechatGroupInfos.size();
        for (int i = 0; i < size; i++) {
            WechatQqGroupBean wechatQqGroupBean = wechatGroupInfos.get(i);
            // isCheckAll holds the state before the tap: when it is true every item is unchecked,
            // otherwise every item is checked.
            if (isCheckAll) {
                wechatQqGroupBean.setIsCheck(0);
            } else {
                wechatQqGroupBean.setIsCheck(1);
            }
        }

        if (isCheckAll) {
            ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
            checkNum = 0;
            tvCheck.setText(R.string.select_all);
            tvBathSave.setEnabled(false);
            tvBathSave.setBackgroundResource(R.drawable.shape_round_fill_gray_10_5);

        } else {
            ivCheck.setImageResource(R.drawable.icon_checked_pressed_cloud);
            checkNum = wechatGroupInfos.size();
            tvCheck.setText(getString(R.string.select_all_d, checkNum));
            tvBathSave.setEnabled(true);
            tvBathSave.setBackgroundResource(R.drawable.shape_circular_bar_blue_10_5);

        }

        wechatGroupAdapter.notifyDataSetChanged();
        // The flag is flipped only after the loop and the UI have used its old value.
        isCheckAll = !isCheckAll;
    }

    /**
     * 批量分享微信
     */
    private void batchShareWechat() {
        if (shareImageUris == null) {
            shareImageUris = new ArrayList<>();
        }
        // Clears the previous batch's URIs so that only the items checked now are sent.
        shareImageUris.clear();
        batchDownloadCode(BATCH_SHARE);
    }

    /**
     * 调起微信分享名片
     */
    void shareWX() {
        Intent intent = new Intent();
        // Targets WeChat's share-image activity by its explicit component and passes all collected
        // URIs as EXTRA_STREAM.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareImageUris);
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        startActivity(intent);
        dissmissDialog();
    }

    /**
     * 批量下载微信群code
     *
     * @param form 1保存到相册 2转发微信好友
     */
    private void batchDownloadCode(final int form) {
        showLodingDialog();
        // Runs on ThreadUtils' single-thread pool, so a second batch waits until the first has
        // finished.
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<WechatQqGroupBean> checkList = filterCheckWechatCode();
                // With nothing checked, message 1000 only closes the loading dialog.
                if (checkList != null && checkList.size() > 0) {
                    downLoadNetImgs(form, 0, checkList.size(), checkList);
                } else {
                    handler.sendEmptyMessage(1000);
                }
            }
        });
    }

    /**
     * 下载图片
     *
     * @param form      1保存到相册 2转发微信好友
     * @param pos       列表的当前位置
     * @param size      列表size
     * @param checkList 要保存的集合
     */
    private void downLoadNetImgs(final int form, final int pos, final int size, final ArrayList<WechatQqGroupBean> checkList) {
        try {
            // Waits 100 ms before each step, the final completion step included.
            Thread.sleep(100);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // A new directory path and png file name are created for every step; the final step passes
        // its path to the saved-location toast.
        final String qrCodePath = FileUtil.createQRcodeFilePath();
        String fileName = FileUtil.createImgFileNamePng();
        // Reaching the end closes out the batch: save closes the dialog and shows where the images
        // were saved, while share posts message 998 to open WeChat. Both send a statistics call
        // with the joined card ids, using 2 for save and 1 for share.
        if (pos >= size) {
            if (form == BATCH_SAVE) {
                handler.sendEmptyMessage(1000);
                ToastUtils.showShort(R.string.str_img_save_phone_path, qrCodePath);
                // 埋点 批量保存微信二维码
                ShareService.cardStatistics(getActivity(), sbCardIds.toString(), 2, getCardType());
            } else if (form == BATCH_SHARE) {
                handler.sendEmptyMessage(998);
                ShareService.cardStatistics(getActivity(), sbCardIds.toString(), 1, getCardType());
            }
            return;
        }

        // An item that was already downloaded is not fetched again: save skips it when its bean
        // has a path, and share reuses its stored URI.
        final WechatQqGroupBean wechatQqGroupBean = checkList.get(pos);
        if (form == BATCH_SAVE) {
            if (!StringUtils.isEmpty(wechatQqGroupBean.getPath())) {
                downLoadNetImgs(form, pos + 1, size, checkList);
                return;
            }
        } else if (form == BATCH_SHARE) {
            if (wechatQqGroupBean.getUri() != null) {
                shareImageUris.add(wechatQqGroupBean.getUri());
                downLoadNetImgs(form, pos + 1, size, checkList);
                return;
            }
        }

        // Progress for item pos + 1 of size; with 3 checked items the first download posts arg1 =
        // 1 and arg2 = 3.
        Message message = new Message();
        message.what = 999;
        message.arg1 = pos + 1;
        message.arg2 = size;
        handler.sendMessage(message);

        String qrCodeUrl = wechatQqGroupBean.getQrCodeUrl();
        // The downloaded file's path and URI are stored on the bean, so later batches over the
        // same loaded list reuse them.
        CloudHttpUtil.downLoadFile(getActivity(), qrCodeUrl, qrCodePath, fileName, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("result====" + result);
            }

            @Override
            public void onSuccess(String result, Object o) {
                LogUtils.i("result====" + result);
                File pngFile = (File) o;
                wechatQqGroupBean.setPath(pngFile.getAbsolutePath());
                Uri uri = BitmapUtil.getUri(getActivity(), pngFile, true);
                wechatQqGroupBean.setUri(uri);
                if (form == BATCH_SHARE) {
                    shareImageUris.add(uri);
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                ToastUtils.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                // The next item is requested from onFinished. onFail only shows a toast, so a
                // failed item gets no path or URI and the batch moves on.
                downLoadNetImgs(form, pos + 1, size, checkList);
            }

        });
    }

    /**
     * 过滤 选择的 微信二维码
     */
    private ArrayList<WechatQqGroupBean> filterCheckWechatCode() {
        // Rebuilt on every call, so the statistics ids always match the current selection.
        sbCardIds = new StringBuffer();
        ArrayList<WechatQqGroupBean> checkList = new ArrayList<>();
        int size = wechatGroupInfos.size();
        for (int i = 0; i < size; i++) {
            WechatQqGroupBean wechatQqGroupBean = wechatGroupInfos.get(i);
            if (1 == wechatQqGroupBean.getIsCheck()) {
                checkList.add(wechatQqGroupBean);
                sbCardIds.append(String.valueOf(wechatQqGroupBean.getCardId()));
                sbCardIds.append(",");
            }
        }

        // Drops the trailing comma: ids 12 and 34 give "12,34" instead of "12,34,".
        if (sbCardIds.length() > 0) {
            sbCardIds = sbCardIds.deleteCharAt(sbCardIds.length() - 1);
        }

        return checkList;
    }

    /**
     * qq/wechat 分组列表
     */
    private void qqWechatGroupList() {

        // Only the first page shows the pull-to-refresh spinner; load-more pages rely on the
        // adapter's footer.
        if (1 == currPage) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }

        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("type", String.valueOf(getCardType()));
        params.put("sortId", String.valueOf(sortId));
        params.put("currPage", String.valueOf(currPage));
        // Pages are requested 20 items at a time; disableLoadMoreIfNotFullPage relies on this size
        // to stop paging on a short first page.
        params.put("pageSize", "20");

        CloudHttpUtil.sendHttpPost(getActivity(), CloudApi.QQ_WECHAT_LIST, params, new HttpCallback() {
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String result) {
                // The binding nulls recyclerView on unbind, so a response that arrives after the
                // view is gone is ignored.
                if (recyclerView == null) {
                    return;
                }
                WechatQqGroupEntity wechatQqGroupEntity = GsonUtil.jsonToBean(result, WechatQqGroupEntity.class);
                WechatQqGroupEntity.DataBean data = wechatQqGroupEntity.getData();
                if (data != null) {
                    // totalPage is refreshed on every successful response and bounds later
                    // load-more requests.
                    totalPage = data.getTotalPage();
                    List<WechatQqGroupBean> dataInfo = data.getList();
                    // Page 1 replaces the whole list and resets the selection count, the label and
                    // the batch button. An empty page 1 shows the empty view.
                    if (1 == currPage) {
                        wechatGroupInfos.clear();
                        checkNum = 0;
                        tvCheck.setText(R.string.select_all);
                        tvBathSave.setEnabled(false);
                        tvBathSave.setBackgroundResource(R.drawable.shape_round_fill_gray_10_5);
                        if (dataInfo == null || dataInfo.size() == 0) {
                            wechatGroupAdapter.setNewData(null);
                            wechatGroupAdapter.setEmptyView(notDataView);
                        } else {
                            wechatGroupAdapter.replaceData(dataInfo);
                            wechatGroupAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                        }
                    } else {
                        wechatGroupAdapter.addData(dataInfo);
                    }
                    // The fragment's list receives the same items the adapter was given, keeping
                    // positions aligned.
                    if (dataInfo != null) {
                        wechatGroupInfos.addAll(dataInfo);
                    }

                } else {
                    if (currPage == 1) {
                        wechatGroupAdapter.setNewData(null);
                        wechatGroupAdapter.setEmptyView(notDataView);
                    }
                    // A response without data is treated as the last page, so the next load-more
                    // ends paging.
                    totalPage = currPage;
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                // Rolling currPage back means the next load-more asks for the same page again; the
                // flag makes onFinished show the footer's failed state.
                if (currPage > 1) {
                    currPage -= 1;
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
                if (loadMoreFailed) wechatGroupAdapter.loadMoreFail();
                else wechatGroupAdapter.loadMoreComplete();
                // Cleared last, after the spinner and load-more footer are settled, so a new
                // request can start.
                isLoading = false;
            }
        });
    }


    private void easyPermissions() {
        //Android 6.0以上采用动态权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_CONTACTS};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                contactsService();
            } else {
                EasyPermissions.requestPermissions(this,
                        "需要获取通讯录权限，请选择同意。", 301, perms);

            }
        } else {//Android 6.0以下默认允许权限
            contactsService();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override//权限申请成功回调
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.i("权限申请成功回调==ConnectionActivity");
        // Only request code 301, the contacts request made in easyPermissions, opens the batch
        // dialog.
        if (requestCode == 301) {
            contactsService();
        }
    }

    @Override//权限申请失败回调
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i("权限申请拒绝回调==ConnectionActivity");
        if (requestCode == 301) {
            ToastUtils.showShort("需要获取通讯录权限，请选择同意授权");
        }
    }

    /**
     * 调用 通讯录服务
     */
    private void contactsService() {
        // Normally setListeners has already built the dialog with scene_type set to the card type;
        // scene_type 1 is used only if it has not.
        if (saveFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("scene_type", 1);
            saveFragment = new BatchSaveCodeFragment();
            saveFragment.setArguments(bundle);
            saveFragment.setOnOperateFinishCallBack(this);
        }
        // Opening the dialog and starting the contacts save service happen together on each
        // batch-button press once permission is held.
        saveFragment.show(getChildFragmentManager(), "save_code");
        // 启动通讯录服务
        UpdateHelp.startContactsSaveService();
    }

    public void onBackPressed() {
        // A showing batch dialog is closed first; only when none is showing does back finish the
        // host activity.
        if (saveFragment != null && saveFragment.getDialog() != null && saveFragment.getDialog().isShowing()) {
            saveFragment.dismiss();
        } else {
            getActivity().finish();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    qqWechatGroupList();
                    break;
                case 998:
                    shareWX();
                    break;
                case 999:
                    // The format string receives the total as its first argument and the current
                    // index as its second, for example 3 and then 1.
                    String saveFormat = String.format(getString(R.string.str_total_save_num), msg.arg2, msg.arg1);
                    showLodingDialog(true, saveFormat);
                    break;
                case 1000:
                    dissmissDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued page loads, progress updates and shares so they do not run against views
        // that are being released.
        handler.removeCallbacksAndMessages(null);
    }
}
