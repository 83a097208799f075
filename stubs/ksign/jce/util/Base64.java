/*
 * Stand-in for the outside library ksign.jce, which no registry serves: base64 over
 * java.util.Base64, standard alphabet. Input that is not base64 throws IllegalArgumentException.
 */
package ksign.jce.util;

public class Base64 {

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	public static byte[] decode(byte[] data) {
		return java.util.Base64.getDecoder().decode(data);
	}

	public static byte[] decode(String data) {
		return java.util.Base64.getDecoder().decode(data);
	}
}
