/*
 * Builds the page from two intent extras: extra_title fills the title bar and extra_url is loaded
 * into the WebView. Without extra_url nothing is loaded and the WebView stays blank, and the back
 * icon goes to DialogClickListener with code 11.
 */
package com.meta.onekeyboost.function.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.click.DialogClickListener
import com.meta.onekeyboost.function.base.FunctionBaseActivity
import com.optimize.clean.onekeyboost.R

/**
 * Shows one web page (privacy policy, terms of service) under a back bar with its title. Extras:
 * extra_url (the page), extra_title.
 */
class CommonWebActivity : FunctionBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_web)
        findViewById<View>(R.id.iv_back)!!.setOnClickListener(DialogClickListener(this, 11))
        // A missing extra_title gives null, which leaves the title empty.
        findViewById<TextView>(R.id.tv_title)!!.text = intent.getStringExtra("extra_title")
        val webView = findViewById<WebView>(R.id.web_view)!!
        // Links open inside this page rather than in a browser.
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("extra_url")?.let { webView.loadUrl(it) }
    }

}
