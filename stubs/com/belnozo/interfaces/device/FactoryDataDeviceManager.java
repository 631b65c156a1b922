/*
 * Stand-in for the device's "device" system service: it answers from the factory data folder, the
 * one the system property factory_data.dir names, by default /sys/devices/platform/factory_data.
 * Each value is the first line of one file there; numbers that can't be read or parsed are -1.
 * factory_data_version and factory_data_country_id stand in for the two values that the device
 * keeps elsewhere.
 */
package com.belnozo.interfaces.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FactoryDataDeviceManager extends IDeviceManager.Stub {

	/** The secure boot type of a locked device. */
	private static final String SECURE_BOOT_LOCKED = "49";

	private String read(String fileName) {
		File file = new File(System.getProperty("factory_data.dir", "/sys/devices/platform/factory_data"), fileName);
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			return reader.readLine();
		} catch (IOException e) {
			return null;
		}
	}

	private int readInt(String fileName) {
		try {
			return Integer.parseInt(read(fileName).trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	@Override
	public boolean isSecureBoot() {
		String type = read("factory_data_secure_boot_type");
		return type != null && type.trim().equals(SECURE_BOOT_LOCKED);
	}

	@Override
	public boolean isFactoryDataError() {
		return read("factory_data_factory_revision") == null;
	}

	@Override
	public int getFactoryRevision() {
		return readInt("factory_data_factory_revision");
	}

	@Override
	public int getFactoryVersion() {
		return readInt("factory_data_version");
	}

	@Override
	public int getDeviceID() {
		return readInt("factory_data_device_id");
	}

	@Override
	public int getDeviceHardwareRevision() {
		return readInt("factory_data_hardware_rev");
	}

	@Override
	public String getDeviceSerialNumber() {
		return read("factory_data_serial_number");
	}

	@Override
	public String getDeviceProductNumber() {
		return read("factory_data_product_number");
	}

	@Override
	public int getReaderType() {
		return readInt("factory_data_reader_type");
	}

	@Override
	public int getWifiType() {
		return readInt("factory_data_wifi_type");
	}

	@Override
	public int getBluetoothType() {
		return readInt("factory_data_bluetooth_type");
	}

	@Override
	public int getGSMType() {
		return readInt("factory_data_gsm_type");
	}

	@Override
	public int getGPSType() {
		return readInt("factory_data_gps_type");
	}

	@Override
	public int getCountryID() {
		return readInt("factory_data_country_id");
	}
}
