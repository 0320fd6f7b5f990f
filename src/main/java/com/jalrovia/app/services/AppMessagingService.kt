/*
 * Receives Firebase Cloud Messaging callbacks for the app. On creation it injects its
 * dependencies, caches the notification manager and registers a high-importance channel. Each
 * incoming message goes to the Braze SDK first; only messages Braze does not handle, and that
 * carry a notification payload, are shown as a local notification that opens MainActivity. Token
 * refreshes are passed on to the push token manager.
 */
package com.jalrovia.app.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brarelix.jalrovia.R
import com.jalrovia.app.BrazeSdk
import com.jalrovia.app.MainActivity
import com.jalrovia.pushnotifications.client.token.PushNotificationsTokenManager
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.jetbrains.anko.intentFor
import timber.log.Timber

class AppMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var pushNotificationsTokenManager: PushNotificationsTokenManager

    @Inject
    lateinit var brazeSdk: BrazeSdk

    private lateinit var notificationManager: NotificationManager

    private lateinit var channelId: String

    override fun onCreate() {
        // Injection comes first, so brazeSdk and the token manager are set before any message or
        // token callback can read these lateinit fields.
        AndroidInjection.inject(this)
        super.onCreate()

        Timber.d("Service created")
        notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        channelId = this.getString(R.string.firebase_notification_channel)
        // channelId must already be assigned at this point, because createNotificationChannel
        // reads it as both the channel id and the channel name.
        createNotificationChannel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // A false result means Braze did not take the message. Messages with no notification
        // block, such as data-only ones, are then dropped without showing anything.
        if(brazeSdk.handleBrazeRemoteMessage(this, remoteMessage).not()) {
            remoteMessage.notification?.let { notification ->

                Timber.d("Foreground message - T:${notification.title}  M:${notification.body}")

                val contentIntent = intentFor<MainActivity>()
                    .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }

                contentIntent.putExtra("google.message_id", remoteMessage.messageId)
                val deepLinkUrl = remoteMessage.data["url"]
                // Only a "url" data value that URLUtil accepts becomes the intent data. A missing
                // key or a malformed string leaves the intent without data, so the tap just opens
                // MainActivity.
                if (deepLinkUrl != null && URLUtil.isValidUrl(deepLinkUrl)) {
                    contentIntent.data = Uri.parse(deepLinkUrl)
                }
                // Every notification uses request code 0. FLAG_UPDATE_CURRENT therefore overwrites
                // the extras and data of any earlier pending intent, and FLAG_ONE_SHOT lets the
                // intent fire only once.
                val contentPendingIntent =
                    PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

                NotificationCompat.Builder(this, channelId)
                    .apply {
                        setSmallIcon(com.jalrovia.parking.ui.R.drawable.ic_jalrovia)
                        setColor(ContextCompat.getColor(applicationContext, com.jalrovia.parking.ui.R.color.licorice))
                        setContentTitle(notification.title)
                        setContentText(notification.body)
                        setAutoCancel(true)
                        setContentIntent(contentPendingIntent)
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setDefaults(Notification.DEFAULT_ALL)
                    }
                    .also {
                        // The notification id is fixed at 0, so each new notification replaces the
                        // one already shown rather than stacking beside it.
                        notificationManager.notify(0, it.build())
                    }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Generated new token [$token]")
        // The new token string is only logged here; the manager is then called with the flag true.
        pushNotificationsTokenManager.updateToken(true)
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26 (O). On older versions no channel is
        // created and the builder ignores channelId.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH))
        }
    }
}
