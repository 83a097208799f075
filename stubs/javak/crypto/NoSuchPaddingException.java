/*
 * Stand-in for the outside library javak.crypto (a look-alike of javax.crypto), which no registry
 * serves.
 */
package javak.crypto;

import java.security.GeneralSecurityException;

public class NoSuchPaddingException extends GeneralSecurityException {

	private static final long serialVersionUID = 1L;

	public NoSuchPaddingException(String message) {
		super(message);
	}
}
