/*
 * BaseConfirmationDialogFragment is an abstract dialog with a title, a message and two buttons,
 * whose texts come from overridable properties and are read when the view is built. Button clicks
 * call whatever lambda is stored at click time, so listeners can be set before or after the view
 * exists. The add...AndDismissListener helpers wrap a lambda so the dialog closes after it runs.
 * dismiss also forwards to dismissListener, and onResume sizes the window to 80% of the screen
 * width.
 */
package com.fenvetro.dxmarket.client.ui.generic.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.Layouts
import app.core.Strings
import app.core.ViewIds

abstract class BaseConfirmationDialogFragment : DialogFragment() {

    private lateinit var cancelButton: TextView
    private lateinit var okButton: TextView

    open val layoutId: Int
        get() = Layouts.confirmationDialog

    open val okText: String
        get() = getString(Strings.ok)

    open val cancelText: String
        get() = getString(Strings.cancel)

    abstract val title: String

    abstract val message: String

    var dismissListener: DialogInterface.OnDismissListener? = null

    private var cancelListener: (() -> Unit)? = null

    private var okListener: (() -> Unit)? = null

    /**
     * Only dismissals made through this method notify dismissListener, and they do so after the
     * fragment has been dismissed, passing the current dialog, which may be null.
     */
    override fun dismiss() {
        super.dismiss()
        dismissListener?.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across configuration changes lets the stored listener lambdas
        // survive, since they are not saved in any Bundle.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each !! throws if a layout supplied through layoutId lacks that view id.
        return inflater.inflate(layoutId, null).apply {
            findViewById<TextView>(ViewIds.dialogTitle)!!.text = title
            findViewById<TextView>(ViewIds.dialogMessage)!!.text = message
            cancelButton = findViewById<TextView>(ViewIds.cancelButton)!!.apply {
                text = cancelText
                setOnClickListener {
                    // A null listener makes the click do nothing.
                    cancelListener?.invoke()
                }
            }
            okButton = findViewById<TextView>(ViewIds.okButton)!!.apply {
                text = okText
                setOnClickListener {
                    okListener?.invoke()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setLayout(
                (resources.displayMetrics.widthPixels * 0.8).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    /**
     * This replaces any earlier cancel listener. If listener throws, dismiss is skipped.
     */
    fun addCancelAndDismissListener(listener: () -> Unit) {
        setCancelListener {
            listener()
            dismiss()
        }
    }

    fun setOkListener(listener: () -> Unit) {
        okListener = listener
    }

    /**
     * The wrapped lambda is empty, so Cancel just closes the dialog.
     */
    fun dismissOnCancel() {
        addCancelAndDismissListener {}
    }

    fun addOkAndDismissListener(listener: () -> Unit) {
        setOkListener {
            listener()
            dismiss()
        }
    }
}
