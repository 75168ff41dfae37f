/*
 * Holds the shared steps the social module's Robolectric tests use to reach and drive screens.
 * They follow a sign through SignMarkJumpHelper and pick up the activity it starts, build the main
 * screen, and open chats. They read texts and lists out of view trees and seed the media store
 * with PNG photos, then tick those photos in the picker. They also tap into the last pop-up window
 * or picker dialog. The methods keep no state of their own; each reads what the Robolectric
 * application started or showed last, so it must run right after the step that opened the screen,
 * window or dialog it works on.
 */
package com.garberia.social.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.GalleryStore;
import com.brilelin.stub.StartApp;
import com.garberia.social.common.helps.SignMarkJumpHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.jaaksi.pickerview.widget.PickerView;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.brilelin.test.Ui.click;
import static com.brilelin.test.Ui.open;
import static com.brilelin.test.Ui.row;
import static org.robolectric.Shadows.shadowOf;

/** Test steps of the social module's screens: its main screen, chats, signs, the gallery and its picker, pop-ups and pickers. */
public final class Screens {

    /**
     * The class has only static helpers and is never instantiated.
     */
    private Screens() {
    }

    /** Follows one of the app's signs (banners, menus, pushes) and opens the screen it starts. */
    static <T extends Activity> T sign(int signId, int markId, Class<T> expected) throws InterruptedException {
        // Signs that need no address get an empty URL.
        return sign(signId, markId, "", expected);
    }

    static <T extends Activity> T sign(int signId, int markId, String url, Class<T> expected) throws InterruptedException {
        // The jump starts an activity on the application, and open then builds that started
        // activity and returns it as the expected type.
        SignMarkJumpHelper.goSignMark(signId, markId, url, "");
        return open(expected);
    }

    /** The texts shown under the view, in order, joined by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is hidden or gone is skipped together with its whole subtree, so text in a
        // collapsed panel never shows up.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views add nothing, so a layout showing "A", "" and "B" gives "A|B|"; the
        // result always ends in "|" when anything was found, and is empty otherwise.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The module's main screen on the tab (0 home, 1 conversations), its user having allowed the permissions it asks for. */
    public static MainActivity home(int tab) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the main screen's permission requests are already answered when it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // The tab index travels as the "tab_index" extra; setup() takes the activity through
        // create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("tab_index", tab))
                .setup().get();
        // Two seconds let the screen's first loads land before callers read it.
        StartApp.settle(2000);
        return main;
    }

    /** The conversation list of the main screen (the recommended-groups row first, while a public group is left to join). */
    public static RecyclerView sessions(MainActivity main) {
        // The conversations fragment is found by its "two_tag" tag, so the call fails unless that
        // fragment has already been added.
        return main.getSupportFragmentManager().findFragmentByTag("two_tag").getView().findViewById(com.garberia.social.R.id.recyclerView);
    }

    /** The logged-in user opens the chat with a peer (IM account = user id), as a contact row does, and it loads its history. */
    public static ChatActivity chat(String account) throws InterruptedException {
        // Starts the chat the way the app does, after which open builds the started ChatActivity.
        ChatActivity.startC2CChat(RuntimeEnvironment.getApplication(), account);
        return open(ChatActivity.class);
    }

    /** In MyActivity: the list of the one tab that has loaded rows, or null. */
    static RecyclerView shownList(MyActivity mine) {
        // Every MyActivityFragment is checked, and the first one whose adapter holds data wins;
        // with two loaded tabs, the one earlier in the manager's list is returned.
        for (androidx.fragment.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garberia.social.ui.fragment.MyActivityFragment) {
                RecyclerView rv = f.getView().findViewById(com.garberia.social.R.id.recyclerView);
                if (!((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty()) {
                    return rv;
                }
            }
        }
        return null;
    }

    /**
     * Returns the rows of shownList, or an empty list when no tab has loaded any, so callers can
     * check the size without a null check.
     */
    static List<?> shownRows(MyActivity mine) {
        RecyclerView rv = shownList(mine);
        return rv == null ? new ArrayList<>() : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Photos put into the device's gallery (GalleryStore) as a camera does, PNG files of the given sizes; the picker lists the first first. */
    static List<String> gallery(int... widthHeight) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers the GalleryStore stub under MediaStore's authority, so the inserts and queries
        // below reach it.
        Robolectric.setupContentProvider(GalleryStore.class, MediaStore.AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        List<String> paths = new ArrayList<>();
        for (int i = widthHeight.length - 2; i >= 0; i -= 2) {  // the latest added is listed first
            ContentValues values = new ContentValues();
            // Pairs are taken from the end; gallery(60, 60, 80, 40) first inserts index 2 (80x40)
            // as IMG_2.png, then index 0 (60x60) as IMG_0.png.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + i + ".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // Writes a blank black RGB image of the given size through the provider's output
                // stream.
                ImageIO.write(new BufferedImage(widthHeight[i], widthHeight[i + 1], BufferedImage.TYPE_INT_RGB), "png", out);
            }
            // The DATA column holds the file path the provider assigned, and callers pass this
            // path on as the photo's path.
            try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                c.moveToFirst();
                // Inserting at 0 while walking backwards leaves the paths in argument order, so
                // paths.get(0) is the first pair's file.
                paths.add(0, c.getString(0));
            }
        }
        return paths;
    }

    /** In the gallery picker the app opened last: ticks the photos at the given rows and finishes. */
    static void pickPhotos(int... rows) throws Exception {
        // The picker must be the activity started last.
        ImagePickersActivity picker = open(ImagePickersActivity.class);
        RecyclerView rv = picker.findViewById(com.garberia.social.R.id.rv_imgs);
        for (int r : rows) {
            // Each tick is a click on the row's check area, made in the order given.
            click(row(rv, r).findViewById(com.garberia.social.R.id.rl_check));
        }
        // The share button ends the pick and returns the choice to the screen that asked for it.
        click(picker, com.garberia.social.R.id.tv_share);
    }

    /** Taps a view of the pop-up window shown last. */
    static void popButton(int id) throws InterruptedException {
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(id));
    }

    /** In the picker dialog shown last: moves the first column (the year) on by the given steps, then confirms. */
    static void pick(int yearsOn) throws InterruptedException {
        // This is ShadowDialog's latest dialog, so the picker has to be the last dialog shown.
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        views(d.getWindow().getDecorView(), found);
        // Only the first PickerView in depth-first order is moved, and it is taken to be the year
        // column.
        for (View v : found) {
            if (v instanceof PickerView) {
                ((PickerView) v).setSelectedPosition(((PickerView) v).getSelectedPosition() + yearsOn);
                break;
            }
        }
        // Confirms by clicking the first text view that reads "确定"; if there is none, nothing is
        // clicked and the dialog stays open.
        for (View v : found) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
    }

    static void views(View v, List<View> out) {
        // The walk is pre-order, with each parent added before its children, so the earliest match
        // in the list is the topmost, leftmost one.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
