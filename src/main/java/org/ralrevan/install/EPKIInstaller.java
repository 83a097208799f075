package org.ralrevan.install;

import java.awt.EventQueue;

import javax.swing.JFrame;

import ksign.jce.util.JCEUtil;

public class EPKIInstaller {

	//화면 변수들
	private ViewFrame frame;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {	
		try {
			// Without the provider, nothing else can work, so startup stops here.
			JCEUtil.initProvider();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
		try {
			// The GUI is chosen only on Windows with Java 5 or newer (java.version "1.5.0_22" up
			// to "1.8.0_202", then "9", "11.0.2", "17-ea" and on). Any other case uses the console.
			if (isGUI()) {
				EventQueue.invokeLater(
					new Runnable() {
						public void run() {
							EPKIInstaller window = new EPKIInstaller();
							window.frame.setVisible(true);
						}
					});
			}

			else {
				ConsoleCommand console = new ConsoleCommand();
				console.run();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isGUI() {
		boolean result = false;
		String name = System.getProperty("os.name"); //$NON-NLS-1$

		String java = System.getProperty("java.version"); //$NON-NLS-1$
		if (java != null && name != null) {

			// "1.5.0_22" gives 5 and "17-ea" gives 17: the leading "1." of old versions is dropped,
			// then the first run of digits is the major version.
			String[] ver = java.replaceFirst("^1\\.", "").split("[^0-9]+"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (ver.length > 0) {
				if (Integer.parseInt(ver[0]) > 4) { // java 1.5.0_ and later
					if (name.indexOf("Windows") > -1) { //$NON-NLS-1$
						result = true;
					}

				}
			}

		}

		return result;
	}
	/**
	 * Create the application.
	 */
	public EPKIInstaller() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		// 프레임 생성
		frame = new ViewFrame();
		// The background image is loaded before the bounds are set, and the window size is fixed
		// at 540 by 418.
		frame.loadBGImg();
		// 프레임 설정
		frame.setTitle("서버 설정 프로그램 "); //$NON-NLS-1$
		frame.setBounds(100, 100, 540, 418);
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}
}
