/*
 * Read access to a private key, its leaf certificate and its certificate chain.
 */
package com.renrilin.crypto.declarative;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public interface IPrivateKeyAndCert {

	X509Certificate getCertificate();

	PrivateKey getPrivateKey();

	X509Certificate[] getCertificateChain();
}
