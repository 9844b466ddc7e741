/*
 * Activity result contract that sends the user to the platform screen for enrolling a biometric
 * and reports the biometric status afterwards. Before launching, the launcher asks
 * resolveSynchronousResult. Any status other than not enrolled is returned at once, and no screen
 * opens. Otherwise createIntent picks a settings action by API level. When that screen returns,
 * parseResult reads the status again. Every status lookup uses the context stored at construction,
 * not the context passed to each method.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.contract.ActivityResultContract;

import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor;

public final class BiometricEnrollContract extends ActivityResultContract {
    public final Context context;

    public BiometricEnrollContract(Context context) {
        ParamChecks.checkNotNull(context, "ctx");
        this.context = context;
    }

    /**
     * Status comes from the stored context, so a different context passed here only goes through
     * the null check.
     */
    public ActivityResultContract.SynchronousResult resolveSynchronousResult(Context context, kotlin.Unit unitValue) {
        ParamChecks.checkNotNull(context, "context");
        ParamChecks.checkNotNull(unitValue, "input");
        BiometricInteractor.Status status = BiometricInteractor.StatusResolver.getStatus(this.context);
        // Without an enrolled biometric the settings screen has to be launched.
        if (status == BiometricInteractor.Status.NOT_ENROLLED) {
            status = null;
        }
        if (status != null) {
            return new ActivityResultContract.SynchronousResult(status);
        }
        // A null synchronous result tells the androidx launcher to call createIntent and start the
        // activity.
        return null;
    }

    @Override
    public BiometricInteractor.Status parseResult(int i, Intent intent) {
        // Ignores the result code and the returned intent: after enrollment the answer is the
        // status read again from the stored context.
        return BiometricInteractor.StatusResolver.getStatus(this.context);
    }

    @Override
    public Intent createIntent(Context context, Object obj) {
        // Bridges the untyped contract method to the typed overload. A non-Unit input fails the
        // cast with ClassCastException.
        return createIntent(context, (kotlin.Unit) obj);
    }

    @Override
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object obj) {
        // Same untyped-to-typed bridge as createIntent.
        return resolveSynchronousResult(context, (kotlin.Unit) obj);
    }

    public Intent createIntent(Context context, kotlin.Unit unitValue) {
        ParamChecks.checkNotNull(context, "context");
        ParamChecks.checkNotNull(unitValue, "input");
        // API 30 and up opens biometric enrollment with an allowed-authenticators extra, 28 to 29
        // opens fingerprint enrollment, and older versions fall back to the general security
        // settings.
        if (Build.VERSION.SDK_INT >= 30) {
            Intent intent = new Intent("android.settings.BIOMETRIC_ENROLL");
            intent.putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 255);
            return intent;
        } else if (Build.VERSION.SDK_INT >= 28) {
            return new Intent("android.settings.FINGERPRINT_ENROLL");
        } else {
            return new Intent("android.settings.SECURITY_SETTINGS");
        }
    }
}
