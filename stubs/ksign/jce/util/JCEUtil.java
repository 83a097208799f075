/*
 * Stand-in for the outside library ksign.jce, which no registry serves: the members this program
 * calls, handing the crypto on to Bouncy Castle.
 */
package ksign.jce.util;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.security.Security;

import ksign.jce.provider.pkcs.PrivateKeyException;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8DecryptorProviderBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;

public class JCEUtil {

	/**
	 * Registers the Bouncy Castle provider as "BC", once.
	 */
	public static void initProvider() {
		if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	/**
	 * Reads a PKCS#8 EncryptedPrivateKeyInfo file (DER) and decrypts it with the password. Any
	 * failure, a wrong password or an unreadable file, throws PrivateKeyException.
	 */
	public static PrivateKey readPrivateKey(String password, String filename) throws PrivateKeyException {
		try {
			PKCS8EncryptedPrivateKeyInfo info = new PKCS8EncryptedPrivateKeyInfo(Files.readAllBytes(Paths.get(filename)));
			return new JcaPEMKeyConverter().getPrivateKey(info.decryptPrivateKeyInfo(
					new JceOpenSSLPKCS8DecryptorProviderBuilder().build(password.toCharArray())));
		} catch (Exception e) {
			throw new PrivateKeyException(filename + ": " + e.getMessage()); //$NON-NLS-1$
		}
	}
}
