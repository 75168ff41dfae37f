/*
 * Opens the home screen through a sign jump, switches to the directory tab, and reads the names
 * its list adapter holds after each pop-up choice. The conditions stack: area, then industry, then
 * follow state each narrow what the one before left. Resetting a pop removes only its own
 * condition. The stub ApiServer supplies the six people in PEOPLE, and each pop is reached as the
 * latest popup window the shadow application recorded.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garberia.social.R;
import com.garberia.social.data.entity.ConnectionEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home's directory tab (ConnectionFragment): the area, industry and filter pops narrow the list of people. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ConnectionFragmentTest {

    /**
     * The whole directory, in the order the server returns it, before any condition is applied.
     */
    private static final String[] PEOPLE = {"王芳", "李强", "张伟", "陈静", "Alice", "赵敏"};

    @Rule
    public final ApiServer server = ApiServer.start();

    @Before
    public void setUp() throws Exception {
        // Logging in and granting the permissions happen in setUp, before the home starts, so its
        // permission request is answered at once.
        Ui.login(Ui.PHONE);
        // the module's home asks for these at its start; the user grants them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** The people the list holds, in order. */
    private static List<String> shown(View tab) {
        // The names come from the adapter's data, not from views, so rows that are laid out off
        // screen still count.
        RecyclerView rv = tab.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            names.add(((ConnectionEntity.ListBean) row).getName());
        }
        return names;
    }

    /**
     * This always returns the most recently shown popup, so each call must follow the click that
     * opened the pop it reads.
     */
    private static View pop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void areaIndustryAndFilterNarrowTheDirectory() throws Exception {
        MainActivity home = Screens.sign(1032, 0, MainActivity.class);
        Ui.click(home, R.id.ll_tab3);
        // The third tab's fragment is registered under the tag "four_tag".
        View tab = home.getSupportFragmentManager().findFragmentByTag("four_tag").getView();
        assertEquals(List.of(PEOPLE), shown(tab));

        Ui.click(tab.findViewById(R.id.tv_area));
        RecyclerView provinces = pop().findViewById(R.id.rv_province);
        Ui.click(Ui.row(provinces, 1).findViewById(R.id.rl_item));  // 广东省, all its cities
        Ui.click(pop().findViewById(R.id.tv_ok));
        // Screens.texts joins a view's texts with '|', so the separators are stripped before
        // comparing the area label.
        assertEquals("广东省", Screens.texts(tab.findViewById(R.id.tv_area)).replace("|", ""));
        assertEquals(List.of("王芳", "张伟", "赵敏"), shown(tab));

        Ui.click(tab.findViewById(R.id.tv_sort));
        Ui.click(Ui.withText(pop(), "贸易"));
        // Industry applies on top of area: six people, then three, then two.
        assertEquals(List.of("王芳", "赵敏"), shown(tab));

        Ui.click(tab.findViewById(R.id.tv_filter));
        Ui.click(Ui.withText(pop(), "未关注"));
        Ui.click(pop().findViewById(R.id.tv_ok));
        // The follow-state filter leaves only the one person of the two whom the user does not
        // follow.
        assertEquals(List.of("赵敏"), shown(tab));

        Ui.click(tab.findViewById(R.id.tv_filter));
        Ui.click(pop().findViewById(R.id.tv_reset));
        // Resetting the filter pop brings back the followed person but keeps area and industry.
        assertEquals(List.of("王芳", "赵敏"), shown(tab));
        Ui.click(tab.findViewById(R.id.tv_area));
        Ui.click(pop().findViewById(R.id.tv_reset));
        // Clearing the area as well leaves industry alone, which lets in one person from outside
        // the province.
        assertEquals(List.of("王芳", "Alice", "赵敏"), shown(tab));
    }
}
