/*
 * Lets the user edit the stored ID-card details, keeping everything in the "ID1" SharedPreferences
 * file. onCreate reads each saved value into its field and picks the character limits shown by
 * three counters from the screen size. It also wires a spinner that sets idFormat. Finish checks
 * the required fields, uppercases some of them, and writes every value back with a timestamp and a
 * "filled" marker before opening MyFlip. Cancel, Back and the Up arrow all go to MyFlip without
 * saving. The only state shared between the listeners is the idFormat field.
 */
package com.mobile.idmaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EditCredentials extends SherlockActivity {
	Button finish;
	Button cancel;
	EditText names1;
	EditText names2;
	EditText names3;
	EditText occs;
	EditText org1;
	EditText org2;
	EditText CurrentCity;
	EditText Sex;
	EditText Age;
	EditText contact;
	EditText street;
	/**
	 * Every getSharedPreferences call below passes the literal "ID1" rather than this constant, so
	 * changing the constant alone would not move where data is read or written.
	 */
	public static final String PREFS_NAME = "ID1";
	/**
	 * counter, counter2 and counter3 show the live lengths of org1, org2 and names3 against a
	 * limit picked in onCreate; they only display a count, and nothing stops longer input.
	 */
	TextView counter;
	TextView counter2;
	TextView counter3;
	/**
	 * Starts as the saved ACCFORMAT value, or 0 when none is stored. The spinner overwrites it
	 * with 1 or 2, and it is persisted only when Finish passes validation.
	 */
	int idFormat;
	ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_credentials);
		// Thread.setDefaultUncaughtExceptionHandler is process-wide, so this handler serves every
		// thread without its own handler, not only this screen.
		Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(EditCredentials.this));
		// Finishes the Activity held in the static Settings.settings. If that field is null when
		// this screen opens, this line throws a NullPointerException before anything else is set
		// up.
		Settings.settings.finish();
		/* drawing action bar */
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
		// Before Ice Cream Sandwich the background goes on the ActionBarSherlock support bar. The
		// else branch tests the exact complement, so exactly one of the two branches runs.
		BitmapDrawable bg = (BitmapDrawable)getResources().getDrawable(R.drawable.ab);
		// REPEAT on both axes tiles the bitmap across the whole bar instead of stretching it.
		bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		getSupportActionBar().setBackgroundDrawable(bg);
		// The split bar is given its own drawable instance, tiled the same way, rather than
		// sharing bg.
		BitmapDrawable bgSplit = (BitmapDrawable)getResources().getDrawable(R.drawable.ab);
		bgSplit.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		getSupportActionBar().setSplitBackgroundDrawable(bgSplit);
		}
		else
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
		// From Ice Cream Sandwich on, getActionBar returns the platform action bar, and it gets
		// the same tiled background.
		BitmapDrawable bg = (BitmapDrawable)getResources().getDrawable(R.drawable.ab);
		bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		getActionBar().setBackgroundDrawable(bg);
		BitmapDrawable bgSplit = (BitmapDrawable)getResources().getDrawable(R.drawable.ab);
		bgSplit.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		getActionBar().setSplitBackgroundDrawable(bgSplit);
		}
		// In both branches the title and the Up arrow are set through the support action bar.
		actionBar=getSupportActionBar();
		actionBar.setTitle("EDIT CREDENTIALS");
        actionBar.setDisplayUseLogoEnabled(false);
 	    actionBar.setDisplayHomeAsUpEnabled(true);
 	    
 	    SharedPreferences name1 = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    // The name fields and occupation default to null, so with nothing saved they appear empty.
	    // Empty names1 or occs then fail the Finish check until the user types something.
	    String name11 = name1.getString("name1", null);
	    
	    SharedPreferences layout = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    // A missing ACCFORMAT yields 0, which matches neither format the spinner can select.
	    idFormat = layout.getInt("ACCFORMAT", 0);
  
  	    SharedPreferences city = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    // City, age, sex, street and contact default to non-empty placeholders. Left untouched,
	    // those placeholders pass the Finish check and are saved as typed text.
	    String Citys = city.getString("ACCCITY", "City, CC");
	    
	    SharedPreferences age = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    String Ages = age.getString("ACCAGE", "_ _");
	    
	    SharedPreferences sex = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    String Sexs = sex.getString("ACCSEX", "_ _");
	    
	    SharedPreferences name2 = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    String name22 = name2.getString("name2", null);
	    
	    SharedPreferences name3 = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    String name33 = name3.getString("name3", null);
	    
	    SharedPreferences occ = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    String occupation1 = occ.getString("occ", null);
	    
	    SharedPreferences organ = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    String orgName1 = organ.getString("org1","Android");
	   
	    SharedPreferences organ2 = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    String orgName2 = organ2.getString("org2","User");
	    
	    SharedPreferences streets = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    String Street = streets.getString("ACCSTREET", "_ _");
	    
	    SharedPreferences contacts = getSharedPreferences("ID1",Context.MODE_PRIVATE);
	    String Contact = contacts.getString("ACCNUMBER", "__ __");
	    
	    names1 = (EditText) findViewById(R.id.name1);
		names2 = (EditText) findViewById(R.id.name2);
		names3 = (EditText) findViewById(R.id.name3);
		occs = (EditText) findViewById(R.id.occupation);
		org1 = (EditText) findViewById(R.id.Organisation1);
		org2 = (EditText) findViewById(R.id.Organisation2);
		Sex = (EditText) findViewById (R.id.Sex);
		Age = (EditText) findViewById (R.id.Age);
		CurrentCity = (EditText) findViewById (R.id.currentCity);
		finish = (Button) findViewById(R.id.finish);
        cancel = (Button) findViewById(R.id.cancel);
        counter = (TextView) findViewById (R.id.counter);
        counter2 = (TextView) findViewById (R.id.counter2);
        counter3 = (TextView) findViewById (R.id.counter3);
        contact =(EditText) findViewById (R.id.eContactEdit);
        street = (EditText) findViewById (R.id.streetName);
		
        // Fields are filled before any TextWatcher is attached below, so these setText calls do
        // not pass through the counters.
        names1.setText(name11);
        names2.setText(name22);
		names3.setText(name33);
		occs.setText(occupation1);
		org1.setText(orgName1);
	    org2.setText(orgName2);
	    Sex.setText(Sexs);
	    CurrentCity.setText(Citys);
	    Age.setText (Ages);
	    street.setText (Street);
	    contact.setText (Contact);
            
	    Configuration conf = getResources().getConfiguration();
	    // Starts at 1 so that a failed reflective read still gives a usable value. 1 masked with
	    // SCREENLAYOUT_SIZE_MASK (0x0F) is 1, which is SCREENLAYOUT_SIZE_SMALL, so the fallback
	    // gets the 12-character limits.
	    int screenLayout = 1;

	    // Read the screen layout field via reflection; falls back to 1 if it can't be read.
	    try {
	      // getDeclaredField looks the field up by name; any exception is swallowed by the empty
	      // catch, leaving screenLayout at 1.
	      Field f = conf.getClass().getDeclaredField("screenLayout");
	      screenLayout = f.getInt(conf);
	    } catch (Exception ex) {
	    }

	    // Mask it with the mask for the layout field.
	    int screenType = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

	    
	    // Handle the resulting size
    	switch (screenType) {
	    // Only the size bits survive the mask. A normal screen that also reports long layout has
	    // screenLayout 0x22, and 0x22 & 0x0F = 2 selects the NORMAL case.
	    case Configuration.SCREENLAYOUT_SIZE_SMALL:
	    	//Small screens
	    	TextWatcher txwatcher = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                // s is the field's full text after the change. Typing "ACME" shows "4/12  ",
	                // and deleting everything shows "0/12  ".
	                counter.setText(String.valueOf(s.length()) + "/12  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			// Each field gets exactly one watcher, because the switch runs once and every case
			// ends in break or falls to the end.
			org1.addTextChangedListener(txwatcher);
			
			TextWatcher txwatcher2 = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter2.setText(String.valueOf(s.length()) + "/12  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			org2.addTextChangedListener(txwatcher2);
			
			TextWatcher txwatcher3 = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                // The third name's counter uses a limit of 1 on every screen size; only the
	                // two organisation counters vary.
	                counter3.setText(String.valueOf(s.length()) + "/1  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			// names3 is optional for Finish, so this counter can stay at "0/1  " and still allow
			// saving.
			names3.addTextChangedListener(txwatcher3);
	    	
	    	break;
	    // Normal screens use the same limits as small ones: 12, 12 and 1.
	    case Configuration.SCREENLAYOUT_SIZE_NORMAL:
	    	//Normal screens
	    	TextWatcher txwatcher_n = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter.setText(String.valueOf(s.length()) + "/12  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			org1.addTextChangedListener(txwatcher_n);
			
			TextWatcher txwatcher2_n = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter2.setText(String.valueOf(s.length()) + "/12  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			org2.addTextChangedListener(txwatcher2_n);
			
			TextWatcher txwatcher3_n = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter3.setText(String.valueOf(s.length()) + "/1  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			names3.addTextChangedListener(txwatcher3_n);
	    
	    	break;
    	// Large screens raise both organisation limits to 18; the names3 limit stays 1.
    	case Configuration.SCREENLAYOUT_SIZE_LARGE:
    		//Large screens
    	TextWatcher txwatcher_l = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                // A 15-character organisation line shows "15/18  " here, where a small screen
	                // would show "15/12  ".
	                counter.setText(String.valueOf(s.length()) + "/18  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			org1.addTextChangedListener(txwatcher_l);
			
			TextWatcher txwatcher2_l = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter2.setText(String.valueOf(s.length()) + "/18  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			org2.addTextChangedListener(txwatcher2_l);
			
			TextWatcher txwatcher3_l = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter3.setText(String.valueOf(s.length()) + "/1  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			names3.addTextChangedListener(txwatcher3_l);
	    	
    	break;
    	// Extra-large screens share the large-screen limits of 18, 18 and 1.
    	case Configuration.SCREENLAYOUT_SIZE_XLARGE:
    		//X-Large screens
    	TextWatcher txwatcher_x = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter.setText(String.valueOf(s.length()) + "/18  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			org1.addTextChangedListener(txwatcher_x);
			
			TextWatcher txwatcher2_x = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter2.setText(String.valueOf(s.length()) + "/18  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			org2.addTextChangedListener(txwatcher2_x);
			
			TextWatcher txwatcher3_x = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter3.setText(String.valueOf(s.length()) + "/1  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			names3.addTextChangedListener(txwatcher3_x);
    	
    	break;
	    // Reached for SCREENLAYOUT_SIZE_UNDEFINED (0) and any size value not listed above, and it
	    // uses the small-screen limits.
	    default:
	    //Undefined screen size
	    TextWatcher txwatcher_d = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter.setText(String.valueOf(s.length()) + "/12  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			org1.addTextChangedListener(txwatcher_d);
			
			TextWatcher txwatcher2_d = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter2.setText(String.valueOf(s.length()) + "/12  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			org2.addTextChangedListener(txwatcher2_d);
			
			TextWatcher txwatcher3_d = new TextWatcher() {
			
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                counter3.setText(String.valueOf(s.length()) + "/1  ");
	            }
			        
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count,
	                    int after) {
	        
	            }
			        
	            @Override
	            public void afterTextChanged(Editable s) {
			        
	            }
			};
			names3.addTextChangedListener(txwatcher3_d);
	    	}

	    	// The listener is attached before the adapter, so it also receives the selection made
	    	// by setSelection below.
	    	Spinner spinner = (Spinner) findViewById(R.id.spinner1);
	    	// Only positions 1 and 2 change idFormat. Position 0 is the placeholder and keeps
	    	// whatever format was loaded or chosen before.
	    	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    		
			    	/* spinner listeners */
			    	@Override
			        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			            // spinner item selected
			        	switch (position)
			        	{
			        	// Positions map straight to stored format numbers: position 1 gives
			        	// idFormat 1, and position 2 gives 2.
			        	case 1:
				        idFormat = position;
			        	break;
			        	case 2:
			        	idFormat = position;
			        	break;	
			        	}
				        }
		
			        @Override
			        public void onNothingSelected(AdapterView<?> parent) {
			            // Do nothing
			        }
			    });
			 
			    // Spinner Drop down elements
			    List<String> categories = new ArrayList<String>();
			    // The list order is what the stored value means. Inserting or reordering entries
			    // changes which format a saved 1 or 2 refers to.
			    categories.add("-Select ID format-");
			    categories.add("Format 1");
			    categories.add("Format 2");
			 
			    // set data and adapter to the spinner
			    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
			    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    spinner.setAdapter(dataAdapter);
			    // The spinner always opens on the placeholder, even when a format is stored.
			    // Because position 0 leaves idFormat alone, the saved format survives unless the
			    // user picks another.
			    spinner.setSelection(0);
        
	    
	    	/*action for finish button*/
	    	finish.setOnClickListener(new View.OnClickListener() {
			// Nine fields must be non-empty; names2 and names3 may be blank. Length is not
			// trimmed, so a single space counts as filled.
			public void onClick(View v) {
		    	/*check if all details are filled*/	
		    	if (names1.getText().toString().length() > 0 && occs.getText().toString().length() > 0 && org1.getText().toString().length() > 0 && org2.getText().toString().length() > 0 &&  Sex.getText().toString().length() > 0 && CurrentCity.getText().toString().length() > 0 && Age.getText().toString().length() > 0 && contact.getText().toString().length() > 0 && street.getText().toString().length() > 0) {
	    		
			    // This constant, not a name, is what gets saved under ACCNAME.
			    String registered="filled";
			    String occupation = occs.getText().toString();
			    String name11 = names1.getText().toString();
			    String name22 = names2.getText().toString();
				String name33 = names3.getText().toString();
				String org11 = org1.getText().toString();
				String org22 = org2.getText().toString();
				String sex = Sex.getText().toString();
				String currentCity = CurrentCity.getText().toString();
				String ENumber = contact.getText().toString();
				String streetNew = street.getText().toString();
				String age = Age.getText().toString();
				
				/*Uppercase the name*/
				String Organ1 = org11.toUpperCase(Locale.ENGLISH);
				String Organ2 = org22.toUpperCase(Locale.ENGLISH);
				// Only name1, name3, org1 and org2 are uppercased. name2, occupation, sex, city,
				// age, street and contact are saved exactly as typed.
				String Name1 = name11.toUpperCase(Locale.ENGLISH);
				String Name3 = name33.toUpperCase(Locale.ENGLISH);
				
				/*get current time*/
			    Calendar c = Calendar.getInstance();
			    // On Android, System.out output goes to logcat.
			    System.out.println("Current time => " + c.getTime());
			    // Gives two-digit day and month, a four-digit year and a 24-hour time, in the
			    // device's default time zone and locale.
			    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			    String formattedDate = df.format(c.getTime());
				
				/*save registration info*/
			    SharedPreferences.Editor AccEnumberFormat = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
			    // idFormat is written even when the spinner was never touched, so the value loaded
			    // in onCreate is simply stored again.
			    AccEnumberFormat.putInt("ACCFORMAT", idFormat);
			    AccEnumberFormat.commit();
			    SharedPreferences.Editor AccEnumberEditor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
			    AccEnumberEditor.putString("ACCNUMBER", ENumber);
				AccEnumberEditor.commit();
				SharedPreferences.Editor AccStreetEditor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				AccStreetEditor.putString("ACCSTREET", streetNew);
				AccStreetEditor.commit();
				SharedPreferences.Editor AccAgeEditor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				AccAgeEditor.putString("ACCAGE", age);
				AccAgeEditor.commit();
				SharedPreferences.Editor AccSexEditor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				AccSexEditor.putString("ACCSEX", sex);
				AccSexEditor.commit();
				SharedPreferences.Editor AccCityEditor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				AccCityEditor.putString("ACCCITY", currentCity);
				AccCityEditor.commit();
				SharedPreferences.Editor AccDateEditor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				// ACCDATE records when the details were last saved here, in the pattern built
				// above.
				AccDateEditor.putString("ACCDATE", formattedDate);
				AccDateEditor.commit();
			    SharedPreferences.Editor AccNameEditor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				AccNameEditor.putString("ACCNAME", registered);
				AccNameEditor.commit();
				SharedPreferences.Editor name1Editor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				name1Editor.putString("name1", Name1);
				name1Editor.commit();
				SharedPreferences.Editor name2Editor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				// name22 is the raw text, not uppercased like the other two names.
				name2Editor.putString("name2", name22);
				name2Editor.commit();
				SharedPreferences.Editor name3Editor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				name3Editor.putString("name3", Name3);
				name3Editor.commit();
				SharedPreferences.Editor occEditor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				occEditor.putString("occ", occupation);
				occEditor.commit();
				SharedPreferences.Editor orgaEditor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				orgaEditor.putString("org1", Organ1);
				orgaEditor.commit();
				SharedPreferences.Editor orga2Editor = getSharedPreferences("ID1", Context.MODE_PRIVATE).edit();
				orga2Editor.putString("org2", Organ2);
				orga2Editor.commit();
			    
			    

			    // MyFlip is started and this Activity finished, so Back from MyFlip does not
			    // return to this form.
			    Intent show = new Intent (EditCredentials.this,MyFlip.class);
			    startActivity (show);
	            finish ();
			 }	
		    else {
		    	// The Toast uses the application context, and the gravity flags center it both
		    	// horizontally and vertically.
		    	Toast toast= Toast.makeText(getApplicationContext(),
		   			      "Important field not filled!!", Toast.LENGTH_LONG);
		   	     toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
		  	      toast.show();
		    	
		    }
			}
		});
	    	
	    	// Cancel writes nothing, so every edit since onCreate is discarded, including a
	    	// changed spinner choice.
	    	cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				    Intent show = new Intent (EditCredentials.this,MyFlip.class);
				    startActivity (show);
		            finish ();
					}
		
				
					
			});
			
		}
  
	@Override
	public void onBackPressed() {
	    // MyFlip is started and finish called before super.onBackPressed. The superclass's own
	    // Back handling runs afterwards on an Activity already finishing, and nothing is saved.
	    Intent show = new Intent (EditCredentials.this,MyFlip.class);
		startActivity (show);
     	finish ();
		super.onBackPressed();
	}
    
    @Override
    // action bar listener (action bar back button bring you one step back)
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    	// android.R.id.home is the Up arrow enabled in onCreate with setDisplayHomeAsUpEnabled.
    	case android.R.id.home:
    	    // This ID represents the Home or Up button. In the case of this
        // activity, the Up button is shown
    	Intent goBack = new Intent (this,MyFlip.class);
	 	// navigateUpTo sends the explicit MyFlip intent with FLAG_ACTIVITY_CLEAR_TOP and finishes
	 	// this Activity, so an existing MyFlip lower in the task is brought back rather than
	 	// stacked again.
	 	NavUtils.navigateUpTo(this, goBack);
    	return true; 
    	default:
    	// Any other menu item goes to SherlockActivity's default handling.
    	return super.onOptionsItemSelected(item);
    	}
    	
    }
}
