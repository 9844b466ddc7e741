/*
 * Builds Android Handlers and wraps them as coroutine dispatchers. Asynchronous handlers post
 * messages that sync barriers don't hold back. mainContext is one such dispatcher over the main
 * looper, created once when the object loads.
 */
package app.core

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object AndroidHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any throwable while building it leaves this null, so callers must handle a missing main
     * dispatcher.
     */
    val mainContext: HandlerDispatcher? = try {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    } catch (e: Throwable) {
        null
    }

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            val handler: Handler
            // API 28 and later expose Handler.createAsync, which is called here by reflection;
            // older releases need the hidden three-argument constructor instead.
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                val result = method.invoke(null as Any?, looper)
                handler = result as Handler
            } else {
                var asyncHandler: Handler
                try {
                    val constructor =
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            java.lang.Boolean.TYPE
                        )
                    asyncHandler = constructor.newInstance(looper, null, true) as Handler
                } catch (e: NoSuchMethodException) {
                    asyncHandler = Handler(looper)
                }

                handler = asyncHandler
            }

            return handler
        } else {
            return Handler(looper)
        }
    }

    fun createHandlerContext(handler: Handler, name: String): HandlerDispatcher {
        return handler.asCoroutineDispatcher(name)
    }
}
