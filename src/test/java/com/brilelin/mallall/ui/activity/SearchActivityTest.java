package com.brilelin.mallall.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brilelin.mallall.MallAll;
import com.brilelin.mallall.R;
import com.brilelin.mallall.view.flowlayout.TagFlowLayout;
import com.brilelin.mallchild.Store;
import com.brilelin.mallchild.activity.SearchResultsGoodsActivity;
import com.brilelin.mallchild.entity.SearchResultsGoodsBean;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.stub.StartApp;
import com.brilelin.test.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The mall's search, opened from the home tab's search bar: hot words, history in SQLite, results across the stores. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SearchActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    private static ActivityController<SearchActivity> openSearch() throws Exception {
        MainActivity mall = MallAll.open();
        Ui.started();
        Ui.click(mall, R.id.rl_search);
        Intent intent = Ui.next(SearchActivity.class);
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        StartApp.settle(1000);
        return search;
    }

    private static List<String> words(SearchActivity a, int flowId) {
        TagFlowLayout flow = a.findViewById(flowId);
        List<String> words = new java.util.ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            View v = flow.getChildAt(i);
            words.add((v instanceof TextView ? (TextView) v : (TextView) ((android.view.ViewGroup) v).getChildAt(0)).getText().toString());
        }
        return words;
    }

    @Test
    public void searchedWordsOpenTheResultsAndAreKeptUntilCleared() throws Exception {
        ActivityController<SearchActivity> controller = openSearch();
        SearchActivity search = controller.get();
        assertEquals(List.of("龙井", "坚果", "茶"), words(search, R.id.all_flow_layout_hot));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());

        ((EditText) search.findViewById(R.id.et_search)).setText(" 白茶 ");
        Ui.click(search, R.id.tv_search);
        Intent results = Ui.next(SearchResultsGoodsActivity.class);
        assertEquals("白茶", results.getStringExtra("search_word"));
        SearchResultsGoodsActivity found = Robolectric.buildActivity(SearchResultsGoodsActivity.class, results).setup().get();
        StartApp.settle(1500);
        List<String> names = new java.util.ArrayList<>();
        for (Object g : Store.adapter(found.findViewById(com.brilelin.mallchild.R.id.recyclerView)).getData()) {
            names.add(((SearchResultsGoodsBean.ResultBean.GoodsListBean) g).getGoods_name());
        }
        assertEquals(List.of("白茶", "安吉白茶"), names);  // of store.example and store-a.example

        controller.pause().resume();  // back from the results
        StartApp.settle(300);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_history).getVisibility());
        assertEquals(List.of("白茶"), words(search, R.id.all_flow_layout_history));

        Ui.click(search, R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(300);
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
        controller.pause().resume();  // read again from the database
        StartApp.settle(300);
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
    }

    @Test
    public void blankInputIsNotSearched() throws Exception {
        SearchActivity search = openSearch().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("   ");
        Ui.click(search, R.id.tv_search);
        assertNull(Ui.next(SearchResultsGoodsActivity.class));
        assertEquals(search.getString(R.string.str_input_search_keyword_number), Ui.toast());
    }
}
