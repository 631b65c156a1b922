/*
 * Stand-in for the barcode scanner library: the scanner can't be reached or configured.
 */
package com.belnozo.decode;

public class DecodeException extends Exception {

	public DecodeException(String message) {
		super(message);
	}
}
