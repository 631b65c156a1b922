/*
 * What the start and the tests share to host the app in Robolectric: the device service stand-in
 * over a factory data folder, the boot, MainActivity's launch, taps, and the rows that a screen's
 * list shows.
 */
package com.belnozo.factory;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnozo.interfaces.device.FactoryDataDeviceManager;
import com.belnozo.interfaces.device.IDeviceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {

	/** The sample device's factory data folder. */
	static final File SAMPLE = new File("stubs/factory_data");

	/** Copies the sample device's folder into dir, for a test to change. */
	static File copySample(File dir) throws IOException {
		for (File file : SAMPLE.listFiles()) {
			Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
		}
		return dir;
	}

	/** Hands the app the device service stand-in, answering from dir. */
	static void installDevice(File dir) {
		System.setProperty("factory_data.dir", dir.getPath());
		ShadowServiceManager.addBinderService("device", IDeviceManager.class, new FactoryDataDeviceManager());
	}

	/**
	 * Boots the app: sends BOOT_COMPLETED, runs the service that it started, and gives the
	 * notifications that are up.
	 */
	static List<Notification> boot() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(app).getNextStartedService();
		Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
		Robolectric.buildService(service, started).create().startCommand(0, 1);
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Launches MainActivity with the given intent and lets it draw its first screen. */
	static MainActivity startMain(Intent intent) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Sends the app a broadcast and lets the activity's receiver take it. */
	static void broadcast(Activity activity, Intent intent) {
		activity.sendBroadcast(intent);
		ShadowLooper.idleMainLooper();
	}

	/** Taps a row of the activity's list. */
	static void tap(Activity activity, int position) {
		shadowOf((ListView) activity.findViewById(R.id.flex_list_)).performItemClick(position);
		ShadowLooper.idleMainLooper();
	}

	/** Each row of the activity's list as "name: value", or a separator's title. */
	static List<String> rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.flex_list_);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView name = (TextView) row.findViewById(R.id.textViewName);
			if (name == null) {
				rows.add(((TextView) row.findViewById(R.id.textViewSeparatorTitle)).getText().toString());
			} else {
				rows.add(name.getText() + ": " + ((TextView) row.findViewById(R.id.textViewValue)).getText());
			}
		}
		return rows;
	}
}
