/*
 * Runs a goods search screen: a typed keyword, or a tapped hot or history tag, opens
 * SearchResultsGoodsActivity with that word. The scene and shop id come from the launching intent
 * in init, and again in onNewIntent. Scene 1 shows hot words fetched from the server and history
 * read from DBHelper, and records each search into history; other scenes hide both panels, and
 * scene 4 forwards the shop id. History is reloaded on each onResume: the list is cleared,
 * historyRunnable reads the database through the handler, and message 10000 redraws the panel.
 * Clearing history goes through a confirmation dialog and message 1000.
 */
package com.brilelin.mallall.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseActivity;
import com.brilelin.mallall.data.bean.SearchHotEntity;
import com.brilelin.mallall.data.db.DBHelper;
import com.brilelin.mallall.utils.DialogUtil;
import com.brilelin.mallall.utils.HttpClient;
import com.brilelin.mallall.view.flowlayout.FlowLayout;
import com.brilelin.mallall.view.flowlayout.TagAdapter;
import com.brilelin.mallall.view.flowlayout.TagFlowLayout;
import com.brilelin.mallchild.activity.SearchResultsGoodsActivity;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity{

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_search_hot)
    TextView tvSearchHot;
    @BindView(R.id.all_flow_layout_hot)
    TagFlowLayout flowLayoutHot;
    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.all_flow_layout_history)
    TagFlowLayout flowLayoutHistory;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    /**
     * Both adapters are created only by initSearch when scene is 1, and each wraps its list field
     * directly, so appending to the list and calling notifyDataChanged is how new tags appear.
     */
    private TagAdapter hotAdapter,historyAdapter;
    private ArrayList<String> hotInfos = new ArrayList<>();//热门搜索词列表
    private ArrayList<String> historyInfos = new ArrayList<>();//历史搜索词列表
    private LayoutInflater mInflater;//布局加载类
    /**
     * Also the value kept when the intent carries no scene extra; it decides both what initSearch
     * shows and how searches are dispatched.
     */
    private int scene = 1;//搜索场景：1 聚合商城搜索商品 、4 店内搜索商品
    private String shopId;//店铺id
//==========================================================================================
    /**
     * 搜索历史handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000://删除历史搜索记录
                    // The panel and delete button are hidden only when the database reports
                    // success; historyInfos is not cleared here, and the next onResume rebuilds it
                    // from the database.
                    if (DBHelper.getInstance(mContext).deleteHistoryTag(scene)) {
                        llSearchHistory.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.GONE);
                    }
                    break;
                case 10000://获取历史记录
                    // An empty list hides the panel and delete button; otherwise the adapter,
                    // which shares historyInfos, redraws the tags just loaded by historyRunnable.
                    if (historyInfos == null || historyInfos.size() == 0){
                        llSearchHistory.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.GONE);
                    }else {
                        historyAdapter.notifyDataChanged();
                        llSearchHistory.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 从数据库读取历史记录后通知刷新
    Runnable historyRunnable = new Runnable() {
        @Override
        public void run() {
            // addAll appends, so onResume clears historyInfos before posting this; without that,
            // each resume would repeat the stored entries.
            historyInfos.addAll(DBHelper.getInstance(mContext).getAllSearchHistory(scene));
            handler.sendEmptyMessage(10000);
        }
    };
//==========================================================================================
    @Override
    protected int getLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reruns initSearch with the new extras, which recreates the adapters and the editor
        // listener for the new scene.
        scene = intent.getIntExtra("scene_type", 1);
        shopId = intent.getStringExtra("shop_id");
        initSearch();
    }

    @Override
    protected void init() {
        scene = getIntent().getIntExtra("scene_type", 1);
        shopId = getIntent().getStringExtra("shop_id");
        initSearch();
    }

    private void initSearch() {
        // Both adapters inflate their tags with this inflater, so it must be set before either
        // adapter draws.
        mInflater = LayoutInflater.from(mContext);
        // 场景1以外不展示搜索热词和搜索历史
        if (scene != 1) {
            llSearchHot.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        }else {
            etSearch.setHint(R.string.str_input_search_goods);
            initHot();
            //历史记录
            initHistory();
        }

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId 0 is EditorInfo.IME_NULL and 3 is IME_ACTION_SEARCH; the search also
                // requires a non-null KeyEvent, so an action reported without one does nothing
                // here. Returning false leaves the action to the default handling.
                if((actionId == 0 || actionId == 3) && event != null){ //修改回车键功能
                    search();
                }
                return false;
            }
        });
    }

    //热词 适配器
    private void initHot(){
        hotAdapter = new TagAdapter<String>(hotInfos) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The tag layout is inflated against flowLayoutHot without attaching it, and its
                // text is the hot word at that position.
                TextView view = (TextView) mInflater.inflate(R.layout.item_search_hot_view, flowLayoutHot, false);
                view.setText(s);
                return view;
            }
        };
        flowLayoutHot.setAdapter(hotAdapter);
    }

    //历史记录 适配器
    private void initHistory(){
        historyAdapter = new TagAdapter<String>(historyInfos) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // History tags reuse the hot-word item layout, so both panels look the same.
                TextView view = (TextView) mInflater.inflate(R.layout.item_search_hot_view, flowLayoutHistory, false);
                view.setText(s);
                return view;
            }
        };
        flowLayoutHistory.setAdapter(historyAdapter);
    }

    @Override
    protected void setListeners() {
        //点击item事件
        flowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(android.view.View view, int position, int parentPosition) {
                // The tap position indexes hotInfos directly, the same list the adapter draws
                // from.
                String hotWord = hotInfos.get(position);
                if (!StringUtils.isEmpty(hotWord)){
                    Bundle bundle = new Bundle();
                    bundle.putString("search_word", hotWord);
                    // Only scene 1 saves the tapped word into history; scene 4 passes scene_type 1
                    // with the shop id to the results screen, and any other scene ignores the tap.
                    switch (scene) {
                        case 1:
                            // 聚合商城搜索商品
                            openActivity(SearchResultsGoodsActivity.class, bundle);
                            DBHelper.getInstance(mContext).insertHistoryOne(hotWord, scene);
                            break;
                        case 4:
                            // 聚合商城店内搜索商品
                            bundle.putInt("scene_type", 1);
                            bundle.putString("shop_id", shopId);
                            openActivity(SearchResultsGoodsActivity.class, bundle);
                            break;
                        default:
                            break;
                    }
                }
                // Returning true marks the tap as handled even when the word is empty or the scene
                // matched no case.
                return true;
            }
        });

        flowLayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(android.view.View view, int position, int parentPosition) {
                String hotWord = historyInfos.get(position);
                if (!StringUtils.isEmpty(hotWord)){
                    Bundle bundle = new Bundle();
                    bundle.putString("search_word", hotWord);
                    switch (scene) {
                        case 1:
                            // 聚合商城搜索商品
                            openActivity(SearchResultsGoodsActivity.class, bundle);
                            // Tapping a history entry stores it again through insertHistoryOne.
                            DBHelper.getInstance(mContext).insertHistoryOne(hotWord, scene);
                            break;
                        case 4:
                            // 聚合商城店内搜索商品
                            bundle.putInt("scene_type", 1);
                            bundle.putString("shop_id", shopId);
                            openActivity(SearchResultsGoodsActivity.class, bundle);
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });

        // Hot words are requested only for scene 1, the only scene whose hot panel is visible.
        if (scene == 1){
            initData();
        }
    }

    private void initData(){
        //热门词汇
        onGetHttpHotSearch();
    }

    @OnClick({R.id.tv_back, R.id.tv_search, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.tv_delete:
                DialogUtil.showDialog2Btn(this,
                        getResources().getString(R.string.all_str_tips),
                        getString(R.string.str_history_clean),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener only sends message 1000, so the deletion and the
                                // hiding of the history panel run in the handler.
                                handler.sendEmptyMessage(1000);
                            }
                        });
                break;
        }
    }

    /**
     * 按输入框内容搜索
     */
    private void search() {
        // Input is trimmed first, so " shoes " searches for "shoes" (length 5), while input of
        // only spaces has length 0 and shows the keyword toast instead.
        String key = etSearch.getText().toString().trim();
        int keyLength = key.length();
        if (keyLength >= 1){
            Bundle bundle = new Bundle();
            bundle.putString("search_word", key);
            // Dispatch mirrors the tag listeners: scene 1 records the key in history, scene 4 adds
            // the shop id, and other scenes do nothing.
            switch (scene) {
                case 1:
                    // 聚合商城搜索商品
                    openActivity(SearchResultsGoodsActivity.class, bundle);
                    DBHelper.getInstance(mContext).insertHistoryOne(key, scene);
                    break;
                case 4:
                    // 聚合商城店内搜索商品
                    bundle.putInt("scene_type", 1);
                    bundle.putString("shop_id", shopId);
                    openActivity(SearchResultsGoodsActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }else {
            ToastUtils.showShort(R.string.str_input_search_keyword_number);
        }
    }
//==========================================================================================
//接口
    /**
     * 热门
     */
    private void onGetHttpHotSearch(){
        // The loading dialog shown here is dismissed in onFinished.
        showLodingDialog();
        HttpClient.getHotSearch(mContext, new HttpCallback(){
            @Override
            public void onSuccess(String json) {
                // The hot words are appended to hotInfos without clearing it, and the panel is
                // shown only when the response holds at least one word.
                SearchHotEntity entity  = GsonUtil.jsonToBean(json, SearchHotEntity.class);
                if (entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() > 0){
                    hotInfos.addAll(entity.getData().getList());
                    hotAdapter.notifyDataChanged();
                    llSearchHot.setVisibility(View.VISIBLE);
                }else {
                    llSearchHot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure only shows the message; the hot panel's visibility is left as it was.
                ToastUtil.showShort(msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                dissmissDialog();
            }
        });
    }

//==========================================================================================
    @Override
    protected void onResume() {
        super.onResume();
        if (scene == 1){
            // Clearing before posting makes historyInfos equal to the stored history once
            // historyRunnable runs.
            historyInfos.clear();
            handler.post(historyRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scene == 1){
            // Removes a pending historyRunnable and any queued 1000 or 10000 message, so none of
            // them touch views after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
