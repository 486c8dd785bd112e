/*
 * Built with a Context and installed as an uncaught exception handler. On a crash it writes a
 * plain-text report, offers it through a share chooser, and then kills the process.
 */
package com.mobile.idmaker;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Default handler for uncaught exceptions: offers to send a crash report (stack trace, device
 * model and Android version), then ends the process.
 */
public class UnCaughtException implements Thread.UncaughtExceptionHandler {
	private final Context context;

	public UnCaughtException(Context context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		StringWriter trace = new StringWriter();
		exception.printStackTrace(new PrintWriter(trace));
		// The report lists the thread name, device model and Android release, then a blank line
		// and the full stack trace.
		String report = "Thread: " + thread.getName() + "\nDevice: " + Build.MODEL
				+ "\nAndroid: " + Build.VERSION.RELEASE + "\n\n" + trace;

		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " crash report");
		send.putExtra(Intent.EXTRA_TEXT, report);
		Intent chooser = Intent.createChooser(send, "Send crash report");
		// NEW_TASK is needed because the context need not be an activity.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);

		// Nothing after this handler runs in the process.
		Process.killProcess(Process.myPid());
	}
}
