/*
 * Stand-in for the device's definitions library: gives the name of each GSM module code that the app
 * names, and any other code as its number.
 */
package com.belnozo.definitions;

public class GSM {

	public static String toString(int code) {
		switch (code) {
		case 0:
			return "no GSM";
		case 1:
			return "3G";
		default:
			return String.valueOf(code);
		}
	}
}
