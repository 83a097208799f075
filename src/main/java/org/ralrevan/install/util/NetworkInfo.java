package org.ralrevan.install.util;

import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkInfo {

	/**
	 * The hardware address of the first network interface that has one, as hex pairs joined by
	 * '-'.
	 */
	public static String getMacAddress() throws IOException {
		Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
		// getNetworkInterfaces can give null when no interface is found, so null ends the loop
		// like an empty enumeration.
		while (interfaces != null && interfaces.hasMoreElements()) {
			byte[] mac = ((NetworkInterface) interfaces.nextElement()).getHardwareAddress();
			// Interfaces without a hardware address give null or an empty array and are skipped.
			if (mac != null && mac.length > 0) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < mac.length; i++) {
					// %02X keeps leading zeros: the bytes 0x00, 0x1A, 0xFF give 00-1A-FF.
					sb.append(i > 0 ? "-" : "").append(String.format("%02X", mac[i])); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				return sb.toString();
			}
		}
		throw new IOException("no network interface with a hardware address"); //$NON-NLS-1$
	}
}
