/*
 * Stand-in for the outside library com.epki, which no registry serves.
 */
package com.epki.exception;

public class EpkiException extends Exception {

	private static final long serialVersionUID = 1L;

	public EpkiException(String message) {
		super(message);
	}
}
