/*
 * Starts the app in Robolectric, its host here. It hands the app the device service stand-in over
 * the factory data folder that factory_data.dir names (stubs/factory_data unless the command names
 * another), launches MainActivity as the launcher does, and prints the screen's title and rows.
 * The README's start command runs it; its name keeps it out of the test suite.
 */
package com.belnozo.factory;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		AppHost.installDevice(new File(System.getProperty("factory_data.dir", AppHost.SAMPLE.getPath())));

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity activity = AppHost.startMain(launch);
		System.out.println(activity.getTitle());
		for (String row : AppHost.rows(activity)) {
			System.out.println("  " + row);
		}
	}
}
