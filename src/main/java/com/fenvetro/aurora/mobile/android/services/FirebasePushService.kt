/*
 * Receives Firebase Cloud Messaging callbacks and turns incoming messages into local notifications
 * on a single channel. Dependencies are injected by hand in onCreate, and the channel is created
 * there, so both are ready before any message arrives. Incoming messages are shown unless the auth
 * and connection state injected here says they should be skipped. A refreshed push token is passed
 * on for registration only while the user is authorized.
 */
package com.fenvetro.aurora.mobile.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.core.AppServiceComponent
import app.core.AuthStateAware
import app.core.Authorized
import app.core.ResourceIds2
import app.core.Settings
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class FirebasePushService : FirebaseMessagingService() {

    @Inject
    lateinit var pushInteractor: PushTokenInteractor

    @Inject
    lateinit var authStateAware: AuthStateAware

    @Inject
    lateinit var connectionStateAware: Settings

    /**
     * The three lateinit fields are read only in callbacks, so they must be injected first;
     * reading one that is still unset throws UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as AppServiceComponent).injectFirebasePushService(this)
        super.onCreate()
        createNotificationChannel2(applicationContext)

    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages whose data has category "Trading" are dropped only while the connection state
        // is Connected; in any other state they are still shown.
        if (message.data["category"] == "Trading" && connectionStateAware.state().value is Connected) return
        showNotification(applicationContext, message)
    }

    override fun onNewToken(token: String) {
        // runBlocking holds the messaging callback thread until registration finishes; the new
        // token is not passed along, and nothing happens unless the state is Authorized.
        if (authStateAware.state().value == Authorized) runBlocking { pushInteractor.registerPushToken() }
    }

    fun createNotificationChannel2(context: Context) {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(StringResources.NOTIFICATION_CHANNEL_NAME)
            val description = context.getString(StringResources.NOTIFICATION_CHANNEL_DESCRIPTION)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // This channel ID must match the one passed to NotificationCompat.Builder in
            // showNotification, or the notification has no channel to post to on API 26+.
            val channel = NotificationChannel("111", name, importance)
                .apply { this.description = description }
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showNotification(context: Context, message: RemoteMessage) {
        // A missing notification payload or missing title or body becomes an empty string, and
        // setAutoCancel dismisses the notification when it is tapped.
        val builder =
            NotificationCompat.Builder(context, "111").setContentTitle(message.notification?.title ?: "")
                .setContentText(message.notification?.body ?: "").setSmallIcon(ResourceIds2.NOTIFICATION_ICON).setAutoCancel(true)

        with(NotificationManagerCompat.from(context)) { notify(notificationId, builder.build()) }
    }

    companion object {
        /**
         * Every notification is posted with this one ID, so each new message replaces the
         * notification still shown.
         */
        private const val notificationId = 666
    }
}
