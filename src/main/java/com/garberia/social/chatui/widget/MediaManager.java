/*
 * Plays one local voice file at a time through a single static MediaPlayer that every caller
 * shares. playSound reuses that player after resetting it, or creates one, then prepares and
 * starts it synchronously. reset() releases the player and clears the reference, so the next
 * playSound builds a fresh one. The ImageView overloads only put the voice icon back from its
 * animation, and release pairs that with freeing the player when a voice message ends.
 */
package com.garberia.social.chatui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.garberia.social.R;

import java.io.File;

/**
 * Voice message playback: one at a time
 */
public class MediaManager {

    private static MediaPlayer sPlayer;

    /**
     * Plays a local voice file; calls listener when it ends (or fails)
     */
    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener listener) {
        if (sPlayer == null) {
            sPlayer = new MediaPlayer();
        } else {
            // reset returns the player to its idle state, which setDataSource requires; it also
            // stops a clip that is still playing, so a new playSound cuts off the previous one,
            // and the previous listener is replaced below.
            sPlayer.reset();
        }
        try {
            sPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            sPlayer.setOnCompletionListener(listener);
            // false: MediaPlayer then calls OnCompletionListener, which stops the playing animation
            sPlayer.setOnErrorListener((mp, what, extra) -> false);
            sPlayer.setDataSource(context, Uri.fromFile(new File(path)));
            // prepare blocks until the file is ready, so start can follow at once.
            sPlayer.prepare();
            sPlayer.start();
        } catch (Exception e) {
            LogUtils.e("playSound failed: " + path, e);
            // On any failure the player is released rather than reused, and the listener is still
            // told, with a null MediaPlayer argument, so the caller can restore its icon.
            reset();
            if (listener != null) {
                listener.onCompletion(null);
            }
        }
    }

    /**
     * Stops playback and releases the player
     */
    public static void reset() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }

    /**
     * Stops the voice icon's animation, back to the still icon
     */
    public static void reset(ImageView imageView, boolean isSelf) {
        if (imageView == null) {
            return;
        }
        Drawable background = imageView.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).stop();
        }
        // Replaces the background with a fresh, not started drawable from the right or left
        // animation list, chosen by whether the message is one's own.
        imageView.setBackgroundResource(isSelf ? R.drawable.audio_animation_right_list : R.drawable.audio_animation_left_list);
    }

    /**
     * Playback ended: restores the icon and releases the player
     */
    public static void release(ImageView imageView, boolean isSelf) {
        // The icon goes first, then the player; each step does nothing if its target is already
        // null.
        reset(imageView, isSelf);
        reset();
    }
}
