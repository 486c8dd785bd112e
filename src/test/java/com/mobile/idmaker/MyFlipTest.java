/*
 * Registers an ID through Start and checks the card MyFlip shows: the formatted text, the sample
 * photo, the logo, flipping between front and back, the front layout for each format, and the menu
 * links to Settings and My IDs.
 */
package com.mobile.idmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFlipTest {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theCardShowsTheRegisteredIdAndItsSamplePhotoAndFlips() throws Exception {
		// The photo is picked on one form, but register launches a new form, so the choice must
		// outlast this activity.
		Activity form = Start.launcher();
		form.findViewById(R.id.sampleProfiles).performClick();
		SampleImages samples = Start.next(form, SampleImages.class);
		((ListView) samples.findViewById(R.id.listView1)).performItemClick(null, 2, 0);
		MyFlip card = Start.register(1);

		// The typed "jane", "Ann" and "k" become "JANE Ann K": the first and third names are
		// upper-cased and the middle one is kept as typed. "city hospital" likewise becomes "CITY
		// HOSPITAL".
		assertEquals("JANE Ann K", text(card, R.id.cardName));
		assertEquals("CITY HOSPITAL", text(card, R.id.cardOrg1));
		assertEquals("WARD B", text(card, R.id.cardOrg2));
		assertEquals("Nurse", text(card, R.id.cardOcc));
		assertEquals("City: Kampala", text(card, R.id.cardCity));
		assertEquals("Contact: 0700123456", text(card, R.id.cardContact));
		// Each getDrawable call gives a new object, so the test compares their constant states to
		// see that the same resource was loaded.
		assertEquals(card.getDrawable(R.drawable.profile_sample3).getConstantState(),
				((ImageView) card.findViewById(R.id.cardPhoto)).getDrawable().getConstantState());
		assertEquals(card.getDrawable(R.drawable.ic_launcher).getConstantState(),
				((ImageView) card.findViewById(R.id.cardLogo)).getDrawable().getConstantState());

		LinearLayout front = (LinearLayout) card.findViewById(R.id.front);
		View back = card.findViewById(R.id.back);
		assertEquals(LinearLayout.VERTICAL, front.getOrientation());
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
		// Each click on the card swaps which side is visible, and a second click restores the
		// front.
		card.findViewById(R.id.card).performClick();
		assertEquals(View.GONE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
		card.findViewById(R.id.card).performClick();
		assertEquals(View.VISIBLE, front.getVisibility());
	}

	@Test
	public void formatTwoHasItsOwnLayout() throws Exception {
		LinearLayout front = (LinearLayout) Start.register(2).findViewById(R.id.front);
		// Format 1 lays out the front vertically, while format 2 lays it out horizontally.
		assertEquals(LinearLayout.HORIZONTAL, front.getOrientation());
	}

	@Test
	public void theMenuReachesSettingsAndMyIds() throws Exception {
		MyFlip card = Start.register(1);
		shadowOf(card).clickMenuItem(R.id.settings);
		Start.next(card, Settings.class);
		shadowOf(card).clickMenuItem(R.id.myIds);
		Start.next(card, Lister.class);
	}
}
