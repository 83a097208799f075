/*
 * Stand-in for the outside library javak.crypto (a look-alike of javax.crypto), which no registry
 * serves.
 */
package javak.crypto.spec;

public class IvParameterSpec extends javax.crypto.spec.IvParameterSpec {

	public IvParameterSpec(byte[] iv) {
		super(iv);
	}
}
