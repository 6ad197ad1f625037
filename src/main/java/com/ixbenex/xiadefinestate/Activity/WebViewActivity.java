/*
 * Shows a web page given by the "url" extra under the title given by the "title" extra. A
 * full-screen loading dialog is shown before loading starts and is hidden by the WebViewClient
 * once a page finishes.
 */
package com.ixbenex.xiadefinestate.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixbenex.xiadefinestate.R;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {


    TitleBarView mIdTitleBar;
    WebView mWebView;
    private String mUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        String mTitle= getIntent().getStringExtra("title");
        mUrl= getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(mTitle);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        LoadingDialog.show(this, LoadingDialog.DialogType.FULL, true, "");
        // JavaScript is enabled for every page this view loads, including links followed inside
        // it.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            //此处是为了让WebView仍然可以直接加载新的网址
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished page, including links kept in this view, so the dialog
                // is hidden again on every navigation.
                LoadingDialog.hidden();
            }
        });
        // Loading starts only after the client is set, so the first page's finish reaches
        // onPageFinished above.
        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }
}
