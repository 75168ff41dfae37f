/*
 * One zoomable page of a QR-code pager. It reads the url argument in init and shows the image only
 * after firstFromPage has been called. isWantLoad and isLoaded let that call arrive before or
 * after the view exists while still loading at most once. A long press posts the url as an event.
 */
package com.garberia.social.ui.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseFragment;
import com.garberia.social.data.event.OnLongClickEvent;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

import uk.co.senab.photoview.PhotoView;

/**
 * One zoomable QR-code page of CardQrCodeActivity (arg "url"). The image loads on the first
 * firstFromPage call; a long press posts OnLongClickEvent so the host offers save and share.
 */
public class CardQrCodeItemFragment extends BaseFragment {

    private PhotoView photoImg;
    private String imgUrl;
    /**
     * firstFromPage may be called before the view exists; the load then waits for init.
     */
    private boolean isWantLoad = false;
    /**
     * Set before the load starts, so repeated firstFromPage calls and the init path load the image
     * only once.
     */
    private boolean isLoaded = false;

    public static CardQrCodeItemFragment newInstance(Bundle bundle) {
        CardQrCodeItemFragment fragment = new CardQrCodeItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cloud_fragment_card_qrcode_item;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        photoImg = getView().findViewById(R.id.photo_img);
        imgUrl = getArguments() == null ? "" : getArguments().getString("url", "");
        // Covers the case where firstFromPage ran before the view existed.
        if (isWantLoad) {
            showImage();
        }
    }

    @Override
    protected void setListeners() {
        photoImg.setOnLongClickListener(v -> {
            EventBusUtil.post(new OnLongClickEvent(imgUrl));
            // Returning true consumes the long press, so no other long-click handling follows.
            return true;
        });
    }

    /**
     * First entry to this page from another page: loads the QR code image
     */
    public void firstFromPage() {
        isWantLoad = true;
        if (photoImg != null) {
            showImage();
        }
    }

    private void showImage() {
        if (isLoaded) {
            return;
        }
        isLoaded = true;
        // An empty url shows the default picture instead of a network load.
        if (StringUtils.isEmpty(imgUrl)) {
            photoImg.setImageResource(R.drawable.cloud_img_bg_default);
        } else {
            ImageDisplayUtil.display(getActivity(), imgUrl, photoImg);
        }
    }
}
