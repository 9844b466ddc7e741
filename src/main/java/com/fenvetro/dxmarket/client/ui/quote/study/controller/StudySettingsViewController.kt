/*
 * Builds the settings of the holder's current study as rows of a vertical layout, rebuilt from
 * scratch on each of the holder's study changes between onStart and onStop. A tap stores the
 * parameter or plot index in the holder before calling the screen's callback with the name.
 * onBackPressed applies the study.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.controller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import app.core.ChartDataHolder
import app.core.ColorsAdapter
import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController
import com.fenvetro.dxmarket.client.ui.misc.color.MultiColorView
import io.reactivex.disposables.Disposable

/**
 * The edited study's settings: a row per parameter (its value; a tap opens the range selector) and
 * a row per plot (its colours; a tap opens the palette). Leaving the screen applies the edits.
 */
class StudySettingsViewController(
    context: Context,
    private val dataHolder: ChartDataHolder,
    private val onPaletteClick: Consumer<String>,
    private val onItemClick: Consumer<String>,
) : IndicationViewController(context) {

    private lateinit var rows: LinearLayout
    private var subscription: Disposable? = null

    override fun createContentView(parent: ViewGroup?): View {
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        return rows
    }

    override fun onStart() {
        super.onStart()
        subscription = dataHolder.studyChanges().subscribe { showSettings() }
    }

    override fun onStop() {
        subscription?.dispose()
        subscription = null
        super.onStop()
    }

    fun onBackPressed() {
        dataHolder.applyStudy()
    }

    private fun showSettings() {
        // Old rows are dropped first, so each redraw leaves exactly one row per parameter and one
        // per plot.
        rows.removeAllViews()
        val study = dataHolder.getStudyModel()
        study.description.parameters.forEachIndexed { index, range ->
            val name = range.parameter.name
            // A parameter named Period with value 14 and range 1 to 100 reads "Period: 14
            // (1–100)".
            rows.addView(row("$name: ${study.settings.getValue(index)}  (${range.min}–${range.max})") {
                // The index is set before the callback, so whatever the callback opens reads the
                // right parameter from the holder.
                dataHolder.setParameterIndex(index)
                onItemClick.accept(name)
            })
        }
        study.description.plots.forEachIndexed { index, plot ->
            val row = row(plot.name) {
                dataHolder.setPlotIndex(index)
                onPaletteClick.accept(plot.name)
            }
            row.addView(MultiColorView(context).apply {
                setAdapter(ColorsAdapter(study.settings.getColors(index)))
            }, LinearLayout.LayoutParams(dp(48), dp(16)))
            rows.addView(row)
        }
        showContent()
    }

    private fun row(text: String, onClick: () -> Unit): LinearLayout =
        LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            minimumHeight = dp(56)
            setPadding(dp(16), dp(16), dp(16), dp(16))
            // Zero width with weight 1 lets the label take all the width the colour strip leaves.
            addView(TextView(context).apply { this.text = text }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            setOnClickListener { onClick() }
        }

    /**
     * Converts dp to pixels, truncating the result: at density 1.5, dp(15) would be 22.5 and
     * becomes 22 px, while dp(16) gives 24.
     */
    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}
