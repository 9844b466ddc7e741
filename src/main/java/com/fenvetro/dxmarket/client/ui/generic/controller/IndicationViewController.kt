/*
 * createView stacks the subclass's content and a centred ProgressBar in one FrameLayout and starts
 * in the progress state. showContent and showProgress then switch between the two. Before
 * createView has run, both references are null, so these calls change nothing.
 */
package com.fenvetro.dxmarket.client.ui.generic.controller

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.core.ViewController

/**
 * A view controller that shows a progress indication over its content until the content is
 * ready (showContent) and again while it reloads (showProgress).
 */
abstract class IndicationViewController(context: Context) : ViewController(context) {
    private var content: View? = null
    private var progress: View? = null

    protected abstract fun createContentView(parent: ViewGroup?): View

    override fun createView(parent: ViewGroup?): View {
        val frame = FrameLayout(context)
        // Content is added first, so the progress bar, added after it, is drawn above it in the
        // frame.
        val contentView = createContentView(frame)
        frame.addView(contentView)
        val progressView = ProgressBar(context)
        frame.addView(
            progressView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        content = contentView
        progress = progressView
        // A new view always opens on progress; the subclass must call showContent once its data is
        // ready.
        showProgress()
        return frame
    }

    fun showProgress() {
        progress?.visibility = View.VISIBLE
        // INVISIBLE keeps the content's size in the frame while hidden, unlike the GONE used for
        // the progress bar.
        content?.visibility = View.INVISIBLE
    }

    fun showContent() {
        progress?.visibility = View.GONE
        content?.visibility = View.VISIBLE
    }
}
