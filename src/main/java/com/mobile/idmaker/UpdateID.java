/*
 * Reuses the AddID form. onCreate lets the parent build the views and spinner, then loads the row
 * named by the "id" extra into the fields and keeps its picture names and format. save() is
 * overridden so that Finish updates that row instead of inserting one. Validation, upper-casing
 * and the return to the list come from AddID unchanged.
 */
package com.mobile.idmaker;

import android.database.Cursor;
import android.os.Bundle;

/**
 * Edits the stored ID given by the int extra "id" on the AddID form. Finish updates that row,
 * keeping its pictures, and its format unless another is picked.
 */
public class UpdateID extends AddID {
	int id;
	/**
	 * Picture names taken from the row and written back as they were, so an edit never changes
	 * them.
	 */
	String photo, seal, logo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first, because the fields and mydb are set only by AddID.onCreate.
		super.onCreate(savedInstanceState);
		actionBar.setTitle("EDIT ID");
		// An intent without the extra gives 0.
		id = getIntent().getIntExtra("id", 0);
		Cursor row = mydb.getData(id);
		row.moveToFirst();
		names1.setText(row.getString(row.getColumnIndex("name")));
		names2.setText(row.getString(row.getColumnIndex("name2")));
		names3.setText(row.getString(row.getColumnIndex("name3")));
		occs.setText(row.getString(row.getColumnIndex("occ")));
		org1.setText(row.getString(row.getColumnIndex("coname")));
		org2.setText(row.getString(row.getColumnIndex("cotype")));
		Sex.setText(row.getString(row.getColumnIndex("sex")));
		Age.setText(row.getString(row.getColumnIndex("age")));
		CurrentCity.setText(row.getString(row.getColumnIndex("place")));
		street.setText(row.getString(row.getColumnIndex("street")));
		contact.setText(row.getString(row.getColumnIndex("phone")));
		photo = row.getString(row.getColumnIndex("photo"));
		seal = row.getString(row.getColumnIndex("seal"));
		logo = row.getString(row.getColumnIndex("logo"));
		// The placeholder selection never overwrites idFormat, so this stored format survives
		// unless the user picks another.
		idFormat = row.getInt(row.getColumnIndex("format"));
		row.close();
	}

	@Override
	void save(String name, String phone, String name2, String name3, String street, String place, String occ,
			String sex, String coname, String cotype, String age, String date) {
		// The date argument is the time Finish was pressed, so each edit stores a new date.
		mydb.updateContact(id, name, phone, name2, name3, street, place, occ, sex, coname, cotype, age, date,
				photo, seal, logo, idFormat);
	}
}
