/*
 * Receives push messages and token refreshes and turns plain notification payloads into local
 * notifications. onCreate must run before any message is handled, because it fills the lateinit
 * manager and channel id and creates the channel that every notification is posted to.
 * onMessageReceived first lets the Braze handler consume its own payloads. For any other message
 * that has a notification payload, it builds an intent to LoadingActivity carrying the message id
 * and an optional deep link, wraps it in a PendingIntent and posts it. onNewToken asks the token
 * manager to register again.
 */
package com.brarelix.jalrovia.app.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brarelix.jalrovia.app.R
import com.brarelix.jalrovia.app.loading.LoadingActivity
import javax.inject.Inject
import messaging.BaseMessagingService
import push.registration.PushNotificationsTokenManager
import timber.log.Timber

/**
 * Push notifications service which handles incoming messages and new tokens.
 */
internal class AppMessagingService : BaseMessagingService() {

    /**
     * Its register() is called on every token refresh, with no token argument passed.
     */
    @Inject
    lateinit var pushNotificationsTokenManager: PushNotificationsTokenManager

    /**
     * Set in onCreate; reading this or channelId before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationManager: NotificationManager

    private lateinit var channelId: String

    private fun createChannel() {
        // The channel id is also shown to the user as the channel name.
        val channelName = channelId
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("Service created")
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Must be read before createChannel, which uses channelId.
        channelId = getString(R.string.notification_channel_id)
        createChannel()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Check if message contains a Braze push payload.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            // Braze-handled messages stop here, so they are never posted a second time below.
            return
        }

        val notification = remoteMessage.notification

        // Only handle messages with a notification payload.
        if (notification != null) {
            Timber.d("Foreground message - T:${notification.title}  M:${notification.body}")

            val intent = Intent(this, LoadingActivity::class.java)
            // Pass the message ID along.
            intent.putExtra("google.message_id", remoteMessage.messageId)

            // Add deep link, if provided.
            val deeplink = remoteMessage.data["url"]
            // Only strings that URLUtil accepts become the intent data; any other value is dropped
            // and the activity opens with no data.
            if (deeplink != null && URLUtil.isValidUrl(deeplink)) {
                intent.data = Uri.parse(deeplink)
            }

            val requestCode = 0
            // The request code is always 0. Matching ignores extras, so messages with the same
            // deep link, or with none, share one PendingIntent. UPDATE_CURRENT replaces its extras
            // with the newest message id, and ONE_SHOT lets it fire once.
            val flags = PendingIntent.FLAG_ONE_SHOT or
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            val pendingIntent = PendingIntent.getActivity(this, requestCode, intent, flags)

            val icon = R.drawable.ic_stat_icon
            val tint = ContextCompat.getColor(applicationContext, R.color.colorPrimary)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(icon)
                .setColor(tint)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)

            // The id is fixed, so each new notification replaces the one already shown.
            val notificationId = 0
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Generated new token [$token]")
        pushNotificationsTokenManager.register()
    }
}
