package com.quameria.loko.user.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.quameria.loko.R;
import com.quameria.loko.utils.PrefManager;

public class TermsOfService extends AppCompatActivity {

    private PrefManager prefManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_service);
        WebView webViewTerms=findViewById(R.id.webViewTerms);

        prefManager = new PrefManager(this);

        // Loads whichever terms address PrefManager holds.
        webViewTerms.loadUrl(prefManager.getTermsOfService());
        WebSettings webSettings = webViewTerms.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A default WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        webViewTerms.setWebViewClient(new WebViewClient());

    }
}
