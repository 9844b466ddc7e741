package app.core

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding

/** A screen's toolbar: its title and, optionally, its icon. */
class ToolbarConfig(title: CharSequence?, @DrawableRes icon: Int? = null) : ScreenConfig(title, icon)

fun Fragment.configureToolbar(config: ScreenConfig) = ScreenConfigurator.configure(this, config)

fun Fragment.configureScreen(config: ScreenConfig) = ScreenConfigurator.configure(this, config)

/** A details screen takes the whole height: the main screen's bottom bar is hidden while it shows. */
fun Fragment.applyScreenStyle() {
    ScreenConfigurator.hideBottomBar(this)
}

/** The screen's content keeps clear of the system bars. */
fun Fragment.setupContent(content: View) {
    ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
        insets
    }
}

fun <T : ViewBinding> Fragment.viewBindingFragment(bind: (View) -> T): ViewBindingProperty<Fragment, T> =
    viewBinding(bind)

/** A details screen inside the main screen, laid out from [layoutId]. */
open class BaseScreenFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    /** Details screens hide the main screen's bottom bar. */
    fun configureScreen(fragment: Fragment) {
        ScreenConfigurator.hideBottomBar(fragment)
    }

    /** The header's mini chart shows only when the layout has one. */
    fun bindChartView(chartView: View?) {
        chartView?.makeVisible()
    }
}

/** Shows the title row's title in the screen's toolbar. */
fun Fragment.setTitle(content: TitleContent) = configureToolbar(ToolbarConfig(content.title))
