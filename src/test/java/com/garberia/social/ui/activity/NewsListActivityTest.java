package com.garberia.social.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.common.helps.SignMarkJumpHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.row;
import static org.junit.Assert.assertEquals;

/** The news list (signId 6016): a row opens the article in the module's browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class NewsListActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    @Test
    public void newsRowOpensTheArticle() throws Exception {
        SignMarkJumpHelper.goSignMark(6016, 0, "");
        NewsListActivity news = open(NewsListActivity.class);
        RecyclerView rv = news.findViewById(R.id.recyclerView);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
        click(row(rv, 1).findViewById(R.id.rl_root_view));
        Intent article = Ui.next(CloudBrowserActivity.class);
        assertEquals("https://www.cloud-portal.example/cloud/news/2.html", article.getStringExtra("url"));
    }
}
