package ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.optimize.clean.onekeyboost.R
import com.simplemobiletools.commons.views.MyTextView
import format.DateFormats
import java.util.concurrent.CountDownLatch

/**
 * kind decides what target and payload must be. For 0 they are a Context and a CountDownLatch; for
 * any other value, a View and an Activity, and lastModified is the time shown as the last-modified
 * date. A mismatch throws ClassCastException.
 */
class DeferredAction(private val target: Any, private val payload: Any, private val kind: Int,
    private val lastModified: Long = 0L) : Runnable {
    private val delayMillis: Long = 5000L

    override fun run() {
        when (kind) {
            0 -> {
                val context = target as Context
                val latch = payload as CountDownLatch
                try {
                    Preloader.preload(context, delayMillis)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                } finally {
                    // Counted down in finally so a waiting thread is released even when preload
                    // throws.
                    latch.countDown()
                }
            }
            else -> {
                val rootView = target as View
                val activity = payload as Activity
                val container = rootView.findViewById<LinearLayout>(R.id.properties_last_modified)!!
                val propertyValue = container.findViewById<MyTextView>(R.id.property_value)!!
                propertyValue.text = DateFormats.formatDate(lastModified, activity, null, null)
            }
        }
    }
}
