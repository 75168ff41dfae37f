/*
 * Banner holder showing one share poster per page, from a ready bitmap, a saved file path, or,
 * when neither exists, by rendering a ShareViewCode and saving it. The path written back to the
 * ShareCodeBean lets later binds of that item skip rendering. Taps and long presses go by position
 * to an optional OnItemClickListener, and the download icon reports the saved path.
 */
package com.brilelin.tokersold.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.util.BitmapUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.util.ToastUtil;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseActivity;
import com.brilelin.tokersold.callback.DownloadCallback;
import com.brilelin.tokersold.data.bean.ShareCodeBean;
import com.brilelin.tokersold.view.ShareViewCode;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CodePreviewAdapterView implements Holder<ShareCodeBean> {
    private PhotoView pvCover;
    private ImageView ivDown;
    private OnItemClickListener listener;
    private BaseActivity activity;

    @Override
    public View createView(Context context) {
        // The banner must be hosted by a BaseActivity, whose loading dialog covers the rendering
        // step.
        activity = (BaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_code_preview, null);
        pvCover = view.findViewById(R.id.pv_cover);
        ivDown = view.findViewById(R.id.iv_down);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, ShareCodeBean data) {
        // Hidden first, shown only once this page has an image.
        ivDown.setVisibility(View.GONE);
        if (data.getPostersBit() != null){
            pvCover.setImageBitmap(data.getPostersBit());
            ivDown.setVisibility(View.VISIBLE);
        }else if (!StringUtils.isEmpty(data.getPostersPath())){
            ImageDisplayUtil.display(context, data.getPostersPath(),pvCover, R.drawable.img_bg_default);
            ivDown.setVisibility(View.VISIBLE);
        }else {
            activity.showLodingDialog();
            final ShareViewCode viewCode = new ShareViewCode(activity);
            // On success the rendered view becomes a bitmap that is shown, saved to storage and
            // its path stored on the bean; on failure the dialog closes and the message is
            // toasted.
            viewCode.setShareInfo(data, new DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    Bitmap bitmap = viewCode.createImage();
                    pvCover.setImageBitmap(bitmap);
                    activity.dissmissDialog();
                    File fileSave = BitmapUtil.saveImage(activity, bitmap);
                    String path = fileSave.getAbsolutePath();
                    data.setPostersPath(path);
                    ivDown.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFail(String msg) {
                    activity.dissmissDialog();
                    ToastUtils.showShort(msg);
                }
            });
        }

        // Listeners attach only if a bitmap or path exists at this point; a poster finished by the
        // rendering branch gets them when UpdateUI runs again and takes the path branch.
        if (data.getPostersBit() != null ||!StringUtils.isEmpty(data.getPostersPath())){
            pvCover.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }

                public void onOutsidePhotoTap() {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
            pvCover.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onLongClick(position);
                    }
                    return true;
                }
            });

            ivDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the path at click time, so it reflects a poster saved after binding.
                    ToastUtil.showShort(activity.getString(R.string.str_img_save_phone_path,data.getPostersPath()));
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the page position passed to UpdateUI.
     */
    public interface OnItemClickListener {
        void onClick(int position);
        void onLongClick(int position);
    }

}
