/*
 * Loads the user's promotion cards once and shows them in two carousels that share codeList. init
 * binds the views and calls shareCode, which parses the reply into codeList and calls initBanner
 * to fill the card carousel and show the poster button. The poster button calls showPreview(true),
 * which swaps the card carousel for a preview carousel over the same list, opened at the card
 * being viewed. A tap on a preview calls showPreview(false) to swap back.
 */
package com.brilelin.tokersold.ui.fragment;

import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ToastUtils;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.tokersold.R;
import com.brilelin.tokersold.base.BaseFragment;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.bean.ShareCodeBean;
import com.brilelin.tokersold.ui.adapter.CodePreviewAdapterView;
import com.brilelin.tokersold.ui.adapter.TookeenCodeAdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Invite QR codes: a carousel of promotion cards (Api.SHARE_CODE); the poster button makes, saves
 * and previews a poster per card.
 */
public class TookeenCodeFragment extends BaseFragment {

    private ConvenientBanner cbCode;
    private ConvenientBanner cbPreview;
    private View tvPoster;
    /**
     * The backing list for both carousels; it is refilled in place, so both banners keep pointing
     * at the same object.
     */
    private List<ShareCodeBean> codeList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.toker_fragment_tookeen_code;
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }

    @Override
    protected void init() {
        View root = getView();
        cbCode = root.findViewById(R.id.cb_code);
        cbPreview = root.findViewById(R.id.cb_preview);
        tvPoster = root.findViewById(R.id.tv_poster);
        tvPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreview(true);
            }
        });
        shareCode();
    }

    /**
     * Promotion card list: result is an array, or result.list is
     */
    private void shareCode() {
        showLodingDialog();
        HashMap<String, String> params = new HashMap<>(16);
        // The login token identifies the user whose cards are returned.
        params.put("loginToken", MemberUtils.getToken());
        HttpUtil.sendHttpPost(getActivity(), Api.SHARE_CODE, params, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Drops the reply when the card banner was never bound.
                if (cbCode == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray array = object.optJSONArray("result");
                    // Two reply shapes are accepted: {"result":[...]} is used as it is, and
                    // {"result":{"list":[...]}} falls back to the inner list. Any other shape
                    // leaves array null.
                    if (array == null && object.optJSONObject("result") != null) {
                        array = object.optJSONObject("result").optJSONArray("list");
                    }
                    List<ShareCodeBean> list = array == null ? null : GsonUtil.jsonToList(array.toString(), ShareCodeBean.class);
                    // A null array, an empty list or a parse error all end in the same toast and
                    // leave codeList and both banners unchanged.
                    if (list == null || list.size() == 0) {
                        ToastUtils.showShort(R.string.str_failed_content_again_later);
                        return;
                    }
                    // Clearing before adding means a repeated call replaces the cards instead of
                    // appending duplicates.
                    codeList.clear();
                    codeList.addAll(list);
                    initBanner();
                } catch (Exception e) {
                    ToastUtils.showShort(R.string.str_failed_content_again_later);
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onFinished() {
                dissmissDialog();
            }
        });
    }

    private void initBanner() {
        // Looping is turned off for a single card, so that card cannot be swiped onto itself.
        cbCode.setCanLoop(codeList.size() > 1);
        cbCode.setPages(new CBViewHolderCreator<TookeenCodeAdapterView>() {
            @Override
            public TookeenCodeAdapterView createHolder() {
                return new TookeenCodeAdapterView();
            }
        }, codeList);
        // The poster button is shown here once cards have loaded; showPreview(false) shows it
        // again after each preview.
        tvPoster.setVisibility(View.VISIBLE);
    }

    /**
     * Poster preview: a tap closes it; a long press or the download button shows the save path
     * (posters are saved to the gallery folder when made)
     */
    private void showPreview(boolean isShow) {
        // The three views switch together. While the preview shows, the cards are INVISIBLE (their
        // layout space is kept) and the poster button is GONE; hiding the preview restores both.
        cbPreview.setVisibility(isShow ? View.VISIBLE : View.GONE);
        cbCode.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
        tvPoster.setVisibility(isShow ? View.GONE : View.VISIBLE);
        if (!isShow) {
            return;
        }
        // The pages are rebuilt each time the preview opens. Each holder gets a listener: a tap
        // closes the preview, and a long press toasts the save path of the card at that position
        // in codeList.
        cbPreview.setCanLoop(false);
        cbPreview.setPages(new CBViewHolderCreator<CodePreviewAdapterView>() {
            @Override
            public CodePreviewAdapterView createHolder() {
                CodePreviewAdapterView holder = new CodePreviewAdapterView();
                holder.setOnItemClickListener(new CodePreviewAdapterView.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        showPreview(false);
                    }

                    @Override
                    public void onLongClick(int position) {
                        ToastUtils.showShort(getString(R.string.str_img_save_phone_path, codeList.get(position).getPostersPath()));
                    }
                });
                return holder;
            }
        }, codeList);
        // Preview from the card being viewed
        cbPreview.setcurrentitem(cbCode.getCurrentItem());
    }
}
