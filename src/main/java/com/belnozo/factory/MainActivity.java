/*
 * Hosts the factory tool's menu screens: a Viewer draws each screen into the shared list adapter,
 * and refreshStatus chooses which screen to draw. Screens are switched by a REFRESH_STATUS
 * broadcast that carries an integer state, decoded through MainActivityStatus.fromInteger. The
 * check state opens FactoryDataCheckActivity instead of drawing here.
 */
package com.belnozo.factory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.belnozo.interfaces.device.IDeviceManager;

import java.util.LinkedList;
import java.util.List;

public class MainActivity extends Activity {

	private Context ctx;
	private Viewer mViewer;

	// Other variable/UI
	private List<Object> layoutList = new LinkedList<Object>();
	private CustomAdapter adapter;

	/**
	 * Last state set by refreshStatus; onBackPressed reads it, and onCreate sets it before any
	 * back press can arrive.
	 */
	private MainActivityStatus mStatus;

	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.belnozo.factory.REFRESH_STATUS")) {
				// A broadcast without status_request is ignored; a value that is present but
				// unknown falls back to MAIN_MENU through fromInteger.
				if (intent.hasExtra("status_request")) {
					int statusRequest = intent.getIntExtra(
							"status_request",
							MainActivityStatus.MAIN_MENU.ordinal());
					refreshStatus(MainActivityStatus.fromInteger(statusRequest));
				}
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		ctx = this;
		IBinder b = ServiceManager.getService("device");
		IDeviceManager.Stub.asInterface(b);
		// create the custom list adaper
		adapter = new CustomAdapter(this, R.layout.flex_list_view);

		mViewer = new Viewer(ctx, findViewById(R.id.flex_list_), adapter);
		
		IntentFilter intentFilter = new IntentFilter(); 
		intentFilter.addAction("com.belnozo.factory.REFRESH_STATUS");
		// From API 33 on, the receiver is registered as not exported, so only broadcasts from this
		// app reach it; onDestroy unregisters it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMessageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMessageReceiver, intentFilter);
		}

		refreshStatus(MainActivityStatus.MAIN_MENU);
	}

	private void refreshStatus(MainActivityStatus status) {
		Log.d("Factory", "refreshStatus(" + status + ")");
		switch (status) {
		case MAIN_MENU:
			setTitle(getResources().getString(R.string.app_name));
			mViewer.BuildMainMenuView();
			mStatus = status;
			break;
	    case MAIN_MENU_ROOT:
	        setTitle(getResources().getString(R.string.app_name));
	        mViewer.BuildMainMenuRootView();
	        mStatus = status;
	        break;
		case SHOW_FACTORY_DATA:
			setTitle(getResources().getString(R.string.show_factory_data_title));
			mViewer.BuildShowFactoryData();
			mStatus = status;
			break;
		case CHECK_FACTORY_DATA:
			// This state launches another activity and leaves the current list as it was drawn;
			// mStatus still records the state.
			startActivity(new Intent(this, FactoryDataCheckActivity.class));
			mStatus = status;
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mMessageReceiver);
	}
	
	@Override
	public void onBackPressed() {
		// Every known state closes the activity; there is no step back to an earlier menu.
		switch (mStatus) {
		case MAIN_MENU:
			this.finish();
			break;
		case MAIN_MENU_ROOT:
			this.finish();
			break;
		case SHOW_FACTORY_DATA:
			this.finish();
			break;
		case CHECK_FACTORY_DATA:
			this.finish();
			break;
		default:
			super.onBackPressed();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.option_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = false;
		switch (item.getItemId()) {
		case R.id.option_menu_about:
			// Manage the "About" here
			PackageInfo pInfo;
			try {
				String mPackage = getPackageName();
				// The About dialog shows the package name and versionName. If the package cannot
				// be looked up, only a log line is written, and the item still counts as handled.
				pInfo = getPackageManager().getPackageInfo(mPackage, 0);
				String mVersion = pInfo.versionName;
				AlertDialog.Builder bld = new AlertDialog.Builder(ctx);
				bld.setTitle(ctx.getResources().getString(R.string.option_menu_about));
				String mNameVersion = mPackage + "\n";
				mNameVersion += ctx.getResources().getString(R.string.version)
						+ " : " + mVersion;
				bld.setMessage(mNameVersion);
				bld.setCancelable(false)
						.setPositiveButton(ctx.getResources().getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.cancel();
									}
								});
				AlertDialog alrt = bld.create();
				alrt.show();
			} catch (PackageManager.NameNotFoundException e) {
				// No package name
				Log.d("Factory","Unable to retrieve the package version");
			}

			res = true;
			break;
		default:
			res = super.onOptionsItemSelected(item);
		}
		return res;
	}
}
