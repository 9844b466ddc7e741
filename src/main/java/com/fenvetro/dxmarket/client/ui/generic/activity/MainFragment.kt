/*
 * Hosts the signed-in main screen: a toolbar, a bottom navigation bar and a Compose view whose
 * NavHost drives a fragment navigator over the child fragment manager. onCreate installs the child
 * fragment factory, built from the app and authorized scopes, before calling super, so child
 * fragments restored there are made through it. onViewCreated restores the saved tab and sends tab
 * taps through onBottomNavItemSelected into navController. It also builds the navigation graph and
 * navigates to the restored tab once the home-screen flag is known. The navController field is
 * only set inside the Compose content, so the navigation helpers do nothing until that content has
 * run. Events from child screens go to AbstractHelperProcessor, which closes screens, navigates up
 * or refreshes the action bar.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.view.NotificationDisplay
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionsPrompt
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnPauseWithOwner
import com.fenvetro.dxmarket.client.ui.app.activity.KeyboardDelegateImpl
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope
import com.fenvetro.dxmarket.client.ui.generic.GenericFragment
import com.fenvetro.dxmarket.client.ui.generic.activity.AnalyticsItemMapper.mapToAnalyticsItem
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.InvalidateActionBarEvent
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent
import com.fenvetro.dxmarket.library.databinding.FragmentMainBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.IntRef
import app.core.ActionBarDelegate
import app.core.AuroraFragmentFactory
import app.core.Analytics
import app.core.ApiFactory
import app.core.BaseFragment
import app.core.BottomNavChangedEvent
import app.core.BottomNavigationDelegate
import app.core.BottomNavigationDelegateImpl
import app.core.DrawableIds
import app.core.FeatureFlags
import app.core.KeyboardDelegate
import app.core.LayoutIds
import app.core.ThemeAttrs
import app.core.ToolbarBinder
import app.core.UiEvent
import app.core.UiEventHandler
import app.core.ViewIds
import app.core.getAppScope
import app.core.getAuthorizedScope
import app.core.getColorCompat
import app.core.getColorStateListCompat
import app.core.getCurrentFragment
import app.core.getDrawableCompat
import app.core.AppNavGraphKt

class MainFragment : BaseFragment(LayoutIds.fragmentMain), UiEventHandler,
    FragmentManager.OnBackStackChangedListener {

    /**
     * Set from inside the Compose content on each composition and null before that, so earlier
     * calls made through ?. are skipped without error.
     */
    private var navController: NavController? = null

    /**
     * Readable only while a view exists, which is why onSaveInstanceState checks view before
     * touching it.
     */
    private val binding by viewBinding(FragmentMainBinding::bind)

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var settingsRepo: SettingsRepo

    @Inject
    lateinit var appConfig: FeatureFlags

    @Inject
    lateinit var pushPermissions: ApiFactory

    /**
     * One channel is shared by two users: the onResume subscription publishes incoming
     * notifications into it, and the NotificationDisplay composable receives it.
     */
    @Inject
    lateinit var notificationChannel: AppNotificationChannel

    /**
     * Lazy so the activity window is looked up only on first use, once the fragment is attached;
     * onBackStackChanged attaches it to the decor view.
     */
    override val keyboardDelegate: KeyboardDelegate by lazy {
        KeyboardDelegateImpl(requireActivity().window)
    }

    /**
     * Lazy because the binding, and so the bottom bar, exists only after the view is created.
     */
    override val bottomNavDelegate: BottomNavigationDelegate by lazy {
        BottomNavigationDelegateImpl(binding.bottomNavigationView)
    }

    /**
     * Casts the host activity to AppCompatActivity; onViewCreated hands it the toolbar, and
     * AbstractHelperProcessor asks it to refresh for the child content fragment.
     */
    override val actionBarDelegate: ActionBarDelegate by lazy {
        ToolbarBinder(requireActivity() as AppCompatActivity)
    }

    /**
     * Re-reads theme-dependent colors and drawables from the current context and applies them to
     * the background, toolbar title and bottom bar. Views keep the values they were given, so this
     * runs on each theme emission and after a configuration change.
     */
    private fun applyThemeColors() {
        binding.run {
            val context = root.context
            background.setBackgroundColor(context.getColorCompat(ThemeAttrs.backgroundColor))
            toolbarInclude.toolbar.setTitleTextColor(context.getColorCompat(ThemeAttrs.toolbarTitleColor))
            bottomNavigationView.run {
                background = context.getDrawableCompat(DrawableIds.bottomNavBackground)
                itemTextColor = context.getColorStateListCompat(ThemeAttrs.bottomNavItemColor)
                itemIconTintList = context.getColorStateListCompat(ThemeAttrs.bottomNavItemColor)
            }
        }
    }

    /**
     * Dispatches the event to a new AbstractHelperProcessor bound to this fragment; a null event
     * is reported as unhandled.
     */
    override fun handleUiEvent(event: UiEvent?): Boolean {
        return event?.accept(AbstractHelperProcessor(this)) ?: false
    }

    /**
     * Asks the visible child content fragment to confirm closing for the given source, and returns
     * false when there is no such child.
     */
    fun handleChildEvent(source: Any?): Boolean {
        return getChildContentFragment()?.confirmClose(source) ?: false
    }

    /**
     * Navigates up only from nested screens; on one of the five tab roots nothing happens, so a
     * tab's root is not popped.
     */
    fun navigateUpIfNeeded() {
        if (!isTopLevelDestination()) {
            navController?.navigateUp()
        }
    }

    /**
     * Takes the nav host container's first child fragment if it is a GenericFragment. The size
     * check avoids indexing an empty list, and any other first child yields null.
     */
    fun getChildContentFragment(): GenericFragment? {
        return childFragmentManager.findFragmentById(ViewIds.navHostContainer)
            ?.takeIf { it.childFragmentManager.fragments.size != 0 }
            ?.run { childFragmentManager.fragments[0] as? GenericFragment }
    }

    /**
     * Always goes to the watchlist route, not Home, whatever the home-screen flag says.
     */
    fun navigateToHome() {
        navController?.navigate(Routes.Main.watchlistRoute().route())
    }

    /**
     * True when the current route equals one of the five tab roots; false when there is no
     * controller or destination.
     */
    private fun isTopLevelDestination(): Boolean {
        return navController?.currentDestination?.run {
            route in arrayOf(
                Routes.Main.portfolioRoute().route(),
                Routes.Main.searchRoute().route(),
                Routes.Main.watchlistRoute().route(),
                Routes.Main.Menu.route(),
                Routes.Main.Home.route(),
            )
        } ?: false
    }

    /**
     * The IntRef is shared with onViewCreated so this listener can update the stored tab. Example:
     * going from watchlist to portfolio navigates to the portfolio route, stores the portfolio id,
     * then tracks PORTFOLIO with WATCHLIST as the previous item.
     */
    private fun onBottomNavItemSelected(currentSelectedItemId: IntRef, item: MenuItem): Boolean {
        if (currentSelectedItemId.element == item.itemId) {
            return false
        }
        // Returning false for a re-selected tab or an unmapped id leaves the bar on its current
        // item and skips navigation.
        val destination = destinationOf(item.itemId)
        if (destination == null) return false
        navController?.navigate(destination)
        // Both analytics values are read before the stored id is overwritten, so the second one
        // names the tab being left.
        val analyticsItem = item.itemId.mapToAnalyticsItem()
        val analyticsLastItem = currentSelectedItemId.element.mapToAnalyticsItem()
        currentSelectedItemId.element = item.itemId
        // Navigation has already happened, so true is returned even when tracking is skipped
        // because either id has no analytics mapping.
        if (analyticsItem == null || analyticsLastItem == null) return true
        analytics.trackEvent(BottomNavChangedEvent(analyticsItem, analyticsLastItem))
        return true
    }

    /**
     * Maps the same five menu ids as AnalyticsItemMapper to route strings; used for taps and for
     * the tab restored from saved state.
     */
    private fun destinationOf(itemId: Int) = when (itemId) {
        ViewIds.menuHome -> Routes.Main.Home.route()
        ViewIds.menuWatchlist -> Routes.Main.watchlistRoute().route()
        ViewIds.menuPortfolio -> Routes.Main.portfolioRoute().route()
        ViewIds.menuSearch -> Routes.Main.searchRoute().route()
        ViewIds.menuMore -> Routes.Main.Menu.route()
        else -> null
    }

    /**
     * Reapplies colors on every theme emission; the view lifecycle scope cancels the collection
     * when the view is destroyed.
     */
    private fun observeThemeChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            settingsRepo.appTheme
                .get()
                .collect { applyThemeColors() }
        }
    }

    /**
     * Reattaches the keyboard delegate to the window's decor view on each child back stack change;
     * without an activity or window nothing happens.
     */
    override fun onBackStackChanged() {
        activity?.window?.decorView?.let { keyboardDelegate.attachTo(it) }
    }

    /**
     * Colors are reapplied and the visible child is navigated to its own destination again, so its
     * screen is rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyThemeColors()
        popToCurrentDestination()
    }

    /**
     * The factory must be set before super.onCreate, which restores child fragments; set later,
     * restored children would not be made through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val appScope = requireContext().getAppScope()
        // The signed-in session's scope is made when the main screen first opens after login.
        val authorizedScope = runCatching { requireContext().getAuthorizedScope() }
            .getOrElse { AuthorizedScope.create(requireContext().applicationContext); requireContext().getAuthorizedScope() }
        // The app scope fills the first factory slot and the authorized scope fills the five
        // others.
        childFragmentManager.fragmentFactory = AuroraFragmentFactory(
            appScope,
            authorizedScope,
            authorizedScope,
            authorizedScope,
            authorizedScope,
            authorizedScope
        )
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate on every creation of this fragment instance, restored ones
        // included.
        authorizedScope.authFlow.onPostLogin()
    }

    override fun onResume() {
        super.onResume()
        // A new subscription is made on each resume, publishes each notification of a batch to the
        // shared channel, and is passed to disposeOnPauseWithOwner with this fragment as owner.
        requireContext().getAuthorizedScope().eventMessageExchange.observeNotifications()
            .subscribe { notifications ->
                val channel = notificationChannel
                notifications.forEach { channel.publish(it) }
            }
            .disposeOnPauseWithOwner(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The tab id is saved under selected_menu only while a view exists; onViewCreated reads it
        // back with -1 as the missing-value marker.
        if (view != null) {
            outState.putInt("selected_menu", binding.bottomNavigationView.selectedItemId)
        }
    }

    override fun onDestroyView() {
        // Undoes the registration made in onViewCreated, so a recreated view does not add the
        // listener a second time.
        childFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroyView()
    }

    // Re-navigates to the current destination of the visible child, popping the old entry.
    private fun popToCurrentDestination() {
        getCurrentFragment(childFragmentManager)?.run {
            // Any failure, such as findNavController finding no controller, is caught and ignored.
            runCatching {
                val controller = findNavController()
                val destination = controller.currentDestination

                if (destination != null) {
                    // Example: if the child shows destination 7, the entry for 7 is popped
                    // inclusively and 7 is navigated to again with the fragment's own arguments,
                    // so the back stack keeps its length.
                    controller.navigate(
                        resId = destination.id,
                        args = arguments,
                        navOptions = NavOptions
                            .Builder()
                            .setPopUpTo(
                                destinationId = destination.id,
                                inclusive = true,
                            )
                            .build(),
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeThemeChange()

        val toolbar = binding.toolbarInclude.toolbar
        actionBarDelegate.setToolbar(toolbar)
        // Paired with the removal in onDestroyView.
        childFragmentManager.addOnBackStackChangedListener(this)

        val bottomNavigationView = binding.bottomNavigationView
        // The inner navigation starts anew: the restored tab is navigated to once it is set up.
        var restoredDestination: String? = null
        if (savedInstanceState != null) {
            // Selecting the item here happens before the item listener is installed below, so
            // restoring it triggers no navigation or tracking.
            savedInstanceState.getInt("selected_menu", -1).let { selectedMenu ->
                if (selectedMenu != -1) {
                    bottomNavigationView.selectedItemId = selectedMenu
                    restoredDestination = destinationOf(selectedMenu)
                }
            }
        }

        // Starts from the bar's current selection, which is the restored tab when one was saved.
        val currentSelectedItemId = IntRef()
        currentSelectedItemId.element = bottomNavigationView.selectedItemId

        bottomNavigationView.setOnItemSelectedListener {
            onBottomNavItemSelected(currentSelectedItemId, it)
        }

        binding.composeView.setContent {
            val localContext = LocalContext.current
            // The FragmentNavigator is remembered so recompositions keep one navigator over the
            // child fragment manager and nav host container; the controller is also stored for the
            // non-Compose helpers.
            val controller = rememberNavController(
                remember {
                    FragmentNavigator(localContext, childFragmentManager, ViewIds.navHostContainer)
                },
            ).apply { navController = this }

            NotificationDisplay(notificationChannel)

            // The permission prompt is composed only on API 33 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PushNotificationPermissionsPrompt()
            }

            // Collected with an initial null, so the first compositions run before the flag is
            // known.
            val isHomeScreenEnabled = appConfig.getHomeScreenEnabled().get().collectAsState(null).value
            val appTheme = settingsRepo
                .appTheme
                .get()
                .collectAsState(AppTheme.SYSTEM)
                .value

            // Example: true starts at Home; false removes the Home item from the bar and starts at
            // watchlist; null also starts at watchlist but leaves the Home item in place.
            val startDestination = when (isHomeScreenEnabled) {
                true -> Routes.Main.Home.route()
                false -> {
                    bottomNavigationView.menu.removeItem(ViewIds.menuHome)
                    Routes.Main.watchlistRoute().route()
                }

                null -> Routes.Main.watchlistRoute().route()
            }

            // The theme is SYSTEM until the settings flow emits.
            AuroraTheme(
                theme = appTheme,
            ) {
                NavHost(navController = controller, startDestination = startDestination) {
                    AppNavGraphKt.registerAppDestinations(this)
                }
            }
            // Once the start destination is known, so that no later graph replaces the restored tab.
            if (isHomeScreenEnabled != null) {
                // Keyed on the controller, so it runs once per controller rather than on each
                // recomposition, and skips navigation when the restored route equals the start
                // route, such as a saved watchlist tab.
                LaunchedEffect(controller) {
                    restoredDestination?.takeIf { it != startDestination }?.let { controller.navigate(it) }
                }
            }
        }
    }

    /**
     * Each override returns true, so close, options-menu and action-bar events are always reported
     * as handled.
     */
    class AbstractHelperProcessor(private val mFragment: MainFragment) : DefaultUIEventProcessor() {

        override fun processCloseFragmentEvent(event: CloseFragmentEvent): Boolean {
            // With no confirmation needed, or when the child agrees, it navigates up unless
            // already at a tab root; a refusal leaves the screen in place.
            if (!event.requiresConfirmation() || mFragment.handleChildEvent(event.source)) {
                mFragment.navigateUpIfNeeded()
            }
            return true
        }

        override fun processInvalidateOptionsMenuEvent(event: InvalidateOptionsMenuEvent): Boolean {
            // Consumed with no action.
            return true
        }

        override fun processInvalidateActionBarEvent(event: InvalidateActionBarEvent): Boolean {
            // Nothing is refreshed when there is no child content fragment.
            mFragment.getChildContentFragment()?.let { mFragment.actionBarDelegate.invalidate(it) }
            return true
        }
    }
}
