/*
 * Names an action by an int code plus a map of named parameters, with five shared constants
 * carrying codes 1 to 5. The constructor is package-private, so other packages can only use these
 * constants.
 */
package org.ralrevan.install.util;

import java.util.HashMap;

public class Command {

	public static final int SYSTEMINFO = 1;
	public static final int LICENSEINFO = 2;
	public static final int VERIFYLICENSE = 3;
	public static final int SERVERSET = 4;
	public static final int CLOSE = 5;
	
	public static final Command systeminfo = new Command(SYSTEMINFO);
	public static final Command licenseinfo = new Command(LICENSEINFO);
	public static final Command verifylicense = new Command(VERIFYLICENSE);
	public static final Command serverset = new Command(SERVERSET);
	public static final Command close = new Command(CLOSE);
	
	/**
	 * setParam overwrites an existing name, and getParam returns null for a name never set.
	 */
	private HashMap params = new HashMap();
	public final int command;
	
	Command(int command) {
	   this.command = command;
	}
	
	public void setParam(String name, Object data) {
	   params.put(name, data);
	}
	
	public Object getParam(String name) {
	   return params.get(name);
    }
}
