// Stand-in for the FileProvider library module: prepares the internal folder it shares from.
package com.uwebview;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class fileprovider {
	public String _initialize(BA ba) {
		new java.io.File(File.getDirInternal(), "shared").mkdirs();
		return "";
	}
}
