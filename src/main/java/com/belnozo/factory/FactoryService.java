/*
 * A one-pass service that asks the system "device" binder whether secure boot is on and whether
 * factory data is in error, reads ro.build.type, and posts an ongoing notification for each
 * problem it finds. getDeviceManagerInfo fills the state fields; onStart then tests them in order
 * and calls stopSelf. The three notifications use ids 2, 0 and 1, so they can be shown together,
 * and a repeated start replaces them rather than duplicating them.
 */
package com.belnozo.factory;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.belnozo.interfaces.device.IDeviceManager;

import java.lang.reflect.Method;

public class FactoryService extends Service {
	/**
	 * The defaults decide what a failed query means: secure boot stays true, so no warning is
	 * shown, and factory data error stays true, so a warning is shown.
	 */
	private boolean mSecureBoot = true;
	private boolean mFactoryDataError = true;
	
	private IDeviceManager mService;
	private String mBuildType = "";

	private boolean mServiceCanStop = true;
	private NotificationManager mNotificationManager;

    private Notification mSecureBootNotification;
    private Notification mFactoryErrorNotification;

	private Context mCtx;
	
    @Override
    public IBinder onBind(Intent intent)
    {
        // We don't provide binding, so return null.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d("Factory", "Service created");
        mCtx = this;

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d("Factory", "Service destroyed");
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onStart(Intent intent, int startid)
    {
        super.onCreate();
        Log.d("Factory", "Service started");

		// Must run before the checks below, which only read the fields it sets.
		getDeviceManagerInfo();

        if(mFactoryDataError) {
            showFactoryDataErrorNotification();
        	mServiceCanStop = false;
        }

		if(mSecureBoot == false) {
            showSecureBootNotification();
        	mServiceCanStop = false;
        }
		
		// Any value other than exactly "user" triggers the warning, including the default that
		// getProperty returns when the property cannot be read.
		if(!mBuildType.equals("user")) {
			showWrongBuildNotification(mBuildType);
			mServiceCanStop = false;
		}

        // The service stops after a single pass; the notifications it posted stay up because they
        // are ongoing.
        stopSelf();
    }
    
    private String getProperty(String key) {
    	String output = "";
    	
    	Log.d("Factory", "retrievePackageProperties+");
    	
    	// SystemProperties is reached through reflection. get is static, so the Class object
    	// passed as the receiver is ignored. Any failure is logged, and the initial output value
    	// is returned.
    	try {
    		Class<?> c = Class.forName("android.os.SystemProperties");
    		Method get = c.getMethod("get", String.class);
    		output = (String)get.invoke(c, key);
    		Log.d("Factory", "getProperty: name=" + key + " value=" + output);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return output;
    }
    
	private void getDeviceManagerInfo(){

		IBinder b = ServiceManager.getService("device");
		mService = IDeviceManager.Stub.asInterface(b);

		// On a RemoteException, mSecureBoot keeps its previous value.
		try {
			mSecureBoot = mService.isSecureBoot();
			Log.d("Factory", "SecureBootType = " + String.valueOf(mSecureBoot));
		} catch (RemoteException e) {
			// Do nothing
		}

		try {
			mFactoryDataError = mService.isFactoryDataError();
			Log.d("Factory", "FactoryDataError = " + mFactoryDataError);
		} catch (RemoteException e) {
			// A failed query is treated as a factory data error.
			mFactoryDataError = true;
		}
	
		mBuildType = getProperty("ro.build.type");
	}
	
    
    private void showSecureBootNotification() {
    	PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, FactoryReceiver.class), 0);

		String nTitle = getResources().getString(R.string.secure_boot_disabled_notification_title);
		String nText = getResources().getString(R.string.secure_boot_disabled_notification_text);

		//Build the notification using Notification.Builder
		Notification.Builder builder = new Notification.Builder(this)
		        .setContentTitle(nTitle)
		        .setContentText(nText)
		        .setSmallIcon(R.drawable.bug64)
		        .setContentIntent(contentIntent)
		        .setAutoCancel(true)
				.setAutoCancel(false)
				.setOngoing( true );

		//Get current notification
		mSecureBootNotification = builder.build();

		//Show the notification
        int notificationId = 0;
		// The later setAutoCancel(false) overrides the earlier true; together with setOngoing,
		// this means the notification is not dismissed by tapping it. Id 0 belongs to this warning
		// only.
		mNotificationManager.notify( notificationId, mSecureBootNotification );
    }

    private void showWrongBuildNotification(String buildType) {
    	PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, FactoryReceiver.class), 0);

		// The build type is put in front of the resource text, for example "userdebug " followed
		// by the title suffix.
		String nTitle = buildType + " " + getResources().getString(R.string.wrong_build_notification_title_post);
		String nText = getResources().getString(R.string.wrong_build_notification_text);

		//Build the notification using Notification.Builder
		Notification.Builder builder = new Notification.Builder(this)
		        .setContentTitle(nTitle)
		        .setContentText(nText)
		        .setSmallIcon(R.drawable.bug64)
		        .setContentIntent(contentIntent)
		        .setAutoCancel(true)
				.setAutoCancel(false)
				.setOngoing( true );

		//Get current notification
		mFactoryErrorNotification = builder.build();

		//Show the notification
        int notificationId = 1;
		// Id 1 keeps this warning separate from the factory data one, although both store their
		// Notification in mFactoryErrorNotification.
		mNotificationManager.notify( notificationId, mFactoryErrorNotification );
    }

    private void showFactoryDataErrorNotification() {
    	PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, FactoryReceiver.class), 0);

		String nTitle = getResources().getString(R.string.factory_data_error_notification_title);
		String nText = getResources().getString(R.string.factory_data_error_notification_text);

		//Build the notification using Notification.Builder
		Notification.Builder builder = new Notification.Builder(this)
		        .setContentTitle(nTitle)
		        .setContentText(nText)
		        .setSmallIcon(R.drawable.file_repair64)
		        .setContentIntent(contentIntent)
		        .setAutoCancel(true)
				.setAutoCancel(false)
				.setOngoing( true );

		//Get current notification
		mFactoryErrorNotification = builder.build();

		//Show the notification
        int notificationId = 2;
		// Id 2; posting again with the same id replaces the earlier notification.
		mNotificationManager.notify( notificationId, mFactoryErrorNotification );
    }

    
}
