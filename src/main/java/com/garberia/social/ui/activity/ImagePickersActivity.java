/*
 * Lets the user pick images from the device's folders, up to a limit, and hands the picked list
 * back over the event bus. Both init and onNewIntent read the limit and any earlier picks from the
 * extras, then start ImageModel.loadImageForSDCard. Its callback posts a SCREEN_SUCCESS message to
 * the handler, which shows the first folder's images and keeps the folder list for the switcher.
 * Check taps collect items into checkList. The share button or a PickersOverEvent appends them to
 * dataList, posts a ShareMomentImgEvent and closes the screen.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.blankj.utilcode.util.ActivityUtils;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.data.entity.Folder;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.event.PickersCheckEvent;
import com.garberia.social.data.event.PickersOverEvent;
import com.garberia.social.data.event.ShareMomentImgEvent;
import com.garberia.social.ui.adapter.ImagePickersAdapter;
import com.garberia.social.ui.view.SwitchFilePop;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;
import com.garberia.social.utils.ImageModel;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.util.EventBusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

@SuppressWarnings({"rawtypes", "unchecked", "AlibabaUndefineMagicConstant"})
public class ImagePickersActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        EasyPermissions.PermissionCallbacks {


    // Message code the loader callbacks use to hand folder results to the handler.
    public static final int SCREEN_SUCCESS = 200;
    // Static snapshot of the grid's data, refilled on every cell tap before the preview opens.
    // onPickersCheckEvent looks items up here by position, so event positions must match the grid
    // as it was at the last tap. Being static, it outlives this screen.
    public static final ArrayList<ShareMomentImgBean> listImg = new ArrayList<>();
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_share)
    TextView tvShare;
    @BindView(R2.id.ll_toolbar)
    RelativeLayout llToolbar;
    @BindView(R2.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R2.id.tv_switch)
    TextView tv_switch;
    @BindView(R2.id.rl_root_view)
    RelativeLayout rl_root_view;
    private ImagePickersAdapter adapter;

    private ArrayList<Folder> screenFolders = new ArrayList<>();
    // Index into screenFolders of the folder marked checked; stays -1 until the first load result
    // arrives.
    private int checkPosition = -1;
    // Pick limit, 9 unless the max_img extra says otherwise.
    private int MAX_IMG = 9;
    // Items picked on this screen, in tap order; its size is what the MAX_IMG cap is checked
    // against.
    private List<ShareMomentImgBean> checkList = new ArrayList<>();
    // Items passed in through the entity_item extra; checkList is appended to these before
    // posting, so the event carries both.
    private List<ShareMomentImgBean> dataList = new ArrayList<>();
    /** The screen below this one (the latest still open), which opened it. */
    private Activity requester;
    // Created without a Looper, so it runs on the thread that built the activity. Adapter and
    // folder updates therefore happen there, whatever thread the loader calls back on.
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCREEN_SUCCESS:
                    ArrayList<Folder> screenFolders = (ArrayList<Folder>) msg.obj;
                    // A null or empty result leaves the grid as it was; otherwise the first folder
                    // is shown and marked as the checked one.
                    if (screenFolders != null && screenFolders.size() > 0) {
                        ArrayList<ShareMomentImgBean> list = screenFolders.get(0).getImages();
                        screenFolders.get(0).setCheck(true);
                        checkPosition = 0;
                        adapter.replaceData(list);
                    }
                    // The field is replaced rather than merged, so the switcher pop always lists
                    // the latest load.
                    ImagePickersActivity.this.screenFolders.clear();
                    ImagePickersActivity.this.screenFolders.addAll(screenFolders);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_image_pickers;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every onStart; when either permission is missing a request is made, and a
        // grant leads to onPermissionsGranted reloading the folders.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要获取相册权限，请选择同意授权", 0, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // This load runs in addition to the one started in init, and its result replaces the grid
        // again through the same handler path.
        ImageModel.loadImageForSDCard(this, new ImageModel.DataCallback() {
            @Override
            public void onSuccess(ArrayList<Folder> screenFolders) {
                Message message = new Message();
                message.what = SCREEN_SUCCESS;
                message.obj = screenFolders;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showShort("请去手机设置里开启权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions decide between onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void init() {
        // Picks the first activity in ActivityUtils' list that is neither this one nor finishing.
        // requester stays null when no such activity exists.
        for (Activity a : ActivityUtils.getActivityList()) {
            if (a != this && !a.isFinishing()) {
                requester = a;
                break;
            }
        }
        // Four-column grid. Each cell gets 5 units of spacing on every side, passed to
        // RecyclerViewSpacesItem under these four keys.
        GridLayoutManager layoutLayoutManager = new GridLayoutManager(this, 4);
        rvImgs.setLayoutManager(layoutLayoutManager);
        adapter = new ImagePickersAdapter();
        adapter.setOnItemChildClickListener(this);
        HashMap<String, Integer> spaceItem = new HashMap<>(16);
        spaceItem.put("top_decoration", 5);
        spaceItem.put("bottom_decoration", 5);
        spaceItem.put("left_decoration", 5);
        spaceItem.put("right_decoration", 5);
        RecyclerViewSpacesItem itemDecoration = new RecyclerViewSpacesItem(spaceItem);
        rvImgs.addItemDecoration(itemDecoration);
        rvImgs.setAdapter(adapter);

        // max_img sets the limit; entity_item carries earlier picks, and a null or empty list adds
        // nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            MAX_IMG = bundle.getInt("max_img", 9);
            List<ShareMomentImgBean> list = (List<ShareMomentImgBean>) bundle.getSerializable("entity_item");
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
            }
        }
        ImageModel.loadImageForSDCard(this, new ImageModel.DataCallback() {
            @Override
            public void onSuccess(ArrayList<Folder> screenFolders) {
                Message message = new Message();
                message.what = SCREEN_SUCCESS;
                message.obj = screenFolders;
                handler.sendMessage(message);
            }
        });

        // The counter starts at 0 of MAX_IMG, for example "0/9" when it is formatted that way by
        // the string resource.
        tvShare.setText(getString(R.string.str_share_moment_choose_img_num, 0, MAX_IMG));
    }

    // Runs when this instance is reused with a new intent. It builds a fresh adapter, so
    // selections shown in the old one are dropped.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GridLayoutManager layoutLayoutManager = new GridLayoutManager(this, 4);
        rvImgs.setLayoutManager(layoutLayoutManager);
        adapter = new ImagePickersAdapter();
        adapter.setOnItemChildClickListener(this);
        // init already added a spacing decoration, so one is added here only if none exists;
        // adding another would double the gaps.
        if (rvImgs.getItemDecorationCount() == 0) {
            HashMap<String, Integer> spaceItem = new HashMap<>(16);
            spaceItem.put("top_decoration", 5);
            spaceItem.put("bottom_decoration", 5);
            spaceItem.put("left_decoration", 5);
            spaceItem.put("right_decoration", 5);
            RecyclerViewSpacesItem itemDecoration = new RecyclerViewSpacesItem(spaceItem);
            rvImgs.addItemDecoration(itemDecoration);
        }
        rvImgs.setAdapter(adapter);


        // Clearing both lists keeps earlier picks from leaking into this session's result. Here a
        // non-null but empty entity_item list is accepted too.
        dataList.clear();
        checkList.clear();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            MAX_IMG = bundle.getInt("max_img", 9);
            List<ShareMomentImgBean> list = (List<ShareMomentImgBean>) bundle.getSerializable("entity_item");
            if (list != null) {
                dataList.addAll(list);
            }
        }
        ImageModel.loadImageForSDCard(this, new ImageModel.DataCallback() {
            @Override
            public void onSuccess(ArrayList<Folder> screenFolders) {
                Message message = new Message();
                message.what = SCREEN_SUCCESS;
                message.obj = screenFolders;
                handler.sendMessage(message);
            }
        });

        tvShare.setText(getString(R.string.str_share_moment_choose_img_num, 0, MAX_IMG));
    }

    @OnClick({R2.id.iv_back, R2.id.tv_share, R2.id.tv_switch})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.tv_share) {
            // Earlier items come first and the new picks follow; for example, 2 passed in plus 3
            // picked gives an event with 5 items.
            dataList.addAll(checkList);
            post();
            finish();
        } else if (i == R.id.tv_switch) {
            // The switcher opens only once a load has filled screenFolders.
            if (screenFolders.size() > 0) {
                final SwitchFilePop pop = new SwitchFilePop(this, screenFolders);
                pop.setListener(new SwitchFilePop.OnSwitchListener() {
                    @Override
                    public void onSwitchListener(int position) {
                        if (screenFolders != null) {
                            Folder folder = screenFolders.get(position);
                            if (folder != null) {
                                // The chosen folder is marked checked and the previous one
                                // unchecked. checkPosition moves to the new index only when it
                                // already held one.
                                folder.setCheck(true);
                                if (checkPosition != -1) {
                                    screenFolders.get(checkPosition).setCheck(false);
                                    checkPosition = position;
                                }
                                List<ShareMomentImgBean> list = folder.getImages();
                                adapter.replaceData(list);
                                pop.dismiss();
                            }
                            tv_switch.setText(folder.getName());
                        }
                    }
                });
                int height = 0 - pop.getHeight();
                pop.showAsDropDown(tv_switch, height, 0);
            }
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    // Applies a selection change sent with a grid position. It resolves the item through listImg
    // and refreshes that cell, then adds or removes the item according to isCheck.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickersCheckEvent(PickersCheckEvent event) {
        if (event != null) {
            ShareMomentImgBean item = listImg.get(event.position);
            adapter.notifyItemChanged(event.position);
            if (!event.isCheck) {
                checkList.remove(item);
            } else {
                checkList.add(item);
            }
        }
    }

    // Same outcome as the share button: merge the picks, post them and close.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickersOverEvent(PickersOverEvent event) {
        if (event != null) {
            dataList.addAll(checkList);
            post();
            finish();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated taps within WidgetHelp's double-click window are ignored.
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // Snapshot the current grid data so the preview screen and later PickersCheckEvents see
        // the same positions.
        listImg.clear();
        listImg.addAll(this.adapter.getData());
        ShareMomentImgBean entity = listImg.get(position);
        int i = view.getId();
        if (i == R.id.iv_img) {
            // The preview gets the tapped position, scene 2, how many are already picked, and the
            // limit.
            bundle.putInt("tab_index", position);
            bundle.putInt("tab_sub_index", position);
            bundle.putInt("key_scene", 2);
            bundle.putInt("key_size", checkList.size());
            bundle.putInt("max_img", MAX_IMG);
            start(PreviewImageActivity.class, bundle);
        } else if (i == R.id.rl_check) {
            if (entity == null) {
                return;
            } else {
                if (entity.isCheck()) {
                    entity.setCheck(!entity.isCheck());
                    this.adapter.notifyItemChanged(position);
                    checkList.remove(entity);
                } else {
                    // Unchecking always works; checking is allowed only below the limit. With
                    // MAX_IMG 9 and 9 picked, a tenth tap shows a toast and changes nothing.
                    if (checkList.size() < MAX_IMG) {
                        entity.setCheck(!entity.isCheck());
                        this.adapter.notifyItemChanged(position);
                        checkList.add(entity);
                    } else {
                        ToastUtils.showShort(getString(R.string.choose_max_of_images_s, MAX_IMG));
                    }
                }
            }
            // The counter is refreshed after every check-area tap, including refused ones.
            tvShare.setText(getString(R.string.str_share_moment_choose_img_num, checkList.size(), MAX_IMG));
        }
    }

    /** Hands the pictures to the screen that asked for them. */
    private void post() {
        ShareMomentImgEvent event = new ShareMomentImgEvent(true, dataList);
        // The requester found in init rides along with the event, and may be null.
        event.requester = requester;
        EventBusUtil.post(event);
    }
}
