/*
 * Shows, in a WebView with JavaScript enabled, the privacy policy page whose URL PrefManager
 * supplies.
 */
package com.quameria.loko.user.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.quameria.loko.R;
import com.quameria.loko.utils.PrefManager;

public class PrivatePolicy extends AppCompatActivity {
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_policy);

        WebView webViewPrivacy = findViewById(R.id.webViewPrivate);

        prefManager = new PrefManager(this);

        webViewPrivacy.loadUrl(prefManager.getPrivacyPolicy());
        webViewPrivacy.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webViewPrivacy.setWebViewClient(new WebViewClient());
    }
}
