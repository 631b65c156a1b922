/*
 * Stand-in for the device's definitions library: gives the name of each Wi-Fi module code that the app
 * names, and any other code as its number.
 */
package com.belnozo.definitions;

public class WIFI {

	public static String toString(int code) {
		switch (code) {
		case 4:
			return "WiFi-SISO";
		case 5:
			return "WiFi-MIMO";
		default:
			return String.valueOf(code);
		}
	}
}
