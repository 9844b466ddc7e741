package app.core;

/**
 * The local side of a RemoteCertificate (SignatureCertificate).
 */
public abstract class CertificateStub implements RemoteCertificate {
}
