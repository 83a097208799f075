/*
 * Stand-in for the outside library com.epki, which no registry serves: the work dir, this host's
 * address and host id, and the licence check, which accepts no licence here.
 */
package com.epki.api;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import com.epki.exception.EpkiException;
import com.epki.util.MapUtil;

import ksign.jce.provider.HostidException;

public class EpkiApi {

	/**
	 * The folder of epkiapi.lic and server.conf: the system property epki.workdir, else the
	 * current directory, always ending with the file separator.
	 */
	public static String getDefaultWorkDir() {
		String dir = System.getProperty("epki.workdir", System.getProperty("user.dir")); //$NON-NLS-1$ //$NON-NLS-2$
		return dir.endsWith(File.separator) ? dir : dir + File.separator;
	}

	public static String getHostip() throws UnknownHostException {
		return InetAddress.getLocalHost().getHostAddress();
	}

	/**
	 * Eight hex digits from this host's IPv4 address, as the Unix hostid command derives them:
	 * the address a.b.c.d gives the bytes b a d c.
	 */
	public static String getHostid() throws HostidException {
		try {
			InetAddress[] addresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
			for (int i = 0; i < addresses.length; i++) {
				if (addresses[i] instanceof Inet4Address) {
					byte[] a = addresses[i].getAddress();
					return String.format("%02x%02x%02x%02x", a[1], a[0], a[3], a[2]); //$NON-NLS-1$
				}
			}
		} catch (UnknownHostException e) {
			throw new HostidException(e.getMessage());
		}
		throw new HostidException("no IPv4 address for this host"); //$NON-NLS-1$
	}

	/**
	 * Reads and parses epkiapi.lic from the work dir. Its HMacData entry is an HMAC under the
	 * licence issuer's key, which this stand-in does not hold, so no licence is accepted.
	 */
	public static void initApp() throws EpkiException, IOException {
		byte[] data = Files.readAllBytes(Paths.get(getDefaultWorkDir() + "epkiapi.lic")); //$NON-NLS-1$
		Map map;
		try {
			map = MapUtil.stringToMap(new String(java.util.Base64.getMimeDecoder().decode(data), "ISO-8859-1")); //$NON-NLS-1$
		} catch (IllegalArgumentException e) {
			throw new EpkiException("epkiapi.lic is not base64: " + e.getMessage()); //$NON-NLS-1$
		}
		if (map.get("HMacData") == null) { //$NON-NLS-1$
			throw new EpkiException("epkiapi.lic is not a licence: no HMacData entry"); //$NON-NLS-1$
		}
	}

	/**
	 * Whether the last initApp() accepted the licence: never here, see initApp().
	 */
	public static boolean isInit() {
		return false;
	}
}
