/*
 * Boots the app in Robolectric over a temporary copy of the sample factory data and checks the
 * ongoing notifications that FactoryService posts: secure boot not locked, a factory data error,
 * and a build type other than user. setUp pins ro.build.type to user, so the sample device boots
 * with no warnings, and each test breaks one condition by rewriting a file or overriding the
 * property. bootWarnings cancels every notification after each boot, so successive boots in one
 * test each report only their own warnings.
 */
package com.belnozo.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws IOException {
		AppHost.installDevice(AppHost.copySample(folder.getRoot()));
		// Both userdebug and eng raise the build warning, so user is the quiet baseline.
		ShadowSystemProperties.override("ro.build.type", "user");
	}

	private void setSecureBootType(String type) throws IOException {
		Files.write(new File(folder.getRoot(), "factory_data_secure_boot_type").toPath(), (type + "\n").getBytes());
	}

	private File revisionFile() {
		return new File(folder.getRoot(), "factory_data_factory_revision");
	}

	/** Boots, and gives each notification up as "title: text"; clears them for the next boot. */
	private List<String> bootWarnings() throws ClassNotFoundException {
		List<String> warnings = new ArrayList<String>();
		for (Notification notification : AppHost.boot()) {
			// Every warning must be ongoing, so the user can't swipe it away.
			assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
			warnings.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
					+ notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		return warnings;
	}

	/**
	 * The expected text is built from the string resources, so the tests follow edits to them.
	 */
	private String warning(int title, int text) {
		return app.getString(title) + ": " + app.getString(text);
	}

	@Test
	public void bootWarnsOfEachProblem() throws Exception {
		setSecureBootType("0");
		revisionFile().delete();
		ShadowSystemProperties.override("ro.build.type", "userdebug");

		List<String> warnings = bootWarnings();

		// The three warnings are matched with contains, since their order isn't asserted.
		assertEquals(3, warnings.size());
		assertTrue(warnings.contains(warning(R.string.secure_boot_disabled_notification_title,
				R.string.secure_boot_disabled_notification_text)));
		assertTrue(warnings.contains(warning(R.string.factory_data_error_notification_title,
				R.string.factory_data_error_notification_text)));
		// The build warning's title is the build type followed by the title_post string.
		assertTrue(warnings.contains("userdebug " + warning(R.string.wrong_build_notification_title_post,
				R.string.wrong_build_notification_text)));
	}

	@Test
	public void eachWarningHasItsCondition() throws Exception {
		assertEquals(Arrays.asList(), bootWarnings());

		// Any value other than 49 counts as unlocked, even 48.
		setSecureBootType("48");
		assertEquals(Arrays.asList(warning(R.string.secure_boot_disabled_notification_title,
				R.string.secure_boot_disabled_notification_text)), bootWarnings());
		// Each condition is restored before the next one is broken, so each boot shows exactly one
		// warning.
		setSecureBootType("49");

		revisionFile().delete();
		assertEquals(Arrays.asList(warning(R.string.factory_data_error_notification_title,
				R.string.factory_data_error_notification_text)), bootWarnings());
		Files.write(revisionFile().toPath(), "1\n".getBytes());

		ShadowSystemProperties.override("ro.build.type", "eng");
		assertEquals(Arrays.asList("eng " + warning(R.string.wrong_build_notification_title_post,
				R.string.wrong_build_notification_text)), bootWarnings());
	}

	@Test
	public void tappingAWarningRunsTheCheckAgain() throws Exception {
		setSecureBootType("0");
		Notification notification = AppHost.boot().get(0);

		// Sending the content intent reaches FactoryReceiver, which starts the service again.
		notification.contentIntent.send();
		ShadowLooper.idleMainLooper();

		// boot already took the service started at boot, so this is the one the tap started.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(FactoryService.class.getName(), started.getComponent().getClassName());
	}
}
