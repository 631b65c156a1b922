package com.belnozo.factory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.belnozo.decode.BarcodeManager;
import com.belnozo.decode.DecodeException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryDataCheckActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ActivityController<FactoryDataCheckActivity> controller;
	private FactoryDataCheckActivity activity;

	@Before
	public void setUp() throws IOException {
		// The copy lives in the rule's temporary folder, so tests that delete files or repoint the
		// folder leave stubs/factory_data untouched.
		AppHost.installDevice(AppHost.copySample(folder.getRoot()));
		// Opened as the app opens it: the root menu's second row.
		MainActivity main = AppHost.startMain(null);
		// Status request 1 switches MainActivity from the factory data screen to the two-row root
		// menu; without it, row 1 would be a factory data row and not the check entry.
		AppHost.broadcast(main, new Intent("com.belnozo.factory.REFRESH_STATUS").putExtra("status_request", 1));
		AppHost.tap(main, 1);
		// Robolectric records the activity that the tap started but does not run it, so the
		// recorded intent is launched here by hand.
		Intent check = shadowOf(main).getNextStartedActivity();
		// The controller is kept so that aRecreatedScreenAloneTakesTheScan can recreate the
		// screen.
		controller = Robolectric.buildActivity(FactoryDataCheckActivity.class, check).setup();
		activity = controller.get();
	}

	private void scan(int row, String code) {
		BarcodeManager.queueCode(code);
		AppHost.tap(activity, row);
	}

	/**
	 * Row 2 is tapped as Verify; the first three rows are dropped so the result starts with the
	 * "Test Results" separator, followed by one row per outcome.
	 */
	private List<String> verify() {
		AppHost.tap(activity, 2);
		List<String> rows = AppHost.rows(activity);
		return rows.subList(3, rows.size());
	}

	private void longTap(int row) {
		ListView list = (ListView) activity.findViewById(R.id.flex_list_);
		// The long-click listener is called directly with a null view and the row as both position
		// and id, so the handler must work without the view.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
	}

	@Test
	public void scannedNumbersOfThisDevicePass() {
		// The trailing carriage return and newline are expected to be stripped: the row shows the
		// hint, then DLX2100457 alone on its second line.
		scan(0, "DLX2100457\r\n");
		scan(1, "944600002\n");
		assertEquals("Serial number: Tap to scan, long tap to set\nDLX2100457", AppHost.rows(activity).get(0));
		assertEquals("Product number: Tap to scan, long tap to set\n944600002", AppHost.rows(activity).get(1));

		assertEquals(Arrays.asList("Test Results", "SUCCESS: The test has been completed with success"), verify());
		assertEquals("PASS", ShadowToast.getTextOfLatestToast());
		Toast toast = ShadowToast.getLatestToast();
		// The toast has a view only because ShadowTextToast gives text toasts a TextView; a pass
		// is expected to give it the toast_green background.
		assertEquals(R.drawable.toast_green, shadowOf(toast.getView().getBackground()).getCreatedFromResId());
	}

	@Test
	public void anotherModelFailsEachValueThatDiffers() {
		scan(0, "DLX2100457");
		scan(1, "944600001");

		// Each FAIL row gives the device's value first and the value expected for the scanned
		// product number second, and only slots that differ appear.
		List<String> expected = Arrays.asList("Test Results",
				"FAIL: reader_type: Value: 4 Expecting: 6",
				"FAIL: product_number: Value: 944600002 Expecting: 944600001",
				"FAIL: sap_name: Value: DL-Axist 00ANM4WI1FT1A4 Expecting: DL-Axist 00ANM4HL1FT1A4");
		assertEquals(expected, verify());
		assertEquals("FAIL", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.toast_red,
				shadowOf(ShadowToast.getLatestToast().getView().getBackground()).getCreatedFromResId());
		// A second Verify replaces the first one's results.
		assertEquals(expected, verify());
	}

	@Test
	public void wrongSerialNumberFails() {
		scan(0, "DLX0000000");
		scan(1, "944600002");

		assertEquals(Arrays.asList("Test Results",
				"FAIL: serial_number: Value: DLX2100457 Expecting: DLX0000000"), verify());
	}

	@Test
	public void missingValueFileFails() {
		new File(folder.getRoot(), "factory_data_reader_type").delete();
		scan(0, "DLX2100457");
		scan(1, "944600002");

		assertEquals(Arrays.asList("Test Results", "FAIL: reader_type: Value: null Expecting: 4"), verify());
	}

	@Test
	public void checkStopsOnUnknownProductNumberOrFactoryData() {
		scan(1, "123");
		// An unknown product number stops the check at a single ERROR row instead of per-slot
		// rows.
		assertEquals(Arrays.asList("Test Results", "ERROR: Product number: Unknown product number = 123"), verify());
		assertEquals("FAIL", ShadowToast.getTextOfLatestToast());

		scan(1, "944600002");
		System.setProperty("factory_data.dir", new File(folder.getRoot(), "missing").getPath());
		assertEquals(Arrays.asList("Test Results", "ERROR: Hardware Revision: Unknown hardware revision = -1"),
				verify());
	}

	@Test
	public void longTapOnSerialNumberEditsIt() {
		longTap(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		// The edit field is prefilled with the default_serial_number resource.
		assertEquals(activity.getString(R.string.default_serial_number), input.getText().toString());

		input.setText("DLX7654321");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the dialog's button handler update the list before it is read.
		ShadowLooper.idleMainLooper();

		assertEquals("Serial number: Tap to scan, long tap to set\nDLX7654321", AppHost.rows(activity).get(0));
	}

	@Test
	public void longTapOnProductNumberPicksOneOfFour() {
		longTap(1);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(4, dialog.getItems().length);
		// Each item is a product number, then its features on a second line.
		assertEquals("944600003\nWiFi-SISO, NFC, 3G, GPS, DE2011", dialog.getItems()[2].toString());

		dialog.clickOnItem(2);

		assertEquals("Product number: Tap to scan, long tap to set\n944600003", AppHost.rows(activity).get(1));
	}

	@Test
	public void scanButtonsFillTheirEditFields() {
		BarcodeManager.queueCode("DLX2100457\r\n");
		activity.OnClickScanSerial(null);
		BarcodeManager.queueCode("944600002");
		activity.OnClickScanPart(null);

		// The scan buttons fill the edit fields rather than list rows, and the serial number field
		// again loses the trailing line break.
		assertEquals("DLX2100457", ((EditText) activity.findViewById(R.id.ediSerial)).getText().toString());
		assertEquals("944600002", ((EditText) activity.findViewById(R.id.ediPart)).getText().toString());
	}

	@Test
	public void aRecreatedScreenAloneTakesTheScan() {
		// Armed for the serial number, with no code in front of the scanner yet.
		AppHost.tap(activity, 0);
		controller.recreate();
		BarcodeManager.queueCode("DLX2100457");
		AppHost.tap(controller.get(), 0);

		assertEquals("Serial number: Tap to scan, long tap to set\nDLX2100457", AppHost.rows(controller.get()).get(0));
		assertEquals("Serial number: Tap to scan, long tap to set\n" + activity.getString(R.string.default_serial_number),
				AppHost.rows(activity).get(0));
	}

	@Implements(BarcodeManager.class)
	public static class ShadowMissingScanner {
		@Implementation
		protected void __constructor__() throws DecodeException {
			throw new DecodeException("no scanner");
		}
	}

	@Test
	@Config(instrumentedPackages = "com.belnozo.decode", shadows = ShadowMissingScanner.class)
	public void withoutTheDecoderTapsAndVerifyStillRun() {
		// setUp already created the screen, so the latest toast is the one shown when the decoder
		// can't be built.
		assertEquals("Cannot init decoder", ShadowToast.getTextOfLatestToast());
		AppHost.tap(activity, 0);
		AppHost.tap(activity, 1);
		activity.OnClickScanSerial(null);

		// The taps and the scan button must not throw without a scanner, and Verify still produces
		// its results.
		assertEquals("Test Results", verify().get(0));
	}
}
