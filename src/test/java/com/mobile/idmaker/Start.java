/*
 * Test helpers that launch the manifest's launcher activity and follow an activity's started
 * intents one at a time. They fill forms, pick spinner entries and idle the main looper. register
 * chains these helpers into a full registration and returns the opened MyFlip, and id() reads back
 * the preferences the app saved.
 */
package com.mobile.idmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the system does, and follows the activities it starts. */
final class Start {

	/** The intent the launcher starts the app with. */
	static Intent launchIntent() {
		// The intent is taken from the package manager, so tests follow the manifest and hard-code
		// no activity class.
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/** The registered ID's preferences file. */
	static SharedPreferences id() {
		// Tests read the saved ID from this file under keys such as "occ", "org1" and "ACCFORMAT".
		return RuntimeEnvironment.getApplication().getSharedPreferences("ID1", Context.MODE_PRIVATE);
	}

	/** The launcher activity of the manifest, with the launcher's intent. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Intent launch = launchIntent();
		// The class name in the launch intent's component is loaded and cast to an Activity type.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, in that order.
		return Robolectric.buildActivity(main, launch).setup();
	}

	static Activity launcher() throws ClassNotFoundException {
		return launch().get();
	}

	/** The activity leaves the screen for another one, and comes back when that one ends. */
	static void away(ActivityController<?> activity) {
		// Pause comes before stop, which is the order the system uses when another activity covers
		// this one.
		activity.pause().stop();
	}

	static void back(ActivityController<?> activity) {
		// Restart is followed by resume, matching a stopped activity coming back to the front.
		activity.restart().resume();
	}

	/** Starts the activity that {@code from} started last, which must be {@code expected}. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Each call takes one intent off the started-activity queue. If nothing was started, the
		// intent is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Types the values into the views with these ids. */
	static void type(Activity activity, int[] ids, String... values) {
		// ids and values are paired by index, so values must have at least as many entries as ids.
		for (int i = 0; i < ids.length; i++)
			((EditText) activity.findViewById(ids[i])).setText(values[i]);
	}

	static void pickFormat(Activity activity, int position) {
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(position);
		// Idling lets any work that the selection change queued on the main looper run before the
		// caller continues.
		idle();
	}

	static void idle() {
		// Runs every task already due on the main looper, including those posted by other threads.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The registration form's fields, in the order of {@link #register}'s values. */
	static final int[] FORM = {R.id.name1, R.id.name2, R.id.name3, R.id.occupation, R.id.Organisation1,
			R.id.Organisation2, R.id.Sex, R.id.Age, R.id.currentCity, R.id.streetName, R.id.eContact};

	/** Registers through the launcher's form and returns the card it opens. */
	static MyFlip register(int format) throws Exception {
		// Every call launches a new form, so each registration starts from a fresh activity.
		Activity form = launcher();
		type(form, FORM, "jane", "Ann", "k", "Nurse", "city hospital", "ward b", "F", "31", "Kampala",
				"Main Street 4", "0700123456");
		// Format 1 and format 2 give the card different front layouts (see MyFlipTest).
		pickFormat(form, format);
		form.findViewById(R.id.finish).performClick();
		return next(form, MyFlip.class);
	}
}
