/*
 * Runs the studies flow as a fragment host whose screens and dialogs are all built from one lazily
 * created StudyListFlowScope. The fragment factory matches the requested class name and hands each
 * fragment the shared chartDataHolder plus callbacks into scope.model. The model's state stream,
 * subscribed in onStart, is turned into directions and passed to navigate on the main thread.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.lazyContentLayout
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.lazyNavigator
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.PaletteConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.RangeSelectorDialog
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListAddFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListEditFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudySettingsFragment
import app.core.LayoutIds
import app.core.QuoteDetailsFlowArgs
import app.core.StudyListArgs
import app.core.SixFragmentBase
import app.core.FragmentFactoryBase
import app.core.StudyDirections
import app.core.toDxDirections
import io.reactivex.android.schedulers.AndroidSchedulers

@StabilityInferred(parameters = 0)
internal class StudyListFlowCoordinator(initialData: StudyListFlowScope.InitialData) : SixFragmentBase<
    StudiesListFragment,
StudiesListAddFragment,
StudiesListEditFragment,
StudySettingsFragment,
PaletteConfirmationDialog,
RangeSelectorDialog
    >() {

    override val contentLayout = lazyContentLayout(LayoutIds.studyListFlow)
    override val navigator = lazyNavigator()
    override val fragmentFactory: Lazy<FragmentFactoryBase> = lazy {
        // Captured outside the anonymous object, where javaClass would name the anonymous factory
        // class instead, so the exception below reports the coordinator as host.
        val hostClass = javaClass
        object : FragmentFactoryBase() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                when (className) {
                    StudiesListFragment::class.java.name -> {
                        // The symbol comes from this coordinator's own arguments; requireArguments
                        // throws if none were set. It is read once so both callbacks act on the
                        // same symbol.
                        val symbol = QuoteDetailsFlowArgs.fromBundle(requireArguments()).symbol
                        StudiesListFragment(
                            symbol,
                            scope.chartDataHolder,
                            { scope.model.addStudies(symbol) },
                            { scope.model.editStudies(symbol) }
                        )
                    }
                    StudiesListAddFragment::class.java.name ->
                        StudiesListAddFragment(scope.chartDataHolder)
                    StudiesListEditFragment::class.java.name -> {
                        // Parses the same coordinator arguments, but through StudyListArgs rather
                        // than QuoteDetailsFlowArgs; the symbol is bound into the apply callback
                        // when this fragment is instantiated.
                        val symbol = StudyListArgs.fromBundle(requireArguments()).symbol
                        StudiesListEditFragment(
                            scope.chartDataHolder,
                            { scope.model.applyEdit(symbol) }
                        )
                    }
                    // The chosen palette or range goes straight to the model, and the state that
                    // results drives navigation in onStart.
                    StudySettingsFragment::class.java.name ->
                        StudySettingsFragment(
                            scope.chartDataHolder,
                            { scope.model.selectPalette(it) },
                            { scope.model.selectRange(it) }
                        )
                    PaletteConfirmationDialog::class.java.name ->
                        PaletteConfirmationDialog(scope.paletteConfirmationExchange)
                    RangeSelectorDialog::class.java.name ->
                        RangeSelectorDialog(scope.rangeSelectorExchange)
                    else -> throw IllegalFragmentInstantiateException(
                        className,
                        hostClass,
                        StudiesListFragment::class.java,
                        StudiesListAddFragment::class.java,
                        StudiesListEditFragment::class.java,
                        PaletteConfirmationDialog::class.java,
                        RangeSelectorDialog::class.java
                    )
                }
        }
    }
    // Created on first access, whether from a factory branch or from onStart, so every fragment
    // and the subscription share one scope per coordinator instance.
    private val scope by lazy { StudyListFlowScope(initialData) }

    override fun onStart() {
        super.onStart()
        // A new subscription is made on each start and disposed on stop, so states emitted while
        // stopped are not seen by this subscription.
        scope.model.state
            .map {
                // Each state maps to one destination, and Range carries no data. This expression
                // has no else branch, so it compiles only while the listed cases cover every
                // state; a new state kind needs a branch here.
                when (it) {
                    is PositionNetHeaderExchange.PositionNetState.Loaded -> StudyDirections.openAddStudies(it.data)
                    is PositionNetHeaderExchange.PositionNetState.Empty -> StudyDirections.openEditStudies(it.data)
                    is PositionNetHeaderExchange.PositionNetState.Settings -> StudyDirections.openStudySettings(it.data)
                    is PositionNetHeaderExchange.PositionNetState.Palette -> StudyDirections.openPalette(it.data)
                    is PositionNetHeaderExchange.PositionNetState.Range -> StudyDirections.openRange()
                }.toDxDirections()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::navigate)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

}
