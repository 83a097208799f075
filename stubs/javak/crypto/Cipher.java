/*
 * Stand-in for the outside library javak.crypto (a look-alike of javax.crypto), which no registry
 * serves: hands on to javax.crypto.Cipher and rethrows its padding and block-size exceptions as
 * the javak ones.
 */
package javak.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

public class Cipher {

	public static final int ENCRYPT_MODE = javax.crypto.Cipher.ENCRYPT_MODE;

	private final javax.crypto.Cipher cipher;

	private Cipher(javax.crypto.Cipher cipher) {
		this.cipher = cipher;
	}

	public static Cipher getInstance(String transformation, String provider) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
		try {
			return new Cipher(javax.crypto.Cipher.getInstance(transformation, provider));
		} catch (javax.crypto.NoSuchPaddingException e) {
			throw new NoSuchPaddingException(e.getMessage());
		}
	}

	public void init(int opmode, Key key, AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException {
		cipher.init(opmode, key, params);
	}

	public byte[] doFinal(byte[] input, int offset, int length) throws IllegalBlockSizeException, BadPaddingException {
		try {
			return cipher.doFinal(input, offset, length);
		} catch (javax.crypto.IllegalBlockSizeException e) {
			throw new IllegalBlockSizeException(e.getMessage());
		} catch (javax.crypto.BadPaddingException e) {
			throw new BadPaddingException(e.getMessage());
		}
	}
}
