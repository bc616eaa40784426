package app.tls.chain;

import java.security.cert.X509Certificate;

/**
 * The caller's trusted certificates, looked up by the certificate they signed.
 */
public interface TrustRootIndex {
    /**
     * The trusted certificate that signed cert, or null when none did.
     */
    X509Certificate findTrustedIssuer(X509Certificate cert);
}
