package com.fenvetro.dxmarket.client.ui.architecture.coordinator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.core.R

/**
 * What a coordinator's view holds: its own layout (0: none, a bare container is made), the id of
 * the view that hosts the flow's navigation (0: the layout's first FragmentContainerView, or a new
 * one), and a toolbar above the flow (a layout to inflate, or 0 with a toolbar view id).
 */
class CoordinatorView(
    val layoutRes: Int = 0,
    val containerId: Int = 0,
    val toolbarLayout: Int = 0,
    val toolbarId: Int = 0,
) {
    val hasToolbar: Boolean get() = toolbarLayout != 0 || toolbarId != 0
}

/**
 * Root of every coordinator: a fragment whose view hosts a NavHostFragment that runs the flow's
 * navigation graph (res/xml/<the coordinator's class name in snake case>.xml (Debian's aapt knows no navigation folder)). The
 * coordinator's fragment factory builds the graph's screens, which take their dependencies as
 * constructor arguments; it is installed on the child fragment manager before the state is
 * restored, and the nav host fragment inherits it. The flow's back callback is registered with the
 * activity while the coordinator's view is started.
 */
abstract class CoordinatorHostFragment : Fragment() {

    protected open fun hostView(): Lazy<CoordinatorView>? = null

    protected open fun hostFragmentFactory(): Lazy<FragmentFactory>? = null

    protected open fun hostBackCallback(): Lazy<OnBackPressedCallback>? = null

    protected open fun hostTitle(): Lazy<CharSequence?>? = null

    /** The flow's navigation graph resource. */
    open val navGraphRes: Int
        get() = navGraphOf(this)

    private val navHost: NavHostFragment
        get() = childFragmentManager.findFragmentByTag(NAV_HOST_TAG) as? NavHostFragment
            ?: throw IllegalStateException("$this has no navigation host before its view is created")

    val navController: NavController
        get() = navHost.navController

    fun navigate(directions: DXDirections) = directions.navigate(navController)

    fun navigateTo(directions: DXDirections) = navigate(directions)

    override fun onCreate(savedInstanceState: Bundle?) {
        hostFragmentFactory()?.let { own ->
            childFragmentManager.fragmentFactory = NavHostAwareFactory(own.value)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val spec = hostView()?.value ?: CoordinatorView()
        val content = if (spec.layoutRes != 0) inflater.inflate(spec.layoutRes, container, false) else null
        if (!spec.hasToolbar && content != null && findContainer(content, spec.containerId) != null) return content
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        when {
            spec.toolbarLayout != 0 -> root.addView(inflater.inflate(spec.toolbarLayout, root, false))
            spec.toolbarId != 0 -> root.addView(Toolbar(inflater.context).apply { id = spec.toolbarId })
        }
        val body = content ?: FragmentContainerView(inflater.context).apply {
            id = if (spec.containerId != 0) spec.containerId else R.id.coordinatorContainer
        }
        root.addView(body, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag(NAV_HOST_TAG) == null) {
            val spec = hostView()?.value ?: CoordinatorView()
            val container = findContainer(view, spec.containerId)
                ?: throw IllegalStateException("$this has no view to host its navigation")
            childFragmentManager.beginTransaction()
                .add(container.id, NavHostFragment.create(navGraphRes, arguments), NAV_HOST_TAG)
                .commitNow()
        }
        hostBackCallback()?.let {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it.value)
        }
        hostToolbar(view)?.let { bindToolbar(it) }
    }

    private fun hostToolbar(view: View): Toolbar? {
        val spec = hostView()?.value ?: return null
        if (!spec.hasToolbar) return null
        return if (spec.toolbarId != 0) view.findViewById(spec.toolbarId) else findToolbar(view)
    }

    // The title follows the flow's screen (the coordinator's own title first); below the start
    // screen the navigation icon goes back like the back button.
    private fun bindToolbar(toolbar: Toolbar) {
        val title = hostTitle()?.value
        val listener = NavController.OnDestinationChangedListener { controller, destination, _ ->
            toolbar.title = title ?: destination.label
            if (destination.id == controller.graph.startDestinationId) {
                toolbar.navigationIcon = null
            } else {
                toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            }
        }
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        navController.addOnDestinationChangedListener(listener)
        viewLifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                navController.removeOnDestinationChangedListener(listener)
            }
        })
    }

    private fun findContainer(view: View, id: Int): View? {
        if (id != 0) view.findViewById<View>(id)?.let { return it }
        if (view is FragmentContainerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findContainer(view.getChildAt(i), 0)?.let { return it }
        }
        return null
    }

    private fun findToolbar(view: View): Toolbar? {
        if (view is Toolbar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findToolbar(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** Builds the nav host itself; every other class goes to the coordinator's own factory. */
    private class NavHostAwareFactory(private val own: FragmentFactory) : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == NavHostFragment::class.java.name) NavHostFragment() else own.instantiate(classLoader, className)
    }

    companion object {
        private const val NAV_HOST_TAG = "coordinator_nav_host"

        /**
         * The navigation graph of a coordinator class: res/xml/ named after the class
         * (WatchlistFlowCoordinator: watchlist_flow_coordinator.xml).
         */
        fun navGraphOf(fragment: Fragment): Int {
            val name = fragment.javaClass.simpleName.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
            val res = fragment.resources.getIdentifier(name, "xml", fragment.requireContext().packageName)
            check(res != 0) { "No navigation graph res/xml/$name.xml for ${fragment.javaClass.name}" }
            return res
        }
    }
}
