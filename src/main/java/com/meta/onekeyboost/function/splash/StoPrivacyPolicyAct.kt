/*
 * Shows the first-start policy text, built by formatting string resources with the app name and
 * the policy and terms titles. Agreeing is handed to DispatchingClickListener with code 11.
 */
package com.meta.onekeyboost.function.splash

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.click.DispatchingClickListener
import com.meta.onekeyboost.function.base.FunctionBaseActivity
import com.optimize.clean.onekeyboost.R

/**
 * First-start privacy policy. Agreeing (DispatchingClickListener case 11) stores
 * splash.has_shown_policy = true and restarts the splash; back leaves the app without agreeing.
 */
class StoPrivacyPolicyAct : FunctionBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        // A layout without any of these ids crashes onCreate through !!.
        findViewById<TextView>(R.id.tv_title)!!.text = getString(R.string.policy_title, getString(R.string.app_name))
        // The policy title goes first and the terms title second, in the order the format string
        // expects.
        findViewById<TextView>(R.id.tv_content)!!.text =
            getString(R.string.policy_content, getString(R.string.province_policy), getString(R.string.terms_of_service))
        findViewById<View>(R.id.tv_agree)!!.setOnClickListener(DispatchingClickListener(this, 11))
    }
}
