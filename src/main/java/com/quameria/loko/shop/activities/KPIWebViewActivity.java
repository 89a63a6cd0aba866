package com.quameria.loko.shop.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.quameria.loko.R;

/**
 * Loads the page named by the "url" extra in a WebView with JavaScript enabled.
 */
public class KPIWebViewActivity extends AppCompatActivity {

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpiweb_view);

        url = getIntent().getStringExtra("url");

        WebView webViewKPI = findViewById(R.id.webViewKPI);
        webViewKPI.loadUrl(url);
        webViewKPI.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of an external browser.
        webViewKPI.setWebViewClient(new WebViewClient());
    }
}
