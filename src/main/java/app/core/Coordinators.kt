/*
 * Gives flows differently named bases of CoordinatorHostFragment. Each base maps its own
 * properties or functions onto the host's hooks: hostView, hostFragmentFactory, hostBackCallback
 * and, in FlowCoordinator, hostTitle. Every property and function here defaults to null, so a hook
 * gets null unless the subclass overrides one of its sources. Where a hook has two sources, ?:
 * tries them in order, so the first non-null one wins.
 */
package app.core

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.CoordinatorHostFragment
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.CoordinatorView

// The coordinator base classes under the names their flows use. Each is a CoordinatorHostFragment
// (a fragment running one navigation graph with its own fragment factory and back callback) and
// differs only in the names of the members a flow overrides. The type parameters name the screens a
// flow hosts.

/** A tab's or a nested flow's coordinator. */
abstract class FlowCoordinator : CoordinatorHostFragment() {
    open val navigatorLazy: Lazy<CoordinatorView>? = null
    open val backButtonCallbackLazy: Lazy<OnBackPressedCallback>? = null

    open fun fragmentFactory(): Lazy<CoordinatorFragmentFactory>? = null
    open fun getCoordinatorTitle(): Lazy<CharSequence?>? = null
    open fun getBackButtonCallback(): Lazy<OnBackPressedCallback>? = null

    /**
     * The view comes only from navigatorLazy, while the back callback prefers
     * backButtonCallbackLazy and falls back to getBackButtonCallback().
     */
    override fun hostView() = navigatorLazy
    override fun hostFragmentFactory() = fragmentFactory()
    override fun hostBackCallback() = backButtonCallbackLazy ?: getBackButtonCallback()
    override fun hostTitle() = getCoordinatorTitle()
}

/**
 * A two-screen coordinator; each hook takes its property first and only calls the matching
 * provider function when the property is null.
 */
abstract class Coordinator<A : Fragment, B : Fragment> : CoordinatorHostFragment() {
    open val navigationHost: Lazy<CoordinatorView>? = null
    open val backButtonCallback: Lazy<OnBackPressedCallback>? = null
    open val fragmentFactory: Lazy<FragmentFactory>? = null

    open fun toolbarDelegateProvider(): Lazy<CoordinatorView>? = null
    open fun backDelegateProvider(): Lazy<OnBackPressedCallback>? = null
    open fun fragmentFactoryDelegate(): Lazy<FragmentFactory>? = null

    override fun hostView() = navigationHost ?: toolbarDelegateProvider()
    override fun hostFragmentFactory() = fragmentFactory ?: fragmentFactoryDelegate()
    override fun hostBackCallback() = backButtonCallback ?: backDelegateProvider()
}

/**
 * This class and the next three choose their own member names for the hooks.
 */
abstract class FlowCoordinatorFragment : CoordinatorHostFragment() {
    open fun getCoordinatorDelegate(): Lazy<CoordinatorView>? = null
    open fun getBackButtonCallback(): Lazy<OnBackPressedCallback>? = null

    /**
     * hostFragmentFactory is not overridden here, so overriding a factory in a subclass has no
     * effect through this class.
     */
    override fun hostView() = getCoordinatorDelegate()
    override fun hostBackCallback() = getBackButtonCallback()
}

abstract class FragmentCoordinator<A : Fragment, B : Fragment, C : Fragment, D : Fragment, E : Fragment> :
    CoordinatorHostFragment() {
    open val toolbarHandler: Lazy<CoordinatorView>? = null
    open val backButtonCallback: Lazy<OnBackPressedCallback>? = null
    open val fragmentFactory: Lazy<FragmentFactory>? = null

    /**
     * Each hook reads a single property, with no fallback.
     */
    override fun hostView() = toolbarHandler
    override fun hostFragmentFactory() = fragmentFactory
    override fun hostBackCallback() = backButtonCallback
}

abstract class BaseCoordinator : CoordinatorHostFragment() {
    open val primaryScope: Lazy<CoordinatorView>? = null
    open val backButtonCallback: Lazy<OnBackPressedCallback>? = null

    /**
     * Only the view and back callback come from here; no fragment factory is supplied.
     */
    override fun hostView() = primaryScope
    override fun hostBackCallback() = backButtonCallback
}

abstract class AuroraFlowFragmentCoordinator : CoordinatorHostFragment() {
    open fun toolbarBinding(): Lazy<CoordinatorView>? = null
    open fun onBackPressedCallback(): Lazy<OnBackPressedCallback>? = null

    /**
     * These hooks read functions, not properties, so a subclass overrides functions.
     */
    override fun hostView() = toolbarBinding()
    override fun hostBackCallback() = onBackPressedCallback()
}

abstract class CoordinatorFragment : CoordinatorHostFragment() {
    open val navigationHost: Lazy<CoordinatorView>? = null
    open val backButtonCallback: Lazy<OnBackPressedCallback>? = null

    open fun provideFragmentFactory(): Lazy<FragmentFactory>? = null
    open fun provideBinding(): Lazy<CoordinatorView>? = null
    open fun provideBackButtonCallback(): Lazy<OnBackPressedCallback>? = null

    /**
     * The property comes before the provide function, but the fragment factory comes only from
     * provideFragmentFactory().
     */
    override fun hostView() = navigationHost ?: provideBinding()
    override fun hostFragmentFactory() = provideFragmentFactory()
    override fun hostBackCallback() = backButtonCallback ?: provideBackButtonCallback()
}

/** Base of SixFragmentBase: a coordinator of up to six screens; S names its state. */
abstract class BaseFragmentHost<S> : CoordinatorHostFragment() {
    open val contentLayout: Lazy<CoordinatorView>? = null
    open val navigator: Lazy<CoordinatorView>? = null
    open val coordinatorDelegate: Lazy<CoordinatorView>? = null
    open val backButtonCallback: Lazy<OnBackPressedCallback>? = null
    open val fragmentFactory: Lazy<FragmentFactory>? = null

    /**
     * The view is tried in the order contentLayout, coordinatorDelegate, navigator, which is not
     * the order of the declarations above. If contentLayout is non-null, the other two are never
     * read.
     */
    override fun hostView() = contentLayout ?: coordinatorDelegate ?: navigator
    override fun hostFragmentFactory() = fragmentFactory
    override fun hostBackCallback() = backButtonCallback
}

interface SixFragmentCallbacks

/** The state of a six-screen coordinator lives in its scope; nothing is kept here. */
class SixFragmentState

/**
 * All three aliases name the same type, so a factory declared under one name can be passed where
 * another name is expected.
 */
typealias FragmentFactoryBase = CoordinatorFragmentFactory
typealias FlowFragmentFactory = CoordinatorFragmentFactory
typealias BaseFragmentFactory = CoordinatorFragmentFactory
