/*
 * Defines four fixed file-suffix and label pairs for signing and encryption certificate and key
 * files; the private constructor limits instances to these constants.
 */
package org.ralrevan.install.util;

public class EPKICertSet {
	
	public static final EPKICertSet signCert = new EPKICertSet("_sig.cer", "서명용 인증서");
	public static final EPKICertSet signKey = new EPKICertSet("_sig.key", "서명용 키");
	public static final EPKICertSet envCert = new EPKICertSet("_env.cer", "암호화용 인증서");
	public static final EPKICertSet envKey = new EPKICertSet("_env.key", "암호화용 키");
	
	public final String suffix;
	public final String name;
	
	private EPKICertSet(String suffix, String name){
		this.suffix = suffix;
		this.name = name;
	}
}
