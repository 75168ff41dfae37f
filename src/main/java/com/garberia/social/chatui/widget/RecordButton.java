package com.garberia.social.chatui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.uikit.common.UIKitConstants;

import java.io.File;

/**
 * 按住说话：按下开始录音，松开结束并回调文件路径和秒数；上滑松开取消，不足 1 秒不发送
 */
public class RecordButton extends AppCompatButton {

    private static final int MAX_SECONDS = 60;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private float mDownY;
    private OnFinishedRecordListener mListener;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                setText("松开 结束");
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                boolean cancel = mDownY - event.getY() > getHeight();
                finishRecording(cancel);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                finishRecording(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecording() {
        File dir = new File(UIKitConstants.RECORD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mFilePath = UIKitConstants.RECORD_DIR + System.currentTimeMillis() + ".m4a";
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setMaxDuration(MAX_SECONDS * 1000);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
            mStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            mRecorder = null;
        }
    }

    private void finishRecording(boolean cancel) {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (Exception e) {
            cancel = true;
        }
        mRecorder.release();
        mRecorder = null;
        int seconds = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
        if (cancel) {
            new File(mFilePath).delete();
            return;
        }
        if (seconds < 1) {
            new File(mFilePath).delete();
            ToastUtils.showShort("说话时间太短");
            return;
        }
        if (mListener != null) {
            mListener.onFinishedRecord(mFilePath, Math.min(seconds, MAX_SECONDS));
        }
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }
}
