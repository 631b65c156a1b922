/*
 * Stand-in for the device's definitions library: gives a Bluetooth module code as its number,
 * since the app names none of them.
 */
package com.belnozo.definitions;

public class Bluetooth {

	public static String toString(int code) {
		return String.valueOf(code);
	}
}
