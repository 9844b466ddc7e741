package app.core

/**
 * Application-level dependencies: navigation, API factory and settings.
 */
interface AppComponent2 {
    fun getNavigator(): Navigator2

    fun api(): ApiFactory

    fun getSettings(): Settings
}
