/*
 * Certificate built from exactly 25 bytes. It is compared with other RemoteCertificate objects
 * first by a cached hash and then by byte content. Subclasses supply the bytes through getBytes.
 * The constructor computes the hash once from the bytes passed in.
 */
package app.core;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class SignatureCertificate extends CertificateStub {

    public final int hash;

    public SignatureCertificate(byte[] bytes) {
        // Any length other than 25 fails the argument check before the hash is computed.
        Requirements.checkArgument(bytes.length == 25);
        hash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 maps each char below 256 to one byte. Every Java platform must support this
     * charset, so the catch only wraps the checked exception.
     */
    public static byte[] toIsoBytes(String value) {
        try {
            byte[] bytes = value.getBytes("ISO-8859-1");
            return bytes;
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper getWrappedBytes() {
        return com.google.android.gms.dynamic.ObjectWrapper.wrap(this.getBytes());
    }

    public abstract byte[] getBytes();

    @Override
    public final boolean equals(Object other) {
        // Hashes are compared first so that the bytes are fetched and compared in full only when
        // the hashes match.
        if (other != null && other instanceof RemoteCertificate) {
            try {
                RemoteCertificate that = (RemoteCertificate) other;
                if (that.getHash() != this.hash) {
                    return false;
                }

                com.google.android.gms.dynamic.IObjectWrapper wrapped = that.getWrappedBytes();
                if (wrapped != null) {
                    byte[] otherBytes = (byte[]) com.google.android.gms.dynamic.ObjectWrapper.unwrap(wrapped);
                    return Arrays.equals(this.getBytes(), otherBytes);
                }

                return false;
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
