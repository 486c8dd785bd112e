/*
 * Builds the card from one of two sources: a database row when the "id" extra is present, or the
 * registration data in the "ID1" preferences otherwise. Both paths go through fill(), which must
 * run first because it sets the layout; only after that can the picture views and the front and
 * back panels be found. Stored IDs show pictures by drawable name only. The registered ID may also
 * show a gallery or camera file, scaled and rounded. The options menu leads to Settings and My
 * IDs.
 */
package com.mobile.idmaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The ID card: the registered ID from "ID1", or the stored ID given by the int extra "id". Format 2
 * picks the second layout; a tap on the card turns it between front and back.
 */
public class MyFlip extends SherlockActivity {
	public static final String PREFS_NAME = "ID1";
	/** Text views in the order of the values that fill() takes. */
	static final int[] TEXTS = {R.id.cardName, R.id.cardOcc, R.id.cardOrg1, R.id.cardOrg2, R.id.cardSex,
			R.id.cardAge, R.id.cardCity, R.id.cardStreet, R.id.cardContact, R.id.cardDate};
	/**
	 * Each label prefixes the TEXTS entry at the same index, so "City: " with "Gulu" shows "City:
	 * Gulu". The first four values are shown bare.
	 */
	static final String[] LABELS = {"", "", "", "", "Sex: ", "Age: ", "City: ", "Street: ", "Contact: ", "Issued: "};
	/**
	 * Looked up after fill() has set the layout; the tap listener uses them.
	 */
	View front, back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.ab));
		actionBar.setTitle("MY ID");

		Bundle extras = getIntent().getExtras();
		// A missing extras bundle and a bundle without "id" both lead to the preferences branch.
		if (extras != null && extras.containsKey("id")) {
			Cursor row = new DBHelper(this).getData(extras.getInt("id"));
			// The cursor is read at its first row, so the id must match a stored row.
			row.moveToFirst();
			// The full name joins the three name columns with single spaces; "AMY", "Lee" and "M"
			// give "AMY Lee M".
			fill(row.getInt(row.getColumnIndex("format")),
					column(row, "name") + " " + column(row, "name2") + " " + column(row, "name3"),
					column(row, "occ"), column(row, "coname"), column(row, "cotype"), column(row, "sex"),
					column(row, "age"), column(row, "place"), column(row, "street"), column(row, "phone"),
					column(row, "date"));
			showDrawable(R.id.cardPhoto, column(row, "photo"));
			showDrawable(R.id.cardSeal, column(row, "seal"));
			showDrawable(R.id.cardLogo, column(row, "logo"));
			row.close();
		} else {
			SharedPreferences id = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// Missing values default to empty strings, so an unregistered card shows bare labels.
			// A format of 0 picks the first layout.
			fill(id.getInt("ACCFORMAT", 0),
					id.getString("name1", "") + " " + id.getString("name2", "") + " " + id.getString("name3", ""),
					id.getString("occ", ""), id.getString("org1", ""), id.getString("org2", ""),
					id.getString("ACCSEX", ""), id.getString("ACCAGE", ""), id.getString("ACCCITY", ""),
					id.getString("ACCSTREET", ""), id.getString("ACCNUMBER", ""), id.getString("ACCDATE", ""));
			// Each picture passes its own keys and its target size and corner radius: the photo is
			// 300 by 310 with radius 40, the logo 170 square with 12, and the seal 400 square with
			// 200. The choice defaults to the string "null", which matches no prefix and so shows
			// ic_launcher.
			showPicture(R.id.cardPhoto, id.getString("CHOSEN", "null"), id.getString("ACCIMAGE", null),
					"my_id_photo.jpg", id.getString("SAMPLEP", "ic_launcher"), 300, 310, 40);
			showPicture(R.id.cardLogo, id.getString("CHOSENLOGO", "null"), id.getString("ACCLOGO", null),
					"my_id_logo.jpg", id.getString("SAMPLEL", "ic_launcher"), 170, 170, 12);
			showPicture(R.id.cardSeal, id.getString("CHOSENSEAL", "null"), id.getString("ACCSEAL", null),
					"my_id_seal.jpg", id.getString("SAMPLES", "ic_launcher"), 400, 400, 200);
		}

		front = findViewById(R.id.front);
		back = findViewById(R.id.back);
		findViewById(R.id.card).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the front's visibility is checked, so each tap swaps the panels and one is
				// always shown while the other is gone.
				boolean showingFront = front.getVisibility() == View.VISIBLE;
				front.setVisibility(showingFront ? View.GONE : View.VISIBLE);
				back.setVisibility(showingFront ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Reads a text column, found by name, from the cursor's current row.
	 */
	private static String column(Cursor row, String name) {
		return row.getString(row.getColumnIndex(name));
	}

	/** Sets the layout of the format (2 is Format 2, anything else Format 1) and its texts. */
	private void fill(int format, String... values) {
		// Must run before any findViewById here, because the views exist only once a layout is
		// set.
		setContentView(format == 2 ? R.layout.my_flip_2 : R.layout.my_flip);
		// TEXTS and LABELS have ten entries each, so callers must pass ten values in this order:
		// name, occupation, both organisations, sex, age, city, street, contact and date.
		for (int i = 0; i < TEXTS.length; i++)
			((TextView) findViewById(TEXTS[i])).setText(LABELS[i] + values[i]);
	}

	/** Shows the drawable with this entry name, as the registration form does for samples. */
	private void showDrawable(int viewId, String name) {
		((ImageView) findViewById(viewId)).setImageResource(getResources().getIdentifier(name, "drawable", getPackageName()));
	}

	/**
	 * Shows the picture the registration form chose: a gallery file, a camera file under My_Id/
	 * (turned upright), or a sample; ic_launcher when there is none.
	 */
	private void showPicture(int viewId, String choice, String galleryPath, String cameraFile, String sample,
			int width, int height, int corner) {
		// Stays null for a sample, for no choice, or when the file can't be decoded; any of these
		// leads to the drawable fallback below.
		Bitmap picture = null;
		// Matching by prefix lets each picture's own choice value, such as "CameraSeal" or
		// "SamplesLogo", share one branch.
		if (choice.startsWith("Gallery"))
			picture = BitmapFactory.decodeFile(galleryPath);
		else if (choice.startsWith("Camera")) {
			// Camera shots are read from a fixed file name under My_Id on external storage, one
			// name per picture kind.
			Bitmap bMap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/My_Id/" + cameraFile);
			if (bMap != null) {
				Matrix mat = new Matrix();
				// Turns the camera picture a quarter turn before it is scaled.
				mat.postRotate(90);
				picture = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), mat, true);
			}
		}
		// Scales to the fixed size without keeping the aspect ratio, so a 40 by 30 picture becomes
		// 300 by 310 for the photo, then rounds the corners with MainActivity's helper.
		if (picture != null)
			((ImageView) findViewById(viewId)).setImageBitmap(MainActivity.getRoundedCornerBitmap(
					Bitmap.createScaledBitmap(picture, width, height, false), corner));
		else
			showDrawable(viewId, choice.startsWith("Sample") ? sample : "ic_launcher");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.my_flip, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both targets are started on top of the card, which stays in the back stack.
		switch (item.getItemId()) {
		case R.id.settings:
			startActivity(new Intent(this, Settings.class));
			return true;
		case R.id.myIds:
			startActivity(new Intent(this, Lister.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
