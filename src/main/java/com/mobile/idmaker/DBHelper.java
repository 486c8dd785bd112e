/*
 * Stores ID records in a single SQLite table, myids, with an integer key and sixteen data columns:
 * fifteen text columns and one integer format column. Callers insert, update, delete and fetch
 * rows by id, count them, or get every row as display strings sorted by name. Each method opens
 * the database itself through the helper's readable or writable handle.
 */
package com.mobile.idmaker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {
	
	//Variables

	public static final String DATABASE_NAME = "MyIDsDB.db";
	//Table and columns
	public static final String myids_TABLE_NAME = "myids";
	public static final String myids_COLUMN_ID = "id";	
	public static final String myids_COLUMN_NAME = "name";
	public static final String myids_COLUMN_PHONE = "phone";
	public static final String myids_COLUMN_NAME2 = "name2";
	public static final String myids_COLUMN_NAME3 = "name3";
	public static final String myids_COLUMN_STREET = "street";
	public static final String myids_COLUMN_CITY = "place";
	public static final String myids_COLUMN_occ = "occ";
	public static final String myids_COLUMN_sex="sex";
	public static final String myids_COLUMN_CONAME="coname";
	public static final String myids_COLUMN_cotype="cotype";
	public static final String myids_COLUMN_age="age";
	public static final String myids_COLUMN_date="date";
	public static final String myids_COLUMN_photo="photo";
	public static final String myids_COLUMN_seal="seal";
	public static final String myids_COLUMN_logo="logo";
	public static final String myids_COLUMN_format="format";

	private HashMap hp;

	//constructor 
	public DBHelper(Context context) {
		// Version 1 is stored in the database file, and onUpgrade runs only when a later build
		// passes a higher number here.
		super(context, DATABASE_NAME , null, 1);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// create table for the dataset
		db.execSQL(
				"create table myids " +
				"(id integer primary key, name text,phone text,name2 text,name3 text, street text,place text, occ text, sex text, coname text,cotype text,age text,date text,photo text,seal text,logo text, format integer)"
				);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// When the else branch runs, myids is dropped so the onCreate call below rebuilds it
		// empty, and every stored row is lost.
		if (newVersion > oldVersion){
			// upgrade options
			db.execSQL("ALTER TABLE foo ADD COLUMN new_column INTEGER DEFAULT 0");

		} else {

			// drop everything - not a good option.
			db.execSQL("DROP TABLE IF EXISTS myids");
		}
		
		onCreate(db);
	}
	
	//Method to insert a record to table myids
	public boolean insertContact  (String name, String phone, String name2, String name3, String street,
			String place, String occ, String sex , String coname, String cotype, String age, String date,
			String photo, String seal, String logo,int format)
	{
		// Each argument goes to the column of the same name. id is left out, so as an integer
		// primary key it takes a new rowid, typically one above the largest, for example 6 after
		// 5. The insert result is not checked, and true is always returned.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", name);
		contentValues.put("phone", phone);
		contentValues.put("name2",name2);
		contentValues.put("name3", name3);
		contentValues.put("street", street);
		contentValues.put("place", place);
		contentValues.put("occ", occ);
		contentValues.put("sex", sex);
		contentValues.put("coname", coname);
		contentValues.put("cotype",cotype);
		contentValues.put("age", age);
		contentValues.put("date", date);
		contentValues.put("photo", photo);
		contentValues.put("seal", seal);
		contentValues.put("logo", logo);
		contentValues.put("format", format);
		
		db.insert("myids", null, contentValues);
		return true;
	}
	
	public Cursor getData(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns a cursor positioned before its first row. It holds zero or one row, since id is
		// the primary key, and the caller must move it and close it.
		Cursor res =  db.rawQuery( "select * from myids where id="+id+"", null );
		return res;
	}
	
	public int numberOfRows(){
		SQLiteDatabase db = this.getReadableDatabase();
		// queryNumEntries gives a long, which is narrowed to int.
		int numRows = (int) DatabaseUtils.queryNumEntries(db, myids_TABLE_NAME);
		return numRows;
	}

	public boolean updateContact (Integer id, String name, String phone, String name2, String name3,
		String street, String place, String occ, String sex, String coname, String cotype,String age
		,String date, String photo, String seal, String logo, int format)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", name);
		contentValues.put("phone", phone);
		contentValues.put("name2",name2);
		contentValues.put("name3", name3);
		contentValues.put("street", street);
		contentValues.put("place", place);
		contentValues.put("occ", occ);
		contentValues.put("sex", sex);
		contentValues.put("coname", coname);
		contentValues.put("cotype",cotype);
		contentValues.put("age", age);
		contentValues.put("date", date);
		contentValues.put("photo", photo);
		contentValues.put("seal", seal);
		contentValues.put("logo", logo);
		contentValues.put("format", format);
		// All sixteen columns are overwritten for the matching id. The call returns true even when
		// no row matched, and a null id throws when unboxed.
		db.update("myids", contentValues, "id = ? ", new String[] { Integer.toString(id) } );
		return true;
	}

	public Integer deleteContact (Integer id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Returns the number of rows removed: 1 for an existing id, 0 otherwise.
		return db.delete("myids", 
				"id = ? ", 
				new String[] { Integer.toString(id) });
	}

	public ArrayList getAllContacts()
	{
		ArrayList array_list = new ArrayList();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res =  db.rawQuery( "select * from myids order by name asc", null );
		res.moveToFirst();

		// On an empty table moveToFirst finds nothing, isAfterLast is already true, and an empty
		// list is returned.
		while(res.isAfterLast() == false){
			// Each entry reads the id, the literal text id, then name and coname on new lines. For
			// example, 3, Ann and Acme give "3id\nAnn\nAcme", and a null name or coname appears as
			// the text null.
			array_list.add(res.getInt(res.getColumnIndex("id"))+"id"+"\n"+res.getString(res.getColumnIndex("name"))+"\n"+res.getString(res.getColumnIndex("coname")));
			res.moveToNext();
		}
		res.close();
		return array_list;
	}

}
