package com.garberia.social.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.blankj.utilcode.util.SPUtils;
import com.brilelin.stub.ApiServer;
import com.brilelin.stub.HostApplication;
import com.brilelin.test.Ui;
import com.garberia.social.R;
import com.garberia.social.common.helps.UpdateHelp;
import com.garberia.social.constants.CloudConstants;
import com.garberia.social.service.ContactsSaveService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting phone contacts by SMS (sign 6009), and the address book's upload at most every six hours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MobileContactActivityTest {

    /** The device's address book, with two numbers in it. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME});
            c.addRow(new Object[]{"138 0000 0011", "张三"});
            c.addRow(new Object[]{"13800000012", "李四"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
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

    @Rule
    public final ApiServer server = ApiServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Ui.login(Ui.PHONE);
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void pickedContactsAreInvitedBySmsWithAShortLink() throws Exception {
        MobileContactActivity invite = Screens.sign(6009, 0, MobileContactActivity.class);
        String shown = Screens.texts(invite.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|L|Z|"));  // 李四 and 张三 in the letter index
        Ui.click(invite, R.id.tv_check);
        Ui.click(invite, R.id.tv_invite);
        Intent sms = Ui.next();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String to = sms.getData().getSchemeSpecificPart();
        assertTrue(to, to.equals("138 0000 0011;13800000012") || to.equals("13800000012;138 0000 0011"));
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("【https://www.cloud-portal.example/s/"));
    }

    @Test
    public void addressBookIsSavedAndUploadedAtMostEverySixHours() throws Exception {
        SPUtils.getInstance().put(CloudConstants.SP_CONSTANTS_SAVE_MS, System.currentTimeMillis() - 7 * 3600_000L);
        UpdateHelp.startContactsSaveService();
        Intent save = shadowOf(app).getNextStartedService();
        assertEquals(ContactsSaveService.class.getName(), save.getComponent().getClassName());
        Ui.settle();  // the service runs as the app started it
        File saved = new File(CloudConstants.FILE_PATH, CloudConstants.FILE_NAME_CONTACTS);
        assertTrue(saved.exists());

        // saved just now: not again within six hours
        UpdateHelp.startContactsSaveService();
        assertNull(shadowOf(app).getNextStartedService());
        SPUtils.getInstance().put(CloudConstants.SP_CONSTANTS_SAVE_MS, System.currentTimeMillis() - 5 * 3600_000L);
        UpdateHelp.startContactsSaveService();
        assertNull(shadowOf(app).getNextStartedService());

        // the main screen finds the saved book on its start and starts ContactsPushService
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Ui.settle();
        assertFalse("uploaded and removed", saved.exists());
    }
}
