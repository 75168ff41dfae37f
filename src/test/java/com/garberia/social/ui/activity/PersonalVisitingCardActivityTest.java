package com.garberia.social.ui.activity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.garberia.social.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a personal WeChat card from the home's "+" menu, its QR picture picked from the gallery; it then shows in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PersonalVisitingCardActivityTest {

    /** The device's gallery, holding one square picture of a QR code. */
    public static class Gallery extends ContentProvider {
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{picture.getPath(), picture.getName(), 1700000000L, 1L, picture.length()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        CloudUser.login();
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "qr.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPublishedCardShowsInTheList() throws Exception {
        MainActivity home = CloudUser.sign(1032, 0, MainActivity.class);
        CloudUser.click(home, R.id.iv_add);
        Screens.popButton(R.id.tv_personal);
        PersonalVisitingCardActivity card = CloudUser.next(PersonalVisitingCardActivity.class);
        CloudUser.click(card, R.id.ll_select_image);
        ImagePickersActivity picker = CloudUser.next(ImagePickersActivity.class);
        RecyclerView pictures = picker.findViewById(R.id.rv_imgs);
        CloudUser.click(pictures.getChildAt(0).findViewById(R.id.rl_check));
        CloudUser.click(picker, R.id.tv_share);

        ((EditText) card.findViewById(R.id.et_title)).setText("测试会员的微信");
        ((EditText) card.findViewById(R.id.et_desc)).setText("欢迎交流");
        CloudUser.click(card, R.id.tv_commit);
        assertEquals("发布成功", CloudUser.toast());
        assertTrue(card.isFinishing());

        WechatUserActivity cards = CloudUser.sign(6002, 0, WechatUserActivity.class);
        String shown = CloudUser.texts(cards.findViewById(R.id.recyclerView));
        assertTrue(shown, shown.startsWith("测试会员的微信|欢迎交流|"));
    }
}
