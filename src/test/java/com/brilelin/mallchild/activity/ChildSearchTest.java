package com.brilelin.mallchild.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.frame.util.MemberUtils;
import com.brilelin.mallchild.R;
import com.brilelin.mallchild.Store;
import com.brilelin.mallchild.entity.SearchResultsGoodsBean;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's search (hot words, history, scenes) and its results (sort tabs, list/grid). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ChildSearchTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        MemberUtils.saveLoginToken(server.loginToken("13900000001"));
    }

    @SuppressWarnings("unchecked")
    private static List<SearchResultsGoodsBean.ResultBean.GoodsListBean> results(Activity a) {
        return (List<SearchResultsGoodsBean.ResultBean.GoodsListBean>) Store.adapter(a.findViewById(R.id.recyclerView)).getData();
    }

    /** Scene 1 from the store home: hot words of that store, a typed word opens the results and goes into history. */
    @Test
    public void homeSearchFindsStoreGoodsAndSortsThem() throws Exception {
        MainActivity main = ChildMainActivityTest.open("https://store.example", 0).get();
        Ui.click(main.findViewById(R.id.rl_search));
        SearchActivity search = Store.open(SearchActivity.class, Ui.next());
        ViewGroup hot = search.findViewById(R.id.flow_layout_hot);
        assertEquals(2, hot.getChildCount());

        ((EditText) search.findViewById(R.id.et_search)).setText("茶");
        Ui.click(search.findViewById(R.id.tv_search));
        assertEquals(search.getString(R.string.lib_str_input_search_keyword_number), Ui.toast());
        ((EditText) search.findViewById(R.id.et_search)).setText("花茶");
        Ui.click(search.findViewById(R.id.tv_search));
        Intent found = Ui.next();
        assertEquals("花茶", found.getStringExtra("search_word"));

        SearchResultsGoodsActivity results = Store.open(SearchResultsGoodsActivity.class, found);
        assertEquals(2, results(results).size());
        Ui.click(results.findViewById(R.id.ll_sort_price));
        assertEquals("茉莉花茶", results(results).get(0).getGoods_name());
        Ui.click(results.findViewById(R.id.ll_sort_price));
        assertEquals("花茶", results(results).get(0).getGoods_name());
        Ui.click(results.findViewById(R.id.ll_sort_sales_volume));
        assertEquals("花茶", results(results).get(0).getGoods_name());

        Ui.click(results.findViewById(R.id.iv_view));
        RecyclerView rv = results.findViewById(R.id.recyclerView);
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, results(results).size());
        Ui.row(rv, 0).performClick();
        Intent detail = Ui.next();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").contains("goodsdetail?goods_id=109"));

        Ui.click(main.findViewById(R.id.rl_search));
        SearchActivity again = Store.open(SearchActivity.class, Ui.next());
        ViewGroup history = again.findViewById(R.id.flow_layout_history);
        assertEquals(1, history.getChildCount());
    }

    /** Scene 5 shows no hot words and hands the word back to its caller; scene 4 opens results of its shop only. */
    @Test
    public void sceneFiveReturnsTheWordAndSceneFourSearchesTheShop() throws Exception {
        SearchActivity search = Store.open(SearchActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("scene_type", 5));
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.flow_layout_hot)).getChildCount());
        ((EditText) search.findViewById(R.id.et_search)).setText("订单123");
        Ui.click(search.findViewById(R.id.tv_search));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("订单123", shadowOf(search).getResultIntent().getStringExtra("search_word"));
        assertTrue(search.isFinishing());

        SearchActivity shop = Store.open(SearchActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class)
                        .putExtra("scene_type", 4).putExtra("shop_id", "2"));
        ((EditText) shop.findViewById(R.id.et_search)).setText("白茶");
        Ui.click(shop.findViewById(R.id.tv_search));
        Intent found = Ui.next();
        assertEquals(1, found.getIntExtra("scene_type", 0));
        assertEquals("2", found.getStringExtra("shop_id"));
        List<SearchResultsGoodsBean.ResultBean.GoodsListBean> goods = results(Store.open(SearchResultsGoodsActivity.class, found));
        assertEquals(1, goods.size());  // store-a.example's (id 2), not store.example's 白茶
        assertEquals("安吉白茶", goods.get(0).getGoods_name());
    }
}
