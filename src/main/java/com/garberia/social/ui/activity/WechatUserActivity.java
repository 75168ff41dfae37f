/*
 * Shows a paged list of personal QR-code cards fetched from the server, lets the user select cards
 * one by one or all at once, and then either saves their QR images to local storage or sends them
 * together in one multi-image share. Pages are requested by qqWechatGroupList using currPage, and
 * the returned beans are appended to wechatUserInfos, which the click handlers index by adapter
 * position. Batch save first checks login and the contacts permission, then shows
 * BatchSaveCodeFragment, whose choice comes back through onOperateFinish and starts
 * batchDownloadCode on a background pool. Downloads run one item at a time through
 * downLoadNetImgs, which reports progress and completion to the main thread through the handler's
 * message codes.
 */
package com.garberia.social.ui.activity;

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
import android.widget.RelativeLayout;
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
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.common.helps.UpdateHelp;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudAppConfig;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.WechatQqGroupBean;
import com.garberia.social.data.entity.WechatQqGroupEntity;
import com.garberia.social.service.ShareService;
import com.garberia.social.ui.adapter.WechatGroupItemAdapter;
import com.garberia.social.ui.dialog.BatchSaveCodeFragment;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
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

/**
 * Describe:微信个人码页面
 */

public class WechatUserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BatchSaveCodeFragment.IOnOperateCallBack,
        EasyPermissions.PermissionCallbacks {
    @BindView(R2.id.tv_back)
    TextView tvBack;
    @BindView(R2.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R2.id.tv_right_1)
    TextView tvRight1;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.tv_close)
    TextView tvClose;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.iv_check)
    ImageView ivCheck;
    @BindView(R2.id.tv_check)
    TextView tvCheck;
    @BindView(R2.id.ll_all)
    LinearLayout llAll;
    @BindView(R2.id.tv_bath_save)
    TextView tvBathSave;

    /**
     * Empty-state view shown when the first page has no items; tapping it reloads from page one.
     */
    private View notDataView;

    /**
     * 微信分组adapter
     */
    private WechatGroupItemAdapter wechatUserAdapter;

    /**
     * Mirror of every bean loaded so far, in adapter order, so a click position maps straight to a
     * bean; the selection flags live on these beans.
     */
    private ArrayList<WechatQqGroupBean> wechatUserInfos;

    /**
     * currPage is the 1-based page last requested and totalPage the count reported by the server;
     * load-more stops once currPage reaches totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Set while a refresh or load-more request is in flight and cleared in onFinished, so
     * overlapping pull and scroll requests are dropped instead of queued.
     */
    private boolean isLoading = false;
    /**
     * Whether the select-all toggle is on; unchecking any single item clears it, and checking the
     * last unchecked item sets it.
     */
    private boolean isCheckAll = false;
    /**
     * Count of beans whose isCheck is 1, used for the selected label, for enabling the batch-save
     * button and for the nine-image share limit.
     */
    private int checkNum = 0;
    //--批量保存
    private StringBuffer sbCardIds;
    /**
     * Content URIs collected during a batch share, in selection order, and handed to the share
     * intent in shareWX; cleared before each share run.
     */
    private ArrayList<Uri> shareImageUris;

    /**
     * Passed as form to batchDownloadCode and downLoadNetImgs to choose between saving files and
     * collecting URIs for a share.
     */
    private static final int BATCH_SAVE = 1;
    private static final int BATCH_SHARE = 2;

    /**
     * Receives messages sent from the download thread: 998 opens the share, 999 shows progress
     * with arg1 as the 1-based current item and arg2 as the total, and 1000 closes the loading
     * dialog. Built with the no-argument constructor while the activity is created, so it runs on
     * the main thread's looper.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 998:
                    shareWX();
                    break;
                case 999:
                    // The format receives the total first and the current index second; for the
                    // third of five items arg1 is 3 and arg2 is 5, so the call passes 5 then 3.
                    String format = String.format(getString(R.string.str_total_save_num), msg.arg2,
                            msg.arg1);
                    showLodingDialog(true, format);
                    break;
                case 1000:
                    dissmissDialog();
                    break;
            }
        }
    };
    /**
     * Dialog offering save or share for the selected cards; its choice returns through
     * onOperateFinish.
     */
    private BatchSaveCodeFragment saveFragment;

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_wechat_user;
    }

    @Override
    protected void init() {
        refreshLayout.setColorSchemeResources(CloudAppConfig.colors);

        tvTitleBar.setText(R.string.user_card);

        tvRight1.setVisibility(View.VISIBLE);//显示分享

        initData();
    }

    private void initData() {
        // Inflated with the list's parent for layout parameters but not attached, since the
        // adapter places it only when the list is empty.
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view, (ViewGroup) recyclerView.getParent(), false);

        wechatUserInfos = new ArrayList<>();
        shareImageUris = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        wechatUserAdapter = new WechatGroupItemAdapter(1);

        // Row spacing of 5 above and below and 10 on each side, in whatever units
        // RecyclerViewSpacesItem applies.
        HashMap<String, Integer> spaceMap = new HashMap<>(16);
        spaceMap.put("top_decoration", 5);
        spaceMap.put("bottom_decoration", 5);
        spaceMap.put("left_decoration", 10);
        spaceMap.put("right_decoration", 10);
        RecyclerViewSpacesItem recyclerViewSpacesItem = new RecyclerViewSpacesItem(spaceMap);

        recyclerView.addItemDecoration(recyclerViewSpacesItem);
        recyclerView.setAdapter(wechatUserAdapter);

    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        notDataView.setOnClickListener(v -> onRefresh());

        wechatUserAdapter.setOnItemClickListener(this);
        wechatUserAdapter.setOnItemChildClickListener(this);
        wechatUserAdapter.setOnLoadMoreListener(this, recyclerView);

        // The fragment gets scene_type 1 and this activity as its callback before it is first
        // shown; contactsService rebuilds it the same way if the field is null.
        Bundle bundle = new Bundle();
        bundle.putInt("scene_type", 1);

        if (saveFragment == null) {
            saveFragment = new BatchSaveCodeFragment();
        }

        saveFragment.setArguments(bundle);
        saveFragment.setOnOperateFinishCallBack(this);

        // Starts the first page load; currPage is still 1, so the refresh spinner is shown.
        qqWechatGroupList();
    }


    @OnClick({R2.id.tv_back, R2.id.tv_right_1, R2.id.ll_all, R2.id.tv_bath_save})
    public void onViewClicked(View view) {

        // Rapid repeat taps are ignored, so a double tap cannot open the share or flip select-all
        // twice.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        int temp_id = view.getId();
        if (temp_id == R.id.tv_back) {
            finish();

        } else if (temp_id == R.id.tv_right_1) {//分享
            String title = getString(R.string.share_wechat_personal_title_cloud);
            String content = getString(R.string.share_wechat_personal_content_cloud);
            String icon = CloudH5.CLOUD_LOGO_NET;//分享图标
            String targetUrl = StringUtil.encrypShareUrl(CloudH5.CART_WECHAT_PERSONAL);//跳转地址
            showShare(title, content, targetUrl, icon);

        } else if (temp_id == R.id.ll_all) {//全选
            checkAllContacts();

        } else if (temp_id == R.id.tv_bath_save) {//批量保存
            // Batch save needs a logged-in user; otherwise the login screen opens and nothing else
            // happens.
            if (!CloudMemberUtil.isLogin()) {
                start(LoginActivity.class);
                return;
            }

            easyPermissions();
        }

    }

    /**
     * 批量保存fragment，点击回调
     *
     * @param viewId R.id.x
     */
    @Override
    public void onOperateFinish(int viewId) {
        // Save goes straight to the download; sharing is refused above nine selected cards, so
        // with ten selected only a toast appears and nothing starts.
        if (viewId == R.id.tv_save) {
            batchDownloadCode(BATCH_SAVE);
        } else if (viewId == R.id.tv_send_wx) {//微信分享
            if (checkNum > 9) {
                ToastUtils.showShort(R.string.share_max_9_images);
            } else {
                batchShareWechat();
            }
        }
    }

    /**
     * Adapter Listener
     *
     * @param adapter BaseQuickAdapter
     * @param view    View
     * @param i       int
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Position i indexes wechatUserInfos, which holds the adapter's order, so the tapped row's
        // card id opens its details.
        WechatQqGroupBean wechatGroupBean = wechatUserInfos.get(i);
        CardDetailsActivity.gotoDetails(mContext, 1, String.valueOf(wechatGroupBean.getCardId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }

        Bundle bundle = new Bundle();

        WechatQqGroupBean baseBean = wechatUserInfos.get(position);
        int viewId = view.getId();
        if (viewId == R.id.iv_check) {
            // Toggles the bean's isCheck between 0 and 1 and keeps checkNum, the select-all icon,
            // the label and the button in step; for example, with 4 loaded items and 3 checked,
            // checking the fourth makes checkNum 4, equal to the size, and turns select-all on.
            if (baseBean.getIsCheck() == 0) {
                baseBean.setIsCheck(1);
                checkNum++;
                if (checkNum == wechatUserInfos.size()) {
                    isCheckAll = true;
                    ivCheck.setImageResource(R.drawable.icon_checked_pressed_cloud);
                }

                tvCheck.setText(getString(R.string.select_all_d, checkNum));
                tvBathSave.setEnabled(true);
                tvBathSave.setBackgroundResource(R.drawable.shape_circular_bar_blue_10_5);

            } else if (1 == baseBean.getIsCheck()) {
                baseBean.setIsCheck(0);
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
                isCheckAll = false;
                checkNum--;
                // When the count drops to zero the label returns to its plain text and batch save
                // is disabled again.
                if (checkNum < 1) {
                    tvCheck.setText(R.string.select_all);
                    tvBathSave.setEnabled(false);
                    tvBathSave.setBackgroundResource(R.drawable.shape_round_fill_gray_10_5);
                } else {
                    tvCheck.setText(getString(R.string.select_all_d, checkNum));
                }
            }

            // Only this row is redrawn; the header views were already updated directly above.
            wechatUserAdapter.notifyItemChanged(position);

        } else if (viewId == R.id.tv_add) {//添加微信个人吗好友
            // Passes the whole list and the tapped position so the QR screen can start at this
            // card.
            CardQrCodeActivity.gotoCardQrCode(mContext, 1, position, wechatUserInfos);
        }


    }


    @Override
    public void onRefresh() {
        // A refresh while another request runs is dropped rather than queued.
        if (isLoading) {
            return;
        }

        isLoading = true;
        // Select-all is turned off because page one replaces the list; checkNum and the label are
        // reset when the response arrives.
        isCheckAll = false;
        ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);

        currPage = 1;
        qqWechatGroupList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with totalPage 3, requests go out for pages 2 and 3, and the next scroll to the
        // end only marks the footer as finished.
        if (currPage >= totalPage) {
            wechatUserAdapter.loadMoreEnd();
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        isCheckAll = false;
        ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);

        // The page is advanced before the request; onFail steps it back so the same page is asked
        // for again.
        currPage++;
        qqWechatGroupList();
    }

    /**
     * 全选
     */
    private void checkAllContacts() {
        // Sets every loaded bean to the opposite of the current isCheckAll state, then sets
        // checkNum to 0 or to the full size; isCheckAll is inverted only at the end, so both
        // branches read the state from before the tap.
        int size = wechatUserInfos.size();
        for (int i = 0; i < size; i++) {
            WechatQqGroupBean baseBean = wechatUserInfos.get(i);
            if (isCheckAll) {
                baseBean.setIsCheck(0);
            } else {
                baseBean.setIsCheck(1);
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
            checkNum = wechatUserInfos.size();
            tvCheck.setText(getString(R.string.select_all_d, checkNum));
            tvBathSave.setEnabled(true);
            tvBathSave.setBackgroundResource(R.drawable.shape_circular_bar_blue_10_5);
        }

        // The whole list is redrawn because every row's check mark may have changed.
        wechatUserAdapter.notifyDataSetChanged();
        isCheckAll = !isCheckAll;
    }

    private void batchShareWechat() {
        if (shareImageUris == null) {
            shareImageUris = new ArrayList<>();
        }

        // URIs from an earlier share are dropped so the intent carries only this run's selection.
        shareImageUris.clear();
        batchDownloadCode(BATCH_SHARE);
    }

    private void shareWX() {
        Intent intent = new Intent();
        // Targets the WeChat image-share screen directly by component, with ACTION_SEND_MULTIPLE
        // carrying all collected URIs as EXTRA_STREAM, wrapped in a chooser; reached on the main
        // thread through message 998.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareImageUris);
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "Share"));

        // Closes the loading dialog opened by batchDownloadCode once the share has been launched.
        dissmissDialog();
    }


    /**
     * 批量 下载
     */
    private void batchDownloadCode(final int form) {
        // The dialog is shown before the work is queued and is closed later by message 1000 or by
        // shareWX.
        showLodingDialog();

        // A single-thread pool runs the filter and the first download step off the main thread;
        // with nothing checked, message 1000 only closes the dialog.
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<WechatQqGroupBean> check_list = filterCheckWechatCode();
                if (check_list != null && check_list.size() > 0) {
                    downLoadNetImgs(form, 0, check_list.size(), check_list);
                } else {
                    handler.sendEmptyMessage(1000);
                }
            }
        });
    }

    /**
     * 递归下载网络图片
     *
     * @param form       1批量保存 2批量分享
     * @param pos        当前下标
     * @param size       总数
     * @param check_list 选中的列表
     */
    private void downLoadNetImgs(int form, int pos, int size, ArrayList<WechatQqGroupBean> check_list) {
        // Each step waits 100 ms before doing anything, including the final step that only reports
        // completion.
        try {//睡眠一下
            Thread.sleep(100);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        // A folder path and a new file name are made on every call; the path is also the folder
        // named in the save toast.
        String imageFilesLocalPath = FileUtil.createQRcodeFilePath();
        String imgFileName = FileUtil.createImgFileNamePng();

        // End of the chain: after the last item, save closes the dialog, names the folder and
        // reports the ids with arguments 2 and 1, while share sends 998 and reports them with 1
        // and 1.
        if (pos >= size) {
            if (form == BATCH_SAVE) {
                handler.sendEmptyMessage(1000);
                ToastUtils.showShort(R.string.str_img_save_phone_path, imageFilesLocalPath);

                ShareService.cardStatistics(mContext, sbCardIds.toString(), 2, 1);

            } else if (form == BATCH_SHARE) {
                handler.sendEmptyMessage(998);

                ShareService.cardStatistics(mContext, sbCardIds.toString(), 1, 1);
            }
            return;
        }

        WechatQqGroupBean bean = check_list.get(pos);

        // Items handled in an earlier run are skipped without a download: for save a stored path,
        // for share a stored URI, which goes straight into the share list; skipped items send no
        // progress message.
        if (form == BATCH_SAVE) {
            if (!StringUtils.isEmpty(bean.getPath())) {
                downLoadNetImgs(form, pos + 1, size, check_list);
                return;
            }
        } else if (form == BATCH_SHARE) {
            if (bean.getUri() != null) {
                shareImageUris.add(bean.getUri());
                downLoadNetImgs(form, pos + 1, size, check_list);
                return;
            }
        }

        // arg1 is pos + 1 so progress counts from one; for three selected items the messages carry
        // 1 of 3, 2 of 3 and 3 of 3.
        Message message = new Message();
        message.what = 999;
        message.arg1 = pos + 1;/*从1开始*/
        message.arg2 = size;
        handler.sendMessage(message);

        // The next item starts from onFinished, which follows success or failure, so a failed
        // download shows its message and the chain still reaches the end; for items A, B, C with B
        // already saved, A downloads, B is skipped, C downloads, then pos 3 ends the run.
        CloudHttpUtil.downLoadFile(mContext, bean.getQrCodeUrl(), imageFilesLocalPath, imgFileName, new HttpCallback() {

            @Override
            public void onSuccess(String responseStr, Object data) {
                LogUtils.i("result====" + responseStr);
                File file = (File) data;

                // The local path and its content URI are stored on the bean, so a later save or
                // share of the same card skips downloading it again.
                bean.setPath(file.getAbsolutePath());
                Uri shareImageUri = BitmapUtil.getUri(mContext, file, true);
                bean.setUri(shareImageUri);

                if (form == BATCH_SHARE) {
                    shareImageUris.add(shareImageUri);
                }
            }

            @Override
            public void onSuccess(String success) {
                LogUtils.i("result====" + success);
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                ToastUtils.showShort(strMsg);
            }

            @Override
            public void onFinished() {
                downLoadNetImgs(form, pos + 1, size, check_list);
            }
        });

    }

    /**
     * 过滤获取 选中的联系人
     */
    private ArrayList<WechatQqGroupBean> filterCheckWechatCode() {
        // A new buffer each call; every id gets a trailing comma and the last one is removed, so
        // ids 12 and 34 become "12,34", while no selection yields an empty string and an empty
        // list.
        sbCardIds = new StringBuffer();
        ArrayList<WechatQqGroupBean> tempCheck = new ArrayList<>();
        int size = wechatUserInfos.size();
        for (int i = 0; i < size; i++) {
            WechatQqGroupBean baseBean = wechatUserInfos.get(i);
            if (1 == baseBean.getIsCheck()) {
                tempCheck.add(baseBean);

                sbCardIds.append(String.valueOf(baseBean.getCardId()));
                sbCardIds.append(",");
            }
        }

        if (sbCardIds.length() > 0) {
            sbCardIds = sbCardIds.deleteCharAt(sbCardIds.length() - 1);
        }

        return tempCheck;
    }


    /**
     * 微信、个人二维码名片列表接口
     */
    private void qqWechatGroupList() {
        // Only the first page shows the pull spinner; later pages rely on the adapter's load-more
        // footer.
        if (1 == currPage) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }


        // Requests 20 items per page for type 1 with the stored login token.
        HashMap<String, String> paramsMap = new HashMap<>(16);
        paramsMap.put("loginToken", CloudMemberUtil.getToken());
        paramsMap.put("type", String.valueOf(1));
        paramsMap.put("currPage", String.valueOf(currPage));
        paramsMap.put("pageSize", "20");

        CloudHttpUtil.sendHttpPost(mContext, CloudApi.QQ_WECHAT_LIST, paramsMap, new HttpCallback() {
            // Held per request, since each call creates a new callback, and read in onFinished to
            // pick the footer state.
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String responseStr) {
                // Returns when the bound list view is gone, so a late response touches no views.
                if (recyclerView == null) {
                    return;
                }

                WechatQqGroupEntity dataEntity = GsonUtil.jsonToBean(responseStr, WechatQqGroupEntity.class);
                WechatQqGroupEntity.DataBean data = dataEntity.getData();
                if (data != null) {

                    totalPage = data.getTotalPage();
                    List<WechatQqGroupBean> tempList = data.getList();

                    // Page one clears the mirror list and the selection count and disables batch
                    // save before new items are added; an empty first page shows notDataView.
                    if (1 == currPage) {
                        wechatUserInfos.clear();
                        checkNum = 0;
                        tvCheck.setText(R.string.select_all);
                        tvBathSave.setEnabled(false);
                        tvBathSave.setBackgroundResource(R.drawable.shape_round_fill_gray_10_5);
                        if (tempList == null || tempList.size() == 0) {
                            wechatUserAdapter.replaceData(new ArrayList<>());
                            wechatUserAdapter.setEmptyView(notDataView);
                        } else {
                            wechatUserAdapter.replaceData(tempList);
                            // Turns load-more off when the first page does not fill the screen.
                            wechatUserAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                        }
                    } else {
                        wechatUserAdapter.addData(tempList);
                    }

                    // Appended after the adapter update so wechatUserInfos keeps the same beans in
                    // the same order as the adapter.
                    if (tempList != null) {
                        wechatUserInfos.addAll(tempList);
                    }

                } else {
                    // A response without data ends paging: totalPage becomes currPage, so the next
                    // load-more only ends the footer.
                    if (currPage == 1) {
                        wechatUserAdapter.setEmptyView(notDataView);
                    }
                    totalPage = currPage;
                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                // A failed later page is undone so the next load-more asks for the same page
                // again; a failed first page leaves currPage at 1.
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
                // This runs after success or failure, so the refresh and load-more indicators and
                // isLoading are always reset (the footer to its failed state after a failed later
                // page, so a tap retries).
                refreshLayout.setRefreshing(false);
                if (loadMoreFailed) wechatUserAdapter.loadMoreFail();
                else wechatUserAdapter.loadMoreComplete();
                isLoading = false;
            }
        });

    }

    /**
     * easyPermissions
     */
    private void easyPermissions() {
        // Runtime permission requests apply from API 23; earlier versions hold install-time
        // permissions, so the dialog opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_CONTACTS};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                contactsService();
            } else {

                String info = "需要获取通讯录权限，请选择同意。";

                // Request code 301 is the one matched in both permission callbacks below.
                EasyPermissions.requestPermissions(this, info,
                        301, perms);
            }
        } else {
            contactsService();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the results on makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将结果转发到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        LogUtils.i("权限申请成功回调==ConnectionActivity");

        // Only the contacts request opens the save dialog once granted.
        if (requestCode == 301) {
            contactsService();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        LogUtils.i("权限申请拒绝回调==ConnectionActivity");

        // A denial only shows a toast; the save dialog stays closed until the user grants access
        // on a later attempt.
        if (requestCode == 301) {
            ToastUtils.showShort("需要获取通讯录权限，请选择同意授权");
        }
    }


    private void contactsService() {
        // Rebuilds the fragment with the same arguments and callback used in setListeners if the
        // field is null.
        if (saveFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("scene_type", 1);
            saveFragment = new BatchSaveCodeFragment();
            saveFragment.setArguments(bundle);
            saveFragment.setOnOperateFinishCallBack(this);
        }
        saveFragment.show(getSupportFragmentManager(), "save_code");

        // The contacts save service starts together with showing the dialog, not after a choice is
        // made in it.
        UpdateHelp.startContactsSaveService();
    }

}
