package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes

/**
 * Base of the study screens: the view comes from the screen's view controller, which follows the
 * fragment's start and stop. All study screens of a chart share its ChartDataHolder.
 */
abstract class BaseStudyFragment(
    dataHolder: ChartDataHolder
) : BaseFragment() {

    private var controller: ViewController? = null

    /** The controller of the current view; read only while the view exists. */
    open val viewController: ViewController
        get() = controller ?: throw IllegalStateException("$this has no view")

    abstract fun createViewController(): ViewController

    /** The screen's title, or 0 when the screen sets its own header. */
    @StringRes
    abstract fun titleRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = createViewController()
        controller = created
        return created.getOrCreateView(container)
    }

    override fun onStart() {
        super.onStart()
        controller?.onStart()
    }

    override fun onStop() {
        controller?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        controller?.onDestroy()
        controller = null
        super.onDestroyView()
    }
}
