/*
 * Shows one web page inside the app: initView reads the url and title extras from the starting
 * intent, puts the title on a toolbar whose back arrow closes the screen, and loads the url in the
 * WebView.
 */
package com.example.zsdyb.main.loan.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.zsdyb.BaseActivity;
import com.example.zsdyb.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * A web page (extras url, title) shown inside the app.
 */
@ContentView(R.layout.activity_web_view)
public class WebViewActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.webview)
    private WebView webview;

    @Override
    protected void initView() {
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A plain WebViewClient keeps links tapped on the page loading in this WebView rather than
        // handing them to a browser app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
    }
}
