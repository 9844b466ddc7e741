package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar

/**
 * A fragment whose content is the view of a ViewController. The controller is built once per
 * fragment and follows the fragment's start, stop and view destruction. With a layout id, the
 * controller's view goes into the layout's content container; with 0 it is the whole view.
 */
abstract class ViewControllerFragment<M, V> : BaseFragment(), UIEventReceiver {

    @get:LayoutRes
    open val layoutResId: Int
        get() = layoutId()

    @LayoutRes
    open fun layoutId(): Int = 0

    /** Events the controller leaves unhandled; none is handled here. */
    override fun onEvent(event: UIEvent): Boolean = false

    /** Puts the controller's view into [container] when the layout has one and it is not there yet. */
    fun bindView(container: ViewGroup?) {
        val view = requireViewController().getOrCreateView(container)
        if (container != null && view.parent == null) container.addView(view)
    }

    private var viewController: ViewController? = null

    abstract fun createViewController(): ViewController

    protected fun requireViewController(): ViewController =
        viewController ?: createViewController().also { viewController = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val controller = requireViewController()
        if (layoutResId == 0) {
            return controller.getOrCreateView(container)
        }
        val root = inflater.inflate(layoutResId, container, false)
        val content = root.findViewById<ViewGroup>(ViewIds.content) ?: root as ViewGroup
        content.addView(controller.getOrCreateView(content))
        return root
    }

    override fun onStart() {
        super.onStart()
        viewController?.onStart()
    }

    override fun onResume() {
        super.onResume()
        (viewController as? ResumableController)?.onResume()
    }

    override fun onPause() {
        (viewController as? ResumableController)?.onPause()
        super.onPause()
    }

    /** A tap on [view] (outside the inputs) closes the keyboard. */
    fun wrapViewClick(view: View?) {
        view?.setOnClickListener { (requireContext().applicationContext as? DxMarketAppComponent)?.hideKeyboard(it) }
    }

    override fun onStop() {
        viewController?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The controller drops its view, so the next onCreateView builds a new one.
        viewController?.onDestroy()
        super.onDestroyView()
    }

    /** The toolbar's navigation button goes back, as the system back button does. */
    fun setupToolbar(toolbar: View?) {
        (toolbar as? Toolbar)?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
