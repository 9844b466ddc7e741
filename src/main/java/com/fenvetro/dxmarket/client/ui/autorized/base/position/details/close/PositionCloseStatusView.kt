/*
 * Shows the newest text from a stream of close statuses and collapses itself whenever that text is
 * empty.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The latest status of a position close; hidden while the status is empty. */
class PositionCloseStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * The caller keeps the returned Disposable and ends the updates with it.
     */
    fun bind(statuses: Observable<out CharSequence>): Disposable =
        statuses.observeOn(AndroidSchedulers.mainThread()).subscribe { status ->
            text = status
            // GONE frees the space. For example, "" hides the view and "Rejected" shows it.
            visibility = if (status.isEmpty()) View.GONE else View.VISIBLE
        }
}
