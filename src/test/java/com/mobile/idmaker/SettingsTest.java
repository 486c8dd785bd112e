/*
 * Opens Settings from the card's menu after a registration and follows its entries. It checks the
 * share intent, the Up button, the About and Contact pages, and the EditCredentials form, which
 * must either save every field and return to the card, or save nothing when a field is empty or
 * the edit is cancelled.
 */
package com.mobile.idmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.widget.ShareActionProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Registers, then opens Settings from the card's menu. */
	private static Settings settings() throws Exception {
		MyFlip card = Start.register(1);
		shadowOf(card).clickMenuItem(R.id.settings);
		return Start.next(card, Settings.class);
	}

	/** Taps the settings entry at this position and returns what it started. */
	private static <T extends Activity> T open(Settings settings, int position, Class<T> expected) {
		// Idling first lets any work queued on the main looper finish before the tap.
		Start.idle();
		ListView list = settings.getListView();
		// The row view is built from the adapter, as the list would build it, and its position
		// also serves as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return Start.next(settings, expected);
	}

	private static EditCredentials editCredentials() throws Exception {
		// Entry 0 is EditCredentials, 1 is About and 2 is Contact.
		return open(settings(), 0, EditCredentials.class);
	}

	@Test
	public void shareCarriesTheShareTextAndUpGoesToTheCard() throws Exception {
		Settings settings = settings();
		// ActionBarSherlock keeps the share intent in its package-private chooser model.
		Class<?> model = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel");
		Method get = model.getMethod("get", Context.class, String.class);
		// A public method of a non-public class still throws IllegalAccessException when invoked
		// by reflection from another package, unless setAccessible is set.
		get.setAccessible(true);
		// The model is static (null receiver) and keyed by the context and the history file that
		// ShareActionProvider uses by default.
		Object chooser = get.invoke(null, settings, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
		Method getIntent = model.getMethod("getIntent");
		getIntent.setAccessible(true);
		Intent share = (Intent) getIntent.invoke(chooser);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("mobile identity card"));

		// Up from Settings starts MyFlip, the card.
		shadowOf(settings).clickMenuItem(android.R.id.home);
		assertEquals(MyFlip.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutAndContactShowTheirTextAndGoUpToSettings() throws Exception {
		Settings settings = settings();
		SherlockActivity about = open(settings, 1, About.class);
		assertEquals("ABOUT", about.getSupportActionBar().getTitle());
		assertEquals(about.getString(R.string.about), ((TextView) about.findViewById(R.id.general_string)).getText().toString());
		shadowOf(about).clickMenuItem(android.R.id.home);
		// About and Contact both go Up to Settings, not to the card.
		assertEquals(Settings.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

		SherlockActivity contact = open(settings, 2, Contact.class);
		assertEquals("CONTACT", contact.getSupportActionBar().getTitle());
		assertEquals(contact.getString(R.string.contact), ((TextView) contact.findViewById(R.id.general_string)).getText().toString());
		shadowOf(contact).clickMenuItem(android.R.id.home);
		assertEquals(Settings.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editCredentialsIsPrefilledAndFinishSaves() throws Exception {
		EditCredentials edit = editCredentials();
		// Registration saved "jane" upper-cased, so the form is filled with "JANE".
		assertEquals("JANE", ((EditText) edit.findViewById(R.id.name1)).getText().toString());
		assertEquals("0700123456", ((EditText) edit.findViewById(R.id.eContactEdit)).getText().toString());
		Start.type(edit, new int[] {R.id.occupation, R.id.Organisation1}, "Doctor", "clinic");
		Start.pickFormat(edit, 2);
		edit.findViewById(R.id.finish).performClick();
		// Occupation is saved as typed, Organisation1 "clinic" as "CLINIC", and spinner position 2
		// as ACCFORMAT 2.
		assertEquals("Doctor", Start.id().getString("occ", null));
		assertEquals("CLINIC", Start.id().getString("org1", null));
		assertEquals(2, Start.id().getInt("ACCFORMAT", 0));
		Start.next(edit, MyFlip.class);
	}

	@Test
	public void editCredentialsWithAnEmptyFieldSavesNothing() throws Exception {
		EditCredentials edit = editCredentials();
		// An empty street name blocks the whole save, so the changed occupation is dropped as
		// well.
		Start.type(edit, new int[] {R.id.occupation, R.id.streetName}, "Doctor", "");
		edit.findViewById(R.id.finish).performClick();
		assertEquals("Important field not filled!!", ShadowToast.getTextOfLatestToast());
		assertEquals("Nurse", Start.id().getString("occ", null));
		// A failed save starts nothing and leaves the form open.
		assertEquals(null, shadowOf(edit).getNextStartedActivity());
	}

	@Test
	public void editCredentialsCancelSavesNothing() throws Exception {
		EditCredentials edit = editCredentials();
		Start.type(edit, new int[] {R.id.occupation}, "Doctor");
		// Cancel finishes the form without saving, yet still starts the card.
		edit.findViewById(R.id.cancel).performClick();
		assertEquals("Nurse", Start.id().getString("occ", null));
		assertTrue(edit.isFinishing());
		Start.next(edit, MyFlip.class);
	}
}
