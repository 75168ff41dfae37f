/*
 * Lists the phone's contacts in an indexed, searchable list, lets the user tick rows, and opens
 * the SMS app addressed to the ticked numbers with a short invite link fetched from the server.
 * init builds the adapter and then checks the contacts permission. Once the permission is held,
 * getPhone reads name and number rows on a background thread and hands them to the UI thread. The
 * list, empty and settings views are switched by sending message codes to the handler. mList holds
 * every row and mFilterList holds the rows matching the search box, with isFilter telling which
 * one the adapter shows. num and isCheckAll track the ticks that the bottom bar displays.
 */
package com.garberia.social.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.common.helps.UpdateHelp;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.ContactsBeanSub;
import com.garberia.social.ui.adapter.MobileContactAdapter;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.StringUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class MobileContactActivity extends BaseActivity implements TextWatcher, EasyPermissions.PermissionCallbacks, IndexableAdapter.OnItemContentClickListener<ContactsBeanSub> {
    /**
     * These are column names of the phone-number rows in the contacts provider; getPhone projects
     * only these two columns.
     */
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right_1)
    TextView tvRight1;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * This is set when the settings button opens system settings, so that onRestart knows to run
     * the permission check again when the user returns.
     */
    private boolean is2setting = false;
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    private MobileContactAdapter mAdapter;
    /**
     * Holds every row read by getPhone. The query runs on phone-number rows, so a contact with two
     * numbers appears twice.
     */
    private ArrayList<ContactsBeanSub> mList;
    /**
     * Holds the rows of mList whose name or number contains the current search key. These are the
     * same objects, so ticking one here also ticks it in mList.
     */
    private ArrayList<ContactsBeanSub> mFilterList;
    /**
     * Counts the ticked rows shown in tvNum. onItemClick moves it by one per tap, select-all sets
     * it to the shown row count or 0, and starting a search resets it to 0.
     */
    private int num = 0;
    /**
     * True while the search box is non-empty and the adapter shows mFilterList instead of mList.
     */
    private boolean isFilter = false;
    /**
     * Maps name to number for the ticked rows and is rebuilt by each send2Sms. Because it is keyed
     * by name, two ticked rows with the same name keep only the number put last.
     */
    private HashMap<String, String> hmSms;
    /**
     * Whether the select-all box shows as ticked; it decides whether the next select-all tap ticks
     * or clears the shown rows.
     */
    private boolean isCheckAll = false;

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_activity_im_mobile_contact;
    }

    @Override
    protected void init() {
        tvTitleBar.setText(R.string.invite_phone_contact);
        mList = new ArrayList<>();
        mFilterList = new ArrayList<>();
        hmSms = new HashMap<>(16);
        // The bottom bar stays hidden until handler code 1 shows it, which happens after rows have
        // loaded.
        rlBottom.setVisibility(View.GONE);
        // initData creates the adapter before easyPermissions may call getPhone, which hands the
        // rows to that adapter.
        initData();
        easyPermissions();
    }

    private void initData() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MobileContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        indexableLayout.setCompareMode(0);
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
    }

    @Override
    protected void setListeners() {
        etKeyword.addTextChangedListener(this);
        mAdapter.setOnItemContentClickListener(this);
    }

    /**
     * Switches the screen between its states on the main thread. 1 shows the list, 1000 shows the
     * empty view, 998 shows the settings prompt and 999 asks for the permission again. getPhone
     * posts here once the rows are read.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dissmissDialog();
                    indexableLayout.setVisibility(View.VISIBLE);
                    llSetting.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    break;
                case 1000:
                    dissmissDialog();
                    indexableLayout.setVisibility(View.GONE);
                    llSetting.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.GONE);
                    break;
                case 999:
                    easyPermissions();
                    break;
                case 998:
                    llSetting.setVisibility(View.VISIBLE);
                    indexableLayout.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A fast repeated tap is dropped by WidgetHelp.isFastDoubleClick before any branch runs.
     */
    @OnClick({R.id.tv_back, R.id.tv_setting, R.id.tv_num, R.id.tv_invite, R.id.iv_check, R.id.tv_check})
    public void onViewClicked(View view) {
        if (WidgetHelp.isFastDoubleClick()) {
            return;
        }
        new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_setting:
                //跳转到系统设置页面
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                // This flag makes onRestart run the permission check again when the user comes
                // back from settings.
                is2setting = true;
                break;
            case R.id.tv_num:
            case R.id.tv_invite:
                // Both the counter and the invite button send to whichever rows are ticked among
                // the adapter's current items.
                send2Sms();
                break;
            case R.id.iv_check:
            case R.id.tv_check:
                // With no rows loaded there is nothing to toggle, so the select-all box and the
                // count stay as they are.
                if (mAdapter.getItems() == null || mAdapter.getItems().size() <= 0) {
                    return;
                }
                // Only the rows currently shown are toggled. While a search is active, rows
                // outside mFilterList keep their ticks, which were all cleared when the search
                // began.
                if (isFilter) {
                    for (ContactsBeanSub contactsBean : mFilterList) {
                        // Every shown row is ticked when isCheckAll was false and cleared when it
                        // was true; the flag is flipped just below.
                        contactsBean.setCheck(isCheckAll ? 0 : 1);
                    }
                } else {
                    for (ContactsBeanSub contactsBean : mList) {
                        contactsBean.setCheck(isCheckAll ? 0 : 1);
                    }
                }
                isCheckAll = !isCheckAll;
                mAdapter.notifyDataSetChanged();
                if (isCheckAll) {
                    ivCheck.setImageResource(R.drawable.icon_checked_blue_pressed);
                    // num becomes the shown row count. For example, 12 rows left after a search
                    // give num = 12, and tvNum shows 12.
                    num = mAdapter.getItems().size();
                } else {
                    ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
                    num = 0;
                }
                if (num > 0) {
                    tvNum.setText(String.valueOf(num));
                    llNum.setVisibility(View.VISIBLE);
                } else {
                    llNum.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit rebuilds the filter from the whole of mList. Nothing happens until contacts
        // have loaded.
        String key = s.toString();
        if (mList.size() > 0) {
            if (key.length() > 0) {
                mAdapter.setKeyword(key);
                mFilterList.clear();
                // A new or changed key clears every tick in mList and resets the counter and the
                // select-all box, so counting restarts from zero on the filtered rows.
                isFilter = true;
                isCheckAll = false;
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
                llNum.setVisibility(View.GONE);
                num = 0;
                int size = mList.size();
                for (int index = 0; index < size; index++) {
                    ContactsBeanSub mo = mList.get(index);
                    mo.setCheck(0);
                    // A key made only of Chinese characters is matched against names, and any
                    // other key is matched against numbers. For example, "138" keeps every row
                    // whose number contains 138, and a Latin-letter key is also tested against the
                    // number, not the name.
                    if (RegexUtils.isZh(key)) {
                        if (mo.getName().contains(key)) {
                            mFilterList.add(mo);
                        }
                    } else {
                        if (mo.getPhone().contains(key)) {
                            mFilterList.add(mo);
                        }
                    }
                }
                if (mFilterList.size() > 0) {
                    mAdapter.setDatas(mFilterList);
                } else {
                    // When nothing matches, the empty view is shown and the adapter keeps its
                    // previous data behind it.
                    handler.sendEmptyMessage(1000);
                }
            } else {
                // Clearing the box puts all of mList back and sends handler code 1, which also
                // restores the list after an empty result.
                isFilter = false;
                isCheckAll = false;
                ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
                mAdapter.setKeyword("");
                mAdapter.setDatas(mList);
                handler.sendEmptyMessage(1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the ticked rows of the adapter's current items into hmSms. It then asks the server
     * for a short link and, on success, opens the SMS composer addressed to all their numbers. No
     * request is made when no row is ticked.
     */
    private void send2Sms() {
        hmSms.clear();
        for (ContactsBeanSub mo : mAdapter.getItems()) {
            if (mo.getCheck() == 1) {
                hmSms.put(mo.getName(), mo.getPhone());
            }
        }
        if (hmSms != null && hmSms.size() > 0) {
            showLodingDialog();
            HashMap<String, String> hm = new HashMap<>(16);
            // The request carries the login token, the encrypted invite page address and scene
            // "1". The reply's data.url becomes the link placed in the message body.
            hm.put("loginToken", CloudMemberUtil.getToken());
            hm.put("linkUrl", StringUtil.encrypShareUrl(CloudH5.CLOUD_WX_INVITE_LINK));
            hm.put("scene", "1");
            CloudHttpUtil.sendHttpPostCache(this, CloudApi.CLOUD_SHORTLINK, hm, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String link = jsonObject.optJSONObject("data").optString("url");
                        Iterator iter = hmSms.entrySet().iterator();
                        StringBuilder phone = new StringBuilder();
                        // 拼接选中的手机号码
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            String item = (String) entry.getValue();
                            if (!StringUtils.isEmpty(item)) {
                                // Numbers are joined with ';' for the smsto: URI. For example,
                                // ticked numbers a and b give "a;b;", and the trailing separator
                                // is removed below.
                                phone.append(item).append(";");
                            }
                        }
                        // This drops the trailing ';'. The length check covers the case where
                        // every ticked number was empty, which leaves nothing to trim.
                        if (phone.length() > 0) {
                            phone = phone.deleteCharAt(phone.length() - 1);
                        }

                        // ACTION_SENDTO with an smsto: URI opens an SMS app with the recipients
                        // filled in; sms_body pre-fills the text, and the user still sends it.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("smsto:" + phone));
                        intent.putExtra("sms_body", "我正在使用云拓，一款商务必备工具，传播高效、便捷、极速扩大生意的影响力，注册每天获得千万级爆光量，精准引流，让生意更好做。【" + link + "】");
                        startActivity(intent);

                    } catch (JSONException e) {
                        // A reply that cannot be parsed is only printed, and no composer opens.
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFail(int errorNo, String strMsg) {
                    ToastUtils.showShort(strMsg);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // This closes the loading dialog that was opened before the request.
                    dissmissDialog();
                }
            });
        }
    }

    /**
     * 重启调用 = 跳到系统设置页面 点返回
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (is2setting) {
            // The flag is cleared first, so a later restart without a visit to settings does not
            // request the permission again.
            is2setting = false;
            handler.sendEmptyMessage(999);
        }
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, ContactsBeanSub entity) {
        // Toggles one row's tick and moves num by one. For example, ticking the third of three
        // shown rows makes num 3, which equals the item count, so the select-all box turns ticked.
        if (1 == entity.getCheck()) {
            entity.setCheck(0);
            num--;
        } else {
            entity.setCheck(1);
            num++;
        }
        mAdapter.notifyDataSetChanged();
        if (num > 0) {
            tvNum.setText(String.valueOf(num));
            llNum.setVisibility(View.VISIBLE);
        } else {
            llNum.setVisibility(View.GONE);
        }
        if (num == mAdapter.getItems().size()) {
            isCheckAll = true;
            ivCheck.setImageResource(R.drawable.icon_checked_blue_pressed);
        } else {
            isCheckAll = false;
            ivCheck.setImageResource(R.drawable.icon_checked_normal_cloud);
        }
    }

    /**
     * 请求本地权限
     */
    private void easyPermissions() {
        // Below API 23 the permission is granted at install time, so rows are read straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] perms = {"android.permission.READ_CONTACTS"};
            PermissionUtils.isGranted(perms);
            if (EasyPermissions.hasPermissions(this, perms)) {
                //已经获得了该权限

                getPhone();

            } else {
                // Request code 301 ties the answer back to onPermissionsGranted and
                // onPermissionsDenied, which both check for it.
                EasyPermissions.requestPermissions(this, "需要获取通讯录权限，请选择同意。", 301, perms);
            }
        } else {
            getPhone();

        }

    }

    /**
     * 回调给系统  告诉系统接受权限回调
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system's result to EasyPermissions, which then calls onPermissionsGranted
        // or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * 申请成功回调方法
     */

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.i("权限申请成功回调" + "==ConnectionActivity");

        if (requestCode == 301) {
            // An empty list of granted permissions shows the settings prompt instead of loading
            // rows.
            if (perms.size() > 0) {

                getPhone();
            } else {
                handler.sendEmptyMessage(998);
            }
        }
    }

    /**
     * 申请拒绝回调方法
     */

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i("权限申请拒绝回调" + "==ConnectionActivity");

        if (requestCode == 301) {
            // A denial shows the settings prompt. Its button opens system settings, and onRestart
            // asks again when the user comes back.
            handler.sendEmptyMessage(998);
        }

    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    /**
     * Shows the loading dialog, clears the current rows and reads every phone row on the single
     * background pool. The results are added to mList and given to the adapter on the UI thread.
     * Handler code 1 or 1000 then shows the list or the empty view, and either code closes the
     * dialog.
     */
    public void getPhone() {
        showLodingDialog();
        UpdateHelp.startContactsSaveService();
        // mList is emptied before the read, so a repeat call, for example after returning from
        // settings, starts from an empty list.
        mList.clear();
        hmSms.clear();
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Cursor phoneCursor = mContext.getContentResolver().query(phoneUri, new String[]{NUM, NAME}, null, null, null);
                // This thread only reads the rows; mList and the adapter are filled on the UI thread,
                // which reads them too.
                final ArrayList<ContactsBeanSub> found = new ArrayList<>();
                while (phoneCursor.moveToNext()) {
                    ContactsBeanSub contactsBean = new ContactsBeanSub();
                    //得到联系人名称
                    String name = StringUtils.null2Length0(phoneCursor.getString(phoneCursor.getColumnIndex(NAME)));
                    //得到手机号码
                    String num = StringUtils.null2Length0(phoneCursor.getString(phoneCursor.getColumnIndex(NUM)));
                    contactsBean.setName(name.trim());
                    contactsBean.setPhone(num.trim());
                    found.add(contactsBean);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mList.addAll(found);
                        if (mList.size() > 0) {
                            mAdapter.setDatas(mList);
                            handler.sendEmptyMessage(1);
                            LogUtils.i("通讯录获取成功;;;共" + mList.size() + "条记录");
                        } else {
                            // 无通讯录
                            handler.sendEmptyMessage(1000);
                        }
                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending state messages so that none reach the handler after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
