/*
 * Drives Commands through its licenseinfo, verifylicense and serverset commands against a fresh
 * temporary work folder per test, comparing each reply with Message strings. The licence tests
 * write epkiapi.lic in the base64 form the stub's initApp reads, then spoil or delete it to reach
 * the other replies. The serverset tests write the _sig and _env key and certificate files, run
 * the command and read server.conf back, decrypting the stored password to prove it round-trips.
 * Every test relies on workDir() having pointed epki.workdir at its own folder before any command
 * runs.
 */
package org.ralrevan.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.openssl.PKCS8Generator;
import org.bouncycastle.openssl.jcajce.JcaPKCS8Generator;
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8EncryptorBuilder;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ralrevan.install.message.Message;
import org.ralrevan.install.util.Command;
import org.ralrevan.install.util.EPKICertSet;
import org.ralrevan.install.util.Parser;

import com.epki.api.EpkiApi;

import ksign.jce.util.JCEUtil;

public class CommandsTest {

	/**
	 * The %s takes the base64 organisation name from orgName(); the other fields are what the
	 * licenseinfo test then looks for in the reply, in the reformatted form it asserts.
	 */
	private static final String LICENCE = "Type=RANGE&OrgName=%s&IPRangeFrom=10.0.0.1&IPRangeTo=10.0.0.9&ValidDate=20270131&SerialNum=SN-0002&HMacData=ef01";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File workDir;
	private Commands commands = new Commands(Parser.PLAIN);

	@BeforeClass
	public static void provider() {
		// Registers Bouncy Castle as BC once per class; the SEED cipher requested from provider BC
		// in serverCertSetWritesServerConf needs it, and getInstance would throw
		// NoSuchProviderException without it.
		JCEUtil.initProvider();
	}

	@Before
	public void workDir() throws Exception {
		workDir = folder.newFolder("work");
		// The stub EpkiApi.getDefaultWorkDir reads this property, so epkiapi.lic and server.conf
		// land in this test's own folder; the property is JVM-wide, so it is set again before
		// every test.
		System.setProperty("epki.workdir", workDir.getPath());
	}

	/** Writes epkiapi.lic as base64 of the text, wrapped at 64 characters behind a byte-order mark. */
	private void writeLicence(String text) throws Exception {
		String body = Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(text.getBytes("US-ASCII"));
		FileOutputStream out = new FileOutputStream(new File(workDir, "epkiapi.lic"));
		// Writes the UTF-8 byte-order mark ahead of the text; the MIME decoder in the stub's
		// initApp skips it, along with the line breaks, as bytes outside the base64 alphabet.
		out.write(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF });
		out.write(body.getBytes("US-ASCII"));
		out.close();
	}

	private String orgName() throws Exception {
		// EUC-KR bytes, then base64, keep the Korean name inside the ASCII licence text; the
		// licenseinfo test expects it decoded back in the reply.
		return Base64.getEncoder().encodeToString("서울교육청".getBytes("EUC-KR"));
	}

	@Test
	public void licenseInfoShowsRangeLicence() throws Exception {
		writeLicence(String.format(LICENCE, orgName()));
		String info = commands.command(Command.licenseinfo);
		assertTrue(info, info.contains("서울교육청") && info.contains("2027-01-31"));
		assertTrue(info, info.contains("10.0.0.1 ~ 10.0.0.9") && info.contains("SN-0002"));
		assertFalse(info, info.contains("!Commands."));

		// A licence with only OrgName and SerialNum must give the Commands.43 reply, and with no
		// file at all the reply must be Commands.96.
		writeLicence("OrgName=" + orgName() + "&SerialNum=SN-0002");
		assertEquals(Message.getString("Commands.43"), commands.command(Command.licenseinfo));
		new File(workDir, "epkiapi.lic").delete();
		assertEquals(Message.getString("Commands.96"), commands.command(Command.licenseinfo));
	}

	@Test
	public void verifyLicenseReportsEachOutcome() throws Exception {
		// The work folder is still empty here, so this is the reply when epkiapi.lic is missing.
		assertTrue(commands.command(Command.verifylicense).contains(Message.getString("Commands.89")));
		// Plain text is no licence: the stub's initApp throws EpkiException on it whether base64
		// decoding fails or no HMacData entry appears.
		Files.write(new File(workDir, "epkiapi.lic").toPath(), "this is not a licence".getBytes());
		assertTrue(commands.command(Command.verifylicense).contains(Message.getString("Commands.88")));
		// The full licence carries HMacData, so the stub's initApp parses it without throwing.
		writeLicence(String.format(LICENCE, orgName()));
		String result = commands.command(Command.verifylicense);
		assertTrue(result, result.contains(Message.getString("Commands.87")) && !result.contains("!Commands."));
	}

	/** Makes NAME_sig/_env .cer (any bytes) and .key (PKCS#8 EncryptedPrivateKeyInfo under "secret"). */
	private File makeCertSet(String name) throws Exception {
		// A 1024-bit RSA key, encrypted as PKCS#8 with AES-128-CBC under the password secret, the
		// form the stub JCEUtil.readPrivateKey decrypts.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		PrivateKey key = generator.generateKeyPair().getPrivate();
		byte[] der = new JcaPKCS8Generator(key, new JceOpenSSLPKCS8EncryptorBuilder(PKCS8Generator.AES_128_CBC)
				.setPassword("secret".toCharArray()).build()).generate().getContent();
		// newFolder fails when certs already exists, so a test may call makeCertSet only once.
		File dir = folder.newFolder("certs");
		// The same encrypted key serves as both the signing and the environment key.
		for (EPKICertSet set : new EPKICertSet[] { EPKICertSet.signKey, EPKICertSet.envKey }) {
			Files.write(new File(dir, name + set.suffix).toPath(), der);
		}
		Files.write(new File(dir, name + EPKICertSet.envCert.suffix).toPath(), new byte[] { 1 });
		// Returns the signing certificate, the file serverset is given; the tests expect the other
		// three files to be found beside it under the same name prefix.
		return Files.write(new File(dir, name + EPKICertSet.signCert.suffix).toPath(), new byte[] { 2 }).toFile();
	}

	private String serverSet(File file, String password) {
		Command command = Command.serverset;
		// Both params are set on the shared Command.serverset before every call, so no value from
		// an earlier call carries over.
		command.setParam("file", file);
		command.setParam("password", password);
		return commands.command(command);
	}

	@Test
	public void serverCertSetWritesServerConf() throws Exception {
		File sigCert = makeCertSet("srv");
		assertEquals(Message.getString("Commands.46"), serverSet(sigCert, "secret"));
		String conf = new String(Files.readAllBytes(new File(workDir, "server.conf").toPath()));
		for (EPKICertSet set : new EPKICertSet[] { EPKICertSet.signCert, EPKICertSet.signKey, EPKICertSet.envCert, EPKICertSet.envKey }) {
			// Paths are compared with '/' separators, so the check also holds where getPath gives
			// backslashes.
			assertTrue(conf, conf.contains(new File(sigCert.getParent(), "srv" + set.suffix).getPath().replace('\\', '/')));
		}
		String prefix = Message.getString("Commands.66");
		// Everything after the Commands.66 text is taken as the base64 ciphertext of the password.
		String encrypted = conf.substring(conf.indexOf(prefix) + prefix.length()).trim();
		// Key and IV both come from SHA-256 of the host id: of the 32 digest bytes, bytes 0 to 15
		// form the SEED key and bytes 16 to 31 the CBC IV.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(EpkiApi.getHostid().getBytes());
		Cipher cipher = Cipher.getInstance("SEED/CBC/PKCS5Padding", "BC");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(digest, 16), "SEED"), new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
		assertEquals("secret", new String(cipher.doFinal(Base64.getDecoder().decode(encrypted))));

		// A second run must keep the first server.conf, unchanged, as server.conf.back.
		assertEquals(Message.getString("Commands.46"), serverSet(sigCert, "secret"));
		assertEquals(conf, new String(Files.readAllBytes(new File(workDir, "server.conf.back").toPath())));
	}

	@Test
	public void serverCertSetReportsErrors() throws Exception {
		File sigCert = makeCertSet("srv");
		// A wrong password must give Commands.47, since the generated keys decrypt only under
		// secret.
		assertEquals(Message.getString("Commands.47"), serverSet(sigCert, "wrong"));
		new File(sigCert.getParent(), "srv" + EPKICertSet.envCert.suffix).delete();
		// With the environment certificate deleted, the reply names that set member ahead of the
		// Commands.59 text.
		assertEquals(EPKICertSet.envCert.name + Message.getString("Commands.59"), serverSet(sigCert, "secret"));
		// A lone .cer with no key or sibling files must fail with some reply other than
		// Commands.46.
		String message = serverSet(folder.newFile("plain.cer"), "secret");
		assertNotNull(message);
		assertFalse(message.equals(Message.getString("Commands.46")));
		// None of the failed runs may leave a server.conf behind.
		assertFalse(new File(workDir, "server.conf").exists());
	}
}
