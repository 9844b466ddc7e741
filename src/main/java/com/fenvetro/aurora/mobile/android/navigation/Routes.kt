/*
 * Route patterns and path builders for every navigation destination. Each Route carries the
 * pattern string and the argument declarations it is registered with, and route objects expose
 * helpers that build concrete paths from values and read those values back from the entry's
 * Bundle. Values placed in a query are passed through Uri.encode so that their own ?, & or =
 * cannot break the path. Readers return a fallback (false, null or an empty string or Uri) when
 * the Bundle or the argument is missing.
 */
package com.fenvetro.aurora.mobile.android.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData

/**
 * A destination's route. Objects of [Routes] hold the pattern their destination is registered
 * with (optional arguments in `{}`); routes built from argument values hold the concrete path.
 */
open class Route(val route: String, val arguments: List<NamedNavArgument> = emptyList()) {
    /**
     * Both path and route return the same string, the pattern for a registered object and the
     * concrete path for a built Route.
     */
    fun path(): String = route
    fun route(): String = route
}

/**
 * Nullable arguments get a null default, so a path that leaves the argument out still matches the
 * pattern.
 */
private fun stringArg(name: String, nullable: Boolean = false) = navArgument(name) {
    type = NavType.StringType
    this.nullable = nullable
    if (nullable) defaultValue = null
}

/**
 * The one route tree of the app: the login graph of RootActivity, the main shell ([Routes.Main])
 * that hosts the legacy MainFragment, and the graphs of its tabs.
 */
object Routes {
    private const val SKIP_SIGNUP = "skipSignup"
    private const val URL = "url"
    private const val TITLE = "title"

    /**
     * skipSignup defaults to false, so the plain path "start" also matches this pattern.
     */
    object Start : Route(
        "start?$SKIP_SIGNUP={$SKIP_SIGNUP}",
        listOf(navArgument(SKIP_SIGNUP) { type = NavType.BoolType; defaultValue = false }),
    ) {
        // For example route(true) gives "start?skipSignup=true".
        fun route(skipSignup: Boolean) = Route("start?$SKIP_SIGNUP=$skipSignup")
        // A missing Bundle gives false, matching the declared default.
        fun parseArgs(args: Bundle?): Boolean = args?.getBoolean(SKIP_SIGNUP) ?: false
    }

    object Signup : Route("signup") {
        /**
         * Returns the object itself, so Signup() can be used at call sites that expect a route
         * built by a call.
         */
        operator fun invoke(): Route = this
    }

    /**
     * Where a finished signup pops back to, the signup entry itself included.
     */
    fun popUpRoute(): Route = Signup

    object Login {
        object LoginForm : Route("login/form") {
            operator fun invoke(): Route = this
        }

        object Passcode : Route("login/passcode") {
            operator fun invoke(): Route = this
        }

        object LoginLastUser : Route("login/last-user?from={from}", listOf(stringArg("from", nullable = true))) {
            enum class FromDestination { Splash, Passcode }

            /**
             * Puts the enum constant's name in the path, which parseArgs reads back with valueOf.
             */
            fun from(destination: FromDestination) = Route("login/last-user?from=${destination.name}")
            /**
             * A missing argument gives null, but a name that matches no constant makes valueOf
             * throw IllegalArgumentException.
             */
            fun parseArgs(args: Bundle?): FromDestination? =
                args?.getString("from")?.let { FromDestination.valueOf(it) }
        }

        object WebViewLogin : Route("login/web?$URL={$URL}", listOf(stringArg(URL, nullable = true))) {
            /**
             * The URL is encoded because it contains its own ?, & and =, which would otherwise
             * split the query.
             */
            operator fun invoke(url: String) = Route("login/web?$URL=${Uri.encode(url)}")
            fun parseUrl(args: Bundle?): String? = args?.getString(URL)
        }

        /**
         * The link is encoded for the same reason as the web-login URL.
         */
        object DeepLink : Route("login/deep-link?link={link}", listOf(stringArg("link", nullable = true))) {
            fun withLink(link: String) = Route("login/deep-link?link=${Uri.encode(link)}")
        }
    }

    object Onboard {
        object PasscodeSetup {
            /**
             * These onboarding routes take no arguments, so the pattern and the path are the same
             * string.
             */
            val dialog = Route("onboard/passcode/tip")
            val screen = Route("onboard/passcode/create")
        }

        object BiometricSetup {
            val dialog = Route("onboard/biometric/tip")
            val screen = Route("onboard/biometric/setup")
        }
    }

    object DialogRoutes {
        object ServerRoutes {
            val addServer = Route("debug/servers/add")
            val selectServer = Route("debug/servers/select")
        }
    }

    /** A web page opened in a custom tab. */
    object WebPage : Route("web?$URL={$URL}", listOf(stringArg(URL, nullable = true))) {
        /**
         * Builds the concrete path; getUrl gives the decoded value back.
         */
        fun withUrl(url: String) = Route("web?$URL=${Uri.encode(url)}")
        /**
         * A missing Bundle or URL gives an empty Uri, not null.
         */
        fun getUrl(args: Bundle?): Uri = Uri.parse(args?.getString(URL).orEmpty())
    }

    /** A page shown in the in-app WebView under a title. */
    object WebView : Route(
        "webview?$TITLE={$TITLE}&$URL={$URL}",
        listOf(stringArg(TITLE, nullable = true), stringArg(URL, nullable = true)),
    ) {
        /**
         * A null title is left out of the path and reads back as null through its null default.
         * For example, create(null, "a b") gives "webview?url=a%20b".
         */
        fun create(title: String?, url: String) = Route(
            "webview?" + (title?.let { "$TITLE=${Uri.encode(it)}&" } ?: "") + "$URL=${Uri.encode(url)}"
        )
        fun getTitle(args: Bundle?): String? = args?.getString(TITLE)
        /**
         * A missing URL reads back as an empty string.
         */
        fun getUrl(args: Bundle?): String = args?.getString(URL).orEmpty()
    }

    /** The main shell (MainFragment) and the graphs of its tabs. */
    object Main : Route("main") {
        /**
         * Tab graphs are objects with fixed paths; the functions below return the same objects.
         */
        object Home : Route("main/home")
        object Watchlist : Route("main/watchlist")
        object Portfolio : Route("main/portfolio")
        object Search : Route("main/search")

        fun watchlistRoute(): Route = Watchlist
        fun portfolioRoute(): Route = Portfolio
        fun searchRoute(): Route = Search

        object Accounts : Route("main/accounts") {
            object CashBalances : Route(
                "main/accounts/cash-balances/{accountId}",
                listOf(navArgument("accountId") { type = NavType.IntType }),
            ) {
                // For example accountId 42 gives "main/accounts/cash-balances/42".
                fun createRoute(accountId: Int) = Route("main/accounts/cash-balances/$accountId")
                // The argument is declared with no default, so arguments are required, and a null
                // Bundle throws IllegalArgumentException.
                fun readId(entry: NavBackStackEntry): Int = requireNotNull(entry.arguments).getInt("accountId")
            }
        }

        /** The "More" tab. */
        object Menu : Route("main/menu") {
            /**
             * Each call builds a new Route with no argument declarations.
             */
            fun history() = Route("main/menu/history")

            object AccountStatement : Route("main/menu/account-statement")

            object Settings : Route("main/menu/settings") {
                fun themeSwitcher() = Route("main/menu/settings/theme")
                fun licenses() = Route("main/menu/settings/licenses")

                object Passcode {
                    fun change() = Route("main/menu/settings/passcode/change")
                    fun create() = Route("main/menu/settings/passcode/create")
                }

                object Deletion {
                    fun confirm() = Route("main/menu/settings/deletion/confirm")
                    fun error() = Route("main/menu/settings/deletion/error")
                }
            }

            object News : Route("main/menu/news") {
                object Article {
                    /**
                     * Returns the pattern as a bare string with no argument declarations, unlike
                     * the Route objects.
                     */
                    fun pattern(): String = "main/menu/news/article?link={link}"
                    /**
                     * The article's link is turned into a string and then encoded into the query.
                     */
                    fun routeFor(article: NewsData) =
                        Route("main/menu/news/article?link=${Uri.encode(article.link.toString())}")
                    /**
                     * A missing link gives an empty Uri.
                     */
                    fun fromBundle(args: Bundle?): Uri = Uri.parse(args?.getString("link").orEmpty())
                }
            }
        }
    }
}
