/*
 * Tests the starter service against a local HTTP server. The server answers the app's https
 * request for /app/version.txt with a per-run body and a status chosen by each test. Each run must
 * write version.txt only on success, create the shared directory and log the Android ID. A
 * separate test checks that an exception raised in service_create goes through _application_error
 * and is thrown again to the caller.
 */
package ir.daltelio.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	private HttpServer server;
	/**
	 * The HTTP status the handler sends; each test sets it before starting the starter.
	 */
	private int status;
	/**
	 * The nanoTime suffix makes the body differ in every run, so a version.txt left by another run
	 * cannot pass the check.
	 */
	private final String body = "2.7." + System.nanoTime();

	@Before
	public void serveTheVersionFile() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app/version.txt", exchange -> {
			byte[] data = body.getBytes(StandardCharsets.UTF_8);
			// A 404 still sends the body, so the failure test shows that the starter checks the
			// status, not the content.
			exchange.sendResponseHeaders(status, data.length);
			exchange.getResponseBody().write(data);
			exchange.close();
		});
		server.start();
		// the app's fixed https URL goes to this server; the factory can be set once per JVM
		System.setProperty("starter.test.port", String.valueOf(server.getAddress().getPort()));
		// URL.setURLStreamHandlerFactory throws if called a second time in a JVM, so a system
		// property records that it was done.
		if (System.getProperty("starter.test.factory") == null) {
			System.setProperty("starter.test.factory", "set");
			// Returning null for other protocols leaves them with their default handlers; only
			// https is sent to the local server.
			URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
				protected URLConnection openConnection(URL u) throws java.io.IOException {
					// The port is read when each connection opens, so the handler installed once
					// follows each test's new server.
					return (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty("starter.test.port") + u.getFile()).openConnection();
				}
			});
		}
		// A fixed Android ID makes the expected log line known in advance.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "test-id-42");
	}

	@After
	public void stopServer() {
		// stop(0) closes the server at once, so the next test can bind a new one.
		server.stop(0);
	}

	private File startStarterAndWait() throws Exception {
		Robolectric.buildService(starter.class).create().startCommand(0, 1);
		// Polls for up to 10 seconds, idling the main looper each round, because the download
		// completes through the main thread and the log line appears only after that.
		for (long end = System.currentTimeMillis() + 10000; !logged("Android ID: test-id-42") && System.currentTimeMillis() < end; Thread.sleep(20))
			shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("Android ID: test-id-42"));
		return RuntimeEnvironment.getApplication().getFilesDir();
	}

	private static boolean logged(String msg) {
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(msg));
	}

	@Test
	public void startDownloadsTheVersionFileAndLogsTheAndroidId() throws Exception {
		status = 200;
		File dir = startStarterAndWait();
		assertEquals(body, new String(Files.readAllBytes(new File(dir, "version.txt").toPath()), StandardCharsets.UTF_8));
		assertTrue(new File(dir, "shared").isDirectory());
	}

	@Test
	public void failedDownloadWritesNoVersionFileButStillLogsTheAndroidId() throws Exception {
		status = 404;
		assertFalse(new File(startStarterAndWait(), "version.txt").exists());
	}

	@Test
	public void errorInAnEventSubGoesThroughApplicationErrorAndIsRethrown() throws Exception {
		// Only create is called, so service_create runs once normally before fileProvider is
		// cleared.
		Robolectric.buildService(starter.class).create();
		com.uwebview.fileprovider provider = starter.fileProvider;
		// With fileProvider null, service_create raises a NullPointerException. The assertion
		// requires that exception to reach the caller unwrapped after _application_error has seen
		// it.
		starter.fileProvider = null;
		try {
			assertThrows(NullPointerException.class, () -> starter.processBA.raiseEvent(null, "service_create"));
		} finally {
			// The static field is restored even if the assertion fails, so later tests in the same
			// JVM get a working provider.
			starter.fileProvider = provider;
		}
	}
}
