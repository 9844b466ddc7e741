package app.core;

import android.os.IInterface;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.signin.internal.zak;

public interface ResultCallback extends IInterface {
    /**
     * Receives a raw pointer value, a success flag and a Function1 payload.
     */
    void onResult(long ptr, boolean success, Function1 block);

    /**
     * Binder callback that receives the sign-in response from the remote side.
     */
    void deliverResult(zak response);
}
