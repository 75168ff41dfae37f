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
 * 语音消息播放：同一时间只播放一条
 */
public class MediaManager {

    private static MediaPlayer sPlayer;

    /**
     * 播放本地语音文件，播放结束(或出错)时回调listener
     */
    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener listener) {
        if (sPlayer == null) {
            sPlayer = new MediaPlayer();
        } else {
            sPlayer.reset();
        }
        try {
            sPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            sPlayer.setOnCompletionListener(listener);
            // 返回false时MediaPlayer接着回调OnCompletionListener，界面的播放动画随之停止
            sPlayer.setOnErrorListener((mp, what, extra) -> false);
            sPlayer.setDataSource(context, Uri.fromFile(new File(path)));
            sPlayer.prepare();
            sPlayer.start();
        } catch (Exception e) {
            LogUtils.e("playSound failed: " + path, e);
            reset();
            if (listener != null) {
                listener.onCompletion(null);
            }
        }
    }

    /**
     * 停止播放并释放播放器
     */
    public static void reset() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }

    /**
     * 停止语音图标的动画，恢复为静止图标
     */
    public static void reset(ImageView imageView, boolean isSelf) {
        if (imageView == null) {
            return;
        }
        Drawable background = imageView.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).stop();
        }
        imageView.setBackgroundResource(isSelf ? R.drawable.audio_animation_right_list : R.drawable.audio_animation_left_list);
    }

    /**
     * 播放结束：恢复图标并释放播放器
     */
    public static void release(ImageView imageView, boolean isSelf) {
        reset(imageView, isSelf);
        reset();
    }
}
