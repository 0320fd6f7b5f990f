package com.brarelix.jalrovia.app

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.brarelix.jalrovia.R
import com.brarelix.jalrovia.app.services.AppMessagingService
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
 * push receiver and the app shows no notification of its own for it. Tapped by a signed-in user, the
 * notification starts the app, which opens the main screen at the link's what's-on entry. A new
 * token handed to the service is registered with the push server (the stand-in) for the signed-in
 * user, and the sign-out's unregister removes it there.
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
        StandInServer.waitFor("Braze's notification") { notifications.any { it.channelId == "com_appboy_default_notification_channel" } }

        assertTrue(notifications.none { shadowOf(it.contentIntent).savedIntent.component?.className == LoadingActivity::class.java.name })
    }

    @Test
    fun aTappedNotificationOpensTheSignedInAppAtItsLink() {
        val standIn = StandInServer().apply { start() }
        try {
            standIn.signInToApp("alex@example.com")
            val link = "https://${app.getString(R.string.activate_gift_card_host)}/harbourside/event/ev-carols"
            receive("google.message_id" to "m-3", "gcm.notification.title" to "Carols by the water", "url" to link)

            val main = standIn.startMain(notifications.map { shadowOf(it.contentIntent).savedIntent }.first { it.component?.className == LoadingActivity::class.java.name })
            assertEquals(link, main.intent.dataString)
            val navigation = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            StandInServer.waitFor("the what's-on entry") { navigation.currentDestination?.parent?.id == R.id.whats_happening_nav_graph }
        } finally {
            standIn.stop()
        }
    }

    @Test
    fun aNewTokenIsRegisteredForTheSignedInUserAndRemovedAtSignOut() {
        val standIn = StandInServer().apply { start() }
        try {
            val component = standIn.signInToApp("alex@example.com")

            Robolectric.buildService(AppMessagingService::class.java).create().get().onNewToken("fresh-token")
            val device = standIn.logged("""registered device (\S+) for alex@example.com""").groupValues[1]

            // The token comes back through the main looper, so the unregister is awaited by idling it.
            var removed = false
            component.pushNotificationsTokenManager().unregister().subscribe { removed = true }
            StandInServer.waitFor("the unregister") { removed }
            standIn.logged("""DELETE /push/api/v1/devices/\Q$device\E -> 204""")
        } finally {
            standIn.stop()
        }
    }

    private fun receive(vararg extras: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGE)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(AppMessagingService::class.java, intent).create().startCommand(0, 1)
    }
}
