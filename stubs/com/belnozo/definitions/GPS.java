/*
 * Stand-in for the device's definitions library: gives the name of each GPS module code that the app
 * names, and any other code as its number.
 */
package com.belnozo.definitions;

public class GPS {

	public static String toString(int code) {
		switch (code) {
		case 0:
			return "no GPS";
		case 3:
			return "GPS";
		default:
			return String.valueOf(code);
		}
	}
}
