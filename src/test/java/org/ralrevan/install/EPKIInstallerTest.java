/*
 * Runs EPKIInstaller's console menu in a child JVM and checks what it prints, then checks how
 * isGUI() answers for chosen os.name and java.version values.
 */
package org.ralrevan.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.epki.api.EpkiApi;

public class EPKIInstallerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test(timeout = 60000)
	public void consoleShowsSystemInfoAndSaysGoodBye() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The child JVM gets this test's class path and a temporary epki.workdir, so the stub
		// reads no epkiapi.lic or server.conf from the real working directory.
		ProcessBuilder builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"-Depki.workdir=" + folder.getRoot(), EPKIInstaller.class.getName());
		builder.redirectErrorStream(true);
		Process process = builder.start();
		OutputStream in = process.getOutputStream();
		// Chooses menu entry 1, then 5; closing the stream gives the child end of input, and the
		// timeout ends the test if it still hangs.
		in.write("1\n5\n".getBytes());
		in.close();
		// The \A delimiter makes next() return the whole output, read until the child closes it.
		String out = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		assertEquals(out, 0, process.waitFor());
		assertTrue(out, out.contains("1 : System Info") && out.contains("Good bye"));
		assertTrue(out, out.contains(EpkiApi.getHostip()) && out.contains(EpkiApi.getHostid()));
		assertFalse(out, out.contains("!Commands."));
	}

	@Test
	public void windowOnlyOnWindowsWithJava5OrNewer() {
		String os = System.getProperty("os.name");
		String version = System.getProperty("java.version");
		// os.name and java.version are JVM-wide, so the finally block restores them for later
		// tests.
		try {
			System.setProperty("os.name", "Windows 7");
			System.setProperty("java.version", "1.8.0_202");
			assertTrue(EPKIInstaller.isGUI());
			System.setProperty("java.version", "17.0.2");
			assertTrue(EPKIInstaller.isGUI());
			System.setProperty("os.name", "Linux");
			System.setProperty("java.version", "1.6.0_45");
			assertFalse(EPKIInstaller.isGUI());
		} finally {
			System.setProperty("os.name", os);
			System.setProperty("java.version", version);
		}
	}
}
