package app.tls.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.junit.Test;

public class BasicChainCleanerTest {
    /** chain.pem: c0 (leaf) signed by c1, ..., c8 by c9, c9 a self-signed root (EC P-256, 100 years). */
    static final List<Certificate> C = load("chain.pem");
    /** rogue.pem: a self-signed "CN=c8" with another key. */
    static final Certificate ROGUE = load("rogue.pem").get(0);

    /** The chain cleaned with only the given certificates trusted. */
    static List<Certificate> clean(List<Certificate> trusted, Certificate... chain) throws Exception {
        // index: the trusted cert named as cert's issuer whose key verifies cert
        TrustRootIndex index = cert -> {
            for (Certificate t : trusted) {
                try {
                    if (((X509Certificate) t).getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
                        // verify throws when t's key did not sign cert; the catch then moves on to
                        // the next candidate, so a matching name alone never counts.
                        cert.verify(t.getPublicKey());
                        return (X509Certificate) t;
                    }
                } catch (Exception e) {
                    // not its signer
                }
            }
            return null;
        };
        return new BasicChainCleaner(index).cleanChain(Arrays.asList(chain), "host");
    }

    /** Rebuilds leaf-first up to the trusted root, with the most signers allowed; drops extras. */
    @Test
    public void buildsChainToTrustedCert() throws Exception {
        // Reversed and prefixed, this gives leaf, ROGUE, c8, c7, ..., c1. The root c9 is not sent,
        // so the cleaner must add it from the index.
        List<Certificate> shuffled = new ArrayList<>(C.subList(1, 9));
        java.util.Collections.reverse(shuffled);
        shuffled.add(0, ROGUE); // same name as c8, wrong key: must be skipped and dropped
        shuffled.add(0, C.get(0));
        List<Certificate> root = C.subList(9, 10);
        assertEquals(C, clean(root, shuffled.toArray(new Certificate[0])));
        assertEquals(root, clean(root, C.get(9))); // a trusted root leaf is not listed twice
        // a trusted signer that is not self-signed ends the chain once nothing signed it
        assertEquals(C.subList(7, 9), clean(C.subList(8, 9), C.get(7)));
    }

    /** Throws when no real signer is there, or when more signers than allowed would be needed. */
    @Test
    public void rejectsForgedOrTooLongChain() {
        List<Certificate> root = C.subList(9, 10);
        // c7 names c8 as issuer, but only ROGUE, with another key, is offered and c8 is not
        // trusted.
        SSLPeerUnverifiedException e = assertThrows(SSLPeerUnverifiedException.class,
                () -> clean(root, C.get(7), ROGUE));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Failed to find"));
        e = assertThrows(SSLPeerUnverifiedException.class,
                () -> clean(List.of(), C.toArray(new Certificate[0])));
        assertTrue(e.getMessage(), e.getMessage().contains("too long"));
    }

    /** Reads a PEM bundle from src/test/resources/certs. */
    static List<Certificate> load(String name) {
        // load runs from static fields, so a failure here surfaces as an
        // ExceptionInInitializerError when the class loads.
        try {
            return new ArrayList<>(CertificateFactory.getInstance("X.509")
                    .generateCertificates(BasicChainCleanerTest.class.getResourceAsStream("/certs/" + name)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
