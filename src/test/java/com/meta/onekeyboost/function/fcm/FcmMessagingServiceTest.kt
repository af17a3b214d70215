/*
 * Checks FcmMessagingService on Robolectric: what each data message does, and how a new token is
 * reported. A message can post notification 1088, which opens the splash with its text. It can
 * repost the bar notification 10867, or stop StoNotificationForegroundService and start it again
 * about a second later. A new token is sent as a protobuf body to MApp.BASEURL. Before the class
 * runs, the companion points that URL at a free loopback port. serve then binds a JDK HttpServer
 * there, and awaitRequest runs the main looper while it waits for a request. tearDown stops the
 * server and restores the default time zone changed by the token test.
 */
package com.meta.onekeyboost.function.fcm

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import attribute.nano.Fcm
import com.google.firebase.messaging.RemoteMessage
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.main.StoNotificationForegroundService
import com.meta.onekeyboost.function.splash.StoSplashAct
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI
import java.time.Duration
import java.util.TimeZone
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * Only set by serve; tearDown stops it with no delay, so the port is free for the next test.
     */
    private var server: HttpServer? = null
    /**
     * Captured when the test instance is created, before any test changes the default zone.
     */
    private val timeZone = TimeZone.getDefault()

    @After
    fun tearDown() {
        server?.stop(0)
        TimeZone.setDefault(timeZone)
    }

    /**
     * Builds a fresh service for every message and calls onMessageReceived directly with the given
     * pairs as the data map.
     */
    private fun deliver(vararg data: Pair<String, String>) =
        Robolectric.buildService(FcmMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun newNotificationOpensSplashWithContent() {
        deliver("title" to "Junk is piling up")
        val notification = notifications.getNotification(1088)
        assertNotNull(notification)
        // Sending the content intent only queues the activity start; the looper idle makes
        // Robolectric record it.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(StoSplashAct::class.java.name, opened.component?.className)
        assertEquals("Junk is piling up", opened.getStringExtra("key_fcm_content"))
    }

    @Test
    fun refreshStyleRepostsTheBar() {
        deliver("key_fcm_show_notification_style" to "refreshFgsNotification", "title" to "x")
        assertNotNull(notifications.getNotification(10867))
        // A refresh must not post the ordinary message notification as well.
        assertNull(notifications.getNotification(1088))
    }

    @Test
    fun restartStyleRestartsTheBarService() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver("key_fcm_show_notification_style" to "restartFgs", "title" to "x")
        // The stop is recorded at once, but the new start only appears after about a second of
        // looper time.
        assertEquals(StoNotificationForegroundService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(StoNotificationForegroundService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun restartWithoutNotificationPermissionLeavesServiceStopped() {
        // Without the permission the restart is skipped, so only the stop is recorded.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver("key_fcm_show_notification_style" to "restartFgs", "title" to "x")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNotNull(shadowOf(app).nextStoppedService)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun messageWithoutTitleDoesNothing() {
        // The message has no "title" key, so nothing is posted even though the style asks for a
        // new notification.
        deliver("key_fcm_show_notification_style" to "newNotification")
        assertNull(notifications.getNotification(1088))
    }

    /** Serves BASEURL's port on loopback, answering every request with [status]. */
    private fun serve(status: Int): LinkedBlockingQueue<Pair<String, ByteArray>> {
        val url = URI(MApp.BASEURL)
        // The server below binds only loopback, so a BASEURL naming any other host could never
        // reach it.
        assertEquals("BASEURL must point at this machine: -Donekeyboost.base_url", "localhost", url.host)
        val received = LinkedBlockingQueue<Pair<String, ByteArray>>()
        // Backlog 0 lets the system pick its default queue length.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), url.port), 0).apply {
            createContext("/") { exchange ->
                received.add(exchange.requestURI.path to exchange.requestBody.readBytes())
                // A length of -1 tells HttpServer that the response has no body.
                exchange.sendResponseHeaders(status, -1)
                exchange.close()
            }
            start()
        }
        return received
    }

    private fun awaitRequest(received: LinkedBlockingQueue<Pair<String, ByteArray>>): Pair<String, ByteArray> {
        // Up to 100 rounds of idling the main looper and then waiting 100 ms, about 10 s in all.
        // The idle lets work posted to the main thread run before the request can go out.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            received.poll(100, TimeUnit.MILLISECONDS)?.let { return it }
        }
        throw AssertionError("no request reached the server")
    }

    @Test
    fun newTokenPostsTokenInstanceIdAndOffset() {
        // GMT+05:30 is an offset of 330 minutes, which the body below must carry.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"))
        val received = serve(200)
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onNewToken("tok-1")
        val (path, body) = awaitRequest(received)
        assertEquals("/tool-api/update-client-info", path)
        // The instance id is generated by the app, so it is read back from the body before the
        // expected bytes are built.
        val id = Fcm.UpdateClientInfoRequest().apply { mergeFrom(body) }.appInstanceId
        assertTrue(id, id.matches(Regex("[0-9a-f]{32}")))
        // 1: token, 2: instance id (strings), 3: 330 minutes as a varint.
        val expected = byteArrayOf(0x0A, 5) + "tok-1".toByteArray() + byteArrayOf(0x12, id.length.toByte()) +
            id.toByteArray() + byteArrayOf(0x18, 0xCA.toByte(), 0x02)
        // Tag 0x0A is field 1 as length-delimited bytes, 0x12 is field 2 the same way, and 0x18 is
        // field 3 as a varint. In 0xCA the high bit says a byte follows; its low seven bits give
        // 74, and the next byte adds 2 × 128 = 256, so 330. A one-byte length works because the id
        // has 32 characters.
        assertArrayEquals(expected, body)
    }

    @Test
    fun failingServerLeavesAppRunning() {
        // Exceptions that escape the app's own code on any thread (Firebase's threads are not ours).
        val uncaught = mutableListOf<Throwable>()
        // Kept so the finally block can restore the process-wide handler for later tests.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e.stackTrace.any { it.className.startsWith("com.meta.") || it.className.startsWith("app.") }) uncaught.add(e)
        }
        try {
            val received = serve(500)
            // Called on the class directly, with no service instance, so only the network path
            // runs.
            FcmMessagingService.sendNewTokenToServer("tok-2")
            awaitRequest(received)
            // The 500 response is handled on background threads after the server has answered; the
            // sleep gives any exception there time to reach the handler.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            // On failure the message carries every collected stack trace.
            assertTrue(uncaught.joinToString { it.stackTraceToString() }, uncaught.isEmpty())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    companion object {
        /** Points BASEURL at a free loopback port unless the run already set it. */
        @JvmStatic
        @BeforeClass
        fun pointServerAtLoopback() {
            // A value already set for the run, for example on the command line, is kept.
            if (System.getProperty("onekeyboost.base_url") == null) {
                // The port is taken from a socket that is closed again at once, so serve can bind
                // the same port later.
                val port = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
                System.setProperty("onekeyboost.base_url", "http://localhost:$port/")
            }
        }
    }
}
