/*
 * Stand-in for the device's definitions library: gives a hardware revision code as its number,
 * since the app names none of them.
 */
package com.belnozo.definitions;

public class HardwareRevision {

	public static String toString(int code) {
		return String.valueOf(code);
	}
}
