/*
 * Shows an already built Dialog through a DialogFragment, so the fragment manager handles its
 * showing and hiding. newInstance stores the dialog and an optional cancel listener, and
 * onCreateDialog hands that dialog back to the framework. When the fragment is cancelled, onCancel
 * forwards the event to the stored listener. If the fragment has no dialog, because it was made
 * without newInstance, it turns off dialog display and returns an empty AlertDialog instead.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class CancelableDialogFragment extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;
    public Dialog fallbackDialog;

    public static CancelableDialogFragment newInstance(final Dialog dialog, final DialogInterface.OnCancelListener cancelListener) {
        final CancelableDialogFragment cdf = new CancelableDialogFragment();
        cdf.dialog = Requirements.checkNotNull(dialog, "Cannot display null dialog");
        // Removes any cancel or dismiss listener the caller put on the dialog, so cancellation
        // reaches the caller only through onCancel and cancelListener.
        cdf.dialog.setOnCancelListener(null);
        cdf.dialog.setOnDismissListener(null);
        if (cancelListener != null) {
            cdf.cancelListener = cancelListener;
        }
        return cdf;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // With no listener set, a cancel is silently ignored.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        if (this.dialog == null) {
            // With no dialog to show, the fragment stops showing as a dialog, but a blank
            // AlertDialog is still returned because onCreateDialog must return one; it is cached
            // in fallbackDialog so repeated calls reuse it.
            this.setShowsDialog(false);
            if (this.fallbackDialog == null) {
                this.fallbackDialog = new AlertDialog.Builder(Requirements.checkNotNull(this.getContext())).create();
            }
            return this.fallbackDialog;
        }
        return this.dialog;
    }

    @Override
    public void show(final FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
