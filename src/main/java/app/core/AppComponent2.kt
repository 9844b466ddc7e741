/*
 * Hands out an ApiTransport, an ApiFactory and Settings to callers.
 */
package app.core

interface AppComponent2 {
    fun getNavigator(): ApiTransport

    fun api(): ApiFactory

    fun getSettings(): Settings
}
