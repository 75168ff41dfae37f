/*
 * Reads every image the media store lists on external storage, newest first, on a new thread and
 * hands the result to a DataCallback. loadImages builds that result: element 0 is an all-images
 * folder that receives every image, and each image also goes into a folder named after its parent
 * directory, which getFolder creates the first time it sees that name. The callback runs on that
 * background thread, so any view work inside it has to move to the main thread.
 */
package com.garberia.social.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.garberia.social.data.entity.Folder;
import com.garberia.social.data.entity.ShareMomentImgBean;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the gallery images, grouped by folder; the first group is all images
 */
public class ImageModel {

    public static void loadImageForSDCard(final Context context, final DataCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(loadImages(context.getApplicationContext()));
            }
        }).start();
    }

    private static ArrayList<Folder> loadImages(Context context) {
        ArrayList<Folder> folders = new ArrayList<>();
        ArrayList<ShareMomentImgBean> all = new ArrayList<>();
        // Added first so that index 0 always holds the all-images group; getFolder starts its
        // search at 1 to skip it.
        folders.add(new Folder("全部图片", all));
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.SIZE},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A null cursor skips the loop, so only the empty all-images folder is returned.
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes 0 to 4 follow the projection's order: path, display name, date
                // added, id, size.
                String path = cursor.getString(0);
                String name = cursor.getString(1);
                long time = cursor.getLong(2);
                long id = cursor.getLong(3);
                long size = cursor.getLong(4);
                // Rows without a path, or with a size of zero or less, are skipped and appear in
                // no folder.
                if (path == null || size <= 0) {
                    continue;
                }
                ShareMomentImgBean image = new ShareMomentImgBean(path, name, time, id, size);
                all.add(image);
                // For example, a path ending in /DCIM/Camera/a.jpg goes to the folder named
                // Camera; a path with no parent goes to the folder named by the empty string.
                getFolder(folders, new File(path).getParentFile()).getImages().add(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return folders;
    }

    /**
     * Folders are matched by directory name alone, so two directories with the same name in
     * different places share one folder.
     */
    private static Folder getFolder(ArrayList<Folder> folders, File dir) {
        String name = dir == null ? "" : dir.getName();
        for (int i = 1; i < folders.size(); i++) {
            if (folders.get(i).getName().equals(name)) {
                return folders.get(i);
            }
        }
        Folder folder = new Folder(name);
        folders.add(folder);
        return folder;
    }

    public interface DataCallback {
        void onSuccess(ArrayList<Folder> folders);
    }
}
