package com.go.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Records an uncaught exception in the app's files and hands it on to the handler that was
 * installed before.
 */
public class CrashReport implements Thread.UncaughtExceptionHandler {

	private Context context;
	private Thread.UncaughtExceptionHandler previousHandler;

	public void start(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Already installed by an earlier start: keep that one.
		if (!(current instanceof CrashReport)) {
			previousHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(new File(
					context.getFilesDir(), "crash.log"), true));
			writer.println(System.currentTimeMillis() + " " + thread.getName());
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
