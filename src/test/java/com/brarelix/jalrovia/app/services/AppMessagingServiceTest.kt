package com.brarelix.jalrovia.app.services

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import com.brarelix.jalrovia.app.HostRunner
import com.brarelix.jalrovia.app.JalroviaAppStartTest
import com.brarelix.jalrovia.app.loading.LoadingActivity
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push messages through the app's messaging service (started as the system starts it, with the
 * message as the intent's extras): a message with a notification part is shown and opens the app
 * at its link; a data-only message shows nothing; a Braze payload (data "_ab") is handed to Braze's
 * push receiver and the app shows no notification of its own for it.
 */
@RunWith(HostRunner::class)
@Config(shadows = [JalroviaAppStartTest.SegmentShutdown::class], instrumentedPackages = ["com.segment.analytics"])
class AppMessagingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun grantInstallPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
    }

    @Test
    fun notificationMessageIsShownAndOpensItsLink() {
        receive(
            "google.message_id" to "m-1",
            "gcm.notification.title" to "Late night shopping",
            "gcm.notification.body" to "Open until 9pm",
            "url" to "https://au.mall.example/whats-on/late-night"
        )

        val shown = notifications.single()
        assertEquals("Late night shopping", shadowOf(shown).contentTitle)
        assertEquals("Open until 9pm", shadowOf(shown).contentText)
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(LoadingActivity::class.java.name, opens.component?.className)
        assertEquals("https://au.mall.example/whats-on/late-night", opens.dataString)
        assertEquals("m-1", opens.getStringExtra("google.message_id"))
    }

    @Test
    fun invalidLinkOpensTheAppWithoutOne() {
        receive("gcm.notification.title" to "Hello", "url" to "not a link")

        val opens = shadowOf(notifications.single().contentIntent).savedIntent
        assertNull(opens.data)
    }

    @Test
    fun dataOnlyMessageShowsNothing() {
        receive("google.message_id" to "m-2", "url" to "https://au.mall.example/")

        assertTrue(notifications.isEmpty())
    }

    @Test
    fun brazePayloadIsHandedToBrazeAndNotShownByTheApp() {
        // The same notification keys as the first test, plus Braze's marker: Braze's receiver takes it.
        receive(
            "_ab" to "true",
            "gcm.notification.title" to "Members' night",
            "t" to "Members' night",
            "a" to "Doors open at 6",
            "url" to "https://au.mall.example/"
        )
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(notifications.none { shadowOf(it.contentIntent).savedIntent.component?.className == LoadingActivity::class.java.name })
    }

    private fun receive(vararg extras: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGE)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(AppMessagingService::class.java, intent).create().startCommand(0, 1)
    }
}
