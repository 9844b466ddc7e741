// Stand-in for androidx.compose.ui:ui-viewbinding, which the Maven repositories here do not serve:
// AndroidViewBinding shows a view binding's root inside an AndroidView.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding once, runs [update] on it at every recomposition, and when the view leaves
 * the composition removes the fragments that its FragmentContainerViews added, so that inflating
 * it again does not meet a fragment of the same id.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
            binding.root.setTag(BINDING_TAG, binding)
            binding.root
        },
        modifier = modifier,
        onRelease = { root -> removeFragments(root) },
        update = { root ->
            @Suppress("UNCHECKED_CAST")
            (root.getTag(BINDING_TAG) as T).update()
        },
    )
}

private val BINDING_TAG = "androidx.compose.ui.viewinterop.AndroidViewBinding".hashCode() or 0x7f000000

private fun removeFragments(view: View) {
    if (view is FragmentContainerView) {
        val activity = view.context as? FragmentActivity ?: return
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentById(view.id)
        if (fragment != null && !manager.isStateSaved) {
            manager.beginTransaction().remove(fragment).commitNow()
        }
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) removeFragments(view.getChildAt(i))
    }
}
