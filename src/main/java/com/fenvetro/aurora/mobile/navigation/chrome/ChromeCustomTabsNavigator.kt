/*
 * Lets Jetpack Navigation open web pages in Chrome Custom Tabs. A graph entry made by chrome or
 * addChromeDestination holds a lambda that reruns the caller's builder block with the navigation
 * arguments each time. navigate then reads the colors, URI and callback set by that block and
 * launches the tab. If no activity can handle the launch, the failure goes to the injected error
 * listener.
 */
package com.fenvetro.aurora.mobile.navigation.chrome

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.core.NavigationErrorListener
import com.fenvetro.aurora.mobile.navigation.chrome.utils.error.NavigationChromeException

@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(
    private val context: Context,
    private var navigationErrorListener: NavigationErrorListener,
) : Navigator<ChromeCustomTabsNavigator.Destination>() {

    class Destination(
        navigator: Navigator<Destination>,
        var builderProvider: (Bundle?) -> DestinationBuilder? = { null },
    ) : NavDestination(navigator)

    class DestinationBuilder(navigator: ChromeCustomTabsNavigator, route: String) :
        NavDestinationBuilder<Destination>(navigator, route) {

        // These hold color resource ids. A value of 0 means unset, so navigate leaves that color
        // at the browser default.
        var toolbarColor: Int = 0
        var navigationBarColor: Int = 0
        var uri: Uri = Uri.EMPTY
        var onNavigate: () -> Unit = {}
    }

    override fun createDestination() = Destination(this)

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?,
    ): NavDestination? {

        // When no builder is returned, no colors are set and no tab is launched.
        val builder = destination.builderProvider(args)

        val chromeTabsBuilder = CustomTabsIntent.Builder()
        val colorParams = CustomTabColorSchemeParams.Builder()
        builder?.takeIf { it.toolbarColor != 0 }?.let {
            colorParams.setToolbarColor(ContextCompat.getColor(context, it.toolbarColor))
        }
        builder?.takeIf { it.navigationBarColor != 0 }?.let {
            colorParams.setNavigationBarColor(ContextCompat.getColor(context, it.navigationBarColor))
        }
        chromeTabsBuilder.setDefaultColorSchemeParams(colorParams.build())
        try {
            val customTabsIntent: CustomTabsIntent = chromeTabsBuilder.build()

            // onNavigate runs before launchUrl, so it fires even if the launch then throws.
            builder?.uri?.let { uri ->
                builder.onNavigate()
                customTabsIntent.launchUrl(context, uri)
            }
        } catch (e: ActivityNotFoundException) {
            // Only a failure that carries a message reaches the listener.
            e.message?.let {
                navigationErrorListener.onError(NavigationChromeException.ChromeActivityNotFoundException(it, e))
            }
        }
        // Returning null tells Navigation not to add a back stack entry for the tab.
        return null
    }

    /**
     * Reports success without changing anything, since this navigator keeps no entries of its own.
     */
    override fun popBackStack(): Boolean = true
}

fun NavGraphBuilder.addChromeDestination(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    builder: ChromeCustomTabsNavigator.DestinationBuilder.(Bundle?) -> Unit,
) {
    val linkDestination: ChromeCustomTabsNavigator.DestinationBuilder = ChromeCustomTabsNavigator.DestinationBuilder(
        provider.getNavigator(ChromeCustomTabsNavigator::class.java),
        route
    )

    val destination: ChromeCustomTabsNavigator.Destination = linkDestination.build()
    // The same DestinationBuilder instance is reused on every navigation, so a value set by an
    // earlier call stays unless the block sets it again.
    destination.builderProvider = { args ->
        linkDestination.apply {
            this@apply.builder(args)
        }
    }

    // Registering the arguments lets Navigation parse them into the Bundle that builderProvider
    // receives.
    arguments.forEach { argument: NamedNavArgument ->
        destination.addArgument(argument.name, argument.argument)
    }
    this.addDestination(destination)
}

/**
 * Registers a custom-tab destination under [route]; [builder] fills in the tab on each navigation.
 */
fun NavGraphBuilder.chrome(
    route: String,
    builder: ChromeCustomTabsNavigator.DestinationBuilder.(Bundle?) -> Unit,
) = addChromeDestination(route, builder = builder)
