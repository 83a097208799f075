/*
 * Stand-in for the outside library javak.crypto (a look-alike of javax.crypto), which no registry
 * serves.
 */
package javak.crypto.spec;

public class SecretKeySpec extends javax.crypto.spec.SecretKeySpec {

	private static final long serialVersionUID = 1L;

	public SecretKeySpec(byte[] key, String algorithm) {
		super(key, algorithm);
	}
}
