/*
 * Stand-in for the barcode scanner library: told of each code the scanner reads.
 */
package com.belnozo.decode;

public interface ReadListener {

	void onRead(DecodeResult decodeResult);
}
