/*
 * Shows a web page in an X5WebView under a title; both come from the intent extras "title" and
 * "url". onCreate adds the layout, then loads the page and marks the load view SUCCESS only if url
 * is non-empty. With no url the load view stays in LOADING. A progress bar follows the page's load
 * progress and hides at 100.
 */
package com.aldarex.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.view.X5WebView;
import com.aldarex.R;

/**
 * description: WebView工具页。
 */
public class WebViewHelperActivity extends TitledLoadActivity {

    private X5WebView webView;

    private ProgressBar progressBar;

    private String url;

    private void setHardwareAccelerated() {
        // Any exception from setting the flag is ignored, so loading goes on without hardware
        // acceleration.
        try {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            //ignore
        }
    }

    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.activity_webview_helper, null);
        // Both views come from the inflated layout, which must exist before loadWebPage uses them.
        progressBar = findView(view, R.id.progressbar1);
        webView = findView(view, R.id.activity_webview_xwv);
        return view;
    }

    protected void loadWebPage(X5WebView webView, String url) {
        // Hardware acceleration is requested on the window before the page starts loading.
        setHardwareAccelerated();
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView arg0, int progress) {
                super.onProgressChanged(arg0, progress);
                // At 100 the bar is hidden; any lower value, e.g. 40, shows it with that progress.
                if (progress == 100) {//progressBar隐藏
                    progressBar.setVisibility(View.GONE);
                } else { //加载中
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(webView, progress);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        getTitleBar().getTitleTextView().setText(title);
        getFragmentContainer().addView(createContentView());
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            loadWebPage(webView, url);
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
        } else {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        }
    }

    @Override
    protected void loadData() {

    }
}
