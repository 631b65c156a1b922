/*
 * Fills one ListView, through a caller-supplied CustomAdapter, with one of two screens. The root
 * menu has two rows, and tapping one broadcasts a REFRESH_STATUS intent carrying a
 * MainActivityStatus ordinal. The factory data screen is a read-only list of values fetched from
 * the "device" system service. Both build methods empty and refill the shared m_layoutList, then
 * swap the adapter contents, so the last build called decides what is shown. BuildMainMenuView
 * adds no rows; it only broadcasts the request that leads to the factory data screen.
 */
package com.belnozo.factory;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belnozo.definitions.Bluetooth;
import com.belnozo.definitions.CountryID;
import com.belnozo.definitions.DeviceID;
import com.belnozo.definitions.FactoryRevision;
import com.belnozo.definitions.FactoryVersion;
import com.belnozo.definitions.GPS;
import com.belnozo.definitions.GSM;
import com.belnozo.definitions.HardwareRevision;
import com.belnozo.definitions.Reader;
import com.belnozo.definitions.SecureBoot;
import com.belnozo.definitions.WIFI;
import com.belnozo.interfaces.device.IDeviceManager;
import com.belnozo.layout.LayoutRowGeneric;

import java.util.LinkedList;
import java.util.List;

public class Viewer {

	/**
	 * Shared by every build; each build clears it before adding rows, so the previous screen's
	 * rows are dropped.
	 */
	CustomAdapter m_adapter;
	private ListView m_layoutListView;
	/**
	 * Scratch list rebuilt from empty on every build; typed Object so any row class fits.
	 */
	private List<Object> m_layoutList;
	private Context m_context;
	private static String TAG = "FactoryViewer";
	
	public Viewer(Context context, View view, CustomAdapter adapter)
	{
		m_context = context;
		m_adapter = adapter;
		m_layoutList = new LinkedList<Object>();
		// The given view must be a ListView, or this cast throws ClassCastException at
		// construction.
		m_layoutListView = (ListView)view;
	}

	public void BuildMainMenuRootView()
	{
		Log.d(TAG, "BuildMainMenuRootView()+");
		m_layoutList.clear();
		int idx = 0;
		// Row order here must match the click switch below: index 0 is the show-data entry and
		// index 1 is the check entry.
		m_layoutList.add(idx, new LayoutRowGeneric(m_context.getResources().getString(R.string.show_factory_data_menu_title), m_context.getResources().getString(R.string.show_factory_data_menu_subtitle)));
		idx++;
		m_layoutList.add(idx,new LayoutRowGeneric(m_context.getResources().getString(R.string.show_factory_check_menu_title), m_context.getResources().getString(R.string.show_factory_check_menu_subtitle)));
		idx++;
		m_layoutListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				Intent intent;
				// Position follows the row order above; for example, tapping the second row
				// (position 1) sends CHECK_FACTORY_DATA's ordinal, and any other position sends
				// nothing.
				switch(position)
				{
				case 0:
					intent = new Intent("com.belnozo.factory.REFRESH_STATUS");
					// Only the ordinal travels, so the receiver must decode it with the same enum
					// order; reordering MainActivityStatus changes the values sent.
					intent.putExtra("status_request", MainActivityStatus.SHOW_FACTORY_DATA.ordinal());
					m_context.sendBroadcast(intent);
					break;
				case 1:
					intent = new Intent("com.belnozo.factory.REFRESH_STATUS");
					intent.putExtra("status_request", MainActivityStatus.CHECK_FACTORY_DATA.ordinal());
					m_context.sendBroadcast(intent);
					break;
				}
			}
		});
		m_adapter.clear();
		m_adapter.addAll(m_layoutList);
		m_layoutListView.setAdapter(m_adapter);	
	}
	
	public void BuildMainMenuView()
	{
		Log.d(TAG, "BuildMainMenuView()+");
		Intent intent = new Intent("com.belnozo.factory.REFRESH_STATUS");
		intent.putExtra("status_request", MainActivityStatus.SHOW_FACTORY_DATA.ordinal());
		m_context.sendBroadcast(intent);
	}
	
	public void BuildShowFactoryData()
	{
		Log.d(TAG, "BuildShowFactoryData()+");
		// Gets the "device" system service through its AIDL stub; every getter below is a
		// cross-process call that can throw RemoteException.
		IDeviceManager service = IDeviceManager.Stub.asInterface(ServiceManager.getService("device"));
		m_layoutList.clear();
	    int idx = 0;
		try{
			  // Read first, because its value decides whether the final row is added.
			  boolean secureBoot = service.isSecureBoot();
			
			  // Joins two values into one row, shown as "Rev: <revision> Ver: <version>".
			  m_layoutList.add(idx, new LayoutRowGeneric("Factory Version", "Rev: " + FactoryRevision.toString(service.getFactoryRevision()) + " Ver: " + FactoryVersion.toString(service.getFactoryVersion())));
			  idx++;
			  m_layoutList.add(idx, new LayoutRowGeneric("Device ID", DeviceID.toString(service.getDeviceID())));
			  idx++;
			  m_layoutList.add(idx, new LayoutRowGeneric("Hardware revision", HardwareRevision.toString(service.getDeviceHardwareRevision())));
			  idx++;
			  m_layoutList.add(idx, new LayoutRowGeneric("Serial number", service.getDeviceSerialNumber()));
			  idx++;
			  m_layoutList.add(idx, new LayoutRowGeneric("Product number", service.getDeviceProductNumber()));
			  idx++;
			  m_layoutList.add(idx, new LayoutRowGeneric("Barcode reader", Reader.toString(service.getReaderType())));
			  idx++;
			  m_layoutList.add(idx, new LayoutRowGeneric("Wi-Fi", WIFI.toString(service.getWifiType())));
			  idx++;
			  m_layoutList.add(idx, new LayoutRowGeneric("Bluetooth", Bluetooth.toString(service.getBluetoothType())));
			  idx++;
			  m_layoutList.add(idx, new LayoutRowGeneric("GSM", GSM.toString(service.getGSMType())));
			  idx++;
			  m_layoutList.add(idx, new LayoutRowGeneric("GPS", GPS.toString(service.getGPSType())));
			  idx++;
			  m_layoutList.add(idx, new LayoutRowGeneric("Country ID", CountryID.toString(service.getCountryID())));
			  idx++;
			  // The secure boot row is only shown when secure boot is disabled
			  if(secureBoot == false){
				  m_layoutList.add(idx, new LayoutRowGeneric("Secure boot", SecureBoot.toString(0)));
				  idx++;
			  }
			  
		}catch(RemoteException e){
			Log.e(TAG, "BuildShowFactoryData: the device service failed", e);
        }
		// If a service call throws, the error is logged, the rows added before it stay and are
		// shown, and the later rows are left out.
		m_adapter.clear();
		m_adapter.addAll(m_layoutList);
		// Removing the listener stops taps on data rows from firing the menu broadcasts set by
		// BuildMainMenuRootView.
		m_layoutListView.setOnItemClickListener(null);
		m_layoutListView.setAdapter(m_adapter);	
	}

}
