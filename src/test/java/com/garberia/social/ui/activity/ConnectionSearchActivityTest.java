/*
 * Runs a people search from its sign jump through to the result screen, then acts on rows of the
 * result list. search() types the keyword, taps the search bar and returns the result list. The
 * scene passed to the jump decides which row action the test uses: following in scene 1, saving to
 * the phone in scene 2. Saved contacts are read back from the insert statements recorded by the
 * shadow content resolver.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.garberia.social.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** People search (sign 1033): a keyword's results, follow one, then save their number to the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ConnectionSearchActivityTest {

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
    }

    /**
     * Climbs from the view holding the name up to the list's direct child, the whole row item, so
     * that other views in the same row can be found.
     */
    private static View row(RecyclerView list, String name) {
        View row = Ui.withText(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static RecyclerView search(int scene, String keyword) throws InterruptedException {
        ConnectionSearchActivity search = Screens.sign(1033, scene, ConnectionSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_keyword)).setText(keyword);
        // The bar's visibility is checked before the click, so a hidden bar fails here rather than
        // as a click that does nothing.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search).getVisibility());
        Ui.click(search, R.id.ll_search);
        // Ui.open returns the result screen that the click started.
        return Ui.open(ConnectionSearchResultActivity.class).findViewById(R.id.recyclerView);
    }

    private static String follow(RecyclerView list, String name) {
        return ((TextView) row(list, name).findViewById(R.id.tv_follow)).getText().toString();
    }

    @Test
    public void searchFollowAndSaveToPhone() throws Exception {
        RecyclerView list = search(1, "星河");
        String shown = Screens.texts(list);
        // Passing the joined texts as the message shows the whole list when the check fails.
        assertTrue(shown, shown.contains("王芳") && shown.contains("赵敏") && !shown.contains("李强"));
        // Follow state comes from the server: one match is already followed and the other is not.
        assertEquals("已关注", follow(list, "王芳"));
        assertEquals("关注", follow(list, "赵敏"));
        // Following changes the row's label in place, without reopening the list.
        Ui.click(row(list, "赵敏").findViewById(R.id.tv_follow));
        assertEquals("已关注", follow(list, "赵敏"));

        // scene 2: save to the phone, with the contacts permissions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list = search(2, "赵敏");
        Ui.click(row(list, "赵敏").findViewById(R.id.tv_save));
        List<String> phones = new ArrayList<>();
        // Only phone-type data rows are collected. The name and other rows of the same insert are
        // skipped by the MIME type check.
        for (ShadowContentResolver.InsertStatement s : shadowOf(list.getContext().getContentResolver()).getInsertStatements()) {
            ContentValues v = s.getContentValues();
            if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(v.getAsString(ContactsContract.Data.MIMETYPE))) {
                phones.add(v.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
        }
        // Exactly one phone row is expected, so a duplicate save or a missing number fails.
        assertEquals(List.of("13800000007"), phones);
    }
}
