/*
 * Holds an optional private key with a chain of X.509 certificates, normalising the certificates
 * the constructors receive into an array with nulls dropped. The first entry is served as the
 * primary certificate and the whole array as the chain.
 */
package com.renrilin.crypto.declarative;

import com.renrilin.crypto.Code42CryptoException;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class PrivateKeyAndCert implements IPrivateKeyAndCert {

	private final X509Certificate[] certificates;
	private final PrivateKey privateKey;

	/**
	 * Certificate-only pair; the private key stays null.
	 */
	public PrivateKeyAndCert(final Certificate certificate) {
		certificates = toX509CertificateArray(certificate);
		privateKey = null;
	}

	public PrivateKeyAndCert(final PrivateKey privateKey, final Certificate ... certificates) {
		this.certificates = toX509CertificateArray(certificates);
		this.privateKey = privateKey;
	}

	/**
	 * A null array yields an empty array, and null entries are skipped while the rest keep their
	 * order. Any non-X.509 entry aborts construction with Code42CryptoException.
	 */
	private X509Certificate[] toX509CertificateArray(final Certificate ... certificates) {
		if (certificates==null) {
			return new X509Certificate[0];
		}
		final List<X509Certificate> list = new ArrayList<X509Certificate>(certificates.length);
		for (final Certificate certificate : certificates) {
			if (certificate!=null) {
				if (!(certificate instanceof X509Certificate)) {
					throw new Code42CryptoException("Expecting all certificates to be X509 but got " + certificate.getClass());
				}
				list.add((X509Certificate) certificate);
			}
		}
		return list.toArray(new X509Certificate[0]);
	}

	/* (non-Javadoc)
	 * @see com.renrilin.crypto.declarative.IPrivateKeyAndCert#getCertificate()
	 */
	@Override
	public X509Certificate getCertificate() {
		// Length is zero when every supplied certificate was null or none was given.
		if (certificates.length == 0) {
			return null;
		}
		return certificates[0];
	}

	/* (non-Javadoc)
	 * @see com.renrilin.crypto.declarative.IPrivateKeyAndCert#getPrivateKey()
	 */
	@Override
	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	/* (non-Javadoc)
	 * @see com.renrilin.crypto.declarative.IPrivateKeyAndCert#getCertificateChain()
	 */
	@Override
	public X509Certificate[] getCertificateChain() {
		// The internal array is returned without copying.
		return certificates;
	}
}
