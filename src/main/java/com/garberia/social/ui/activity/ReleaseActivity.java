/*
 * Drives a screen for publishing a new event or, when an "activity_id" extra is present, editing
 * one loaded from the details API. The form collects a cover image, a category from a fetched
 * list, start and end times from one shared TimePicker, a province/city/area from an OptionPicker,
 * an address, a title, a description, ticket settings from ReleaseActivitySettingActivity, and up
 * to nine gallery images in a draggable three-column grid. Picked and cropped images arrive as
 * EventBus events, and gallery changes are routed through a main-thread Handler. On submit the
 * gallery images are uploaded one at a time, each upload callback starting the next, and after the
 * last one the Handler calls commit() to post the form.
 */
package com.garberia.social.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.common.helps.SignMarkJumpHelper;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.bean.ProvinceBean;
import com.garberia.social.data.entity.ActivityDetailsBean;
import com.garberia.social.data.entity.CardSortEntity;
import com.garberia.social.data.entity.EntranceTicketEntity;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.entity.UploadImgBean;
import com.garberia.social.data.event.CropImageEvent;
import com.garberia.social.data.event.ProvinceCityActivityEvent;
import com.garberia.social.data.event.ShareMomentImgEvent;
import com.garberia.social.data.event.UpdateRefreshEvent;
import com.garberia.social.data.threadpool.MyThreadFactory;
import com.garberia.social.service.ProvinceCityService;
import com.garberia.social.ui.adapter.ShareMomentImgAdapter;
import com.garberia.social.ui.fragment.VisitingCardTypeFragment;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DialogUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.ClearEditText;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;
import org.json.JSONObject;

/**
 * 发布活动
 */
public class ReleaseActivity extends BaseActivity implements TimePicker.OnTimeSelectListener, OptionPicker.OnOptionSelectListener {

    /**
     * Public codes with the same values as the literal 11 and 12 cases in the handler. Case 12
     * dismisses the loading dialog and opens the address picker.
     */
    public static final int SAVE_CITY = 11;
    public static final int SELECT_CITY = 12;
    /**
     * Used both to display picked times and to parse startTime/endTime back in showTime(). Those
     * strings must stay in this exact pattern, or parsing fails and the picker falls back to
     * mLoveTimes.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.et_title)
    ClearEditText etTitle;
    @BindView(R.id.tv_select_classify)
    TextView tvSelectClassify;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.et_addr_desc)
    ClearEditText etAddrDesc;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    /**
     * Local path of the chosen cover file, replaced by the compressed copy after a crop. It is
     * what setImageToHeadView() uploads and what the cover preview shows.
     */
    private String absolutePath = "";
    /**
     * Server URL of the cover, set by a successful cover upload or by the loaded details. Submit
     * refuses to continue while it is empty, and commit() sends it as coverUrl.
     */
    private String absoluteUrl = "";
    /**
     * Province tree delivered by ProvinceCityService through onProvinceCityActivityEvent. When it
     * is non-empty, tapping the address row opens the picker directly instead of reloading the
     * data.
     */
    private ArrayList<ProvinceBean> cityDataAll;
    /**
     * Location sent by commit(). Ids come as strings from the picker's getValue(), or from the
     * details' numeric ids with "" appended.
     */
    public String provinceName = "", provinceId, cityName, cityId, areaName, areaId;
    private OptionPicker cityPicker;
    private int chatType = 2;
    /**
     * Index of the chosen category, handed back to the chooser as tab_index so it can preselect
     * it. The value -1 means nothing has been chosen yet.
     */
    private int pos = -1;
    /**
     * Category id sent as sortId. It is set by the chooser callback or by the loaded details.
     */
    private int sortId = 0;
    /**
     * Category list from initData(). While it is null or empty, tapping the category row refetches
     * it and returns, so the user has to tap again.
     */
    private List<CardSortEntity.DataBean.ListBean> list;
    private List<Uri> uriList = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();
    /**
     * Formatted start time used only to preselect the picker. It starts at the current time and is
     * overwritten by the loaded details when editing.
     */
    private String startTime = sSimpleDateFormat.format(TimeUtils.getNowMills());
    private String endTime = sSimpleDateFormat.format(TimeUtils.getNowMills());
    /**
     * Chosen start and end times in epoch seconds, from Date.getTime() / 1000 or from the server.
     * Zero means not chosen yet, which blocks both the ticket settings and submit.
     */
    private long commitStartTime = 0;
    private long commitEndTime = 0;
    /**
     * Set just before showTime() so that onTimeSelect() knows which field the picked date belongs
     * to.
     */
    private int timeType = 0;   // 0代表开始，1代表结束
    /**
     * Empty for a new event. When it has a value, init() loads the details, commit() sends it as
     * activityId, and success shows the edit message and posts UpdateRefreshEvent.
     */
    private String activityId = "";
    /**
     * Request code for ReleaseActivitySettingActivity, matched in onActivityResult().
     */
    private static final int SETTING_CODE = 20001;
    /**
     * Ticket settings. The shown code only ever puts a single entry in it. commit() serialises it
     * to JSON and URL-encodes it; it can still be null if neither the details nor the settings
     * screen provided one.
     */
    private List<EntranceTicketEntity> entranceTicketList;
    /**
     * Latest image list from the picker or from the details, without the placeholder cell. Submit
     * requires it to be non-empty.
     */
    private List<ShareMomentImgBean> imagelist = new ArrayList<>();
    /**
     * One result per gallery image, filled by the upload chain in uploadImgs order. commit() joins
     * the URLs from it in that same order.
     */
    private List<UploadImgBean> successUpload = new ArrayList<>();
    /**
     * Real images only, kept index-aligned with the adapter data. Removals and drag swaps apply
     * the same positions to both lists, and the placeholder always sits after the last real image.
     */
    private List<ShareMomentImgBean> uploadImgs = new ArrayList<>();
    private ShareMomentImgAdapter activityImageAdapter;
    /**
     * Index into uploadImgs of the image the upload chain is currently handling. It is reset to 0
     * on each submit.
     */
    private int position = 0;
    /**
     * Reset to false when a drag ends in clearView().
     */
    private boolean up = false;
    /**
     * While true, tapping either time row first asks for confirmation. Confirming clears
     * entranceTicketList, because the ticket settings were built against the old times.
     */
    private boolean isEditor = false;   // 已设置过门票信息时为true
    //true 则上传封面
    private boolean isUploadCover = false;
    /**
     * Drags are started by hand from the long-press listener, since isLongPressDragEnabled()
     * returns false.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Details response kept from getDetails(). editorInfo is the part used to fill the form.
     */
    private ActivityDetailsBean.DataBean dataBean;
    private ActivityDetailsBean.DataBean.EditorInfoBean editorInfo;

    /**
     * Brings work back to the main thread. The upload chain runs on a pool thread and posts
     * UPLOADSUCCESS or DISS_LOADING here; picker results and adapter changes are posted as
     * CHOOSEIMG and DATACHANGE.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Replaces the grid with the picked list, then appends the placeholder if the
                // count is under 9. uploadImgs is then refilled from the same list, so it never
                // holds the placeholder. For example, picking 4 images gives 5 grid cells and 4
                // entries in uploadImgs.
                case CHOOSEIMG:

                    imagelist = (List<ShareMomentImgBean>) msg.obj;

                    if (imagelist != null) {
                        activityImageAdapter.replaceData(imagelist);

                        if (activityImageAdapter.getCount() < 9) {
                            addDefaultImg();
                        }

                        uploadImgs.clear();
                        uploadImgs.addAll(imagelist);
                    }

                    break;
                // Sent from the observer's onChanged(), for example after replaceData(). It puts
                // the placeholder back if the data change dropped it.
                case DATACHANGE:

                    if (!activityImageAdapter.hasDefaultImg()) {
                        addDefaultImg();
                    }

                    int column = activityImageAdapter.getData().size() / 3;//行数
                    int line = activityImageAdapter.getData().size() % 3;

                    break;

                // Posted after the last image in the chain has been handled, so commit() runs on
                // the main thread with successUpload complete.
                case UPLOADSUCCESS:
                    commit();
                    break;

                case DISS_LOADING:
                    dissmissDialog();
                    break;
                case 11:
                    break;
                // Closes the loading dialog and opens the address picker. This is the same
                // sequence that onProvinceCityActivityEvent performs.
                case 12:
                    dissmissDialog();
                    showAddressPicker();
                    break;

            }
        }
    };
    /**
     * Handler message codes. CHOOSEIMG, UPLOADSUCCESS, DATACHANGE and DISS_LOADING each have a
     * case in handleMessage().
     */
    private final int CHOOSEIMG = 100;
    private final int DATACHANGE = 102;
    private final int DISS_LOADING = 103;
    private final int BOTTOMCHANGESHOW = 104;
    private final int BOTTOMCHANGEHIDE = 105;
    private final int BOTTOMCHANGEMOVE = 106;
    private final int BOTTOMCHANGEDELETE = 107;
    private final int UPLOADSUCCESS = 101;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_release;
    }

    /**
     * 初始化包含网络操作
     */
    @Override
    protected void init() {
        // Present only when editing. The details request starts before the rest of setup, and its
        // callback fills the same fields and lists the user would otherwise fill by hand.
        activityId = getIntent().getStringExtra("activity_id");

        if (!StringUtil.isEmpty(activityId)) {
            getDetails();
        }

        tvTitleBar.setText("发布活动");
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans built in
        // getClickableSpan(). Without it the agreement links would not respond.
        tvProtocol.setText(getClickableSpan());
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        // The cover spans the full screen width, with its height set to 0.56 of the width. For
        // example, a width of 1080 gives int(604.8) = 604. This matches the ratio checked in
        // onShareMomentImgEvent.
        int imgWidth = ScreenUtils.getScreenWidth();
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) ivCover.getLayoutParams();
        flp.width = imgWidth;
        flp.height = (int) (imgWidth * 0.56f);
        ivCover.setLayoutParams(flp);
        // initData() fetches the category list. createTime() builds the time picker once, so that
        // later showTime() calls can reuse it.
        initData();
        createTime();

        // Three columns, with vertical scrolling of the grid itself turned off.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        // The guard stops a second 5-unit spacing decoration from being stacked on top of an
        // existing one.
        if (recyclerView.getItemDecorationCount() == 0) {
            HashMap<String, Integer> option = new HashMap<>(16);
            option.put("top_decoration", 5);
            option.put("bottom_decoration", 5);
            option.put("left_decoration", 5);
            option.put("right_decoration", 5);
            RecyclerViewSpacesItem spacesItem = new RecyclerViewSpacesItem(option);
            recyclerView.addItemDecoration(spacesItem);
        }

        activityImageAdapter = new ShareMomentImgAdapter(4);
        recyclerView.setAdapter(activityImageAdapter);
        // For an image tap, an empty path marks the placeholder. That opens the picker with the
        // current images and the remaining slots; for example, 3 images gives max_img 6. Any other
        // cell opens the viewer at the tapped index, which lines up with uploadImgs because the
        // placeholder is always last.
        activityImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.iv_img) {

                    ShareMomentImgBean bean = (ShareMomentImgBean) adapter.getItem(position);

                    if (bean != null) {

                        Bundle args = new Bundle();
                        //如果是默认图片跳转相册，否则放大查看
                        if (StringUtil.isEmpty(bean.getImgPath())) {
                            isUploadCover = false;
                            args.putSerializable("entity_item", (Serializable) uploadImgs);
                            args.putInt("max_img", 9 - uploadImgs.size());
                            start(ImagePickersActivity.class, args);
                        } else {

                            List<String> list = new ArrayList<>();
                            for (ShareMomentImgBean item : uploadImgs) {
                                list.add(item.getImgPath());
                            }

                            args.putInt("tab_index", position);
                            args.putSerializable("entity_item", (Serializable) list);
                            start(LargerImageActivity.class, args);
                        }
                    }

                } else if (viewId == R.id.iv_close) {

                    // When the count is 9, addDefaultImg() runs after the removal, and it only
                    // adds a placeholder if the count is now below 9. The same index is removed
                    // from uploadImgs, which keeps the two lists aligned.
                    if (activityImageAdapter.getCount() == 9) {
                        adapter.remove(position);

                        uploadImgs.remove(position);

                        addDefaultImg();
                    } else {
                        adapter.remove(position);

                        uploadImgs.remove(position);
                    }
                }
            }
        });

        // The observer's onChanged() posts DATACHANGE, which keeps the placeholder present after
        // bulk data changes. It is unregistered in onDestroy().
        activityImageAdapter.registerAdapterDataObserver(observer);

        activityImageAdapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(activityImageAdapter);

        // At a count of 9, any cell can start a drag. Below that, the last layout position, where
        // addDefaultImg() appends the placeholder, is refused. An accepted drag vibrates for 70 ms
        // first.
        activityImageAdapter.setListener(new ShareMomentImgAdapter.OnLongChickListener() {
            @Override
            public void onLongChick(BaseViewHolder baseViewHolder, int position) {

                if (activityImageAdapter.getCount() == 9) {

                    //震动
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                    mItemTouchHelper.startDrag(baseViewHolder);
                    return;
                }

                if (baseViewHolder.getLayoutPosition() != activityImageAdapter.getItemCount() - 1) {

                    //震动
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                    mItemTouchHelper.startDrag(baseViewHolder);

                }

            }
        });

        // Starts the grid with only the add cell. When getDetails() later replaces the data, the
        // onChanged path restores the placeholder.
        addDefaultImg();

        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                // A grid allows dragging in all four directions, a list only up and down. The
                // second argument of 0 turns swiping off.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP |
                            ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT |
                            ItemTouchHelper.RIGHT;
                    return makeMovementFlags(dragFlags, 0);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                final int fromPosition = viewHolder.getAdapterPosition();
                final int toPosition = target.getAdapterPosition();

                // 判断目标位置是否为"添加"按钮
                if (uploadImgs.size() < activityImageAdapter.getItemCount() && toPosition == (activityImageAdapter.getItemCount() - 1)) {
                    return true;
                }

                // Swapping one step at a time shifts the items in between, and doing it to both
                // lists keeps them identical. For example, moving from 0 to 2 swaps (0,1) and then
                // (1,2), turning A,B,C into B,C,A.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(uploadImgs, i, i + 1);
                        Collections.swap(activityImageAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(uploadImgs, i, i - 1);
                        Collections.swap(activityImageAdapter.getData(), i, i - 1);
                    }
                }

                // A move notification, rather than a full refresh, keeps the drag going. The
                // observer only logs onItemRangeMoved.
                activityImageAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Returning false stops ItemTouchHelper from starting drags by itself, which
                // leaves the long-press listener in charge of filtering out the placeholder.
                return false;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {

                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

                super.clearView(recyclerView, viewHolder);

                up = false;

            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView,
                                             int animationType, float animateDx, float animateDy) {

                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count as, for example, "12/1000". At 1000 or more characters it only
                // shows a toast; nothing in this watcher truncates the input.
                tvNum.setText(s.length() + "/1000");

                if (s.length() >= 1000) {
                    ToastUtils.showShort("描述上限1000字");
                }
            }
        });
    }

    private void getDetails() {
        // The loading dialog is closed in onFinished(). A failure or error closes the screen,
        // because an edit cannot go ahead without the existing data.
        showLodingDialog();

        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("activityId", activityId);
        // Sends loginToken, activityId and isEditor "1". The request goes through
        // sendHttpGetCache.
        params.put("isEditor", "1");

        CloudHttpUtil.sendHttpGetCache(this, CloudApi.CLOUD_ACTIVITY_DETAILS, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                ActivityDetailsBean bean = GsonUtil.jsonToBean(response, ActivityDetailsBean.class);
                dataBean = bean.getData();
                editorInfo = dataBean.getEditorInfo();

                // The server times are in seconds, which is what commit() sends back. They are
                // multiplied by 1000 only to format the display strings.
                commitStartTime = editorInfo.getActivityStartTime();
                commitEndTime = editorInfo.getActivityEndTime();
                startTime = sSimpleDateFormat.format(commitStartTime * 1000);
                endTime = sSimpleDateFormat.format(commitEndTime * 1000);

                provinceName = editorInfo.getProvince();
                provinceId = editorInfo.getProvinceId() + "";
                cityName = editorInfo.getCity();
                cityId = editorInfo.getCityId() + "";
                areaName = editorInfo.getArea();
                areaId = editorInfo.getAreaId() + "";

                absoluteUrl = editorInfo.getCover();
                sortId = editorInfo.getSortId();

                // Only the first ticket is adjusted: its sale type is set to "2" and its name to
                // 免费. Finding one sets isEditor, so any later time change needs confirmation.
                entranceTicketList = editorInfo.getEntranceTicketList();
                if (entranceTicketList != null && entranceTicketList.size() > 0) {
                    EntranceTicketEntity entity = entranceTicketList.get(0);
                    entity.setSaleTimeType("2");
                    entity.setTicketName("免费");
                    tvSetting.setText("限报名人数" + entity.getTicketNum());
                    isEditor = true;
                }

                ImageDisplayUtil.display(mActivity, absoluteUrl, ivCover);
                tvSelectClassify.setText(editorInfo.getSortName() + "");
                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);

                // If there is no area, the label shows only province and city.
                if (editorInfo.getArea() == null) {
                    tvAddr.setText(provinceName + "-" + cityName);
                } else {
                    tvAddr.setText(provinceName + "-" + cityName + "-" + areaName);
                }

                etAddrDesc.setText(editorInfo.getDetailAddress());
                etTitle.setText(editorInfo.getActivityTitle());
                etDesc.setText(editorInfo.getActivityDesc());

                // Server images are marked as network pictures. The upload chain then passes their
                // URLs straight into successUpload instead of uploading them again.
                List<ActivityDetailsBean.DataBean.ImgsBean> imgs = editorInfo.getImgs();
                if (imgs != null && imgs.size() > 0) {
                    for (int i = 0; i < imgs.size(); i++) {
                        ShareMomentImgBean imgBean = new ShareMomentImgBean(imgs.get(i).getImgUrl(), "", 0, 0, 0);
                        imgBean.setNetworkPicture(true);
                        imagelist.add(imgBean);
                    }
                }

                // uploadImgs and the adapter get the same beans in the same order, which keeps
                // them index-aligned. replaceData drops the placeholder, and the DATACHANGE path
                // restores it.
                uploadImgs.addAll(imagelist);
                activityImageAdapter.replaceData(imagelist);
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                ToastUtils.showShort(errmsg);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtils.showShort(R.string.net_fail);
                finish();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();
            }
        });
    }

    @Override
    protected void setListeners() {

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

    }

    @OnClick({R.id.tv_back, R.id.tv_select_classify, R.id.iv_cover, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_addr, R.id.tv_commit, R.id.tv_setting})
    public void onViewClicked(View view) {

        // Ignores a repeated tap arriving too soon after the previous one. This keeps a picker or
        // request from being opened twice.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }

        Bundle args = new Bundle();
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        // Clears focus from the three text fields before any picker or screen opens.
        etAddrDesc.clearFocus();
        etTitle.clearFocus();
        etDesc.clearFocus();

        int viewId = view.getId();
        if (viewId == R.id.tv_back) {
            finish();
        } else if (viewId == R.id.iv_cover) {
            // 选择封面
            isUploadCover = true;
            args.putInt("max_img", 1);
            start(ImagePickersActivity.class, args);

        } else if (viewId == R.id.tv_select_classify) {

            if (list == null || list.size() == 0) {
                initData();
                return;
            }

            VisitingCardTypeFragment fragment = new VisitingCardTypeFragment();
            // The current index is passed so the chooser can preselect it. The callback stores the
            // new index and id, and shows the name as HTML-coloured text after the label.
            args.putInt("tab_index", pos);
            args.putSerializable("entity_item", (Serializable) list);
            fragment.setArguments(args);
            fragment.setCallBack(new VisitingCardTypeFragment.CardCallBack() {
                @Override
                public void onSuccess(String classify, int id, int position) {
                    pos = position;
                    sortId = id;
                    String text = "类型  " + String.format("<font color = '#666666'>%1$s</font>", classify);
                    tvSelectClassify.setText(Html.fromHtml(text));
                }

                @Override
                public void onError() {

                }
            });
            fragment.show(getSupportFragmentManager(), "card");
        } else if (viewId == R.id.tv_start_time) {
            // isEditor is only true after entranceTicketList has been given a value, in
            // getDetails() or onActivityResult(), so clearing the list on confirm is safe.
            // Cancelling the dialog leaves both the time and the tickets unchanged.
            if (isEditor) {
                DialogUtil.showDialog2Btn(ReleaseActivity.this, "提示", "您已设置过活动报名时间，更改活动时间后门票信息需要重新设置，是否重新设置活动时间？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        entranceTicketList.clear();
                        isEditor = false;
                        timeType = 0;
                        showTime();
                    }
                });
            } else {
                timeType = 0;
                showTime();
            }

        } else if (viewId == R.id.tv_end_time) {
            if (isEditor) {
                DialogUtil.showDialog2Btn(ReleaseActivity.this, "提示", "您已设置过活动报名时间，更改活动时间后门票信息需要重新设置，是否重新设置活动时间？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        entranceTicketList.clear();
                        isEditor = false;
                        timeType = 1;
                        showTime();
                    }
                });
            } else {
                timeType = 1;
                showTime();
            }

        } else if (viewId == R.id.tv_setting) {
            // The settings screen receives both times in seconds, so both must be chosen before it
            // can open. An existing ticket is passed in for editing, with its sale type forced to
            // "2".
            if (commitStartTime <= 0 || commitEndTime <= 0) {
                ToastUtils.showShort("请选择活动开始和结束时间");
                return;
            }

            Intent intent = new Intent(this, ReleaseActivitySettingActivity.class);

            if (entranceTicketList != null && entranceTicketList.size() > 0) {
                EntranceTicketEntity entity = entranceTicketList.get(0);
                entity.setSaleTimeType("2");
                intent.putExtra("EntranceTicket", entity);
            }

            intent.putExtra("commitStartTime", commitStartTime);
            intent.putExtra("commitEndTime", commitEndTime);
            startActivityForResult(intent, SETTING_CODE);
        } else if (viewId == R.id.tv_addr) {

            // Province data is loaded only once. On the first tap the service is started with
            // key_scene 4, the loading dialog stays up, and onProvinceCityActivityEvent opens the
            // picker when the data arrives.
            if (cityDataAll != null && cityDataAll.size() != 0) {
                showAddressPicker();
            } else {

                showLodingDialog();
                Intent cityIntent = new Intent(mContext, ProvinceCityService.class);
                cityIntent.putExtra("key_scene", 4);
                startCustomService(cityIntent);
            }

        } else if (viewId == R.id.tv_commit) {
            String desc = etDesc.getText().toString().trim();
            String title = etTitle.getText().toString().trim();
            String addrDesc = etAddrDesc.getText().toString().trim();

            // Checks run in a fixed order, and the first failure shows a toast and returns. All of
            // them must pass before the loading dialog opens.
            if (StringUtils.isEmpty(absoluteUrl)) {
                ToastUtils.showShort("请选择封面图");
                return;
            }

            // The category check reads the label text, which is filled by the chooser callback or
            // by the loaded details.
            if (StringUtils.isEmpty(tvSelectClassify.getText().toString().trim())) {
                ToastUtils.showShort("请选择分类");
                return;
            }

            if (commitStartTime <= 0) {
                ToastUtils.showShort("请选择开始时间");
                return;
            }

            if (commitEndTime <= 0) {
                ToastUtils.showShort("请选择结束时间");
                return;
            }

            if (commitStartTime >= commitEndTime) {
                ToastUtils.showShort("活动开始时间必须小于活动结束时间");
                return;
            }

            if (commitEndTime < commitStartTime) {
                ToastUtils.showShort("活动结束时间必须大于开始时间");
                return;
            }

            // The end time is compared with the current time in seconds, the same unit as
            // commitEndTime.
            if (commitEndTime < TimeUtils.getNowMills() / 1000) {
                ToastUtils.showShort("活动结束时间必须大于当前时间");
                return;
            }

            if (StringUtils.isEmpty(tvAddr.getText().toString().trim())) {
                ToastUtils.showShort("请选择活动城市");
                return;
            }

            if (StringUtils.isEmpty(addrDesc)) {
                ToastUtils.showShort("请输入详细地址");
                return;
            }

            if (StringUtils.isEmpty(title)) {
                ToastUtils.showShort(R.string.str_input_title);
                return;
            }

            if (StringUtils.isEmpty(desc)) {
                ToastUtils.showShort("请输入活动描述");
                return;
            }

            if (imagelist == null || imagelist.size() == 0) {
                ToastUtils.showShort("请选择图片");
                return;
            }

            showLodingDialog();

            // The chain starts at index 0, and each finished image starts the next. successUpload
            // is cleared first so that results from an earlier failed submit do not end up in this
            // one. The loading dialog stays open until commit() finishes or a step fails.
            if (uploadImgs != null && uploadImgs.size() > 0) {
                // 此逻辑是在上传成功后再进行下一张图片的上传
                position = 0;
                successUpload.clear();
                uploadImg(uploadImgs.get(0));
            } else {
                ToastUtils.showShort("请选择图片");
                dissmissDialog();
            }
        }
    }

    /**
     * Only onChanged() acts, by posting DATACHANGE, so addDefaultImg() runs after the current
     * notification has returned. The other callbacks only log.
     */
    RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            LogUtils.e("tag", "onChanged");
            handler.sendEmptyMessage(DATACHANGE);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            LogUtils.e("tag", "onItemRangeInserted");
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            LogUtils.e("tag", "onItemRangeRemoved");
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            LogUtils.e("tag", "onItemRangeChanged");
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            LogUtils.e("tag", "onItemRangeChanged");
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            LogUtils.e("tag", "onItemRangeMoved");
        }
    };

    /**
     * Requires successUpload to be non-empty. The submit checks guarantee at least one image, and
     * the chain adds one result per image.
     */
    private void commit() {
        HashMap<String, String> params = new HashMap<>(16);

        StringBuilder builder = new StringBuilder();
        for (UploadImgBean bean : successUpload) {
            builder.append(bean.getData().getAbsoluteUrl());
            builder.append(",");
        }

        // Joins the URLs with commas and drops the trailing comma. For example, "u1,u2," becomes
        // "u1,u2".
        params.put("imgs", builder.toString().substring(0, builder.length() - 1));
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("coverUrl", absoluteUrl);
        params.put("sortId", sortId + "");
        params.put("province", provinceName);
        params.put("provinceId", provinceId);
        params.put("city", cityName);
        params.put("cityId", cityId);
        params.put("area", areaName);
        params.put("areaId", areaId);
        // The times are sent in seconds, the same unit used in the submit checks.
        params.put("startTime", commitStartTime + "");
        params.put("endTime", commitEndTime + "");

        if (!StringUtil.isEmpty(activityId)) {
            params.put("activityId", activityId);
        }

        params.put("activityTitle", etTitle.getText().toString().trim());
        params.put("activityDesc", etDesc.getText().toString().trim());
        params.put("detailAddress", etAddrDesc.getText().toString().trim());
        LogUtils.e("门票集合：" + GsonUtil.listToJsonString(entranceTicketList));
        // The ticket list is serialised to JSON and URL-encoded before being placed among the
        // other parameters.
        params.put("entranceTicketList", EncodeUtils.urlEncode(GsonUtil.listToJsonString(entranceTicketList)));
        CloudHttpUtil.sendHttpPost(this, CloudApi.CLOUD_RELEASE_ACTIVITY, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // An edit also posts UpdateRefreshEvent. Either way the app goes to MyActivity
                // with tab_index 2, and this screen closes.
                if (!StringUtil.isEmpty(activityId)) {
                    EventBusUtil.post(new UpdateRefreshEvent(true));
                    ToastUtils.showShort("编辑成功");
                } else {
                    ToastUtils.showShort("发布成功");
                }

                Bundle bundle = new Bundle();
                bundle.putInt("tab_index", 2);
                openActivityThenKill(MyActivity.class, bundle);
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                ToastUtils.showShort(errmsg);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.e(this, throwable.getMessage());
                ToastUtils.showShort(R.string.net_fail);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }

        });
    }

    private SpannableString getClickableSpan() {
        // The ranges are string indices. The 6-character prefix comes first, then two bracketed
        // titles of 10 characters each at 6–16 and 16–26, with the third title running from 26 to
        // the end. Editing the text means recalculating these offsets.
        SpannableString spanString = new SpannableString("发布代表同意《用户使用服务协议》《用户信息审核规定》《用户隐私权条款》");
        spanString.setSpan(new TextViewURLSpan(CloudH5.CLOUD_AGREEMENT_1), 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.blue)), 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        spanString.setSpan(new TextViewURLSpan(CloudH5.CLOUD_AGREEMENT_2), 16, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.blue)), 16, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new TextViewURLSpan(CloudH5.CLOUD_AGREEMENT_3), 26, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.blue)), 26, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private void initData() {
        // Requests the category list with type "3" and showAll "0". Only a non-null response with
        // data replaces the list; otherwise the old value stays.
        showLodingDialog();

        HashMap<String, String> params = new HashMap<>(16);
        params.put("loginToken", CloudMemberUtil.getToken());
        params.put("type", "3");
        params.put("showAll", "0");

        CloudHttpUtil.sendHttpPost(this, CloudApi.API_CLOUDSORT, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                CardSortEntity cardSortEntity = GsonUtil.jsonToBean(response, CardSortEntity.class);
                if (cardSortEntity != null) {
                    CardSortEntity.DataBean data = cardSortEntity.getData();
                    if (data != null) {
                        List<CardSortEntity.DataBean.ListBean> list = data.getList();
                        ReleaseActivity.this.list = list;
                    }
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                ToastUtils.showShort(errmsg);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.e(this, throwable.getMessage());
                ToastUtils.showShort(R.string.net_fail);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    /**
     * 上传成功后，使用返回的absoluteUrl即可
     */
    private void setImageToHeadView() {
        // Uploads the file at absolutePath as the cover. On success it takes data.absoluteUrl and
        // shows the local file in the preview. On failure absoluteUrl is left unchanged, so any
        // earlier cover URL is still what gets submitted.
        showLodingDialog();

        HashMap<String, String> params = new HashMap<>(16);
        params.put("image", absolutePath);
        params.put("imgName", TimeUtils.getNowString());
        params.put("type", "1");

        CloudHttpUtil.upLoadFile(this, CloudApi.UPLOAD_IMG, params, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject dataObject = object.optJSONObject("data");
                    if (dataObject != null) {
                        absoluteUrl = dataObject.optString("absoluteUrl");
                        ImageDisplayUtil.display(mActivity, absolutePath, ivCover);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                dissmissDialog();
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                dissmissDialog();
                ToastUtils.showShort("失败，请重新选择图片");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 0 (RESULT_CANCELED) changes nothing. For SETTING_CODE, the returned
        // ticket replaces the whole list, and isEditor is taken from it.
        if (resultCode == 0) {
            return;
        }
        if (requestCode == SETTING_CODE) {
            EntranceTicketEntity entranceTicket = (EntranceTicketEntity) data.getSerializableExtra("data");
            tvSetting.setText("限报名人数" + entranceTicket.getTicketNum());
            if (entranceTicketList == null) entranceTicketList = new ArrayList<>();
            entranceTicketList.clear();
            entranceTicketList.add(entranceTicket);

            isEditor = entranceTicket.isEditor();
        }
    }

    /**
     * 跳转裁剪页面裁剪图片
     */
    public void cropRawPhoto(Uri uri) {

        // Opens the crop screen with a 375×211 output, about the same 0.56 ratio used for the
        // cover.
        if (uri == null) {
            ToastUtils.showShort("图片获取失败");
            return;
        }

        CropActivity.goToCropAct(uri, 375, 211, ReleaseActivity.this);
    }

    /**
     * 裁切页面跳转回来后返回的裁切文件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCropBackEvent(CropImageEvent event) {

        // The cropped file is compressed into a new path with the 1024 argument, and that path is
        // then uploaded as the cover.
        if (event.isSuccess) {
            // 压缩
            absolutePath = BitmapUtil.compressReSave(event.filePath, this, 1024);
            setImageToHeadView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareMomentImgEvent(ShareMomentImgEvent event) {

        // isFor(this) skips picker events meant for other screens.
        if (event.isFor(this)) {

            //是否是上传封面
            if (isUploadCover) {

                List<ShareMomentImgBean> list = event.list;
                if (list != null && list.get(0) != null) {
                    absolutePath = list.get(0).getImgPath();

                    // v is width × 0.56 − height. An image within 5 px of that ratio is uploaded
                    // as it is; any other image is sent to cropping first. For example, 1000×560
                    // gives 0 and uploads directly, while 1000×1000 gives −440 and goes to the
                    // 200×112 crop.
                    int b[] = ImageUtils.getSize(absolutePath);

                    float v1 = 0.56f;
                    float v = b[0] * v1 - b[1];

                    // 比例接近时直接上传，否则先裁剪
                    if (v > -5 && v < 5) {
                        setImageToHeadView();
                    } else {
                        LogUtils.e("tagevent", absolutePath);
                        CropActivity.goToCropAct(absolutePath, 200, 112, ReleaseActivity.this);
                        return;
                    }
                }
            } else {

                // The gallery list goes through the handler as CHOOSEIMG, which rebuilds both the
                // grid and uploadImgs.
                LogUtils.e("tag", "size ;;" + event.list.size());
                //其他的图片将这些put到adapter的集合中
                Message msg = new Message();
                msg.what = CHOOSEIMG;
                msg.obj = event.list;
                handler.sendMessage(msg);

            }
        }
    }

    private void addDefaultImg() {
        // The placeholder has an empty image path, which is how the child-click handler recognises
        // the add cell. It is only added while the count is below 9.
        if (activityImageAdapter.getCount() < 9) {
            activityImageAdapter.addData(new ShareMomentImgBean("", "", 0, 0, 0));
        }
    }

    /**
     * 省市区数据加载完成后显示地址选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProvinceCityActivityEvent(ProvinceCityActivityEvent event) {
        // Closes the dialog opened by the address tap and keeps a copy of the province list, so
        // the next tap opens the picker without reloading.
        LogUtils.i("event==" + event.isSuccess);
        dissmissDialog();

        if (event.isSuccess) {
            cityDataAll = new ArrayList<>(event.listProvince);
            showAddressPicker();
        }
    }

    /**
     * 显示地址选择dialog
     */
    private void showAddressPicker() {
        // The picker is built with three linked levels, and the data is bound only when it is
        // first created. Later calls just show the same instance.
        if (cityPicker == null) {
            DefaultCenterDecoration centerDecoration = new DefaultCenterDecoration(mActivity);
            centerDecoration.setLineColor(Color.parseColor("#E6E6E6"));
            centerDecoration.setLineWidth(1);
            centerDecoration.setMargin(0, 0, 0, 0);

            cityPicker = new OptionPicker.Builder(mContext, 3, this)
                    .setInterceptor(new BasePicker.Interceptor() {
                        @Override
                        public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                            pickerView.setCenterDecoration(centerDecoration);
                            pickerView.setTextSize(12, 14);
                            pickerView.setColor(ColorUtils.getColor(R.color.gray_3), ColorUtils.getColor(R.color.gray_9));
                        }
                    })
                    .create();

            cityPicker.setData(cityDataAll);
        }

        cityPicker.show();
    }

    @Override
    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] selectedSet) {
        // Builds the label from the names that are not empty, joined by "-", for example "A-B-C".
        // A null level leaves that level's earlier id and name in the fields.
        StringBuilder builder = new StringBuilder();
        if (selectedSet[0] != null) {
            provinceId = selectedSet[0].getValue();
            provinceName = StringUtils.null2Length0(selectedSet[0].getCharSequence().toString());
            if (provinceName.length() > 0) {
                builder.append(provinceName);
            }
        }
        if (selectedSet[1] != null) {
            cityId = selectedSet[1].getValue();
            cityName = StringUtils.null2Length0(selectedSet[1].getCharSequence().toString());
            if (cityName.length() > 0) {
                builder.append("-");
                builder.append(cityName);
            }
        }

        if (selectedSet[2] != null) {
            areaId = selectedSet[2].getValue();
            areaName = StringUtils.null2Length0(selectedSet[2].getCharSequence().toString());
            if (areaName.length() > 0) {
                builder.append("-");
                builder.append(areaName);
            }
        }

        tvAddr.setText(builder.toString());
    }

    private TimePicker mTimePicker;
    private int mCurrYear;
    /**
     * Current time captured in createTime(). showTime() falls back to it when the stored time text
     * cannot be parsed.
     */
    private long mLoveTimes;

    private void createTime() {
        Calendar date = Calendar.getInstance();

        date.set(date.get(Calendar.YEAR), 4, 20, 13, 14);

        mLoveTimes = TimeUtils.getNowMills();

        DefaultCenterDecoration centerDecoration = new DefaultCenterDecoration(mActivity);
        centerDecoration.setLineColor(Color.parseColor("#E6E6E6"));
        centerDecoration.setLineWidth(1);
        centerDecoration.setMargin(0, 0, 0, 0);

        // The picker is built once with fixed date bounds, a minute offset of 5, and this activity
        // as the listener. The formatter appends units only to the year (unit 1) and month (unit
        // 2) columns; every other column uses the default format.
        mTimePicker = new TimePicker.Builder(mActivity, 31, this)
                .setRangDate(1546272000L * 1000, 1924876500L * 1000)
                .setTimeMinuteOffset(5)
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                        pickerView.setVisibleItemCount(5);
                        pickerView.setCenterDecoration(centerDecoration);
                        pickerView.setBackgroundColor(Color.parseColor("#ffffff"));
                        pickerView.setColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
                    }
                })
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int unit, int val, long time) {
                        // 1为年，2为月
                        if (unit == 1) {
                            return time + "年";
                        } else if (unit == 2) {
                            return String.format("%d月", time);
                        } else {
                            return super.format(picker, unit, val, time);
                        }
                    }
                }).create();
    }

    private void showTime() {
        // Preselects the stored start or end time, depending on timeType. If parsing fails it
        // preselects mLoveTimes instead.
        if (mTimePicker == null) createTime();

        Date date;
        try {
            if (timeType == 0) {
                date = sSimpleDateFormat.parse(startTime);
            } else {
                date = sSimpleDateFormat.parse(endTime);
            }

            long dateMillis = date.getTime();
            mTimePicker.setSelectedDate(dateMillis);
        } catch (ParseException e) {
            e.printStackTrace();
            mTimePicker.setSelectedDate(mLoveTimes);
        }

        mTimePicker.show();
    }

    @Override
    public void onTimeSelect(TimePicker picker, Date date) {
        // The picked date is converted to seconds. Each field is only checked against the other
        // once the other has been chosen. The end time must be strictly later than the start, and
        // a start later than the end is refused. A rejected pick shows a toast and leaves both the
        // field and its label unchanged.
        long mills = date.getTime() / 1000;

        if (timeType == 0) {

            if (commitEndTime > 0) {
                if (mills < TimeUtils.getNowMills() / 1000) {
                    LogUtils.e("开始时间大于当前时间");
                    ToastUtils.showShort("开始时间不能小于当前时间");
                    return;
                }

                if (mills > commitEndTime) {
                    ToastUtils.showShort("开始时间不能大于结束时间");
                    return;
                }
            }

            commitStartTime = mills;
            tvStartTime.setText(sSimpleDateFormat.format(date));
        } else {
            if (commitStartTime > 0) {
                if (mills <= commitStartTime) {
                    ToastUtils.showShort("结束时间必须大于开始时间");
                    return;
                }

                if (mills < TimeUtils.getNowMills() / 1000) {
                    ToastUtils.showShort("结束时间不能小于当前时间");
                    return;
                }
            }

            commitEndTime = mills;
            tvEndTime.setText(sSimpleDateFormat.format(date));
        }
    }

    private void uploadImg(ShareMomentImgBean bean) {

        // A user who is not logged in is sent to login, and the chain stops with the dialog
        // closed. A null bean or an empty imagelist also stops it.
        if (!CloudMemberUtil.isLogin()) {
            start(LoginActivity.class);
            dissmissDialog();
            return;
        }

        if (bean == null) {
            dissmissDialog();
            return;
        }

        if (imagelist == null || imagelist.size() == 0) {
            ToastUtils.showShort("请选择图片");
            dissmissDialog();
            return;
        }

        // Runs on the single-thread pool. Files over 1 MB (1024 × 1024 = 1,048,576 bytes) are
        // decoded, compressed and saved to a new file first; for example, 2,500,000 bytes goes
        // through compression. Both bitmaps are recycled after saving.
        MyThreadFactory.getSinglePool().submit(new Runnable() {
            @Override
            public void run() {
                File file;
                // 大于1M的图片先压缩
                if (bean.getSize() > 1024 * 1024) {
                    Bitmap bitmap = BitmapFactory.decodeFile(bean.getImgPath());
                    Bitmap mBitmap = BitmapUtil.comp(bitmap);
                    file = BitmapUtil.saveImage(ReleaseActivity.this, mBitmap);
                    bitmap.recycle();
                    mBitmap.recycle();
                } else {
                    file = new File(bean.getImgPath());
                }

                // If no file was produced, the handler closes the dialog and the chain stops
                // without calling commit().
                if (file == null) {
                    handler.sendEmptyMessage(DISS_LOADING);
                    return;
                }

                // 网络图片跳过
                if (!bean.isNetworkPicture()) {

                    HashMap<String, String> params = new HashMap<>(16);
                    params.put("imgName", bean.getImgName());
                    params.put("image", file.getAbsolutePath());
                    params.put("type", "1");

                    CloudHttpUtil.upLoadFile(ReleaseActivity.this, CloudApi.UPLOAD_IMG, params, new HttpCallback() {
                        @Override
                        public void onSuccess(String response) {
                            UploadImgBean bean = GsonUtil.jsonToBean(response, UploadImgBean.class);
                            try {
                                // A result with code 1 is recorded and the next image starts. Only
                                // after the last image is UPLOADSUCCESS posted. Any other code, an
                                // exception, or onFail closes the dialog and stops the chain,
                                // keeping the partial results until the next submit clears them.
                                if (bean.code == 1) {
                                    successUpload.add(bean);

                                    position++;

                                    if (position < uploadImgs.size()) {
                                        uploadImg(uploadImgs.get(position));
                                    } else {
                                        handler.sendEmptyMessage(UPLOADSUCCESS);
                                    }

                                } else {
                                    ToastUtils.showShort("发布失败，请重试");
                                    dissmissDialog();
                                }
                            } catch (Exception e) {
                                ToastUtils.showShort(e.getMessage());
                                dissmissDialog();
                            }
                        }

                        @Override
                        public void onFail(int errcode, String errmsg) {
                            dissmissDialog();
                            ToastUtils.showShort(R.string.net_fail);
                        }
                    });
                } else {
                    // Network pictures are not uploaded. A result is built around their existing
                    // URL, which is uploadImgs.get(position), the same bean this call received.
                    // The chain then moves on in the same way as after a real upload.
                    UploadImgBean bean = new UploadImgBean();
                    UploadImgBean.DataBean data = new UploadImgBean.DataBean();
                    data.setAbsoluteUrl(uploadImgs.get(position).getImgPath());
                    bean.setData(data);

                    successUpload.add(bean);

                    position++;

                    if (position < uploadImgs.size()) {
                        uploadImg(uploadImgs.get(position));
                    } else {
                        handler.sendEmptyMessage(UPLOADSUCCESS);
                    }
                }
            }
        });
    }

    @Override
    public boolean isUserEventBus() {
        // Returns true. The three @Subscribe handlers rely on receiving events.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing pending messages stops a queued UPLOADSUCCESS or CHOOSEIMG from touching the
        // screen after it has been destroyed.
        activityImageAdapter.unregisterAdapterDataObserver(observer);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * An agreement link that hands its URL to SignMarkJumpHelper when tapped. It draws in a fixed
     * colour without an underline.
     */
    public class TextViewURLSpan extends ClickableSpan {

        String url = "";

        public TextViewURLSpan(String url1) {
            url = url1;
        }

        @Override
        public void onClick(View widget) {
            SignMarkJumpHelper.goSignMark(0, 0, url, "");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#03B0FF")); // 设置文本颜色
            ds.setUnderlineText(false);             // 去除下划线
        }
    }
}
