/*
 * Runs the whole app start under Robolectric. main is set up, then the queue of started services
 * is drained. Each queued intent's component class is built, created and given a start command,
 * and services started along the way join the queue. Finally the main looper is idled for up to 15
 * seconds, until a log line starting with "Android ID: " appears.
 */
package ir.daltelio.ai;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start command (see README): runs main, then creates and starts the services it started, as Android would. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(main.class).setup();
		// The loop ends only when the queue is empty, so a service that starts another one keeps
		// it going.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			Class<?> service = Class.forName(intent.getComponent().getClassName());
			// Flags 0 and start id 1 stand for a first, plain start.
			Robolectric.buildService(service.asSubclass(android.app.Service.class), intent).create().startCommand(0, 1);
		}
		// the starter's download ends on the main thread
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
				&& ShadowLog.getLogs().stream().noneMatch(l -> l.msg.startsWith("Android ID: ")); Thread.sleep(20))
			shadowOf(Looper.getMainLooper()).idle();
	}
}
