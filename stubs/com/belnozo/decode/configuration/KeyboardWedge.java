/*
 * Stand-in for the barcode scanner library's keyboard wedge setting, which makes the scanner type
 * decoded codes as keys. The stand-in scanner types none and always hands codes to its listeners,
 * so store has nothing to change.
 */
package com.belnozo.decode.configuration;

import com.belnozo.decode.BarcodeManager;

public class KeyboardWedge {

	public final Setting enable = new Setting();

	public KeyboardWedge(BarcodeManager manager) {
	}

	public static class Setting {
		private boolean value = true;

		public void set(boolean value) {
			this.value = value;
		}

		public void store(BarcodeManager manager) {
		}
	}
}
