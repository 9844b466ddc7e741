package com.fenvetro.aurora.mobile.android.presentation.notification

import androidx.annotation.StringRes
import app.core.NotificationMessage
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType

/**
 * Messages are given either as text (description with an optional title) or as string resources
 * (title with an optional text); each call may carry a tag. A later message with the same tag
 * replaces a shown one, and cancelByTag removes messages by it.
 */
interface Notifier {
    fun publish(notification: NotificationMessage)

    fun cancelByTag(predicate: (NotificationMessage) -> Boolean)

    fun reportThrowable(e: Throwable)

    fun error(e: Throwable) = reportThrowable(e)

    fun warnRes(@StringRes title: Int, @StringRes text: Int? = null, tag: Any? = null)

    fun errorRes(@StringRes title: Int, @StringRes text: Int? = null, tag: Any? = null)

    fun infoRes(@StringRes title: Int, @StringRes text: Int? = null, tag: Any? = null)

    /**
     * The message's argument order is tag, type, title, then description, unlike the parameter
     * order here.
     */
    fun show(description: String, title: String? = null, tag: Any? = null) =
        publish(NotificationMessage(tag, NotificationType.VALIDATION, title, description))

    fun info(description: String, title: String? = null, tag: Any? = null) =
        publish(NotificationMessage(tag, NotificationType.COMMON, title, description))

    /**
     * Every text-based default builds one NotificationMessage and hands it to publish; nothing
     * else is done.
     */
    fun error(description: String, title: String? = null, tag: Any? = null) =
        publish(NotificationMessage(tag, NotificationType.ERROR, title, description))
}
