/*
 * Stand-in for the device's definitions library: gives the name of each barcode reader code that the app
 * names, and any other code as its number.
 */
package com.belnozo.definitions;

public class Reader {

	public static String toString(int code) {
		switch (code) {
		case 4:
			return "SE4500";
		case 6:
			return "DE2011";
		default:
			return String.valueOf(code);
		}
	}
}
