package de.dorvatra.koelner2go;

import android.util.Log;

public class Logger {

	private boolean isDebug() { return Application.debug; }

	public void debug(String tag, String message) {
		Log.d(tag,message);
	}

	public void log(String tag, String message) {
		Log.i(tag,message);
	}

	public void log(String tag, String message, Throwable e) {
		Log.i(tag,message,e);
	}

	public void logError(String tag, String message, Throwable e) {
		// Only debug and log always log. warn, error and logError print only while
		// Application.debug is true.
		if (!isDebug()) return;
		Log.e(tag,message,e);
	}

	public void warn(String tag, String message) {
		if (!isDebug()) return;
		Log.w(tag,message);
	}

	public void error(String tag, String message) {
		if (!isDebug()) return;
		Log.e(tag,message);
	}
}
