/*
 * Shows one web page full screen in a WebView built in code, with no layout file.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;

/** Shows the site's page how-to-play.html (under Constants.DOMAIN_URL). */
public class HowToPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The address is Constants.DOMAIN_URL followed directly by the page name, so the domain
        // constant must end with a slash.
        webView.loadUrl(Constants.DOMAIN_URL + "how-to-play.html");
    }
}
