package com.garberia.social.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.GalleryStore;
import com.brilelin.stub.StartApp;
import com.garberia.social.constants.CloudConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.jaaksi.pickerview.widget.PickerView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the social module's screens: the shop user joins the cloud, and screens open from the intents the app starts. */
final class Screens {

    static final String PHONE = "13900000001";

    private Screens() {
    }

    /** The shop user joins the cloud as the shop app hands it over (ChannelLoginActivity) and logs in to IM (LoginTIMService), then the started screens are dropped. */
    static void login() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChannelLoginActivity.class).putExtra(CloudConstants.KEY_PHONE, PHONE)
                .putExtra(CloudConstants.KEY_NICK_NAME, "测试会员").putExtra(CloudConstants.KEY_AVATAR, "http://static.share-cdn.example/head/1.png");
        Robolectric.buildActivity(ChannelLoginActivity.class, intent).setup();
        StartApp.settle(1500);
        shadowOf(app).clearStartedServices();
        // the module's start asks for these; the user grants them
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        drain();
    }

    static void drain() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The last started intent for the class, or null; the others are dropped. */
    static Intent started(Class<? extends Activity> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent found = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    /** Opens the screen that the app last asked for. */
    static <T extends Activity> T open(Class<T> cls) throws InterruptedException {
        Intent intent = started(cls);
        assertNotNull(cls.getSimpleName() + " not started", intent);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Lets the app's requests come back and its short delayed steps come due. */
    static void settle() throws InterruptedException {
        StartApp.settle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StartApp.settle(500);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(View v) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));  // past the double-click guards
        v.performClick();
        settle();
    }

    static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    /** A child view of a list row (the row itself for View.NO_ID). */
    static View row(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return id == View.NO_ID ? h.itemView : h.itemView.findViewById(id);
    }

    /** In MyActivity: the list of the one tab that has loaded rows, or null. */
    static RecyclerView shownList(MyActivity mine) {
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

    static List<?> shownRows(MyActivity mine) {
        RecyclerView rv = shownList(mine);
        return rv == null ? new ArrayList<>() : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Photos put into the device's gallery (GalleryStore) as a camera does, PNG files of the given sizes; the picker lists the first first. */
    static List<String> gallery(int... widthHeight) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(GalleryStore.class, MediaStore.AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        List<String> paths = new ArrayList<>();
        for (int i = widthHeight.length - 2; i >= 0; i -= 2) {  // the latest added is listed first
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + i + ".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(uri)) {
                ImageIO.write(new BufferedImage(widthHeight[i], widthHeight[i + 1], BufferedImage.TYPE_INT_RGB), "png", out);
            }
            try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                c.moveToFirst();
                paths.add(0, c.getString(0));
            }
        }
        return paths;
    }

    /** In the gallery picker the app opened last: ticks the photos at the given rows and finishes. */
    static void pickPhotos(int... rows) throws Exception {
        ImagePickersActivity picker = open(ImagePickersActivity.class);
        RecyclerView rv = picker.findViewById(com.garberia.social.R.id.rv_imgs);
        for (int r : rows) {
            click(row(rv, r, com.garberia.social.R.id.rl_check));
        }
        click(picker, com.garberia.social.R.id.tv_share);
    }

    /** Taps a view of the pop-up window shown last. */
    static void popButton(int id) throws InterruptedException {
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(id));
    }

    /** In the picker dialog shown last: moves the first column (the year) on by the given steps, then confirms. */
    static void pick(int yearsOn) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        views(d.getWindow().getDecorView(), found);
        for (View v : found) {
            if (v instanceof PickerView) {
                ((PickerView) v).setSelectedPosition(((PickerView) v).getSelectedPosition() + yearsOn);
                break;
            }
        }
        for (View v : found) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
    }

    static void views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast (blankj ToastUtils shows it in its own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(android.R.id.message)).getText().toString();
    }
}
