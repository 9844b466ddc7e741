package app.core

import android.content.Context

/** Hands out the services that the application object provides, by the type each is asked for. */
object ServiceLocator {
    @JvmStatic
    fun <T> get(context: Context, type: Class<T>): T = type.cast(context.applicationContext)!!
}
