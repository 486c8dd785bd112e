/*
 * Collects an ID from eleven text fields and a format spinner. On Finish it checks nine required
 * fields and stamps the current time, then calls save(), which adds the sample picture names kept
 * in preferences and hands the row to DBHelper. The fields, idFormat, actionBar and mydb are
 * package-visible so that a subclass can prefill them after onCreate and override save(); UpdateID
 * does both. Both buttons end in showList(), so this form never returns to the screen that opened
 * it.
 */
package com.mobile.idmaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Form for a new stored ID on the edit_credentials layout. Finish inserts it through DBHelper with
 * the sample pictures picked on the registration form; Finish and Cancel return to My IDs.
 */
public class AddID extends SherlockActivity {
	/**
	 * The same preferences file the registration form writes its sample picks into; save() reads
	 * them from here.
	 */
	public static final String PREFS_NAME = "ID1";
	EditText names1, names2, names3, occs, org1, org2, Sex, Age, CurrentCity, contact, street;
	/**
	 * Stays 0 until a real format is picked, and is passed unchanged to the database.
	 */
	int idFormat;
	ActionBar actionBar;
	DBHelper mydb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_credentials);
		actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.ab));
		actionBar.setTitle("ADD ID");
		mydb = new DBHelper(this);

		names1 = (EditText) findViewById(R.id.name1);
		names2 = (EditText) findViewById(R.id.name2);
		names3 = (EditText) findViewById(R.id.name3);
		occs = (EditText) findViewById(R.id.occupation);
		org1 = (EditText) findViewById(R.id.Organisation1);
		org2 = (EditText) findViewById(R.id.Organisation2);
		Sex = (EditText) findViewById(R.id.Sex);
		Age = (EditText) findViewById(R.id.Age);
		CurrentCity = (EditText) findViewById(R.id.currentCity);
		contact = (EditText) findViewById(R.id.eContactEdit);
		street = (EditText) findViewById(R.id.streetName);

		// Position 0 is the placeholder and keeps the format there is.
		Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				Arrays.asList("-Select ID format-", "Format 1", "Format 2"));
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner position doubles as the format number, so "Format 2" at position 2
				// stores 2.
				if (position > 0)
					idFormat = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// name2 and name3 are not in this check, so they may be empty. The first empty
				// required field shows the toast and returns before anything is saved or the
				// screen closes.
				for (EditText field : new EditText[] {names1, occs, org1, org2, Sex, CurrentCity, Age, contact, street}) {
					if (field.getText().toString().length() == 0) {
						Toast toast = Toast.makeText(getApplicationContext(), "Important field not filled!!", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return;
					}
				}
				// Two-digit day and month, a four-digit year and a 24-hour time, taken when Finish
				// is pressed.
				String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
				// Names and both organisations are upper-cased with the English locale so that the
				// device language can't change letters; for example "amy" is stored as "AMY". The
				// middle name and the other values are stored as typed.
				save(names1.getText().toString().toUpperCase(Locale.ENGLISH), contact.getText().toString(),
						names2.getText().toString(), names3.getText().toString().toUpperCase(Locale.ENGLISH),
						street.getText().toString(), CurrentCity.getText().toString(), occs.getText().toString(),
						Sex.getText().toString(), org1.getText().toString().toUpperCase(Locale.ENGLISH),
						org2.getText().toString().toUpperCase(Locale.ENGLISH), Age.getText().toString(), date);
				showList();
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showList();
			}
		});
	}

	/** Inserts the ID; the arguments follow DBHelper.insertContact's order. */
	void save(String name, String phone, String name2, String name3, String street, String place, String occ,
			String sex, String coname, String cotype, String age, String date) {
		// Each sample falls back to the drawable name ic_launcher when none was picked.
		SharedPreferences samples = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		mydb.insertContact(name, phone, name2, name3, street, place, occ, sex, coname, cotype, age, date,
				samples.getString("SAMPLEP", "ic_launcher"), samples.getString("SAMPLES", "ic_launcher"),
				samples.getString("SAMPLEL", "ic_launcher"), idFormat);
	}

	/** A fresh My IDs list, in place of any older one under this screen. */
	void showList() {
		Intent list = new Intent(this, Lister.class);
		// With CLEAR_TOP, any list already in the task is replaced rather than stacked, and
		// finish() removes this form so Back from the list does not return to it.
		list.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(list);
		finish();
	}
}
