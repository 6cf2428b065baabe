/*
 * Shows the page named by the url extra in a WebView, with JavaScript on and links kept inside the
 * view by a plain WebViewClient. onViewClicked steps back through the page history and closes the
 * screen only when no history is left.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.cylevio.iep.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 网页展示，地址由extra "url"传入
 */
public class WebActivity extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must run after setContentView so the BindView fields can be found; until then back and
        // webView are null.
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void onViewClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
