/*
 * Checks how PrivateKeyAndCert derives its key, leaf certificate and chain from constructor
 * arguments. The certificates are real ones taken from the platform's default trust store, and an
 * EC key is generated fresh. The expected rules are that null entries are dropped, order is kept,
 * the first certificate is the leaf, and a non-X509 certificate is refused.
 */
package com.renrilin.crypto.declarative;

import static org.junit.Assert.*;

import com.renrilin.crypto.Code42CryptoException;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import org.junit.Test;

public class PrivateKeyAndCertTest {

	/**
	 * A null KeyStore makes the factory load the default trusted CAs, and the tests assume at
	 * least two are present.
	 */
	private static X509Certificate[] trusted() throws Exception {
		final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		return ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers();
	}

	@Test
	public void holdsCertificateAlone() throws Exception {
		final X509Certificate certificate = trusted()[0];
		final IPrivateKeyAndCert held = new PrivateKeyAndCert(certificate);
		assertSame(certificate, held.getCertificate());
		assertNull(held.getPrivateKey());
		assertArrayEquals(new X509Certificate[] {certificate}, held.getCertificateChain());
		// The cast selects the single-certificate constructor, and a null certificate must give an
		// empty chain, not an array holding null.
		final IPrivateKeyAndCert none = new PrivateKeyAndCert((Certificate) null);
		assertEquals(0, none.getCertificateChain().length);
		assertNull(none.getCertificate());
	}

	@Test
	public void holdsKeyWithChainInOrder() throws Exception {
		final X509Certificate[] c = trusted();
		final PrivateKey key = KeyPairGenerator.getInstance("EC").generateKeyPair().getPrivate();
		// The null between the two certificates is expected to be skipped, leaving two entries in
		// argument order.
		final IPrivateKeyAndCert held = new PrivateKeyAndCert(key, c[0], null, c[1]);
		assertSame(key, held.getPrivateKey());
		assertArrayEquals(new X509Certificate[] {c[0], c[1]}, held.getCertificateChain());
		assertSame(c[0], held.getCertificate());
		assertEquals(0, new PrivateKeyAndCert(key, (Certificate[]) null).getCertificateChain().length);
	}

	@Test
	public void refusesNonX509Certificate() {
		// This is a minimal non-X509 certificate, and its methods do nothing because only its
		// class matters here.
		final Certificate other = new Certificate("other") {
			public byte[] getEncoded() { return null; }
			public void verify(final PublicKey key) {}
			public void verify(final PublicKey key, final String provider) {}
			public String toString() { return "other"; }
			public PublicKey getPublicKey() { return null; }
		};
		try {
			new PrivateKeyAndCert(other);
			fail();
		} catch (final Code42CryptoException e) {
			assertTrue(e.getMessage().startsWith("Expecting all certificates to be X509"));
		}
	}
}
