/*
 * Shows the moments feed as a paged, pull-to-refresh list with a profile header, and handles taps,
 * long presses and sharing for its rows. cloudCardFind posts the current page to the card-find
 * API. Page one rebuilds the header and replaces the list, later pages append, and momentsInfos is
 * kept in step with the adapter's data. currPage, totalPage and isLoading are shared by refresh,
 * load-more and the HTTP callbacks so that one feed request runs at a time. Sharing stores the
 * chosen moment and target, checks storage permission, downloads the images and routes them by
 * target in the download callback.
 */
package com.garberia.social.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.callback.DownloadCallback;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.common.helps.UpdateHelp;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.MomentsEntity;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.event.CloudTipsNewsEvent;
import com.garberia.social.data.event.ShareMomentReleaseEvent;
import com.garberia.social.data.event.UpdateHeadEvent;
import com.garberia.social.service.ShareService;
import com.garberia.social.ui.activity.ChangeCoverMomentsActivity;
import com.garberia.social.ui.activity.CloudBrowserActivity;
import com.garberia.social.ui.activity.MainActivity;
import com.garberia.social.ui.activity.PreviewImageActivity;
import com.garberia.social.ui.activity.ShareFriendChatActivity;
import com.garberia.social.ui.activity.ShareMomentActivity;
import com.garberia.social.ui.adapter.MomentsAdapter;
import com.garberia.social.ui.popwindow.ItemLongClickedPopWindow;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DialogUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.callback.RecyclerViewOnScrollListener;
import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.dialog.DialogShareMarket;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.FileUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the listener for every interaction wired up in setListeners: pull-to-refresh, paging,
 * row and child clicks and long presses, header clicks, share-dialog picks and permission results.
 */
public class MomentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        View.OnLongClickListener,
        MomentsAdapter.ImgsOnItemClickListener,
        View.OnClickListener,
        DialogShareMarket.OnItemClickListener,
        EasyPermissions.PermissionCallbacks, BaseQuickAdapter.OnItemChildLongClickListener {
    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.topbar)
    RelativeLayout rlParent;
    @BindView(R.id.rv_moment)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.iv_find)
    ImageView ivFind;
    /**
     * Gets a top margin equal to the status bar height in init, and setSystemBarAlpha drives its
     * background alpha from the scroll distance.
     */
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    private MomentsAdapter momentsAdapter;
    /**
     * Local copy of the data rows shown by the adapter, without the header; click handlers index
     * it by data position, so it must stay in the same order as the adapter's data.
     */
    private ArrayList<MomentsEntity.ListBean> momentsInfos;
    /**
     * Scroll distance over which the toolbar fades from clear to opaque; it matches the header
     * cover height set in initHearderView, 48% of the screen width, for example 518 px on a 1080
     * px wide screen.
     */
    private int barAlphaHeight = (int) (ScreenUtils.getScreenWidth() * 0.48f);// 状态栏透明的距离 为banne的高度
    /**
     * The page to request next; it starts at 1 and is moved by refresh, load-more and failed later
     * pages.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Set before each feed request and cleared in onFinished, so refresh and load-more are ignored
     * while a request is in flight.
     */
    private boolean isLoading = false;
    private View notDataView;
    /**
     * Running sum of vertical scroll deltas; it is reset to zero whenever the list is jumped back
     * to the top.
     */
    private int mDistance = 0;
    /**
     * True while a header row sits above the data rows, which shifts adapter positions by one
     * against momentsInfos.
     */
    private boolean isAddHeader = false;
    private ItemLongClickedPopWindow longClickedPopWindow;
    private ItemLongClickedPopWindow longClickedTxtCopy;
    /**
     * Last touch coordinates, supplied through setRawX and setRawY, used to place the two
     * long-press popups.
     */
    private int rawY;
    private int rawX;
    private CircleImageView civAvatar;
    /**
     * Moment picked by an avatar or share tap; the share dialog handler and the download callback
     * read it later.
     */
    private MomentsEntity.ListBean shareItemBean;
    private DialogShareMarket shareMarket;
    /**
     * Share target picked in the share dialog; the download callback branches on it.
     */
    private LibConstants.Type sharePosition;
    private TextView tvName;
    /**
     * Header profile from the latest page-one response; while it is null no header exists and the
     * cover long press does nothing.
     */
    private MomentsEntity.CardInfoBean cardInfoBean;
    private String copyStr;
    private ImageView ivCover;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                cloudCardFind();
            }
        }
    };

    public static MomentFragment newInstance(Bundle bundle) {
        MomentFragment fragment = new MomentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_fragment_moment;
    }

    @Override
    protected void init() {
        BarUtils.addMarginTopEqualStatusBarHeight(rlToolbar);
        // Empty-state view shown when page one returns no rows; setListeners makes a tap on it
        // reload the feed.
        notDataView = getLayoutInflater().inflate(R.layout.cloud_empty_view_top, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        ImageView ivCover = notDataView.findViewById(R.id.iv_cover);
        ivCover.setVisibility(View.VISIBLE);
        initData();
    }

    /**
     * Creates the adapter, the two long-press popups and the share dialog; setListeners reads all
     * of them, so this must run first.
     */
    private void initData() {
        momentsInfos = new ArrayList<>();
        momentsAdapter = new MomentsAdapter((MainActivity) getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(momentsAdapter);
        longClickedPopWindow = new ItemLongClickedPopWindow(getActivity(), 7, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        longClickedTxtCopy = new ItemLongClickedPopWindow(getActivity(), 8, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        shareMarket = new DialogShareMarket((MainActivity) getActivity(), 0);
        shareMarket.setTopLogo(R.drawable.icon_login_logo_cloud);
        shareMarket.initShareData();
    }

    /**
     * Loads page one only when nothing is shown yet, so a repeat call after rows have arrived does
     * nothing; the load goes through the handler 50 ms later instead of running at once.
     */
    public void firstFromPage() {
        if (momentsInfos == null) {
            momentsInfos = new ArrayList<>();
        }
        if (momentsInfos.size() == 0) {
            currPage = 1;
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @Override
    protected void setListeners() {
        longClickedPopWindow.getView(R.id.tv_save_img).setOnClickListener(this);
        longClickedPopWindow.getView(R.id.tv_change_cover).setOnClickListener(this);
        longClickedTxtCopy.getView(R.id.tv_copy).setOnClickListener(this);
        momentsAdapter.setImgsOnItemClickListener(this);
        momentsAdapter.setOnItemChildClickListener(this);
        momentsAdapter.setOnItemChildLongClickListener(this);
        momentsAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        // Each scroll adds dy to mDistance and recomputes the toolbar fade, so mDistance tracks
        // how far the list has moved from the top.
        recyclerView.addOnScrollListener(new RecyclerViewOnScrollListener(tvTop, recyclerView) {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDistance += dy;
                setSystemBarAlpha(mDistance);
            }
        });
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudCardFind();
            }
        });
        if (shareMarket != null) {
            shareMarket.setOnItemClickListener(this);
        }
    }

    @OnClick({R.id.tv_top, R.id.iv_back, R.id.iv_find, R.id.rl_toolbar})
    public void onViewClicked(View view) {
        // A tap that WidgetHelp.isFastDoubleClick flags is not handled as a normal click; on the
        // toolbar it instead jumps to the top and resets mDistance so the bar colours return to
        // their start.
        if (WidgetHelp.isFastDoubleClick()) {
            if (view.getId() == R.id.rl_toolbar && recyclerView != null) {
                LogUtils.i("双击回到顶部");
                recyclerView.scrollToPosition(0);
                mDistance = 0;
                setSystemBarAlpha(mDistance);
            }
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_top:
                break;
            case R.id.iv_back:
                ((MainActivity) getActivity()).onBackPressed();
                break;
            case R.id.iv_find:
                // The find icon opens the screen for posting a new moment.
                start(ShareMomentActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the popup buttons and the header avatar; quick repeat taps are dropped.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        Bundle bundle = new Bundle();
        if (id == R.id.tv_save_img) {
            longClickedPopWindow.dismiss();
            // Saving downloads the header cover image, and does nothing if no header profile was
            // loaded.
            if (cardInfoBean != null) {
                // 保存图片
                UpdateHelp.downLoadCover((MainActivity) getActivity(), cardInfoBean.getCoverUrl(), null);
            }
        } else if (id == R.id.tv_change_cover) {
            longClickedPopWindow.dismiss();
            //更换封面
            start(ChangeCoverMomentsActivity.class);
        } else if (id == R.id.tv_copy) {
            longClickedTxtCopy.dismiss();
            if (!StringUtils.isEmpty(copyStr)) {
                StringUtil.copyStrs(getActivity(), copyStr);
                ToastUtils.showShort(R.string.copy_ok);
            }
            // copyStr is emptied even when nothing was copied, so each copy needs a fresh long
            // press on the text.
            copyStr = "";
        }else if (id == R.id.civ_avatar) {
            // The header avatar opens the current user's card page in the in-app browser, with the
            // user ID formatted into the page address.
            bundle.putString("url", String.format(CloudH5.IM_USER_CARD, CloudMemberUtil.getUserID()));
            start(CloudBrowserActivity.class, bundle);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Only shows the cover popup when a header exists. The x offset keeps it on screen: with a
        // 1080 px screen a touch at x 300 is in the left half and moves 50 dp right, while a touch
        // at x 800 moves 100 dp left.
        if (cardInfoBean != null) {
            if (rawX < ScreenUtils.getScreenWidth() / 2) {
                rawX += SizeUtils.dp2px(50);
            } else {
                rawX -= SizeUtils.dp2px(100);
            }
            longClickedPopWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, rawX, rawY);
            return true;
        }
        return false;
    }

    @Override
    public void imgsOnItemClick(int tabIndex, int subPosition) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        // The index passed here counts the header row, so it is shifted down by one to index
        // momentsInfos.
        if (isAddHeader) {
            tabIndex = tabIndex - 1;
        }
        MomentsEntity.ListBean listBean = momentsInfos.get(tabIndex);
        // Type 3 rows with link info jump to the linked sign mark instead of opening the image
        // preview.
        if (listBean.getLinkInfo() != null && listBean.getType() == 3) {
            SignMarkJumpHelper.goSignMark(listBean.getLinkInfo().getSignId(), listBean.getLinkInfo().getMarkId(),  listBean.getLinkInfo().getDetailUrl());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity_item", momentsInfos.get(tabIndex));
        bundle.putInt("tab_index", tabIndex);
        bundle.putInt("tab_sub_index", subPosition);
        bundle.putInt("type_sort", 0);
        start(PreviewImageActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        // Child-click positions index the data rows, not the header, so momentsInfos is read
        // directly.
        MomentsEntity.ListBean listBean = momentsInfos.get(position);
        // Same type 3 redirect as for image taps, except the expand toggle, which still works on
        // these rows.
        if (listBean.getLinkInfo() != null && listBean.getType() == 3 && view.getId() != R.id.tv_more) {
            SignMarkJumpHelper.goSignMark(listBean.getLinkInfo().getSignId(), listBean.getLinkInfo().getMarkId(),  listBean.getLinkInfo().getDetailUrl());
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_avatar:
                shareItemBean = momentsInfos.get(position);
                bundle.putString("url", String.format(CloudH5.IM_USER_CARD, shareItemBean.getUserId()));
                start(CloudBrowserActivity.class, bundle);
                break;
            case R.id.tv_share:
                shareItemBean = momentsInfos.get(position);
                // Type 2 link rows copy the row's text to the clipboard if it has any, then share
                // the link directly; the link title stands in for the content when the link
                // content is empty.
                if (2 == shareItemBean.getType()) {
                    MomentsEntity.LinkInfo linkInfo = shareItemBean.getLinkInfo();
                    if (linkInfo == null) {
                        return;
                    }
                    if (!StringUtils.isEmpty(shareItemBean.getContent())) {
                        StringUtil.copyStrs(getActivity(), shareItemBean.getContent());
                        ToastUtil.showShort(R.string.str_share_content_copy);
                    }
                    String title = linkInfo.getTitle();
                    String content = linkInfo.getLinkContent();
                    showShare(title, StringUtils.isEmpty(content) ? title : content, linkInfo.getDetailUrl(), linkInfo.getImgUrl());
                } else {
                    // Other types open the share dialog, and its pick arrives in onItemClick with
                    // shareItemBean already set.
                    shareMarket.show();
                }
                break;
            case R.id.tv_more:
                // 全文
                MomentsEntity.ListBean listBean1 = momentsInfos.get(position);
                // Flips the row's expanded state; notifyItemChanged takes an adapter position, so
                // one is added when the header row sits on top.
                listBean1.setMore(!listBean1.isMore());
                if (isAddHeader) {
                    momentsAdapter.notifyItemChanged(position + 1);
                } else {
                    momentsAdapter.notifyItemChanged(position);
                }
                break;
            case R.id.iv_cover:
                // 封面
                bundle.putSerializable("entity_item", momentsInfos.get(position));
                bundle.putInt("tab_index", position);
                bundle.putInt("tab_sub_index", 0);
                bundle.putInt("type_sort", 0);
                start(PreviewImageActivity.class, bundle);
                break;
            case R.id.tv_delete:
                // 确认是否删除
                int momentsId = momentsInfos.get(position).getMomentsId();
                // Only moments with a positive ID can be deleted, and only after the user confirms
                // in the dialog.
                if (momentsId > 0) {
                    DialogUtil.showDialog2Btn(getActivity(), getString(R.string.warm_prompt), getString(R.string.delete_moments_one), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteMoments(position, momentsId);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A long press on a row's text stores that text for copying and shows the copy popup near
        // the touch. It moves 50 dp right in the left half of the screen or 120 dp left otherwise,
        // and 10 dp down in the upper half or 20 dp up otherwise. The method returns true for
        // every child view, so each child long press counts as handled.
        if (view.getId() == R.id.tv_content) {
            LogUtils.i("switch==" + "x==" + rawX + ";;y==" + rawY);
            MomentsEntity.ListBean listBean = momentsInfos.get(position);
            if (listBean != null) {
                copyStr = listBean.getContent();
            }
            if (rawX < ScreenUtils.getScreenWidth() / 2) {
                rawX += SizeUtils.dp2px(50);
            } else {
                rawX -= SizeUtils.dp2px(120);
            }
            if (rawY < ScreenUtils.getScreenHeight() / 2) {
                rawY += SizeUtils.dp2px(10);
            } else {
                rawY -= SizeUtils.dp2px(20);
            }
            longClickedTxtCopy.showAtLocation(view, Gravity.TOP | Gravity.LEFT, rawX, rawY);
        }
        return true;
    }

    @Override
    public void onItemClick(LibConstants.Type type) {
        // Records the target for the download callback; every target first needs storage
        // permission and a download of the moment's images.
        this.sharePosition = type;
        switch (type) {
            case SAVE:
                checkPermissions();
                break;
            default:
                // Every target other than saving first copies the moment's text to the clipboard.
                StringUtil.copyStrs(getActivity(), shareItemBean.getContent());
                checkPermissions();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is in flight; otherwise it resets to page one, which rebuilds
        // the header and list.
        if (!isLoading) {
            isLoading = true;
            currPage = 1;
            cloudCardFind();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging stops once the last page has loaded: with currPage 3 and totalPage 3 the adapter
        // is told there is no more, and with currPage 2 page 3 is requested.
        if (currPage >= totalPage) {
            momentsAdapter.loadMoreEnd();
        } else {
            if (!isLoading) {
                isLoading = true;
                currPage++;
                cloudCardFind();
            }
        }
    }

    /**
     * 设置系统状态栏的透明度，并设置TitileBar的文字颜色
     */
    private void setSystemBarAlpha(int y) {
        // Clamps the scroll distance to barAlphaHeight and maps it to an alpha from 0 to 255. With
        // barAlphaHeight 518, y 259 gives a ratio of 0.5 and alpha 127, and any y from 518 up
        // gives 255. The toolbar, status bar and title text all use the same alpha.
        float alpha = y > barAlphaHeight ? barAlphaHeight : y;
        float ranio = alpha / barAlphaHeight;
        if (ranio > 1) {
            ranio = 1;
        }
        // 设置系统状态栏的透明度
        int alphaValue = (int) (255 * ranio);
        // tb 透明度
        int alphaTbColor = Color.argb(alphaValue, 21, 183, 255);
        // title text  透明度
        int alphaTxColor = Color.argb(alphaValue, 255, 255, 255);
        rlToolbar.setBackgroundColor(alphaTbColor);
        tvTitle.setTextColor(alphaTxColor);
        BarUtils.setStatusBarColor(getActivity(), alphaTbColor);
        // The find icon switches at half the fade distance: above 259 px in the example it uses
        // the white variant, otherwise the dark one.
        if (y > barAlphaHeight / 2) {
            ivFind.setImageResource(R.drawable.icon_find_release_w);
        } else {
            ivFind.setImageResource(R.drawable.icon_find_release_b);
        }
    }

    /**
     * @param event 点击选择更换封面 通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHeadEvent(UpdateHeadEvent event) {
        // Reloads the new cover into the header only when a URL arrived and a header has been
        // built.
        if (!StringUtils.isEmpty(event.url) && ivCover != null) {
            ImageDisplayUtil.display(getActivity(), event.url, ivCover);
            momentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 发布成功 通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareMomentReleaseEvent(ShareMomentReleaseEvent event) {
        // After a successful post the list returns to the top, the bar colours reset and page one
        // reloads, unless a request is already running.
        if (event.isSuccess) {
            recyclerView.scrollToPosition(0);
            mDistance = 0;
            setSystemBarAlpha(mDistance);
            onRefresh();
        }
    }

    /**
     * 刷新数据
     */
    private void cloudCardFind() {
        // Only page one shows the pull-to-refresh spinner; later pages rely on the adapter's
        // load-more footer.
        if (1 == currPage && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("currPage", String.valueOf(currPage));
        // Pages hold up to 20 moments.
        params.put("pageSize", "20");
        CloudHttpUtil.sendHttpPost(getActivity(), CloudApi.CLOUD_CARD_FIND, params, new HttpCallback() {
            // Set when a later page fails, so onFinished marks the load-more footer as failed
            // instead of complete.
            private boolean loadMoreFailed;

            @Override
            public void onSuccess(String result) {
                // Skips the work once the fragment's views are gone.
                if (recyclerView == null) {
                    return;
                }
                MomentsEntity bean = GsonUtil.jsonToBean(result, MomentsEntity.class);
                MomentsEntity.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    totalPage = dataBean.getTotalPage();
                    ArrayList<MomentsEntity.ListBean> list = dataBean.getList();
                    // Page one clears the old header, rows and header flag before rebuilding; the
                    // header is added back only when the response carries a profile.
                    if (1 == currPage) {
                        tvTitle.setText(R.string.find_title);
                        momentsAdapter.removeAllHeaderView();
                        momentsAdapter.notifyDataSetChanged();
                        momentsInfos.clear();
                        isAddHeader = false;
                        cardInfoBean = dataBean.getCardInfo();
                        if (cardInfoBean != null) {
                            initHearderView();
                        }
                        // An empty first page shows the empty-state view, and the header set up
                        // with setHeaderAndEmpty stays visible above it.
                        if (list == null || list.size() == 0) {
                            momentsAdapter.setNewData(null);
                            momentsAdapter.setEmptyView(notDataView);
                        } else {
                            momentsAdapter.setNewData(list);
                        }
                    } else {
                        momentsAdapter.addData(list);
                    }
                    // Appending to momentsInfos after the adapter update keeps both lists in the
                    // same order, for both page one and later pages.
                    if (list != null) {
                        momentsInfos.addAll(list);
                    }
                    // Each successful response with data posts a CloudTipsNewsEvent on the event
                    // bus.
                    EventBusUtil.post(new CloudTipsNewsEvent(-1, 0));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed later page rolls currPage back so the same page is asked for again: if
                // page 3 fails, currPage returns to 2 and the next load-more requests page 3.
                if (currPage > 1) {
                    currPage--;
                    loadMoreFailed = true;
                }
                if (recyclerView == null) {
                    return;
                }
                ToastUtils.showShort(msg);
            }

            // onFinished runs after success or failure. It stops the refresh spinner, ends the
            // load-more state (as failed after a failed later page, so a tap retries it) and
            // clears isLoading so the next refresh or page request can start.
            @Override
            public void onFinished() {
                if (recyclerView == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if (loadMoreFailed) momentsAdapter.loadMoreFail();
                else momentsAdapter.loadMoreComplete();
                isLoading = false;
            }
        });
    }

    /**
     * 初始化头部
     */
    private void initHearderView() {
        // Builds the header from cardInfoBean, so it must only run after that field is set from
        // the response.
        View headerView = getLayoutInflater().inflate(R.layout.cloud_view_header_moment, (ViewGroup) recyclerView.getParent(), false);
        ivCover = headerView.findViewById(R.id.iv_cover);
        tvName = headerView.findViewById(R.id.tv_nick_name);
        civAvatar = headerView.findViewById(R.id.civ_avatar);
        civAvatar.setOnClickListener(this);
        ivCover.setOnLongClickListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        // The cover height uses the same 48% of screen width as barAlphaHeight, so the toolbar
        // becomes opaque as the cover scrolls out of view.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.48f);
        ivCover.setLayoutParams(layoutParams);
        ImageDisplayUtil.display(getActivity(), cardInfoBean.getCoverUrl(), ivCover, R.drawable.cloud_img_bg_default);
        tvName.setText(cardInfoBean.getNickName());
        ImageDisplayUtil.display(getActivity(), cardInfoBean.getAvatar(), civAvatar, R.drawable.icon_im_head);
        // Keeps the header shown together with the empty view, then marks that adapter positions
        // are now shifted by one.
        momentsAdapter.setHeaderAndEmpty(true);
        momentsAdapter.addHeaderView(headerView);
        isAddHeader = true;
    }

    /**
     * 删除一条说说
     *
     * @param position
     * @param momentId
     */
    private void deleteMoments(final int position, final int momentId) {
        // Shows a loading dialog, posts the delete, and on success removes the same position from
        // the adapter and momentsInfos so both lists stay aligned; onFinished hides the dialog.
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("momentsId", String.valueOf(momentId));
        CloudHttpUtil.sendHttpPost(getActivity(), CloudApi.DELETE_MOMENTS, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (recyclerView == null) {
                    return;
                }
                momentsAdapter.remove(position);
                momentsInfos.remove(position);
            }

            @Override
            public void onFail(int code, String msg) {
                if (recyclerView == null) {
                    return;
                }
                ToastUtils.showShort(msg);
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

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Needs both storage permissions before downloading. If they are missing, the system
        // request result returns through onRequestPermissionsResult to EasyPermissions, which then
        // calls onPermissionsGranted or onPermissionsDenied.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mActivity, perms)) {
            showLodingDialog();
            UpdateHelp.downloadHelpMarket(2, (MainActivity) getActivity(), shareItemBean, callback);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "保存到手机需要获取读取相册权限，请选择同意授权！", 0, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts the same download as checkPermissions does when permission is already held.
        showLodingDialog();
        UpdateHelp.downloadHelpMarket(2, (MainActivity) getActivity(), shareItemBean, callback);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("请去手机设置里开启存储权限");
    }

    /**
     * Receives the downloaded images for shareItemBean; the list form of onSuccess does all the
     * routing by sharePosition.
     */
    DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onSuccess(File file) {

        }

        @Override
        public void onSuccess(List<String> filePaths, List<String> imagePathList) {
            // Ignores the result when the views are gone or either list is missing.
            if (recyclerView == null || filePaths == null || imagePathList == null) {
                return;
            }
            dissmissDialog();
            // A download count of zero means no image was saved, so nothing is shown or shared.
            if (shareItemBean.getDownLoadNum() == 0) {
                return;
            }
            switch (sharePosition) {
                case SAVE:
                    // Saving reports a full or a partial result: 3 of 3 images gives the full
                    // message, and 2 of 3 gives the partial one, both with the save folder path.
                    if (shareItemBean.getDownLoadNum() == shareItemBean.getDetailImgList().size()) {
                        ToastUtils.showShort(getString(R.string.img_save_phone_path, FileUtil.createFilePath()));
                    } else if (shareItemBean.getDownLoadNum() > 0) {
                        ToastUtils.showShort(getString(R.string.img_some_save_phone_path, FileUtil.createFilePath()));
                    }
                    break;
                case CLOUD:
                    // 转发给云友
                    List<ShareMomentImgBean> shareMomentBeans = new ArrayList<>();
                    for (int i = 0; i < imagePathList.size(); i++) {
                        File file = new File(imagePathList.get(i));
                        ShareMomentImgBean bean = new ShareMomentImgBean(imagePathList.get(i), file.getName(), 0, 0, FileUtils.getFileLength(file.getAbsolutePath()));
                        LogUtils.i("tag", bean.toString());
                        shareMomentBeans.add(bean);
                    }
                    Intent intent = new Intent(getActivity(), ShareFriendChatActivity.class);
                    intent.putExtra("list", (Serializable) shareMomentBeans);
                    intent.putExtra("type", 1);
                    start(intent);
                    break;
                case MOMENT_C:
                    // Posting as a new moment hands the image paths to ShareMomentActivity with
                    // empty text.
                    ShareMomentActivity.imageShare(getActivity(), imagePathList, "");
                    break;
                default:
                    // Other targets send all images through the system share chooser as file URIs,
                    // then record the share for this moment with ShareService.
                    ArrayList<Uri> listUri = new ArrayList<>();
                    for (int i = 0; i < imagePathList.size(); i++) {
                        File file = new File(imagePathList.get(i));
                        listUri.add(Uri.fromFile(file));
                    }
                    Intent shareMsgImag = new Intent();
                    shareMsgImag.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareMsgImag.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listUri);
                    shareMsgImag.setType("image/*");
                    startActivity(Intent.createChooser(shareMsgImag, "分享到"));
                    ShareService.marketingShareRecord(getActivity(), shareItemBean.getMomentsId(), 2);
                    break;
            }
        }
    };

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any delayed load posted by firstFromPage so it cannot run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called with touch coordinates from outside this class; the values are truncated to whole
     * pixels and read when a long-press popup is placed.
     */
    public void setRawX(float x) {
        rawX = (int) x;
    }

    public void setRawY(float y) {
        rawY = (int) y;
    }

    /**
     * Exposes the scroll distance that setSystemBarAlpha uses for the toolbar fade.
     */
    public int getmDistance() {
        return mDistance;
    }
}
