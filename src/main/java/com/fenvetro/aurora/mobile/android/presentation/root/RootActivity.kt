/*
 * Hosts the app's Compose UI in an activity: a navigation host with a login graph and a Main route
 * that embeds a fragment-based screen, plus notification, biometric and debug overlays. onCreate
 * starts the logout watcher, attaches the transport observer (detached again in onDestroy) and
 * starts collecting the theme before setting content. The themeFlow getter builds a fresh chain on
 * every access, so the lifecycle collector and the composition each run their own path from the
 * current user to that user's theme setting. The theme drives both the AppCompat night mode and
 * the system bar colours, while auth state changes send a signed-out user from Main back to Start.
 */
package com.fenvetro.aurora.mobile.android.presentation.root

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutWatcherInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.TransportLifecycleObserver
import com.fenvetro.aurora.mobile.android.log.attachDisposableLogger
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.navigation.configureNavOptions
import com.fenvetro.aurora.mobile.android.navigation.graphs.addLoginGraph
import com.fenvetro.aurora.mobile.android.presentation.biometric_prompt.BiometricPrompt
import com.fenvetro.aurora.mobile.android.presentation.debug.DebugWidget
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationSink
import com.fenvetro.aurora.mobile.android.presentation.notification.view.NotificationDisplay
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheet
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.navigation.chrome.ChromeCustomTabsNavigator
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment
import app.core.AuMainFragmentWrapperBinding
import app.core.Analytics
import app.core.AppColors
import app.core.Authorized as AuthenticatedState
import app.core.BaseRootActivity
import app.core.getColorCompat
import app.core.ModuleDefinition
import app.core.AuthStateAware
import app.core.Reporter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class RootActivity : BaseRootActivity() {

    @Inject
    lateinit var themeDelegate: Reporter

    @Inject
    lateinit var logoutWatcherInteractor: LogoutWatcherInteractor

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var notificationChannel: NotificationSink
    /**
     * Typed only as a module definition; themeFlow casts its get() result to SettingsRepo inside
     * flatMapLatest, so a failed cast falls into that flow's catch and yields SYSTEM.
     */
    @Inject
    lateinit var settingsRepo: ModuleDefinition<*>

    // Keeps a reference to the fragment hosted by the menu route
    var fragmentRef = WeakReference<MainFragment>(null)

    @Inject
    lateinit var user: CurrentUserInteractor

    @Inject
    lateinit var authStateAware: AuthStateAware

    @Inject
    lateinit var transportLifecycleObserver: TransportLifecycleObserver

    @Inject
    lateinit var notifier: Notifier

    /**
     * applySystemBarStyle reads the current night-mode bits, so calling it again here keeps bar
     * icon tint in step when the configuration flips between day and night.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Update UI for new configuration
        applySystemBarStyle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logoutWatcherInteractor.watch()
        // Registered here and removed in onDestroy, so the observer follows exactly this activity
        // instance's lifecycle.
        lifecycle.addObserver(transportLifecycleObserver)
        // Runs in lifecycleScope, so collection stops when the activity is destroyed.
        observeThemeChange(lifecycleScope)
        setContent {
            val context = LocalContext.current
            // remember keeps a single Custom Tabs navigator across recompositions; its failures
            // are reported through notifier.error.
            val navController = rememberNavController(
                remember {
                    ChromeCustomTabsNavigator(context, notifier::error)
                },
            )
            navController.attachDisposableLogger()
            // Until the flow first emits, the theme is SYSTEM.
            AuroraTheme(theme = themeFlow.collectAsState(AppTheme.SYSTEM).value) {
                GlobalModalBottomSheet {
                    Box(modifier = Modifier.background(MaterialTheme.colors.background)) {
                        NavHost(
                            navController = navController,
                            startDestination = Routes.Start.route,
                        ) {
                            // The trailing lambda moves to Main when addLoginGraph invokes it;
                            // launchSingleTop avoids stacking a second Main entry if Main is
                            // already on top.
                            addLoginGraph(
                                graph = this,
                                navController = navController,
                                analytics = analytics,
                            ) {
                                navController.navigate(Routes.Main.route) {
                                    launchSingleTop = true
                                    configureNavOptions()
                                }
                            }
                            composable(
                                route = Routes.Main,
                            ) {
                                // Hosts the fragment-based UI and keeps a reference to its fragment
                                AndroidViewBinding(AuMainFragmentWrapperBinding::inflate) {
                                    // The update block runs on each binding, so the reference
                                    // always points at the fragment in the current container;
                                    // WeakReference keeps the activity from holding that fragment
                                    // alive.
                                    fragmentRef =
                                        WeakReference(fragmentContainer.getFragment<MainFragment>())
                                }
                            }
                        }
                        // Starts as null, which is not AuthenticatedState; on launch the current
                        // route is Start, not Main, so that initial null triggers no redirect.
                        val authState by authStateAware.authState().collectAsState(null)
                        // Keyed on authState, so the check reruns on every auth change, and only a
                        // user sitting on Main is sent back to Start.
                        LaunchedEffect(authState) {
                            if (authState !is AuthenticatedState) {
                                val route = navController.currentBackStackEntry?.destination?.route
                                if (route == Routes.Main.route) {
                                    navController.navigate(Routes.Start.route) {
                                        launchSingleTop = true
                                        configureNavOptions()
                                    }
                                }
                            }
                        }
                        val currentEntry by navController
                            .currentBackStackEntryFlow
                            .collectAsState(null)
                        // Notifications show on every route except Main, including while
                        // currentEntry is still null before the first entry exists.
                        if (currentEntry?.destination?.route != Routes.Main.route) {
                            NotificationDisplay(notificationChannel)
                        }
                        BiometricPrompt()
                        DebugWidget(navController = navController)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(transportLifecycleObserver)
    }

    /**
     * Up navigation is treated as a back press; returning true reports it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The parameter shadows the lifecycleScope property, so the caller chooses the scope.
     */
    private fun observeThemeChange(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // Night mode is set first, then bar colours are styled from the resulting
            // configuration.
            themeFlow.collect { theme ->
                applyNightMode(theme)
                applySystemBarStyle()
            }
        }
    }

    private fun applySystemBarStyle() {
        val window = window
        // Bar colour assignments only take effect with this flag set and the translucent flags
        // cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        window.statusBarColor = getColorCompat(AppColors.statusBarBackground)
        window.navigationBarColor = getColorCompat(AppColors.navigationBarBackground)

        // The mask keeps only the night bits; for example, a dark configuration yields
        // UI_MODE_NIGHT_YES and the branch below drops the light-bar flags, giving light icons on
        // dark bars.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                // The light navigation bar flag needs API 26 (O); below that, only the status bar
                // icons are darkened.
                window.decorView.systemUiVisibility =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // We want to change tint color to black on the status bar.
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
            }

            else -> {
                // An undefined night mode leaves the existing visibility flags unchanged.
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility
            }
        }
    }

    /**
     * Maps each AppTheme value to one AppCompat night mode; SYSTEM defers to the device setting.
     */
    private fun applyNightMode(theme: AppTheme) {
        val mode = when (theme) {
            AppTheme.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            AppTheme.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            AppTheme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * flatMapLatest drops the previous user's theme subscription whenever a new user value
     * arrives; any upstream error emits SYSTEM once and then ends the flow.
     */
    private val themeFlow: Flow<AppTheme>
        get() = user.observeUser()
            .flatMapLatest {
                (settingsRepo.get() as SettingsRepo).appTheme.get()
            }
            .catch { emit(AppTheme.SYSTEM) }
}
