/*
 * Fragment that shows one H5 page with a progress bar and pull-to-refresh. newInstance stores the
 * title and url in the arguments. init reads its views from getView, so it needs the view to
 * exist; it sets the optional title, the web settings and the clients. loadData then loads the url
 * with the login token. A pull reloads the current page, and the web view is destroyed when the
 * fragment's view goes away.
 */
package com.brilelin.mallall.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilelin.frame.common.helps.WidgetHelp;
import com.brilelin.frame.widget.VpSwipeRefreshLayout;
import com.brilelin.mallall.R;
import com.brilelin.mallall.base.BaseFragment;
import com.brilelin.mallall.constants.AppConfig;
import com.brilelin.mallall.utils.StringUtil;
import com.brilelin.mallchild.utils.MyWebViewClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Describe: H5 tab of the mall-all shell (e-shop): shows the page of the given url with the login
 * token
 */
public class WebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument keys shared by newInstance and the reads in init and loadData.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    private WebView webView;
    private ProgressBar pb;
    private VpSwipeRefreshLayout refresh;

    public static WebViewFragment newInstance(String title, String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.all_fragment_web_view;
    }

    @Override
    protected void init() {
        View root = getView();
        webView = root.findViewById(R.id.web_view);
        pb = root.findViewById(R.id.pb);
        refresh = root.findViewById(R.id.refresh);
        TextView tvTitle = root.findViewById(R.id.tv_title_bar);
        // With no arguments or no title, the bar text is empty and hidden.
        String title = getArguments() == null ? "" : getArguments().getString(KEY_TITLE, "");
        tvTitle.setText(title);
        tvTitle.setVisibility(StringUtil.isEmpty(title) ? View.GONE : View.VISIBLE);
        refresh.setColorSchemeResources(AppConfig.colors);
        refresh.setOnRefreshListener(this);
        WidgetHelp.setWebviewSettings(webView);
        webView.setWebViewClient(new MyWebViewClient(getActivity(), refresh, true));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // The bar shows while a page loads and hides at 100; e.g. 40 keeps it visible and
                // 40 full, 100 hides it.
                pb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void loadData() {
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        // An empty or missing url loads nothing and leaves the page blank.
        if (!StringUtil.isEmpty(url)) {
            // The token is added at load time, not in newInstance, so the arguments keep the bare
            // url.
            webView.loadUrl(StringUtil.getTokenUrl(url));
        }
    }

    @Override
    public void onRefresh() {
        // reload repeats the page now shown, which may differ from the first url after in-page
        // navigation.
        webView.reload();
    }

    @Override
    public void onDestroyView() {
        // Checked because init may not have run; destroying here frees the web view together with
        // the fragment's view.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public boolean isUserEventBus() {
        return false;
    }
}
