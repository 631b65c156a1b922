/*
 * Launches MainActivity in Robolectric over a temporary copy of the sample factory data and checks
 * its screens through the rows that AppHost.rows reads. The app opens on the factory data screen;
 * a REFRESH_STATUS broadcast with status_request 1 switches the same activity to the root menu,
 * whose rows lead to the check screen and back to the factory data. Tests also cover the about
 * dialog and the back key.
 */
package com.belnozo.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final List<String> SAMPLE_ROWS = Arrays.asList("Factory Version: Rev: 1 Ver: 3",
			"Device ID: DL-Axist", "Hardware revision: 2", "Serial number: DLX2100457",
			"Product number: 944600002", "Barcode reader: SE4500", "Wi-Fi: WiFi-MIMO", "Bluetooth: 1",
			"GSM: no GSM", "GPS: no GPS", "Country ID: 1");

	@Before
	public void setUp() throws IOException {
		AppHost.installDevice(AppHost.copySample(folder.getRoot()));
	}

	private MainActivity start() {
		return AppHost.startMain(null);
	}

	@Test
	public void startShowsTheFactoryData() {
		MainActivity activity = start();

		assertEquals(activity.getString(R.string.show_factory_data_title), activity.getTitle());
		assertEquals(SAMPLE_ROWS, AppHost.rows(activity));
	}

	@Test
	public void secureBootRowShowsWhenSecureBootIsOff() throws IOException {
		Files.write(new File(folder.getRoot(), "factory_data_secure_boot_type").toPath(), "0\n".getBytes());

		List<String> rows = AppHost.rows(start());

		assertEquals(SAMPLE_ROWS, rows.subList(0, 11));
		assertEquals(Arrays.asList("Secure boot: Disabled"), rows.subList(11, rows.size()));
	}

	@Test
	public void rootMenuOpensEachScreen() {
		MainActivity activity = start();
		AppHost.broadcast(activity, new Intent("com.belnozo.factory.REFRESH_STATUS").putExtra("status_request", 1));
		// The root menu takes the app name as its title.
		assertEquals(activity.getString(R.string.app_name), activity.getTitle());
		assertEquals(Arrays.asList(
				activity.getString(R.string.show_factory_data_menu_title) + ": "
						+ activity.getString(R.string.show_factory_data_menu_subtitle),
				activity.getString(R.string.show_factory_check_menu_title) + ": "
						+ activity.getString(R.string.show_factory_check_menu_subtitle)),
				AppHost.rows(activity));

		AppHost.tap(activity, 1);
		// Row 1 opens the check screen as a separate activity, while row 0 switches this one back
		// to the factory data screen.
		assertEquals(FactoryDataCheckActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		AppHost.tap(activity, 0);
		assertEquals(activity.getString(R.string.show_factory_data_title), activity.getTitle());
		assertEquals(SAMPLE_ROWS, AppHost.rows(activity));
	}

	@Test
	public void statusBroadcastWithoutRequestIsIgnoredAndUnknownOneShowsFactoryData() {
		MainActivity activity = start();
		AppHost.broadcast(activity, new Intent("com.belnozo.factory.REFRESH_STATUS").putExtra("status_request", 1));

		// With no status_request extra, the broadcast leaves the two-row root menu as it is.
		AppHost.broadcast(activity, new Intent("com.belnozo.factory.REFRESH_STATUS"));
		assertEquals(2, AppHost.rows(activity).size());

		// An unknown request such as 7 falls back to the factory data screen.
		AppHost.broadcast(activity, new Intent("com.belnozo.factory.REFRESH_STATUS").putExtra("status_request", 7));
		assertEquals(SAMPLE_ROWS, AppHost.rows(activity));
	}

	@Test
	public void aboutShowsPackageAndVersion() {
		MainActivity activity = start();

		shadowOf(activity).clickMenuItem(R.id.option_menu_about);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message is the package name, a line break, then "Version : " with the version name.
		assertEquals("com.belnozo.factory\nVersion : 1.0", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void backClosesTheScreen() {
		MainActivity activity = start();

		// Back is expected to finish the activity rather than step back to a previous screen.
		activity.onBackPressed();

		assertTrue(activity.isFinishing());
	}
}
