/*
 * Checks main's start order under Robolectric. Setup queues the starter, and the layouts stay
 * absent until the starter is created. Creating it releases the deferred activity_create, which
 * starts reminderservice and loads both layouts. The resume that setup already delivered then
 * writes a fresh last_app_open.txt.
 */
package ir.daltelio.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void mainWaitsForTheStarterThenStartsTheReminderRecordsTheOpenAndLoadsItsLayouts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Intent starterStart = shadowOf(app).getNextStartedService();
		assertEquals(starter.class.getName(), starterStart.getComponent().getClassName());
		// Setup has run onCreate and onResume, yet the app view is missing because activity_create
		// is still waiting.
		assertNull("Activity_Create waits for the starter", activity.findViewById(R.id.app));

		long before = System.currentTimeMillis();
		// Creating the starter runs the waiting runnable, so the create and the pending resume
		// both happen inside this call.
		Robolectric.buildService(starter.class, starterStart).create();
		assertNotNull(activity.findViewById(R.id.app));
		assertNotNull(activity.findViewById(R.id.pars1));
		assertEquals(reminderservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		long opened = Long.parseLong(Common.File.ReadString(Common.File.getDirInternal(), "last_app_open.txt"));
		// The stored time must fall between the moment before the starter was created and now,
		// which shows that the resume wrote it and not an older run.
		assertTrue(opened >= before && opened <= System.currentTimeMillis());
	}
}
