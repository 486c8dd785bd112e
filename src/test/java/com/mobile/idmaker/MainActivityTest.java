/*
 * Robolectric tests of the registration form, MainActivity, and the screens it opens, driven
 * through the Start helpers that launch the form, type into fields and move to the next started
 * activity. Picture picks go through real activity results. Media is a content provider that
 * answers the form's media queries with a file each test writes. Saved state is checked in the
 * preferences that Start.id() returns, and the last test covers the crash handler the form
 * installs.
 */
package com.mobile.idmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void finishSavesTheFormAndOpensTheCard() throws Exception {
		// After registering with format 2, the checks show upper-cased first and last names and
		// organisations, ACCNAME marking the user as registered, and a date in dd/MM/yyyy HH:mm:ss
		// form.
		Start.register(2);
		SharedPreferences id = Start.id();
		assertEquals("filled", id.getString("ACCNAME", null));
		assertEquals("JANE", id.getString("name1", null));
		assertEquals("Ann", id.getString("name2", null));
		assertEquals("K", id.getString("name3", null));
		assertEquals("CITY HOSPITAL", id.getString("org1", null));
		assertEquals("WARD B", id.getString("org2", null));
		assertEquals("Nurse", id.getString("occ", null));
		assertEquals("0700123456", id.getString("ACCNUMBER", null));
		assertEquals(2, id.getInt("ACCFORMAT", 0));
		assertTrue(id.getString("ACCDATE", "").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void anEmptyRequiredFieldSavesNothing() throws Exception {
		Activity form = Start.launcher();
		// The street is left empty; name2 and name3 are empty too, but they are not required.
		Start.type(form, Start.FORM, "jane", "", "", "Nurse", "city hospital", "ward b", "F", "31", "Kampala",
				"", "0700123456");
		form.findViewById(R.id.finish).performClick();
		assertEquals("Important field not filled!!", ShadowToast.getTextOfLatestToast());
		assertNull(Start.id().getString("ACCNAME", null));
		// No started activity shows the form stayed open.
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void countersFollowTypedLength() throws Exception {
		Activity form = Start.launcher();
		Start.type(form, new int[] {R.id.Organisation1, R.id.name3}, "ACME", "Q");
		// The first organisation counter begins with the typed length, 4 for "ACME".
		assertTrue(((TextView) form.findViewById(R.id.counter)).getText().toString().startsWith("4/"));
		// One character in name3 reads "1/1" followed by two spaces.
		assertEquals("1/1  ", ((TextView) form.findViewById(R.id.counter3)).getText().toString());
	}

	@Test
	public void aRegisteredUserGoesStraightToTheCard() throws Exception {
		// A stored ACCNAME is what marks the user as registered.
		Start.id().edit().putString("ACCNAME", "filled").commit();
		Intent launch = Start.launchIntent();
		// The system stops a start that finished in onCreate there.
		Activity main = Robolectric.buildActivity(MainActivity.class, launch).create().get();
		assertTrue(main.isFinishing());
		// The form finishes inside onCreate and starts the card instead.
		assertEquals(MyFlip.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void samplePicksAreSavedAndPreviewed() throws Exception {
		ActivityController<? extends Activity> controller = Start.launch();
		Activity form = controller.get();
		int[] buttons = {R.id.sampleProfiles, R.id.sampleSeals, R.id.sampleLogos};
		int[] previews = {R.id.photoPreview, R.id.sealPreview, R.id.logoPreview};
		int[] picked = {R.drawable.profile_sample2, R.drawable.sample3, R.drawable.logo_sample4};
		// These arrays run in parallel by index: button, preview, picked drawable, and then the
		// saved choice key and value with the sample key and name.
		String[][] saved = {{"CHOSEN", "Samples", "SAMPLEP", "profile_sample2"},
				{"CHOSENSEAL", "SampleSeal", "SAMPLES", "sample3"}, {"CHOSENLOGO", "SamplesLogo", "SAMPLEL", "logo_sample4"}};
		for (int i = 0; i < 3; i++) {
			form.findViewById(buttons[i]).performClick();
			// Start.away and Start.back bracket the visit to the sample list, so each preview is
			// checked after the form comes back.
			Start.away(controller);
			SampleImages samples = Start.next(form, SampleImages.class);
			ListView list = (ListView) samples.findViewById(R.id.listView1);
			// The profile list picks position 1 and the seal and logo lists position 2, matching
			// profile_sample2, sample3 and logo_sample4.
			list.performItemClick(null, i == 0 ? 1 : 2, 0);
			assertTrue(samples.isFinishing());
			assertEquals(saved[i][1], Start.id().getString(saved[i][0], null));
			assertEquals(saved[i][3], Start.id().getString(saved[i][2], null));
			Start.back(controller);
			// Comparing constant states checks that the preview shows the same drawable resource,
			// not the same object.
			assertEquals(form.getDrawable(picked[i]).getConstantState(),
					((ImageView) form.findViewById(previews[i])).getDrawable().getConstantState());
		}
	}

	/** Serves one row whose _data column names a file, and scans files, as the media store does. */
	public static class Media extends ContentProvider {
		/**
		 * Set by each test before the provider is registered; every query returns it.
		 */
		static String path;
		public boolean onCreate() { return true; }
		/**
		 * Every call, whatever its method, returns the same file Uri under EXTRA_STREAM.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
			return out;
		}
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// The cursor has whatever columns were asked for but one value, so it serves a
			// single-column query such as _data.
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] {path});
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Writes a small image at the file, as a camera or a gallery app would have it. */
	static File image(File image) throws Exception {
		FileOutputStream out = new FileOutputStream(image);
		// A blank 40 by 30 PNG is enough for BitmapFactory to decode a real picture.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return image;
	}

	@Test
	public void galleryPicksAreStoredAndPreviewed() throws Exception {
		File image = image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png"));
		Media.path = image.getPath();
		// Registered under the authority of the picked Uri used below.
		Robolectric.setupContentProvider(Media.class, "media.test");

		ActivityController<? extends Activity> controller = Start.launch();
		Activity form = controller.get();
		int[] choosers = {R.id.photoChooser, R.id.logoChooser, R.id.sealChooser};
		int[] previews = {R.id.photoPreview, R.id.logoPreview, R.id.sealPreview};
		String[] keys = {"ACCIMAGE", "ACCLOGO", "ACCSEAL"};
		for (int i = 0; i < 3; i++) {
			form.findViewById(choosers[i]).performClick();
			// In the choice dialog the negative button picks the gallery and the positive button
			// the camera.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Start.idle();
			Intent pick = shadowOf(form).getNextStartedActivity();
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			Start.away(controller);
			shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
					new Intent().setData(Uri.parse("content://media.test/images/1")));
			// Each resolved path is stored under the key for its picture.
			assertEquals(image.getPath(), Start.id().getString(keys[i], null));
			Start.back(controller);
			assertTrue(((ImageView) form.findViewById(previews[i])).getDrawable() instanceof BitmapDrawable);
		}
	}

	@Test
	public void cameraCaptureWritesUnderMyIdAndACancelAsksAgain() throws Exception {
		// Here Media answers for the "media" authority used on the camera path.
		Robolectric.setupContentProvider(Media.class, "media");
		Activity form = Start.launcher();
		form.findViewById(R.id.photoChooser).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Start.idle();
		Intent capture = shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		File photo = new File(Environment.getExternalStorageDirectory(), "My_Id/my_id_photo.jpg");
		// The output file's Uri is stored under "picture", and its My_Id directory exists before
		// the camera runs.
		assertEquals(Uri.fromFile(photo).toString(), Start.id().getString("picture", null));
		assertTrue(photo.getParentFile().isDirectory());
		assertFalse(choice.isShowing());

		// A cancelled capture reopens the same choice dialog and leaves CHOSEN at "null".
		shadowOf(form).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertTrue(choice.isShowing());
		assertEquals("null", Start.id().getString("CHOSEN", null));
	}

	@Test
	public void aCameraPictureAfterAGalleryPickIsKeptAndPreviewed() throws Exception {
		Media.path = image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png")).getPath();
		Robolectric.setupContentProvider(Media.class, "media");
		ActivityController<? extends Activity> controller = Start.launch();
		Activity form = controller.get();
		form.findViewById(R.id.logoChooser).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Start.idle();
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/images/1")));

		form.findViewById(R.id.sealChooser).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Start.idle();
		Intent capture = shadowOf(form).getNextStartedActivity();
		Start.away(controller);
		// The capture file is written at the Uri stored under "pictureSeal", as a camera would,
		// before the result arrives.
		image(new File(Uri.parse(Start.id().getString("pictureSeal", null)).getPath()));
		shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals("Image set successfully.", ShadowToast.getTextOfLatestToast());
		// The seal is marked CameraSeal even though the logo was picked from the gallery earlier
		// on the same form.
		assertEquals("CameraSeal", Start.id().getString("CHOSENSEAL", null));
		Start.back(controller);
		assertTrue(((ImageView) form.findViewById(R.id.sealPreview)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void cancelClearsThePictureChoicesAndCloses() throws Exception {
		// Seeded choices show that Cancel resets them to the string "null".
		Start.id().edit().putString("CHOSEN", "Samples").putString("CHOSENLOGO", "SamplesLogo").commit();
		Activity form = Start.launcher();
		form.findViewById(R.id.cancel).performClick();
		assertEquals("null", Start.id().getString("CHOSEN", null));
		assertEquals("null", Start.id().getString("CHOSENLOGO", null));
		assertTrue(form.isFinishing());
	}

	@Test
	public void menuHelpOpensHelp() throws Exception {
		Activity form = Start.launcher();
		// The menu handler is called directly with a RoboMenuItem.
		form.onOptionsItemSelected(new RoboMenuItem(R.id.help));
		Help help = Start.next(form, Help.class);
		assertEquals(help.getString(R.string.help),
				((TextView) help.findViewById(R.id.general_string)).getText().toString());
	}

	@Test
	public void theInstalledHandlerOffersACrashReportAndEndsTheProcess() throws Exception {
		// Launching the form is what installs the app's handler as the default.
		Start.launcher();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("card broke"));
		// The chooser is started through the application context.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("card broke"));
		assertNotNull(send.getStringExtra(Intent.EXTRA_SUBJECT));
		// ShadowProcess records the kill instead of ending the test run.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
