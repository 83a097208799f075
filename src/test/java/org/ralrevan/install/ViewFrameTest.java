/*
 * Opens the installer window, clicks its systeminfo button and checks that the text pane shows
 * this host's address, then checks which files EPKICertFilter accepts. find() walks the Swing
 * component tree depth first to reach the button and the pane.
 */
package org.ralrevan.install;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JTextPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.epki.api.EpkiApi;

import ksign.jce.util.JCEUtil;

/** Needs a display: the README's test command runs it under xvfb-run. */
public class ViewFrameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Returns the first component, depth first, that is an instance of type and, when
	 * actionCommand is not null, has that action command; a non-null actionCommand suits only
	 * button types, since the match casts to AbstractButton.
	 */
	private static Component find(Container container, Class type, String actionCommand) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]) && (actionCommand == null || actionCommand.equals(((AbstractButton) children[i]).getActionCommand()))) {
				return children[i];
			}
			Component found = children[i] instanceof Container ? find((Container) children[i], type, actionCommand) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void systemInfoButtonShowsHostAddress() throws Exception {
		JCEUtil.initProvider();
		// The constructor opens a ViewFrame, which the test takes as the last entry of
		// Frame.getFrames().
		new EPKIInstaller();
		Frame[] frames = Frame.getFrames();
		ViewFrame frame = (ViewFrame) frames[frames.length - 1];
		try {
			((AbstractButton) find(frame.getContentPane(), AbstractButton.class, "systeminfo")).doClick();
			String text = ((JTextPane) find(frame.getContentPane(), JTextPane.class, null)).getText();
			assertTrue(text, text.contains(EpkiApi.getHostip()));
		} finally {
			// Disposing in finally closes the window even when the assertion fails.
			frame.dispose();
		}
	}

	@Test
	public void certFilterTakesCerFilesAndFolders() throws Exception {
		EPKICertFilter filter = new EPKICertFilter();
		// A .cer file and a folder must pass, a .key file must not.
		assertTrue(filter.accept(folder.newFile("srv_sig.cer")));
		assertTrue(filter.accept(folder.newFolder("gpki")));
		assertFalse(filter.accept(folder.newFile("srv_sig.key")));
	}
}
