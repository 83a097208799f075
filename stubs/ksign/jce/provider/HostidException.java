/*
 * Stand-in for the outside library ksign.jce, which no registry serves.
 */
package ksign.jce.provider;

public class HostidException extends Exception {

	private static final long serialVersionUID = 1L;

	public HostidException(String message) {
		super(message);
	}
}
