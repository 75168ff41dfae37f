/*
 * Shows a bottom-anchored share sheet with a grid of seven share targets and reports the tapped
 * target's type to a caller-supplied callback. The constructor inflates the layout, binds a
 * SharGridAdapter to the list field, and sets up the window and listeners. initShareData must then
 * fill that list, or the grid stays empty. The show overloads store the share texts and links in
 * fields and open the dialog if it is not already visible. Tapping a grid cell notifies the
 * listener and closes the sheet; tapping the cancel text or the layout root closes it without
 * notifying.
 */
package com.brilelin.frame.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.R;
import com.brilelin.frame.adapter.SharGridAdapter;
import com.brilelin.frame.base.LibBaseActivity;
import com.brilelin.frame.constants.LibConstants;
import com.brilelin.frame.data.bean.ShareBean;

import java.util.ArrayList;

public class DialogShareMarket extends Dialog implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private LibBaseActivity activity;
    private View mShareLayout;
    private GridView gridView;
    private TextView tvCancel;
    private String title;
    private String content;
    private boolean isHideCloudZone = false;
    private boolean isHideCloudChat = false;
    private ImageView ivLogo;
    private SharGridAdapter adapter;
    private ArrayList<ShareBean> list = new ArrayList<>();
    /**
     * The three arrays are read in parallel by index, so entry i of each describes one cell and
     * they must keep the same length and order. For example, index 1 pairs the moment icon, the
     * moment label and WXMOMENT.
     */
    private int[] arrSharIvs = {R.drawable.share_save, R.drawable.share_moment, R.drawable.share_weixin,
            R.drawable.share_qzone, R.drawable.share_qq, R.drawable.share_cloud, R.drawable.share_moment_c};
    private int[] sharNames = {R.string.lib_share_save_image, R.string.lib_share_wxmoment, R.string.lib_share_weixin,
            R.string.lib_share_qzone, R.string.lib_share_qq, R.string.lib_share_cloud, R.string.lib_share_moment};
    private LibConstants.Type[] sharTypes = {LibConstants.Type.SAVE, LibConstants.Type.WXMOMENT, LibConstants.Type.WEIXIN,
            LibConstants.Type.QZONE, LibConstants.Type.QQ, LibConstants.Type.CLOUD, LibConstants.Type.MOMENT_C};

    public DialogShareMarket(LibBaseActivity activity, int themeResId) {
        super(activity, R.style.lib_dialog_share);
        this.activity = activity;
        mShareLayout = LayoutInflater.from(activity).inflate(
                R.layout.lib_dialog_share_market, null);
        gridView = (GridView) mShareLayout.findViewById(R.id.gridView);
        tvCancel = (TextView) mShareLayout.findViewById(R.id.tv_cancel);
        ivLogo = (ImageView) mShareLayout.findViewById(R.id.iv_logo);
        // The adapter is handed this same list object, which initShareData later clears and
        // refills.
        adapter = new SharGridAdapter(activity, list);
        gridView.setAdapter(adapter);
        initPop();
        initListener();
    }

    private void initPop() {
        setContentView(mShareLayout);
        final Window window = getWindow();
        window.setWindowAnimations(R.style.lib_anim_bottom);
        // Bottom gravity makes the sheet sit at the lower edge of the screen, and the animation
        // style is applied to the window as it shows and hides.
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);

    }

    private void initListener() {
        mShareLayout.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    public void show(String title, String content, String imageUrl) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        // The three-argument form resets url to an empty string, so a link from an earlier call is
        // not kept.
        this.url = "";
        // Showing is skipped when the dialog is already visible, though the new values still
        // replace the old fields. An exception thrown by show is logged, not rethrown.
        if (!isShowing()) {
            try {
                this.show();
            } catch (Exception e) {
                LogUtils.e("DialogShare1", "share dialog error: " + e.getMessage());
            }
        }
    }

    private String url;
    private String imageUrl;

    public void show(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        if (!isShowing()) {
            try {
                this.show();
            } catch (Exception e) {
                LogUtils.e("DialogShareMarket", "share dialog error: " + e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copying the field into a local and checking it for null lets a tap work even when no
        // listener was set. The position indexes the list the adapter was given.
        OnItemClickListener listener1 = this.listener;
        if (listener1 != null) {
            listener1.onItemClick(list.get(position).shareType);
        }
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(LibConstants.Type type);
    }

    public void setTopLogo(int resId) {
        if (ivLogo != null) {
            ivLogo.setImageResource(resId);
        }
    }

    public void initShareData() {
        this.list.clear();
        for (int position = 0, length = arrSharIvs.length; position < length; position++) {
            ShareBean bean = new ShareBean();
            bean.iconResId = arrSharIvs[position];
            bean.txtResId = sharNames[position];
            bean.shareType = sharTypes[position];
            this.list.add(bean);
        }
        adapter.setList(list);
    }

}
