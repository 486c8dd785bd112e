/*
 * Robolectric tests that drive the My IDs list end to end. myIds() registers through the form and
 * opens the list from the card's menu; add() goes through the Add screen; longPress() brings up a
 * row's dialog. Each helper hands on the newest activity with Start.next, so the steps must run in
 * the order a user would take them. Assertions cover the sorting, validation, editing, deleting
 * and key handling of the list.
 */
package com.mobile.idmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ListerTest {

	/**
	 * Field ids in the order that Start.type fills them: three names, occupation, both
	 * organisations, sex, age, city, street and contact.
	 */
	static final int[] FORM = {R.id.name1, R.id.name2, R.id.name3, R.id.occupation, R.id.Organisation1,
			R.id.Organisation2, R.id.Sex, R.id.Age, R.id.currentCity, R.id.streetName, R.id.eContactEdit};

	/** My IDs, opened from the card's menu after registering. */
	static Lister myIds() throws Exception {
		// Registering first makes the card, not the form, the screen that opens My IDs.
		MyFlip card = Start.register(1);
		shadowOf(card).clickMenuItem(R.id.myIds);
		return Start.next(card, Lister.class);
	}

	static List<String> rows(Lister lister) {
		ListView list = (ListView) lister.findViewById(R.id.listView1);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add((String) list.getAdapter().getItem(i));
		return rows;
	}

	/** Adds an ID through the Add menu and returns the list that Finish opens. */
	static Lister add(Lister lister, String name, String organisation, int format) {
		shadowOf(lister).clickMenuItem(R.id.add);
		// The list closes itself when it opens the Add form.
		assertTrue(lister.isFinishing());
		AddID add = Start.next(lister, AddID.class);
		// Every required field is filled, so Finish saves; the middle name "m" later shows
		// upper-cased on the card.
		Start.type(add, FORM, name, "Lee", "m", "Pilot", organisation, "air", "M", "40", "Gulu", "Lake Road", "0772000111");
		Start.pickFormat(add, format);
		add.findViewById(R.id.finish).performClick();
		return Start.next(add, Lister.class);
	}

	/** Holds a finger on the row until the long press fires, then lifts it. */
	static void longPress(Lister lister, int position) {
		ListView list = (ListView) lister.findViewById(R.id.listView1);
		View row = list.getChildAt(position);
		// getX and getY give the row's place in its parent, the list, so the touch lands in the
		// middle of that row.
		float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the main looper by twice the long-press timeout lets the long press fire while
		// the finger is still down.
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2, TimeUnit.MILLISECONDS);
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		Start.idle();
		// A long press must show a dialog and keep the list open.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(lister.isFinishing());
	}

	static void press(int button) {
		// Acts on whichever dialog is newest, so consecutive calls can answer one dialog and then
		// the dialog it opens.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Start.idle();
	}

	@Test
	public void addedIdsAreListedByName() throws Exception {
		// "zoe" is added before "amy", yet amy's row comes first, so the rows are ordered by name.
		// Each row is digits followed by "id", then the upper-cased name and first organisation.
		Lister lister = add(add(myIds(), "zoe", "zebra co", 2), "amy", "acme", 1);
		List<String> rows = rows(lister);
		assertEquals(2, rows.size());
		assertTrue(rows.get(0), rows.get(0).matches("\\d+id\nAMY\nACME"));
		assertTrue(rows.get(1), rows.get(1).matches("\\d+id\nZOE\nZEBRA CO"));
	}

	@Test
	public void anEmptyFieldAddsNothing() throws Exception {
		Lister lister = myIds();
		shadowOf(lister).clickMenuItem(R.id.add);
		AddID add = Start.next(lister, AddID.class);
		// name2 and name3 are not required; the empty age is what stops the save.
		Start.type(add, FORM, "amy", "", "", "Pilot", "acme", "air", "M", "", "Gulu", "Lake Road", "0772000111");
		add.findViewById(R.id.finish).performClick();
		assertEquals("Important field not filled!!", ShadowToast.getTextOfLatestToast());
		// Zero rows shows the form returned before save().
		assertEquals(0, new DBHelper(RuntimeEnvironment.getApplication()).numberOfRows());
	}

	@Test
	public void aTapOpensTheCardOfThatId() throws Exception {
		Lister lister = add(myIds(), "amy", "acme", 2);
		((ListView) lister.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		MyFlip card = Start.next(lister, MyFlip.class);
		assertEquals("AMY Lee M", MyFlipTest.text(card, R.id.cardName));
		assertEquals("ACME", MyFlipTest.text(card, R.id.cardOrg1));
		assertEquals("City: Gulu", MyFlipTest.text(card, R.id.cardCity));
		// A horizontal front is how these tests recognise the Format 2 layout.
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) card.findViewById(R.id.front)).getOrientation());
	}

	@Test
	public void editKeepsTheFormatAndShowsTheChange() throws Exception {
		Lister lister = add(myIds(), "amy", "acme", 2);
		longPress(lister, 0);
		// The positive button opens the edit screen for that row.
		press(AlertDialog.BUTTON_POSITIVE);
		UpdateID edit = Start.next(lister, UpdateID.class);
		assertEquals("AMY", ((EditText) edit.findViewById(R.id.name1)).getText().toString());
		assertEquals("0772000111", ((EditText) edit.findViewById(R.id.eContactEdit)).getText().toString());
		Start.type(edit, new int[] {R.id.Organisation1}, "beta ltd");
		edit.findViewById(R.id.finish).performClick();
		Lister fresh = Start.next(edit, Lister.class);
		// Only the first organisation changed; save() upper-cases "beta ltd" to "BETA LTD".
		assertTrue(rows(fresh).get(0).endsWith("\nAMY\nBETA LTD"));

		((ListView) fresh.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		MyFlip card = Start.next(fresh, MyFlip.class);
		// Still Format 2, because the edit never touched the spinner and the stored format was
		// kept.
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) card.findViewById(R.id.front)).getOrientation());
	}

	@Test
	public void deleteAfterYesRemovesTheRow() throws Exception {
		Lister lister = add(add(myIds(), "zoe", "zebra co", 1), "amy", "acme", 1);
		longPress(lister, 0);
		// The first negative press picks delete for amy's row at position 0; the second answers
		// the confirmation that follows, leaving only zoe.
		press(AlertDialog.BUTTON_NEGATIVE);
		press(AlertDialog.BUTTON_NEGATIVE);
		List<String> rows = rows(Start.next(lister, Lister.class));
		assertEquals(1, rows.size());
		assertTrue(rows.get(0).endsWith("\nZOE\nZEBRA CO"));
	}

	@Test
	public void backGoesToTheCardAndOtherKeysAreLeftToTheSystem() throws Exception {
		Lister lister = myIds();
		// A key the list does not handle returns false and leaves the list open.
		assertFalse(lister.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(lister.isFinishing());
		// Back is consumed, closes the list and opens the card.
		assertTrue(lister.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(lister.isFinishing());
		Start.next(lister, MyFlip.class);
	}
}
