/*
 * Text-menu front end for the installer: shows a numbered menu, reads choices from standard input
 * and passes the matching `Command` to a `Commands` built with the plain parser, printing each
 * result. The constructor initialises the crypto provider and prints in EUC-KR when the default
 * output encoding reports `euc_kr`, and in UTF-8 otherwise. The loop ends on "exit" or at end of
 * input, and choice 5 exits the JVM.
 */
package org.ralrevan.install;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;

import ksign.jce.util.JCEUtil;

import org.ralrevan.install.util.Command;
import org.ralrevan.install.util.Parser;

public class ConsoleCommand {
	
	private BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	private Commands action = new Commands(Parser.PLAIN);
	private PrintStream out;
	private String consoleCharset;
	
	public ConsoleCommand() throws Exception{
		JCEUtil.initProvider();
		OutputStreamWriter osw = new OutputStreamWriter(System.out);
		consoleCharset = osw.getEncoding();
		// `OutputStreamWriter` reports a historical encoding name such as "EUC_KR", so the
		// comparison ignores case.
		if (consoleCharset != null && consoleCharset.equalsIgnoreCase("euc_kr"))    //$NON-NLS-1$
			consoleCharset = "EUC-KR";     //$NON-NLS-1$
			else consoleCharset = "UTF-8"; //$NON-NLS-1$
			out = new PrintStream(System.out, true, consoleCharset);
	}

	private void toConsole(String message){
		out.println(message);
	}
	
	public void run() throws Exception{
		// The menu runs on a fresh instance, so its own reader, streams and `Commands` are used,
		// not this object's.
		ConsoleCommand command =new ConsoleCommand();
		String data="";
		do {
			command.displayMenu();
			// readLine returns null at the end of input, which ends the menu.
			data = command.in.readLine();
			if (data == null) break;
			command.runMenu(data);
		} while (!data.equals("exit")); //$NON-NLS-1$
	}
	
	private void runMenu(String data) throws IOException{
		if (data.equals("1")) { //$NON-NLS-1$
			toConsole(action.command(Command.systeminfo));
		} else if (data.equals("2")) { //$NON-NLS-1$
			toConsole(action.command(Command.licenseinfo));
		} else if (data.equals("3")) { //$NON-NLS-1$
			toConsole(action.command(Command.verifylicense));
		} else if (data.equals("4")) { //$NON-NLS-1$
			toConsole("Please enter the location of the EPKI Server certificate.[ex){$home}/gpki/**/*.cer]"); //$NON-NLS-1$
			String filePath=in.readLine();
			toConsole("Please enter a password to the server certificate."); //$NON-NLS-1$
			String password=in.readLine();
			// Both lines are read before this check. At end of input it returns to the loop, whose
			// next `readLine` gives null and ends the menu.
			if (filePath == null || password == null) return;
			// `Command.serverset` is a static field, so the parameters are set on that same object
			// each time.
			Command com = Command.serverset;
			com.setParam("file", new File(filePath));  //$NON-NLS-1$
			com.setParam("password", password);  //$NON-NLS-1$
			toConsole(action.command(com));
		} else if (data.equals("5")) { //$NON-NLS-1$
			// The close command exits the JVM, so "Good bye" is printed before it.
			toConsole("Good bye"); //$NON-NLS-1$
			action.command(Command.close);
		}
	}
	
	private void displayMenu(){
		String menu = "1 : System Info\n" //$NON-NLS-1$
			+"2 : License info\n" //$NON-NLS-1$
			+"3 : License verfiy\n" //$NON-NLS-1$
			+"4 : Server certificate set\n" //$NON-NLS-1$
			+"5 : exit\n"; //$NON-NLS-1$
		out.println(menu);

	}

}
