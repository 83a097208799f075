/*
 * Stand-in for the outside library javak.crypto (a look-alike of javax.crypto), which no registry
 * serves.
 */
package javak.crypto;

import java.security.GeneralSecurityException;

public class IllegalBlockSizeException extends GeneralSecurityException {

	private static final long serialVersionUID = 1L;

	public IllegalBlockSizeException(String message) {
		super(message);
	}
}
