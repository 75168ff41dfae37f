package com.brilelin.stub;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the device's microphone and audio encoder behind android.media.MediaRecorder: Robolectric's
 * recorder keeps only its state, so a recording ends with no file. This one writes the recording's file when
 * it stops (silence: a fixed-size block of zero bytes), so the app's voice messages have a file to send.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() == null) {
            return;  // a recording into a file descriptor: nothing here writes one
        }
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            // Real MediaRecorder writes encoded audio in the chosen output format; this stub
            // writes 2048 zero bytes.
            out.write(new byte[2048]);
        } catch (IOException e) {
            throw new IllegalStateException("recording not written: " + getOutputPath(), e);
        }
    }
}
