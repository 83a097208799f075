/*
 * Swing file-chooser filter that shows directories and files whose names end in the case-sensitive
 * suffix ".cer".
 */
package org.ralrevan.install;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class EPKICertFilter extends FileFilter {
	
	
	/**
	 * 인증서 확장명 file filter
	 */
	public EPKICertFilter(){

	}
	
	public boolean accept(File file) {
		String filename = file.getName();
		return (filename.endsWith(".cer") || file.isDirectory()); //$NON-NLS-1$			
	}

	public String getDescription() {
		return "교육부 서버 인증서(*.cer)"; //$NON-NLS-1$
	}


}
