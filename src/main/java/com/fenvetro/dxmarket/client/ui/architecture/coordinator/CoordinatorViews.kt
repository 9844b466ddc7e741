package com.fenvetro.dxmarket.client.ui.architecture.coordinator

import androidx.fragment.app.Fragment
import app.core.IndicationDefaults
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

// How coordinators describe their view (see CoordinatorView): a bare navigation container, a
// container with a given id, a layout of their own, or a toolbar above the flow.

/** A flow whose view is only its navigation; the id names its graph. */
fun navigatorOf(graphId: Int): Lazy<CoordinatorView> = lazy { CoordinatorView() }

fun lazyNavHost(graphId: Int): Lazy<CoordinatorView> = navigatorOf(graphId)

fun lazyNavigator(): Lazy<CoordinatorView> = lazy { CoordinatorView() }

/** The flow's own layout; its first FragmentContainerView hosts the navigation. */
fun lazyContentLayout(layoutRes: Int): Lazy<CoordinatorView> = lazy { CoordinatorView(layoutRes = layoutRes) }

fun viewBinding(layoutRes: Int): Lazy<CoordinatorView> = lazyContentLayout(layoutRes)

/** The navigation is hosted in a container view with this id. */
fun coordinatorContainer(coordinator: Fragment, containerId: Int): Lazy<CoordinatorView> =
    lazy { CoordinatorView(containerId = containerId) }

fun coordinatorDelegate(coordinator: Fragment, containerId: Int) = coordinatorContainer(coordinator, containerId)

fun createCoordinatorDelegate(coordinator: Fragment, containerId: Int) = coordinatorContainer(coordinator, containerId)

fun lazyScope(containerId: Int): Lazy<CoordinatorView> = lazy { CoordinatorView(containerId = containerId) }

/** A toolbar inflated from this layout above the flow. */
fun bindToolbar(coordinator: Fragment, toolbarLayout: Int): Lazy<CoordinatorView> =
    lazy { CoordinatorView(toolbarLayout = toolbarLayout) }

/** A toolbar view with this id above the flow. */
fun createToolbarDelegate(coordinator: Fragment, toolbarId: Int): Lazy<CoordinatorView> =
    lazy { CoordinatorView(toolbarId = toolbarId) }

fun createToolbarHandler(toolbarId: Int): Lazy<CoordinatorView> = lazy { CoordinatorView(toolbarId = toolbarId) }

/** The flow's title: the label its navigation graph gives, read once the graph is running. */
fun CoordinatorHostFragment.titleOf(graphId: Int): Lazy<CharSequence?> = lazy { navController.graph.label }

/** The screen a flow shows while its data loads. */
fun Fragment.createIndicationFragment(): DefaultIndicationFragment =
    DefaultIndicationFragment(Observable.just(IndicationDefaults.Default.value))

@JvmName("indicationFragmentOf")
fun createIndicationFragment(coordinator: Fragment): DefaultIndicationFragment = coordinator.createIndicationFragment()

fun defaultIndicationFragment(coordinator: Fragment): DefaultIndicationFragment = coordinator.createIndicationFragment()

fun Fragment.createDefaultFragment(): DefaultIndicationFragment = createIndicationFragment()
