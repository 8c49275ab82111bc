// Stand-in for the HttpJob library module: one download on a background thread, JobDone on the main thread.
package ir.daltelio.ai;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class httpjob {
	public boolean _succeeded;
	private BA ba;
	private byte[] body;

	/**
	 * The name and target are ignored in this stub, unlike the HttpJob module, which keeps them as
	 * the job's name and the module that gets JobDone.
	 */
	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		return "";
	}

	public String _download(final String link) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
					_succeeded = c.getResponseCode() / 100 == 2;
					if (_succeeded) {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						File.Copy2(c.getInputStream(), out);
						body = out.toByteArray();
					}
				} catch (Exception e) {
					BA.LogInfo("HttpJob: " + e);
					_succeeded = false;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						ba.raiseEvent(httpjob.this, "jobdone", httpjob.this);
					}
				});
			}
		}).start();
		return "";
	}

	public File.InputStreamWrapper _getstream() {
		File.InputStreamWrapper in = new File.InputStreamWrapper();
		in.setObject(new ByteArrayInputStream(body));
		return in;
	}

	public String _clear() {
		body = null;
		return "";
	}
}
