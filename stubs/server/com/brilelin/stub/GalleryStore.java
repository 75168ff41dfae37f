/*
 * Keeps the gallery's rows in memory, keyed by an id that grows with each insert, with each
 * image's file under the shared storage's Pictures folder. Query, update, delete, getType and
 * openFile all find their row through the number at the end of an item URI.
 */
package com.brilelin.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's media store (authority {@code media}): the gallery's images, each a row
 * (id, file under the shared storage's Pictures folder, name, type, size, date added) whose file is read and
 * written through the resolver as Android's provider does; a query lists the latest first when asked DESC. A test puts it in place with
 * {@code Robolectric.setupContentProvider(GalleryStore.class, MediaStore.AUTHORITY)}. {@link FileDecoder} lets
 * the host decode an image file as Android 15 does (the gallery's insert of a saved file).
 */
public class GalleryStore extends ContentProvider {

    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.IS_PENDING,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.SIZE};

    private final Map<Long, Object[]> rows = new LinkedHashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = ++lastId;
        String name = values != null && values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) != null
                ? values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) : "IMG_" + id;
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, id + "_" + name + (name.contains(".") ? "" : ".jpg"));
        String mime = values != null && values.getAsString(MediaStore.MediaColumns.MIME_TYPE) != null
                ? values.getAsString(MediaStore.MediaColumns.MIME_TYPE) : "image/jpeg";
        // Every new row starts with IS_PENDING 1, whatever the values ask. Android's media store
        // marks an item pending only when the insert sets it.
        rows.put(id, new Object[]{id, file.getAbsolutePath(), name, mime, 1, System.currentTimeMillis() / 1000, 0L});
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] cols = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(cols);
        List<Object[]> list = new ArrayList<>(rows.values());
        // Selection and its arguments are ignored, and of the sort order only a trailing DESC is
        // read. Android's media store filters by the selection and sorts by the named column.
        if (sortOrder != null && sortOrder.endsWith(" DESC")) {
            Collections.reverse(list);  // ids and dates added grow with each insert
        }
        for (Object[] row : list) {
            if (!isItem(uri) || row[0].equals(ContentUris.parseId(uri))) {
                row[6] = new File((String) row[1]).length();
                Object[] out = new Object[cols.length];
                for (int i = 0; i < cols.length; i++) {
                    int at = java.util.Arrays.asList(COLUMNS).indexOf(cols[i]);
                    out[i] = at < 0 ? null : row[at];
                }
                cursor.addRow(out);
            }
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        Object[] row = isItem(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        if (row == null) {
            return 0;
        }
        if (values != null && values.containsKey(MediaStore.MediaColumns.IS_PENDING)) {
            row[4] = values.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
        }
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        Object[] row = isItem(uri) ? rows.remove(ContentUris.parseId(uri)) : null;
        if (row == null) {
            return 0;
        }
        new File((String) row[1]).delete();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        Object[] row = isItem(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        return row == null ? null : (String) row[3];
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Object[] row = isItem(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File((String) row[1]), ParcelFileDescriptor.parseMode(mode));
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    /**
     * The host's image decoder for files: Robolectric's decoder has no Android 15 form of the file-descriptor
     * call, so a file is read through a stream on its descriptor (registered in robolectric.properties). In the
     * native graphics mode Robolectric's native decoder stays in place.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false, shadowPicker = FileDecoder.Picker.class)
    public static class FileDecoder extends ShadowImageDecoder {
        @Implementation(minSdk = 34)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], src);
        }

        public static class Picker extends GraphicsShadowPicker<Object> {
            public Picker() {
                super(FileDecoder.class, ShadowNativeImageDecoder.class);
            }
        }
    }
}
