/*
 * Stand-in for the outside library ksign.jce, which no registry serves.
 */
package ksign.jce.provider.pkcs;

public class PrivateKeyException extends Exception {

	private static final long serialVersionUID = 1L;

	public PrivateKeyException(String message) {
		super(message);
	}
}
