/*
 * Stand-in for the device's definitions library: gives the name of each device code that the app
 * names, and any other code as its number.
 */
package com.belnozo.definitions;

public class DeviceID {

	public static String toString(int code) {
		switch (code) {
		case 13:
			return "DL-Axist";
		default:
			return String.valueOf(code);
		}
	}
}
