/*
 * Lets an operator set a serial number and a product number, by scanning a barcode or by typing or
 * picking them, and then compares the device's stored factory data with what those numbers imply.
 * Rows live in m_layoutList and are pushed wholesale into m_adapter whenever they change. The
 * first three rows are fixed, and test results are appended after them. A row tap records in
 * mScanTarget which value the next scan should fill and starts the decoder; onRead later stores
 * the scanned text and redraws. OnClickVerify looks up the model number, hardware revision and
 * expected data set, then appends one row per mismatch or a single SUCCESS row.
 */
package com.belnozo.factory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnozo.decode.BarcodeManager;
import com.belnozo.decode.DecodeException;
import com.belnozo.decode.DecodeResult;
import com.belnozo.decode.ReadListener;
import com.belnozo.decode.configuration.KeyboardWedge;
import com.belnozo.factory.FactoryDataCheck.FactoryDataType;
import com.belnozo.layout.LayoutRowGeneric;
import com.belnozo.layout.LayoutRowSeparator;

import java.util.LinkedList;
import java.util.List;

public class FactoryDataCheckActivity extends Activity implements ReadListener {

	private Context ctx;

	private CustomAdapter m_adapter;
	/**
	 * Row objects shown in the list; indices 0 to 2 are always the serial, product and verify
	 * rows, and anything after them is a result row.
	 */
	private List<Object> m_layoutList;
	private ListView m_layoutListView;
	/**
	 * Number of rows currently in m_layoutList, which is also the index where the next row is
	 * inserted; it is 3 while no results are shown.
	 */
	private int m_count;

	private String mSerialNumber = "";
	private String mProductNumber = "";
	/**
	 * Which value the next decoded barcode replaces; onRead resets it to UNKNOWN, and
	 * mEdiScanReceiver to null, so each tap accepts only one scan.
	 */
	private ScanTarget mScanTarget = ScanTarget.UNKNOWN;

	private enum ScanTarget {
		UNKNOWN, SERIAL_NUMBER, PRODUCT_NUMBER
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		ctx = this;

		m_adapter = new CustomAdapter(this, R.layout.flex_list_view);
		m_count = 0;
		m_layoutList = new LinkedList<Object>();
		m_layoutListView = (ListView) findViewById(R.id.flex_list_);

		// create the editText to receives the scan data
		mEdiScanSerial = (EditText) findViewById(R.id.ediSerial);
		mEdiScanPart = (EditText) findViewById(R.id.ediPart);
		mTexResult = (TextView) findViewById(R.id.texResult);

		setTitle(getResources().getString(R.string.show_factory_check_title));

		// Initialize the BarcodeManager
		try {
			mBarcodeManager = new BarcodeManager();
			// build and add receivers
			mBarcodeManager.addReadListener(this);
			// The keyboard wedge is switched off and the change is stored in the manager, so
			// decoded text reaches this activity through onRead rather than as typed input.
			KeyboardWedge kbWedge = new KeyboardWedge(mBarcodeManager);
			kbWedge.enable.set(false);
			kbWedge.enable.store(mBarcodeManager);
		} catch (DecodeException e) {
			Toast.makeText(this, "Cannot init decoder", Toast.LENGTH_LONG)
					.show();
		}

		// create the layout list
		m_layoutList.clear();
		// add the serial number item
		mSerialNumber = getResources().getString(R.string.default_serial_number);
		// The row text puts the current value after a line break; updateView rebuilds rows 0 and 1
		// in the same format whenever a value changes.
		m_layoutList.add(
				m_count,
				new LayoutRowGeneric("Serial number", "Tap to scan, long tap to set\n"
						+ mSerialNumber));
		m_count++;

		// add the product number item
		mProductNumber = getResources().getString(R.string.default_part_number);
		m_layoutList.add(
				m_count,
				new LayoutRowGeneric("Product number", "Tap to scan, long tap to set\n"
						+ mProductNumber));
		m_count++;

		// add the Verify item
		m_layoutList.add(m_count, new LayoutRowGeneric("Verify",
				"Tap to start the factory check"));
		m_count++;

		m_layoutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Positions follow the insertion order above: 0 serial, 1 product, 2 verify;
				// tapping a result row does nothing.
				switch (position) {
				case 0:
					// Serial Number
					mScanTarget = ScanTarget.SERIAL_NUMBER;
					// startDecode only arms the scanner; the value arrives later in onRead, which
					// uses the mScanTarget set just before. Without a decoder the number is set by
					// a long tap.
					if (mBarcodeManager != null) {
						mBarcodeManager.startDecode();
					}
					CleanVerifyResults();
					break;
				case 1:
					// Part Number
					mScanTarget = ScanTarget.PRODUCT_NUMBER;
					if (mBarcodeManager != null) {
						mBarcodeManager.startDecode();
					}
					CleanVerifyResults();
					break;
				case 2:
					// Old results are removed first, so a second verify does not stack a new
					// result block under the previous one.
					CleanVerifyResults();
					OnClickVerify();
					break;
				default:
					break;
				}
			}
		});
		m_layoutListView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {

						switch (position) {
						case 0:
							mScanTarget = ScanTarget.SERIAL_NUMBER;
							// The dialog does not block, so the cleanup and redraw below run at
							// once, and the OK button redraws again later with the edited value.
							buildDialog();
							CleanVerifyResults();
							updateView();
							break;
						case 1:
							mScanTarget = ScanTarget.PRODUCT_NUMBER;
							// The product number is picked from a fixed list rather than typed.
							buildSingleChoiceDialog();
							CleanVerifyResults();
							updateView();
							break;
						default:
							break;

						}
						// Returning true consumes the long press, so onItemClick is not also fired
						// for it.
						return true;
					}

				});
		// show the list
		m_adapter.clear();
		// add all the content to the list
		m_adapter.addAll(m_layoutList);
		m_layoutListView.setAdapter(m_adapter);
	}

	// Method to remove Test Results
	public void CleanVerifyResults() {
		// Pops trailing rows until only the three fixed rows remain. For example, after a run that
		// added a separator and two FAIL rows, m_count is 6 and indices 5, 4 and 3 are removed.
		// This relies on m_count never dropping below 3.
		while (m_count != 3) {
			m_count--;
			m_layoutList.remove(m_count);
		}
		m_adapter.clear();
		// add all the content to the list
		m_adapter.addAll(m_layoutList);
		m_layoutListView.setAdapter(m_adapter);
		m_adapter.notifyDataSetChanged();
	}

	public void updateView() {
		// Replaces rows 0 and 1 with new objects that carry the current values, then republishes
		// the whole list, so any result rows already in m_layoutList are shown as well.
		m_layoutList
				.set(0, new LayoutRowGeneric("Serial number",
						"Tap to scan, long tap to set\n" + mSerialNumber));
		m_layoutList.set(1, new LayoutRowGeneric("Product number",
				"Tap to scan, long tap to set\n" + mProductNumber));
		m_adapter.clear();
		m_adapter.addAll(m_layoutList);
		m_layoutListView.setAdapter(m_adapter);
		m_adapter.notifyDataSetChanged();
	}

	/**
	 * These two handlers work on the edit fields from the layout, not on the list rows, and leave
	 * mScanTarget untouched; onRead writes the next scan into mEdiScanReceiver.
	 */
	public void OnClickScanSerial(View v) {
		// Clear the serial edit view and start the decoder
		mEdiScanReceiver = mEdiScanSerial;
		mEdiScanReceiver.setText("");
		if (mBarcodeManager != null) {
			mBarcodeManager.startDecode();
		}
	}

	public void OnClickScanPart(View v) {
		// Clear the part edit view and start the decoder
		mEdiScanReceiver = mEdiScanPart;
		mEdiScanReceiver.setText("");
		if (mBarcodeManager != null) {
			mBarcodeManager.startDecode();
		}
	}

	EditText mEdiScanSerial;
	EditText mEdiScanPart;
	EditText mEdiScanReceiver;
	TextView mTexResult;

	// Barcode Manager
	private BarcodeManager mBarcodeManager;

	public void OnClickVerify() {
		Log.d("FactoryDataCheckActivity", "OnClickVerify");
		boolean fail = false;

		// Results begin with a separator at index 3, right after the fixed rows, because the
		// verify tap runs CleanVerifyResults first.
		m_layoutList.add(m_count, new LayoutRowSeparator("Test Results"));
		m_count++;

		String modelNumberString = mProductNumber;
		// A value of -1 means the product number is not known; the check then stops early with one
		// error row and a FAIL toast.
		int modelNumber = FactoryDataCheck.getModelNumber(modelNumberString);
		if (modelNumber == -1) {
			Log.e("FactoryDataCheckActivity", "Unknown product number = "
					+ modelNumberString);
			m_layoutList.add(m_count, new LayoutRowGeneric("ERROR: Product number",
					"Unknown product number = " + modelNumberString));
			m_count++;
			updateView();
			fail = true;
			ShowToastResult(fail);
			return;
		}

		// Read from the device itself rather than from user input; -1 again aborts the check.
		int hwRevision = FactoryDataCheck.getHardwareRevision();
		if (hwRevision == -1) {
			Log.e("FactoryDataCheckActivity", "Unknown hardware revision = "
					+ hwRevision);
			m_layoutList.add(m_count, new LayoutRowGeneric("ERROR: Hardware Revision",
					"Unknown hardware revision = " + hwRevision));
			m_count++;
			updateView();
			fail = true;
			ShowToastResult(fail);
			return;
		}

		// null means there is no reference data for this revision and model pair.
		FactoryDataCheck expectedData = FactoryDataCheck
				.getExpectedFactoryData(hwRevision,	modelNumber);
		if (expectedData == null) {
			m_layoutList
					.add(m_count,
							new LayoutRowGeneric("ERROR",
									"Unknown hardware revision = Unknown expected factory data of "
											+ "(hwRevision=" + hwRevision
											+ ", modelNumber=" + modelNumber));
			m_count++;
			updateView();
			fail = true;
			ShowToastResult(fail);
			return;
		}

		// Each type the revision supports is read from the device and compared. The serial number
		// is compared against the value entered here, and every other type against the reference
		// set. A null expected value skips the comparison for that type.
		for (FactoryDataType type : FactoryDataType.values()) {
			if (FactoryDataCheck.isTypeAvailable(type, hwRevision)) {
				String typeValue = FactoryDataCheck.loadFactoryData(type);
				String expectedValue = mSerialNumber;
				if (type != FactoryDataType.SERIAL_NUMBER) {
					expectedValue = expectedData.getValue(type);
				}
				if (expectedValue != null && !expectedValue.equals(typeValue)) {
					m_layoutList.add(m_count, new LayoutRowGeneric("FAIL: "
							+ FactoryDataCheck.getTypeName(type), "Value: "
							+ typeValue + " Expecting: " + expectedValue));
					m_count++;
					fail = true;
				}
			}
		}

		// SUCCESS is added only when no check above set fail.
		if (!fail) {
			m_layoutList
					.add(m_count,
							new LayoutRowGeneric("SUCCESS",
									"The test has been completed with success"));
			m_count++;
		}

		// update the screen
		ShowToastResult(fail);
		// updateView republishes the rows, including every result row added above.
		updateView();
	}

	@Override
	protected void onDestroy() {
		// A destroyed screen, for example on rotation, stops taking scans and lets go of the scanner.
		if (mBarcodeManager != null) {
			mBarcodeManager.removeReadListener(this);
			mBarcodeManager.release();
		}
		super.onDestroy();
	}

	@Override
	public void onRead(DecodeResult decodeResult) {
		// Carriage returns and line feeds are stripped, so a code read with a trailing CR LF is
		// stored without them.
		String scannedText = decodeResult.getText().replaceAll("\\r|\\n", "");
		switch (mScanTarget) {
		case SERIAL_NUMBER:
			mSerialNumber = scannedText;
			updateView();
			break;
		case PRODUCT_NUMBER:
			mProductNumber = scannedText;
			updateView();
			break;
		default:
			if (mEdiScanReceiver != null) {
				mEdiScanReceiver.setText(scannedText);
			}
			break;
		}
		// Reset after every read, so a further scan without a new tap changes nothing.
		mScanTarget = ScanTarget.UNKNOWN;
		mEdiScanReceiver = null;

	}

	private void buildDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		builder.setView(input);
		// The input starts with the current value of the targeted field.
		switch (mScanTarget) {
		case SERIAL_NUMBER:
			builder.setTitle("Serial number");
			input.setText(mSerialNumber);
			break;
		case PRODUCT_NUMBER:
			builder.setTitle("Product number");
			input.setText(mProductNumber);
			break;
		default:
			break;
		}
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// mScanTarget is read when OK is pressed, not when the dialog was built; if it is
				// UNKNOWN by then, the text is dropped and only the redraw happens.
				switch (mScanTarget) {
				case SERIAL_NUMBER:
					mSerialNumber = input.getText().toString();
					break;
				case PRODUCT_NUMBER:
					mProductNumber = input.getText().toString();
					break;
				default:
					break;
				}
				updateView();
			}
		});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.show();
	}

	public void ShowToastResult(boolean fail) {
		Toast toast = null;
		// The background drawable colours the toast red for FAIL and green for PASS.
		if (fail) {
			toast = Toast.makeText(getApplicationContext(), "FAIL",
					Toast.LENGTH_SHORT);
			toast.getView().setBackgroundResource(R.drawable.toast_red);
		} else {
			toast = Toast.makeText(getApplicationContext(), "PASS",
					Toast.LENGTH_SHORT);
			toast.getView().setBackgroundResource(R.drawable.toast_green);
		}
		toast.show();
	}

	public void buildSingleChoiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The choices are entries 1 to 4 of FactoryDataCheck's part-number table, each shown as
		// the part number above the model name.
		CharSequence[] choice = {
				FactoryDataCheck.getPartNumber(1) + "\n" + FactoryDataCheck.getModelName(1),
				FactoryDataCheck.getPartNumber(2) + "\n" + FactoryDataCheck.getModelName(2),
				FactoryDataCheck.getPartNumber(3) + "\n" + FactoryDataCheck.getModelName(3),
				FactoryDataCheck.getPartNumber(4) + "\n" + FactoryDataCheck.getModelName(4),
		};

		// A checked index of -1 means no entry is preselected.
		builder.setTitle("Select product Number").setSingleChoiceItems(choice,
				-1, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is zero-based, so tapping the third entry (which = 2) selects
						// getPartNumber(3); the value is applied as soon as a choice is tapped.
						mProductNumber = FactoryDataCheck.getPartNumber(which + 1);
						updateView();
					}
				}).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			// Ok only closes the dialog, because the choice listener has already stored the
			// selection.
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.show();

	}

}
