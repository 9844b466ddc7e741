package app.core;

import android.os.IInterface;

import app.core.b81;

import com.google.android.gms.signin.internal.zak;

public interface ResultCallback extends IInterface {
    /**
     * Receives a raw pointer value, a success flag and a b81 payload.
     */
    void onResult(long ptr, boolean success, b81 block);

    /**
     * Binder callback that receives the sign-in response from the remote side.
     */
    void deliverResult(zak response);
}
