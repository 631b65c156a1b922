/*
 * Stand-in for the device's definitions library: gives the name of each secure boot state code that the app
 * names, and any other code as its number.
 */
package com.belnozo.definitions;

public class SecureBoot {

	public static String toString(int code) {
		switch (code) {
		case 0:
			return "Disabled";
		case 1:
			return "Enabled";
		default:
			return String.valueOf(code);
		}
	}
}
