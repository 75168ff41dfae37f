/*
 * Scans one file into the media store through a MediaScannerConnection whose client is this
 * object. scanFile stores the file and its MIME type and then connects; the connected callback
 * scans the stored file, and the completion callback disconnects.
 */
package com.garberia.social.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Asks the media store to scan new files, so saved images and videos show in the gallery
 */
public class MediaScannerUtil implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection mConnection;
    private File mFile;
    private String mMimeType;

    public MediaScannerUtil(Context context) {
        mConnection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    /**
     * @param mimeType may be null, then taken from the extension
     */
    public void scanFile(File file, String mimeType) {
        // These fields must be set before connect because onMediaScannerConnected reads them; a
        // second call made before that callback replaces the first file.
        mFile = file;
        mMimeType = mimeType;
        mConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        mConnection.scanFile(mFile.getAbsolutePath(), mMimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mConnection.disconnect();
    }
}
