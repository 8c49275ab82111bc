// Stand-in for the cl_dguid library: the device's Android ID.
package b4a.example;

import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class cl_dguid {
	public String _initialize(BA ba) {
		return "";
	}

	public String _getandroidid() {
		return Settings.Secure.getString(BA.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
