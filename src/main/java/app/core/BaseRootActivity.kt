package app.core

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's part of RootActivity: builds the activity component, injects the activity, hands Hilt's
 * view model factory to `viewModels()`/`hiltViewModel()`, and injects each fragment that the
 * fragment component has an `inject<FragmentClass>` method for, before the fragment attaches.
 */
abstract class BaseRootActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as AppActivityComponent).injectRootActivity(this as RootActivity)
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentInjector, true)
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private object FragmentInjector : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            // A fragment that subclasses an injected one (the order editors) is injected as its nearest injected class.
            val inject = generateSequence<Class<*>>(f.javaClass) { it.superclass }.firstNotNullOfOrNull { c ->
                AppFragmentComponent::class.java.methods.firstOrNull { it.name == "inject" + c.simpleName && it.parameterTypes.singleOrNull() == c }
            } ?: return
            inject.invoke(FragmentComponentManager(f).generatedComponent(), f)
        }
    }
}
