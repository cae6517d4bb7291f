/*
 * Fills the whole screen with a WebView built in code, with no layout file, and loads one page
 * from the site.
 */
package com.pelnetec.paywizp.rummypaywizp.TermsAndCondition;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;

/** Shows the site's page terms-and-conditions.html (under Constants.DOMAIN_URL). */
public class Terms_Condition extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The page name is appended straight onto DOMAIN_URL, so DOMAIN_URL must end with a slash.
        webView.loadUrl(Constants.DOMAIN_URL + "terms-and-conditions.html");
    }
}
