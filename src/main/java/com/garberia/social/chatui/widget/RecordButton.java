/*
 * Records a voice clip while the button is held. ACTION_DOWN checks the microphone permission,
 * opens a MediaRecorder on a new .m4a file and starts timing; ACTION_MOVE toggles a cancel flag by
 * how far the finger has slid up; ACTION_UP or ACTION_CANCEL ends the recording. finishRecording
 * is the single exit for touch release, the 60 s limit and detaching from the window, and it
 * returns at once when mRecorder is null, so only the first of these takes effect. The listener
 * gets a clip only if it was not cancelled, stopped cleanly and lasted at least one whole second;
 * otherwise the file is deleted.
 */
package com.garberia.social.chatui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.util.ToastUtil;
import com.garberia.social.R;
import com.garberia.social.uikit.common.UIKitConstants;

import java.io.File;

/**
 * Hold-to-talk button: press starts recording, release ends it and reports the file path and length
 * (s); slide up and release to cancel
 */
public class RecordButton extends AppCompatButton {

    private static final int MIN_SECONDS = 1;
    private static final int MAX_SECONDS = 60;

    /**
     * Label captured at construction and put back whenever a recording ends.
     */
    private final CharSequence mNormalText;
    private OnFinishedRecordListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private float mDownY;
    /**
     * Set by sliding up and read on ACTION_UP.
     */
    private boolean mCancel;

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalText = getText();
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mCancel = false;
                // If starting fails (no permission or a recorder error) the button keeps its
                // normal look, and the later ACTION_UP finds mRecorder null and does nothing.
                if (startRecording()) {
                    setPressed(true);
                    setText(R.string.chatui_release_to_send);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless a recording is running.
                if (mRecorder != null) {
                    // Sliding up more than one button height counts as cancel
                    mCancel = mDownY - event.getY() > getHeight();
                    // Example: a 48 px tall button pressed at y=30 and dragged to y=-20 gives 50 >
                    // 48, so the label switches to cancel; getY goes negative once the finger is
                    // above the top edge.
                    setText(mCancel ? R.string.chatui_release_to_cancel : R.string.chatui_release_to_send);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release sends the clip unless the finger was last above the cancel line.
                finishRecording(!mCancel);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away by a parent is always discarded.
                finishRecording(false);
                break;
            default:
                break;
        }
        // Consuming every event, DOWN included, is what keeps MOVE and UP coming to this view.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window mid-recording discards the clip and frees the microphone.
        finishRecording(false);
        super.onDetachedFromWindow();
    }

    private boolean startRecording() {
        Context context = getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                // Request code 0, and the result is not awaited here, so the user has to press
                // again once permission is granted.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
            return false;
        }
        File dir = new File(UIKitConstants.RECORD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the current time in ms, so each press writes a new file.
        mFilePath = new File(dir, System.currentTimeMillis() + ".m4a").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, then output format, then encoder and output
            // file, all before prepare.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            // 60 s in ms; when it is reached, the info listener ends the clip and sends it as if
            // the button were released.
            mRecorder.setMaxDuration(MAX_SECONDS * 1000);
            mRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    finishRecording(true);
                }
            });
            mRecorder.prepare();
            mRecorder.start();
            // elapsedRealtime keeps counting steadily even if the wall clock is changed during a
            // recording, so the measured length is not thrown off.
            mStartTime = SystemClock.elapsedRealtime();
            return true;
        } catch (Exception e) {
            LogUtils.e("startRecording failed", e);
            // Cleans up so that mRecorder is null again and the touch handlers treat the press as
            // never started; the partial file is removed.
            mRecorder.release();
            mRecorder = null;
            new File(mFilePath).delete();
            ToastUtil.showShort(R.string.chatui_record_failed);
            return false;
        }
    }

    private void finishRecording(boolean send) {
        if (mRecorder == null) {
            return;
        }
        // Whole seconds, truncated: 1.9 s gives 1 and 0.9 s gives 0.
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop throws when the recording is too short; the file is unusable
            send = false;
        }
        // Stop and release both come before the listener is called, so the reported file is
        // finished.
        mRecorder.release();
        mRecorder = null;
        setPressed(false);
        setText(mNormalText);
        // Reached only while send is still true, so a 0 s clip gets a toast while a cancelled one
        // is dropped silently.
        if (send && seconds < MIN_SECONDS) {
            ToastUtil.showShort(R.string.chatui_record_too_short);
            send = false;
        }
        if (!send) {
            new File(mFilePath).delete();
            return;
        }
        if (mListener != null) {
            mListener.onFinishedRecord(mFilePath, seconds);
        }
    }
}
