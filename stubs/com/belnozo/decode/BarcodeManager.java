/*
 * Stand-in for the barcode scanner library's manager. There is no scan engine here: a run queues
 * the codes to be read with queueCode, and each startDecode reads the next one; with none queued,
 * nothing is read. The scanner is one device, so each read reaches the listeners of every manager
 * not yet released.
 */
package com.belnozo.decode;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class BarcodeManager {

	private static final Queue<String> codes = new ConcurrentLinkedQueue<String>();

	private static final List<BarcodeManager> managers = new CopyOnWriteArrayList<BarcodeManager>();

	private final List<ReadListener> listeners = new CopyOnWriteArrayList<ReadListener>();

	public BarcodeManager() throws DecodeException {
		managers.add(this);
	}

	/** Puts a code in front of the scanner: the next startDecode reads it. */
	public static void queueCode(String code) {
		codes.add(code);
	}

	public void addReadListener(ReadListener listener) {
		listeners.add(listener);
	}

	public void removeReadListener(ReadListener listener) {
		listeners.remove(listener);
	}

	/** Lets go of the scanner: this manager's listeners hear no more reads. */
	public void release() {
		managers.remove(this);
	}

	public void startDecode() {
		String code = codes.poll();
		if (code == null) {
			return;
		}
		for (BarcodeManager manager : managers) {
			for (ReadListener listener : manager.listeners) {
				listener.onRead(new DecodeResult(code));
			}
		}
	}
}
