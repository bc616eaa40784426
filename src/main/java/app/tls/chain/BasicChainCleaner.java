/*
 * Rebuilds a peer's certificate list into an ordered path from the leaf up to a trusted root.
 * cleanChain grows the path from its last element, asking the TrustRootIndex for a trusted issuer
 * first and otherwise searching the certificates still queued, with isSignedBy doing each name and
 * signature test. Certificates that sign nothing on the path are dropped.
 */
package app.tls.chain;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class BasicChainCleaner extends ChainCleaner {
    /**
     * Bound on path-extension steps; a path still open after nine steps fails as too long.
     */
    private static final int MAX_SIGNERS = 9;
    public final TrustRootIndex trustRootIndex;

    public BasicChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List<Certificate> cleanChain(List<Certificate> chain, String host) throws SSLPeerUnverifiedException {
        boolean foundTrustedCertificate = false;
        // A working copy, so matched signers can be removed without touching the caller's list; an
        // empty chain makes removeFirst throw.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        // Walk up from the leaf, appending each signer until a self-signed trusted root is reached.
        for (int c = 0; c < MAX_SIGNERS; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = this.trustRootIndex.findTrustedIssuer(toVerify);
            if (trustedCert != null) {
                // Skips the append only when the leaf is itself the trusted certificate, so it is
                // not listed twice.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A self-signed trusted certificate ends the path; otherwise the next pass seeks
                // its issuer, and a later dead end returns the path instead of failing.
                if (isSignedBy(trustedCert, trustedCert)) {
                    return result;
                }
                foundTrustedCertificate = true;
            } else {
                // Example: with [leaf, intermediate, stray], no trusted issuer for the leaf and a
                // root trusted for the intermediate, pass one moves the intermediate onto the
                // path, pass two appends the root and returns, and the stray is discarded.
                Iterator<Certificate> stillQueued = queue.iterator();
                while (true) {
                    if (!stillQueued.hasNext()) {
                        if (foundTrustedCertificate) {
                            return result;
                        }
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                    }
                    X509Certificate signingCert = (X509Certificate) stillQueued.next();
                    if (isSignedBy(toVerify, signingCert)) {
                        stillQueued.remove();
                        result.add(signingCert);
                        break;
                    }
                }
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /**
     * Compares names first so the signature check runs only for a plausible issuer; any
     * GeneralSecurityException from verify counts as not signed.
     */
    public final boolean isSignedBy(X509Certificate from, X509Certificate signedBy) {
        if (!from.getIssuerDN().equals(signedBy.getSubjectDN())) {
            return false;
        }
        try {
            from.verify(signedBy.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this || ((other instanceof BasicChainCleaner) && ((BasicChainCleaner) other).trustRootIndex.equals(this.trustRootIndex));
    }

    @Override
    public int hashCode() {
        return this.trustRootIndex.hashCode();
    }
}
