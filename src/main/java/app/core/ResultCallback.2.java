package app.core;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface ResultCallback extends IInterface {
    /**
     * Binder callback that receives the sign-in response from the remote side.
     */
    void deliverResult(zak response);
}
