/*
 * Stand-in for the barcode scanner library: one code that the scanner read.
 */
package com.belnozo.decode;

public class DecodeResult {

	private final String text;

	DecodeResult(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
