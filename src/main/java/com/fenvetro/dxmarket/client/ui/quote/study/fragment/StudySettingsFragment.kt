/*
 * Shows the settings of a study on the current chart. Its view controller receives consumers that
 * forward a color to the palette opener and a range to the range opener. The title is the current
 * chart instrument's full name, set on each start. On back, the controller's onBackPressed runs
 * first, then navigation goes up.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.util.Consumer
import androidx.navigation.fragment.findNavController
import app.core.BaseStudyFragment
import app.core.ChartDataHolder
import app.core.ScreenTitle
import app.core.configure
import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController
import com.fenvetro.dxmarket.client.ui.quote.study.controller.StudySettingsViewController

internal class StudySettingsFragment(
    private val chartDataHolder: ChartDataHolder,
    private val openPalette: (String) -> Unit,
    private val openRange: (String) -> Unit,
) : BaseStudyFragment(chartDataHolder) {

    override fun createViewController(): IndicationViewController {
        // Wraps the Kotlin functions as AndroidX Consumers, the type the controller constructor
        // takes.
        val onPaletteClick = Consumer<String> { color -> openPalette(color) }
        val onItemClick = Consumer<String> { range -> openRange(range) }
        return StudySettingsViewController(requireContext(), chartDataHolder, onPaletteClick, onItemClick)
    }

    @StringRes
    override fun titleRes(): Int = 0

    override fun onStart() {
        super.onStart()
        // Read at start time, so the title follows whichever chart the holder reports as current
        // then.
        val title = chartDataHolder.currentChart().instrument.fullName
        configure(ScreenTitle(title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (viewController as StudySettingsViewController).onBackPressed()
                findNavController().navigateUp()
            }
        })
    }
}
