/*
 * Launcher activity. It first logs an FCM click when the intent carries one, then checks the
 * policy flag in the splash store. Without the flag it hands off to the policy screen and
 * finishes. Otherwise the logo fades in over 400 ms, and its end starts a 1500 ms 0→100 animator
 * with AnimationUpdateListener code 2 and SplashAnimFinishListener. onSplashAnimEnd then opens the
 * guide or the main screen and finishes the splash.
 */
package com.meta.onekeyboost.function.splash

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.analytics.EventLogger
import com.meta.onekeyboost.function.clean.notification.AnimationUpdateListener
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.splash.guide.StoNoobGuideAct
import com.optimize.clean.onekeyboost.R
import keyvalue.KeyValueStoreManager

/**
 * The launcher screen. A first start goes to the privacy policy; otherwise the logo fades in, the
 * progress bar fills, and the app goes on to the main screen (the first time with the guide over it).
 */
class StoSplashAct : AppCompatActivity() {
    /**
     * Assigned only on the path past the policy check. Reading it on the first-start path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click is logged before the policy check, so it is recorded even on a first start.
        intent.getStringExtra("key_fcm_content")?.let {
            EventLogger.logEvent("event_fcm_notification_click", "content", it)
        }
        if (!KeyValueStoreManager.getInstance(this).getStore("splash").getBoolean("has_shown_policy", false)) {
            startActivity(Intent(this, StoPrivacyPolicyAct::class.java))
            // Finishing keeps back navigation from the policy screen from returning to this
            // splash.
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        progressBar = requireViewById(R.id.progress_bar)
        ObjectAnimator.ofFloat(requireViewById<View>(R.id.iv_logo), View.ALPHA, 0f, 1f).apply {
            duration = 400
            addListener(SplashAnimEndListener(this@StoSplashAct) { startProgress() })
            start()
        }
    }

    private fun startProgress() {
        ValueAnimator.ofInt(0, 100).apply {
            duration = 1500
            addUpdateListener(AnimationUpdateListener(this@StoSplashAct, 2))
            addListener(SplashAnimFinishListener(this@StoSplashAct))
            start()
        }
    }

    companion object {
        @JvmStatic
        fun onSplashAnimEnd(activity: StoSplashAct) {
            // A splash that is already finishing starts nothing, so the next screen is not
            // launched twice.
            if (activity.isFinishing) return
            // The first time, the new-user guide opens over the main screen.
            if (!StoNoobGuideAct.startIfFirstRun(activity)) {
                StoMainAct.launcher.start(activity, false)
            }
            // The splash finishes whichever screen was started.
            activity.finish()
        }
    }
}
