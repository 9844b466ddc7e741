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
    protected val dataHolder: ChartDataHolder
) : BaseFragment() {

    lateinit var viewController: ViewController
        private set

    abstract fun createViewController(): ViewController

    /** The screen's title, or 0 when the screen sets its own header. */
    @StringRes
    abstract fun titleRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewController = createViewController()
        return viewController.getOrCreateView(container)
    }

    override fun onStart() {
        super.onStart()
        viewController.onStart()
    }

    override fun onStop() {
        viewController.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        viewController.onDestroy()
        super.onDestroyView()
    }
}
