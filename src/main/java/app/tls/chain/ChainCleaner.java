package app.tls.chain;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Turns the certificates a peer presented into a clean chain from its leaf up to a trusted root.
 */
public abstract class ChainCleaner {
    /**
     * Returns the cleaned chain, leaf first; throws when no trusted chain can be built.
     */
    public abstract List<Certificate> cleanChain(List<Certificate> chain, String host) throws SSLPeerUnverifiedException;
}
