/*
 * Stand-in for the barcode scanner library's manager. There is no scan engine here: a run queues
 * the codes to be read with queueCode, and each startDecode reads the next one and hands it to the
 * listeners; with none queued, nothing is read.
 */
package com.belnozo.decode;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BarcodeManager {

	private static final Queue<String> codes = new ConcurrentLinkedQueue<String>();

	private final List<ReadListener> listeners = new ArrayList<ReadListener>();

	public BarcodeManager() throws DecodeException {
	}

	/** Puts a code in front of the scanner: the next startDecode reads it. */
	public static void queueCode(String code) {
		codes.add(code);
	}

	public void addReadListener(ReadListener listener) {
		listeners.add(listener);
	}

	public void startDecode() {
		String code = codes.poll();
		if (code == null) {
			return;
		}
		for (ReadListener listener : listeners) {
			listener.onRead(new DecodeResult(code));
		}
	}
}
