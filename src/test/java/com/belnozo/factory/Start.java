/*
 * Starts the app in Robolectric, its host here. It hands the app the device service stand-in over
 * the factory data folder that factory_data.dir names (stubs/factory_data unless the command names
 * another), on a build of the type that ro.build.type names (user unless the command names another).
 * It boots the app and prints the title and text of each notification posted, then launches
 * MainActivity as the launcher does and prints the screen's title and rows.
 * The README's start command runs it; its name keeps it out of the test suite.
 */
package com.belnozo.factory;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		AppHost.installDevice(new File(System.getProperty("factory_data.dir", AppHost.SAMPLE.getPath())));

		ShadowSystemProperties.override("ro.build.type", System.getProperty("ro.build.type", "user"));

		List<Notification> notifications = AppHost.boot();
		System.out.println("Notifications at boot: " + notifications.size());
		for (Notification notification : notifications) {
			System.out.println("  " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity activity = AppHost.startMain(launch);
		System.out.println(activity.getTitle());
		for (String row : AppHost.rows(activity)) {
			System.out.println("  " + row);
		}
	}
}
