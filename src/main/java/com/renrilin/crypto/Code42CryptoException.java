/*
 * Unchecked exception that carries a message for cryptographic failures.
 */
package com.renrilin.crypto;

public class Code42CryptoException extends RuntimeException {

	public Code42CryptoException(final String message) {
		super(message);
	}
}
