/*
 * Runs a search screen whose behaviour is chosen by the "scene_type" extra: goods (1, and 4 with a
 * shop id), shops (2), orders (5) or local life (101). initSearch sets the input hint and attaches
 * tag adapters to the hot and history flow layouts. onResume refills the history list from
 * DBHelper through the handler. setListeners fetches the hot list over HTTP for scenes 1, 2 and
 * 101. A typed search or a tapped tag either opens SearchResultsGoodsActivity or, for orders,
 * hands the word back to the caller. Clearing history goes through a confirm dialog and then
 * handler message 1000.
 */
package com.brilelin.mallchild.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.base.LibBaseActivity;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.data.entity.SearchHotEntity;
import com.brilelin.frame.util.DialogUtil;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.view.flowlayout.FlowLayout;
import com.brilelin.frame.view.flowlayout.TagAdapter;
import com.brilelin.frame.view.flowlayout.TagFlowLayout;
import com.brilelin.frame.widget.ClearEditText;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.base.Api;
import com.brilelin.mallchild.db.DBHelper;
import com.brilelin.mallchild.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchActivity extends LibBaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_search_hot)
    TextView tvSearchHot;
    @BindView(R.id.flow_layout_hot)
    TagFlowLayout flowLayoutHot;
    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.flow_layout_history)
    TagFlowLayout flowLayoutHistory;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;

    /**
     * Created in initSearch and used by both tag adapters to inflate each tag view, so it must
     * exist before either flow layout draws.
     */
    private LayoutInflater mInflater;

    private TagAdapter hotAdapter;
    private TagAdapter historyAdapter;
    /**
     * Backing list for hotAdapter, which wraps this same instance. It is only added to, in the
     * hot-search success callback.
     */
    private ArrayList<String> hotInfos = new ArrayList<>();
    /**
     * Backing list for historyAdapter. It is cleared and refilled from the database on every
     * onResume for scenes 1, 2, 5 and 101.
     */
    private ArrayList<String> historyInfos = new ArrayList<>();

    /**
     * Defaults to 1 when the extra is absent. The code branches on the values 1, 2, 4, 5 and 101,
     * and any other value hides both tag sections.
     */
    private int scene = 1;
    private String shopId;
    /**
     * Filled only when scene is 101, from the "location" bundle extra.
     */
    private Bundle localLifeBundle;
    @Override
    protected int getLayoutID() {
        return R.layout.child_activity_search;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Rereads the extras for a reused instance and reruns initSearch. That builds fresh
        // adapters over the same two lists.
        scene = intent.getIntExtra("scene_type", 1);
        shopId = intent.getStringExtra("shop_id");
        if (scene == 101) {
            localLifeBundle = getIntent().getBundleExtra("location");
        }
        initSearch();
    }

    @Override
    protected void init() {
        scene = getIntent().getIntExtra("scene_type", 1);
        shopId = getIntent().getStringExtra("shop_id");
        if (scene == 101) {
            //跟本地生活相关的
            localLifeBundle = getIntent().getBundleExtra("location");
        }
        initSearch();
    }

    /**
     * Scene 5 gets only the history adapter, so its hot flow layout keeps no adapter. An unhandled
     * scene such as 3 hides the hot section, the history section and the delete button.
     */
    private void initSearch() {
        mInflater = LayoutInflater.from(mContext);
        switch (scene) {
            case 1:
            case 4:
                //商品
                etSearch.setHint(R.string.lib_str_input_search_goods);
                initHot();
                initHistory();
                break;
            case 2:
                //商铺
                etSearch.setHint(R.string.lib_str_input_search_shop);
                initHot();
                initHistory();
                break;
            case 5:
                etSearch.setHint(R.string.lib_str_input_search_order);
                initHistory();
                break;
            case 101:
                // 本地生活
                etSearch.setHint(R.string.lib_str_input_search_shop);
                initHot();
                initHistory();
                break;
            default:
                llSearchHot.setVisibility(View.GONE);
                llSearchHistory.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The adapter holds hotInfos itself, so a later addAll followed by notifyDataChanged is enough
     * to show new tags. Each tag is inflated against flowLayoutHot with attachToRoot false, so it
     * gets that parent's layout params. The o + "" conversion shows a null entry as "null".
     */
    private void initHot() {
        hotAdapter = new TagAdapter<String>(hotInfos) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.lib_item_search_hot_view,
                        flowLayoutHot, false);
                tv.setText(o + "");
                return tv;
            }
        };
        flowLayoutHot.setAdapter(hotAdapter);
    }

    /**
     * Same construction as initHot, over historyInfos and with the same tag layout.
     */
    private void initHistory() {
        historyAdapter = new TagAdapter<String>(historyInfos) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.lib_item_search_hot_view,
                        flowLayoutHistory, false);
                tv.setText(o + "");
                return tv;
            }
        };
        flowLayoutHistory.setAdapter(historyAdapter);
    }

    @Override
    protected void setListeners() {
        // The position indexes hotInfos directly, and empty words are ignored. Scene 1 opens goods
        // results and stores the word in scene 1 history. Scene 4 forwards scene_type 1 and
        // shop_id and stores nothing. Other scenes do nothing. The listener returns true whatever
        // the branch.
        flowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, int parent) {
                String word = hotInfos.get(position);
                if (!StringUtils.isEmpty(word)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("search_word", word);
                    switch (scene) {
                        case 1:
                            //商品
                            openActivity(SearchResultsGoodsActivity.class, bundle);
                            DBHelper.getInstance(mContext).insertHistoryOne(word, scene);

                            break;
                        case 2:
                            //商铺
                            break;
                        case 101:
                            // 本地生活：商铺
                            break;
                        case 4:
                            bundle.putInt("scene_type", 1);
                            bundle.putString("shop_id", shopId);
                            openActivity(SearchResultsGoodsActivity.class, bundle);
                            break;
                    }
                }

                return true;
            }
        });
        // Scene 5 stores the word, returns it to the caller as the "search_word" extra with
        // RESULT_OK, and then finishes. The goods scenes behave as they do for hot tags.
        flowLayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, int parent) {
                String word = historyInfos.get(position);
                if (!StringUtils.isEmpty(word)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("search_word", word);
                    switch (scene) {
                        case 1:
                            //商品
                            openActivity(SearchResultsGoodsActivity.class, bundle);
                            DBHelper.getInstance(mContext).insertHistoryOne(word, scene);
                            break;

                        case 4:
                            bundle.putInt("scene_type", 1);
                            bundle.putString("shop_id", shopId);
                            openActivity(SearchResultsGoodsActivity.class, bundle);
                            break;
                        case 5:
                            //订单
                            DBHelper.getInstance(mContext).insertHistoryOne(word, scene);

                            Intent intent=new Intent();
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                            break;
                    }
                }

                return true;
            }
        });

        // Scene 4 also builds a hot adapter in initSearch, but its list stays empty because no
        // request is made here.
        if (scene == 1 || scene == 2||scene==101) {
            //热搜
            initData();
        }
    }

    private void initData() {
        onGetHttpHotSearch();
    }

    @OnClick({R.id.tv_back, R.id.tv_search, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                String keyword = etSearch.getText().toString().trim();
                // The trimmed keyword needs at least two characters. For example, " a " trims to
                // "a", which has length 1 and shows the toast instead.
                if(keyword.length()>1){
                    Bundle bundle = new Bundle();
                    bundle.putString("search_word", keyword);
                    // Scene 2 has no case here, so a typed search in that scene does nothing.
                    switch (scene) {
                        case 1:
                            //商品
                            openActivity(SearchResultsGoodsActivity.class, bundle);
                            DBHelper.getInstance(mContext).insertHistoryOne(keyword, scene);
                            break;
                        case 101:
                            // 本地生活
                            break;
                        case 4:
                            bundle.putInt("scene_type", 1);
                            bundle.putString("shop_id", shopId);
                            openActivity(SearchResultsGoodsActivity.class, bundle);
                            break;
                        case 5:
                            //订单
                            DBHelper.getInstance(mContext).insertHistoryOne(keyword, scene);
                            Intent intent=new Intent();
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                            break;

                    }
                }else{
                    ToastUtils.showShort(R.string.lib_str_input_search_keyword_number);
                }

                break;
            case R.id.tv_delete:
                // The listener passed to DialogUtil only posts message 1000. The database delete
                // and the view hiding then run in the handler.
                DialogUtil.showDialog2Btn(this, "提示", getString(R.string.lib_str_history_clean), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(1000);
                    }
                });
                break;
        }
    }

    private void onGetHttpHotSearch() {
        showLodingDialog();
        // The request sends no parameters. The map is created empty with capacity 16.
        HashMap<String, String> map = new HashMap<>(16);
        String loginUrl = UserUtil.getBaseUrl() + Api.SEARCH_KEY_LIST;
        // The loading dialog shown above is dismissed in onFinished. onFail and onError leave the
        // hot section's visibility as it was.
        HttpUtil.sendHttpPostCache(mContext, loginUrl, map, 120, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                SearchHotEntity entity = GsonUtil.jsonToBean(result, SearchHotEntity.class);
                // The hot section is made visible only when the list is present and non-empty, and
                // is otherwise hidden. New words are appended to whatever hotInfos already holds.
                if (entity.getResult() != null && entity.getResult().getList() != null && entity.getResult().getList().size() > 0) {
                    hotInfos.addAll(entity.getResult().getList());
                    hotAdapter.notifyDataChanged();
                    llSearchHot.setVisibility(View.VISIBLE);
                } else {
                    llSearchHot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    boolean result = DBHelper.getInstance(mContext).deleteHistoryTag(scene);
                    if (result) {
                        llSearchHistory.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.GONE);
                    }
                    break;
                case 10000:
                    if (historyInfos == null || historyInfos.size() == 0) {
                        llSearchHistory.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.GONE);
                    } else {
                        historyAdapter.notifyDataChanged();
                        llSearchHistory.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before posting keeps repeated resumes from duplicating entries. The refill runs
        // in a later handler pass, after onResume returns.
        switch (scene) {
            case 1:
            case 2:
            case 5:
            case 101:
                historyInfos.clear();
                handler.post(historyRunnable);
                break;
        }
    }

    Runnable historyRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the stored history for the current scene, then message 10000 refreshes the
            // adapter and the section visibility.
            historyInfos.addAll(DBHelper.getInstance(mContext).getAllSearchHistory(scene));
            handler.sendEmptyMessage(10000);
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending runnable and message so none reaches the views after destruction.
        // This is done only for the scenes that onResume posts for.
        switch (scene) {
            case 1:
            case 2:
            case 5:
            case 101:
                handler.removeCallbacksAndMessages(null);
                break;
        }
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
