/*
 * Stand-in for the outside library javak.crypto (a look-alike of javax.crypto), which no registry
 * serves.
 */
package javak.crypto;

import java.security.GeneralSecurityException;

public class BadPaddingException extends GeneralSecurityException {

	private static final long serialVersionUID = 1L;

	public BadPaddingException(String message) {
		super(message);
	}
}
