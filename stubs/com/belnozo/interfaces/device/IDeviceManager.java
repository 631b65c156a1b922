/*
 * Stand-in for the interface of the device's "device" system service, in the form AIDL gives it.
 * Only the methods the app calls are here. The service itself lives in the device's system image;
 * FactoryDataDeviceManager stands in for it.
 */
package com.belnozo.interfaces.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceManager extends IInterface {

	boolean isSecureBoot() throws RemoteException;

	boolean isFactoryDataError() throws RemoteException;

	int getFactoryRevision() throws RemoteException;

	int getFactoryVersion() throws RemoteException;

	int getDeviceID() throws RemoteException;

	int getDeviceHardwareRevision() throws RemoteException;

	String getDeviceSerialNumber() throws RemoteException;

	String getDeviceProductNumber() throws RemoteException;

	int getReaderType() throws RemoteException;

	int getWifiType() throws RemoteException;

	int getBluetoothType() throws RemoteException;

	int getGSMType() throws RemoteException;

	int getGPSType() throws RemoteException;

	int getCountryID() throws RemoteException;

	abstract class Stub extends Binder implements IDeviceManager {
		private static final String DESCRIPTOR = "com.belnozo.interfaces.device.IDeviceManager";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Gives the service held in the same process, or null; the stand-in has no proxy for a
		 * service in another process.
		 */
		public static IDeviceManager asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			return (IDeviceManager) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
