/*
 * Runs the one-time ID registration form and then hands off to MyFlip. onCreate reads the "ID1"
 * preferences: if ACCNAME is missing it builds the form, otherwise it forwards to MyFlip at once.
 * The photo, logo and seal each have a source dialog (camera, gallery, cancel) and a sample
 * picker. The chosen source for each slot is kept in the CHOSEN, CHOSENLOGO and CHOSENSEAL keys,
 * and PRESSED records which slot a gallery pick belongs to. onActivityResult stores the picked
 * file paths, and onRestart and onResume redraw the previews from those keys.
 */
package com.mobile.idmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings.Secure;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends SherlockActivity{
	/**
	 * These widgets are bound in onCreate only on the form path; when registration already exists
	 * they stay null.
	 */
	EditText name1,org1,org2,occ,name2,name3,CurrentCity,Sex,Age,eNumber,street;
	ImageView photoPreview,sealPreview,logoPreview;
	AlertDialog photoSourceDialog,logoSourceDialog,sealSourceDialog;
	Button finish,buttonLoadImage;
	ActionBar actionBar;
	/**
	 * Live character counters for org1, org2 and name3. They only display a count and never limit
	 * what can be typed.
	 */
	TextView counter,counter2,counter3;
	/**
	 * Read only by the three camera handlers: if non-null, it is JPEG-compressed into the target
	 * file before the camera is launched.
	 */
	Bitmap finalBitmap;
	/**
	 * Holds the ID format chosen in the spinner (1 or 2); it stays 0 until a real format is
	 * picked, and is saved as ACCFORMAT on finish.
	 */
	int idFormat;
	public static final String PREFS_NAME = "ID1";
	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static Activity main;
	/**
	 * Every camera launch (photo, logo, seal) uses this one request code, so onActivityResult
	 * cannot tell the slots apart by code alone and reads the CHOSEN* keys instead.
	 */
	static int TAKE_PICTURE=3;
	/**
	 * Every gallery pick uses this one request code; the PRESSED preference tells onActivityResult
	 * which slot the result is for.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	final int PIC_CROP = 2;
	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Decides between the registration form and an immediate jump to MyFlip. On the form path
		// it binds the views, sets up the character counters, restores the photo preview and
		// builds the three source dialogs. It also wires the sample, cancel, format and finish
		// controls. All cross-screen state goes through the "ID1" SharedPreferences file.
		super.onCreate(savedInstanceState);
		// Below Ice Cream Sandwich the background is set through the ActionBarSherlock bar; from
		// Ice Cream Sandwich on it goes through the platform bar. Both set the same tiled drawable
		// on the main and split bars.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			//Pre 4.0 :)
			BitmapDrawable bg = (BitmapDrawable)this.getResources().getDrawable(R.drawable.ab);
		    bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		    getSupportActionBar().setBackgroundDrawable(bg);
		    BitmapDrawable bgSplit = (BitmapDrawable)this.getResources().getDrawable(R.drawable.ab);
		    bgSplit.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		    getSupportActionBar().setSplitBackgroundDrawable(bgSplit);
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{ 	
			//4.0 and above
			BitmapDrawable bg = (BitmapDrawable)this.getResources().getDrawable(R.drawable.ab);
		    bg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		    getActionBar().setBackgroundDrawable(bg);
		    BitmapDrawable bgSplit = (BitmapDrawable)this.getResources().getDrawable(R.drawable.ab);
		    bgSplit.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	 	    getActionBar().setSplitBackgroundDrawable(bgSplit);
		}
		// The title is always set through the Sherlock bar, whichever branch ran above.
		actionBar = this.getSupportActionBar();
		actionBar.setTitle("MY ID REGISTRATION FORM");
		main = this;
		// ACCNAME is written as "filled" only after a valid submit, so any non-null value skips
		// the form entirely (see the else branch at the end of this method).
		SharedPreferences savedAccName = getSharedPreferences("ID1", Context.MODE_PRIVATE);
		String registered = savedAccName.getString("ACCNAME", null);	
		if (registered == null){
		 setContentView(R.layout.register);
		 // The default uncaught-exception handler is replaced only when the form is shown; the
		 // forwarding path leaves it as it was.
		 Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(this));
		 name1 =(EditText)findViewById(R.id.name1);
		 eNumber =(EditText)findViewById(R.id.eContact);
		 street =(EditText)findViewById(R.id.streetName);
		 name2 =(EditText)findViewById(R.id.name2);
		 name3 =(EditText)findViewById(R.id.name3);
		 occ =(EditText)findViewById(R.id.occupation);
		 org1 =(EditText)findViewById(R.id.Organisation1);
		 org2 =(EditText)findViewById(R.id.Organisation2);
		 Sex =(EditText)findViewById(R.id.Sex);
		 Age =(EditText)findViewById(R.id.Age);
		 CurrentCity =(EditText)findViewById(R.id.currentCity);
		 finish=(Button)findViewById(R.id.finish);
		
		 counter =(TextView)findViewById(R.id.counter);
		 counter2 =(TextView)findViewById(R.id.counter2);
		 counter3 =(TextView)findViewById(R.id.counter3);
		
		 photoPreview=(ImageView)findViewById(R.id.photoPreview);
		 sealPreview =(ImageView)findViewById(R.id.sealPreview);
		 logoPreview =(ImageView)findViewById(R.id.logoPreview);
		 
		 // The MyAds service is started only on the form path, every time the form is created.
		 startService (new Intent(MainActivity.this, MyAds.class)); 
		 
		 Configuration conf = this.getResources().getConfiguration();
		 
		 // 1 is the fallback if the reflective read fails. 1 masked with SCREENLAYOUT_SIZE_MASK
		 // equals SCREENLAYOUT_SIZE_SMALL, so a failed read is treated as a small screen.
		 int screenLayout = 1;
	        
	        try {
	            // Reads the public screenLayout field reflectively; any exception is swallowed and
	            // the fallback is kept.
	            Field field = conf.getClass().getDeclaredField("screenLayout");
	            screenLayout = field.getInt(conf);
	        } catch (Exception e) {
	        }
	        
	        // Chooses the counter limit text by screen size: small, normal and any other size show
	        // "/12" for both organisation fields, large and xlarge show "/18", and name3 always
	        // shows "/1". For example, typing "ACME" into org1 on a large screen displays "4/18
	        // ".
	        switch(screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK){
	        case Configuration.SCREENLAYOUT_SIZE_SMALL:
	        	
	        	TextWatcher txwatcher = new TextWatcher(){
				
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				// s holds the text after the edit, so the count includes the characters
	    				// just typed or removed.
	    				counter.setText(s.length()+"/12  ");
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		org1.addTextChangedListener(txwatcher);
	    		
	    		TextWatcher txwatcher2 = new TextWatcher(){
					
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter2.setText(s.length()+"/12  ");
	    				
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		org2.addTextChangedListener(txwatcher2);
	    		
	    		TextWatcher txwatcher3 = new TextWatcher(){
					
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter3.setText(s.length()+"/1  ");
	    				
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		name3.addTextChangedListener(txwatcher3);
	            
	        	break;
	        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
	        	TextWatcher txwatcher4 = new TextWatcher(){
				
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter.setText(s.length()+"/12  ");
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		org1.addTextChangedListener(txwatcher4);
	    		
	    		TextWatcher txwatcher5 = new TextWatcher(){
					
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter2.setText(s.length()+"/12  ");
	    				
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		org2.addTextChangedListener(txwatcher5);
	    		
	    		TextWatcher txwatcher6 = new TextWatcher(){
					
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter3.setText(s.length()+"/1  ");
	    				
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		name3.addTextChangedListener(txwatcher6);
	        	break;
	        case Configuration.SCREENLAYOUT_SIZE_LARGE:
	        	TextWatcher txwatcher7 = new TextWatcher(){
				
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter.setText(s.length()+"/18  ");
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		org1.addTextChangedListener(txwatcher7);
	    		
	    		TextWatcher txwatcher8 = new TextWatcher(){
					
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter2.setText(s.length()+"/18  ");
	    				
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		org2.addTextChangedListener(txwatcher8);
	    		
	    		TextWatcher txwatcher9 = new TextWatcher(){
					
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter3.setText(s.length()+"/1  ");
	    				
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		name3.addTextChangedListener(txwatcher9);
	        	break;
	        case Configuration.SCREENLAYOUT_SIZE_XLARGE:
	        	TextWatcher txwatcher10 = new TextWatcher(){
				
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter.setText(s.length()+"/18  ");
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		org1.addTextChangedListener(txwatcher10);
	    		
	    		TextWatcher txwatcher11 = new TextWatcher(){
					
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter2.setText(s.length()+"/18  ");
	    				
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		org2.addTextChangedListener(txwatcher11);
	    		
	    		TextWatcher txwatcher12 = new TextWatcher(){
					
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter3.setText(s.length()+"/1  ");
	    				
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		name3.addTextChangedListener(txwatcher12);
	            
	        	break;
	        default:
	        	
	        	TextWatcher txwatcher13 = new TextWatcher(){
				
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter.setText(s.length()+"/12  ");
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		org1.addTextChangedListener(txwatcher13);
	    		
	    		TextWatcher txwatcher14 = new TextWatcher(){
					
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter2.setText(s.length()+"/12  ");
	    				
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		org2.addTextChangedListener(txwatcher14);
	    		
	    		TextWatcher txwatcher15 = new TextWatcher(){
					
	    			@Override
	    			public void beforeTextChanged(CharSequence s, int start,
	    					int count, int after) {
	    				
	    			}
	    	
	    			@Override
	    			public void onTextChanged(CharSequence s, int start,
	    					int before, int count) {
	    				counter3.setText(s.length()+"/1  ");
	    				
	    			}
	    	
	    			@Override
	    			public void afterTextChanged(Editable s) {
	    				
	    			}
	    		};
	    		name3.addTextChangedListener(txwatcher15);
	            
	        	break;
	        }
	        
			
		 
		 // Restores the photo preview from the last chosen source. The default "null" string, like
		 // any other unknown value, leaves the layout's own image in place.
		 SharedPreferences chosens = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		 String choice = chosens.getString("CHOSEN","null");
		 
		 if (choice.equals("Gallery")){
			 try{
				 SharedPreferences photo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				 String picturePath = photo.getString("ACCIMAGE", null);
				 // Decodes the gallery path saved by onActivityResult. If decoding yields null,
				 // the scaling call fails and the catch below leaves the preview as laid out.
				 Bitmap actual = (BitmapFactory.decodeFile(picturePath));
				 // Scaled to a fixed 300x310 without filtering, ignoring the aspect ratio, then
				 // given 40px rounded corners.
				 Bitmap actualG= Bitmap.createScaledBitmap(actual, 300, 310, false);
				 photoPreview.setImageBitmap(getRoundedCornerBitmap (actualG,40));
			 }
			 catch (NullPointerException e)
			 {
				e.printStackTrace();
			 }
		 }
		 else 
		 if (choice.equals("Camera")){
			 	try{
				 String root = Environment.getExternalStorageDirectory().toString();
				 // Same fixed file that the photo Camera button passes to the camera app as
				 // EXTRA_OUTPUT.
				 String picturePath = root + "/My_Id/" + "my_id_photo.jpg";
				 Bitmap bMap = BitmapFactory.decodeFile(picturePath);
				 Matrix mat = new Matrix();
				 // The captured image is always rotated by 90 degrees, so a 640x480 file becomes
				 // 480x640 before it is scaled to 300x310.
				 mat.postRotate(90);
				 Bitmap trial = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), 
			                mat, true);
				 Bitmap actualG= Bitmap.createScaledBitmap(trial, 300, 310, false);
				 photoPreview.setImageBitmap(getRoundedCornerBitmap (actualG,40));
				 }
				 catch (NullPointerException e)
				 {
					e.printStackTrace();
				 }
			 }
		 else
		 if (choice.equals("Samples")){
			 SharedPreferences photo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		 	 // SAMPLEP holds a drawable resource name. getIdentifier returns 0 when no drawable
		 	 // has that name, and "ic_launcher" is the default when the key is absent.
		 	 String picturePath = photo.getString("SAMPLEP", "ic_launcher");
		 	 int id = getResources().getIdentifier(picturePath, "drawable", getPackageName());
		 	 photoPreview.setImageResource(id);
		 }
		 
		 // setButton, setButton2 and setButton3 add the positive, negative and neutral buttons,
		 // here Camera, Gallery and Cancel. The logo and seal dialogs below follow the same
		 // layout.
		 photoSourceDialog = new AlertDialog.Builder(this).create();
		 photoSourceDialog.setTitle("Select sources");
		 photoSourceDialog.setMessage("Choose the image from:");
		 // Not cancelable, so back or an outside touch cannot close it; one of the three buttons
		 // must be pressed.
		 photoSourceDialog.setCancelable(false);
		 photoSourceDialog.setButton3("Cancel", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	    	SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosenEditor = chosen.edit();
			// Resets the photo choice to the literal string "null", which matches none of the
			// restore branches, so later resumes leave the photo preview untouched.
			chosenEditor.putString("CHOSEN", "null");
			chosenEditor.commit();
	    	 
	      } });
		 photoSourceDialog.setButton("Camera", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	    	 Intent intent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    	 
	    	 String root = Environment.getExternalStorageDirectory().toString();
	         // Camera output for all three slots goes into the My_Id directory at the root of
	         // external storage; mkdirs does nothing if the directory already exists.
	         File myDir = new File(root + "/My_Id");    
	         myDir.mkdirs();
	         String fname = "my_id_photo.jpg";
	        
	         File file = new File (myDir, fname);
	         // Any previous file is removed first. The stream below then recreates it, holding
	         // finalBitmap's JPEG when that field is set and left empty otherwise.
	         if (file.exists ()) file.delete (); 
	         try {
	                FileOutputStream out = new FileOutputStream(file);
	                if (finalBitmap != null) finalBitmap.compress(Bitmap.CompressFormat.JPEG, 0, out);
	                out.flush();
	                out.close();

	         } catch (Exception e) {
	                e.printStackTrace();
	         }
	         // Broadcasts ACTION_MEDIA_MOUNTED with the My_Id directory URI after the file is
	         // written.
	         sendBroadcast(new Intent(
					 Intent.ACTION_MEDIA_MOUNTED,
					 Uri.fromFile(myDir)));
	         
	       Uri photoPath = Uri.fromFile(file);
	       // With EXTRA_OUTPUT the camera app writes the full image to this file, which is why the
	       // TAKE_PICTURE result handling never reads data from the returned intent.
	       intent.putExtra(MediaStore.EXTRA_OUTPUT, photoPath);
	       	SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosenEditor = chosen.edit();
			// Written before the camera starts, so that onActivityResult and the following
			// onResume know the pending capture belongs to the photo slot.
			chosenEditor.putString("CHOSEN", "Camera");
			chosenEditor.commit();
			String picturePath = photoPath.toString();
			SharedPreferences pphoto = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor pphotoEditor = pphoto.edit();
			pphotoEditor.putString("picture", picturePath);
			pphotoEditor.commit();
	       startActivityForResult(intent,TAKE_PICTURE);
	       
	      } });
		 photoSourceDialog.setButton2("Gallery", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	    	  	SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor chosenEditor = chosen.edit();
				// CHOSEN drives the preview restore, while PRESSED, written next, tells
				// onActivityResult to store the picked path under ACCIMAGE.
				chosenEditor.putString("CHOSEN", "Gallery");
				chosenEditor.commit();
				SharedPreferences WhichGallery = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor WhichGalleryEditor = WhichGallery.edit();
				WhichGalleryEditor.putString("PRESSED", "id_photo");
				WhichGalleryEditor.commit();
	    	 	// ACTION_PICK on the external images table returns a content URI, which
	    	 	// onActivityResult resolves to a file path.
	    	 	Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, RESULT_LOAD_IMAGE);
	    	 
	    	 } });
		 
		 // Mirrors the photo dialog for the logo: it uses CHOSENLOGO with the values "CameraLogo",
		 // "GalleryLogo" or "null", the file my_id_logo.jpg, the key pictureLogo and PRESSED
		 // "id_logo".
		 logoSourceDialog = new AlertDialog.Builder(this).create();
		 logoSourceDialog.setTitle("Select source");
		 logoSourceDialog.setMessage("Choose the Logo image from:");
		 logoSourceDialog.setCancelable(false);
		 logoSourceDialog.setButton3("Cancel", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	    	  SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor chosenEditor = chosen.edit();
				chosenEditor.putString("CHOSENLOGO", "null");
				chosenEditor.commit();
		    	 
	      } });
		 logoSourceDialog.setButton("Camera", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	    	  	Intent intent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    	 
		    	 String root = Environment.getExternalStorageDirectory().toString();
		         File myDir = new File(root + "/My_Id");    
		         myDir.mkdirs();
		         String fname = "my_id_logo.jpg";
		        
		         File file = new File (myDir, fname);
		         if (file.exists ()) file.delete (); 
		         try {
		                FileOutputStream out = new FileOutputStream(file);
		                if (finalBitmap != null) finalBitmap.compress(Bitmap.CompressFormat.JPEG, 0, out);
		                out.flush();
		                out.close();

		         } catch (Exception e) {
		                e.printStackTrace();
		         }
		         sendBroadcast(new Intent(
						 Intent.ACTION_MEDIA_MOUNTED,
						 Uri.fromFile(myDir)));
		         
		       Uri photoPath = Uri.fromFile(file);
		       intent.putExtra(MediaStore.EXTRA_OUTPUT, photoPath);
		       SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor chosenEditor = chosen.edit();
				chosenEditor.putString("CHOSENLOGO", "CameraLogo");
				chosenEditor.commit();
				String picturePath = photoPath.toString();
				SharedPreferences pphoto = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor pphotoEditor = pphoto.edit();
				pphotoEditor.putString("pictureLogo", picturePath);
				pphotoEditor.commit();
		       startActivityForResult(intent,TAKE_PICTURE);
		      } });
		 logoSourceDialog.setButton2("Gallery", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	    	  	SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor chosenEditor = chosen.edit();
				chosenEditor.putString("CHOSENLOGO", "GalleryLogo");
				chosenEditor.commit();
	    	  	SharedPreferences WhichGallery = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor WhichGalleryEditor = WhichGallery.edit();
				WhichGalleryEditor.putString("PRESSED", "id_logo");
				WhichGalleryEditor.commit();
		    	 Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		    		startActivityForResult(i, RESULT_LOAD_IMAGE);
		    	 
		    	 } });
		 
		 // Mirrors the photo dialog for the seal: it uses CHOSENSEAL with the values "CameraSeal",
		 // "GallerySeal" or "null", the file my_id_seal.jpg, the key pictureSeal and PRESSED
		 // "id_seal".
		 sealSourceDialog = new AlertDialog.Builder(this).create();
		 sealSourceDialog.setTitle("Select source");
		 sealSourceDialog.setMessage("Choose the Seal image from:");
		 sealSourceDialog.setCancelable(false);
		 sealSourceDialog.setButton3("Cancel", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	    	  SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor chosenEditor = chosen.edit();
				chosenEditor.putString("CHOSENSEAL", "null");
				chosenEditor.commit();
		    	 
	      } });
		 sealSourceDialog.setButton("Camera", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	    	  	Intent intent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    	 
		    	 String root = Environment.getExternalStorageDirectory().toString();
		         File myDir = new File(root + "/My_Id");    
		         myDir.mkdirs();
		         String fname = "my_id_seal.jpg";
		        
		         File file = new File (myDir, fname);
		         if (file.exists ()) file.delete (); 
		         try {
		                FileOutputStream out = new FileOutputStream(file);
		                if (finalBitmap != null) finalBitmap.compress(Bitmap.CompressFormat.JPEG, 0, out);
		                out.flush();
		                out.close();

		         } catch (Exception e) {
		                e.printStackTrace();
		         }
		         sendBroadcast(new Intent(
						 Intent.ACTION_MEDIA_MOUNTED,
						 Uri.fromFile(myDir)));
		         
		       Uri photoPath = Uri.fromFile(file);
		       intent.putExtra(MediaStore.EXTRA_OUTPUT, photoPath);
		       SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor chosenEditor = chosen.edit();
				chosenEditor.putString("CHOSENSEAL", "CameraSeal");
				chosenEditor.commit();
				String picturePath = photoPath.toString();
				SharedPreferences pphoto = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor pphotoEditor = pphoto.edit();
				pphotoEditor.putString("pictureSeal", picturePath);
				pphotoEditor.commit();
		       startActivityForResult(intent,TAKE_PICTURE);
		      } });
		 sealSourceDialog.setButton2("Gallery", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	    	  	SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor chosenEditor = chosen.edit();
				chosenEditor.putString("CHOSENSEAL", "GallerySeal");
				chosenEditor.commit();
	    	  	SharedPreferences WhichGallery = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor WhichGalleryEditor = WhichGallery.edit();
				WhichGalleryEditor.putString("PRESSED", "id_seal");
				WhichGalleryEditor.commit();
		    	 Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		    		startActivityForResult(i, RESULT_LOAD_IMAGE);
		    	 
		    	 } });
		 
		 // Each chooser button only shows its prebuilt dialog; all of the work happens in the
		 // dialog button handlers.
		 buttonLoadImage = (Button) findViewById(R.id.photoChooser);
		 buttonLoadImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						photoSourceDialog.show();

						}
					});
		
		 Button buttonLoadLogo = (Button) findViewById(R.id.logoChooser);
		 buttonLoadLogo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						logoSourceDialog.show(); 
						
					}
				});
			
		 Button buttonLoadSeal = (Button) findViewById(R.id.sealChooser);
		 buttonLoadSeal.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						sealSourceDialog.show();
						
					}
				}); 	
			
		 Button buttonSamplePhoto = (Button) findViewById(R.id.sampleProfiles);
		 buttonSamplePhoto.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens SampleImages with the "sender" extra set to "images", "seals" or
						// "logos". On return, onResume shows a sample only if the matching CHOSEN*
						// key holds "Samples", "SampleSeal" or "SamplesLogo" and the SAMPLE* key
						// names a drawable.
						Intent sampleList = new Intent(MainActivity.this, SampleImages.class);
						sampleList.putExtra("sender", "images");
						startActivity(sampleList);
						
					}
				});
			
		 Button buttonSampleSeal = (Button) findViewById(R.id.sampleSeals);
		 buttonSampleSeal.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent sampleList = new Intent(MainActivity.this, SampleImages.class);
						sampleList.putExtra("sender","seals");
						startActivity(sampleList);
						
					}
				});
		
		 Button buttonSampleLogo = (Button) findViewById(R.id.sampleLogos);
		 buttonSampleLogo.setOnClickListener(new View.OnClickListener() {
			 
					@Override
					public void onClick(View v) {
						Intent sampleList = new Intent(MainActivity.this, SampleImages.class);
						sampleList.putExtra("sender","logos");
						startActivity(sampleList);
						
					}
				});
		 
		 // Read once here and captured by the finish listener, which saves it under "device".
		 String android_id = Secure.getString(getBaseContext().getContentResolver(),
                 Secure.ANDROID_ID); 
		 
		 Button Cancel =(Button)findViewById(R.id.cancel);
		 Cancel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Cancelling the form resets all three source choices to "null" and closes
						// the activity without writing any registration keys, so the form appears
						// again on the next launch.
						SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
						SharedPreferences.Editor chosenEditor = chosen.edit();
						chosenEditor.putString("CHOSENSEAL", "null");
						chosenEditor.commit();
						SharedPreferences chosen2 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
						SharedPreferences.Editor chosen2Editor = chosen2.edit();
						chosen2Editor.putString("CHOSEN", "null");
						chosen2Editor.commit();
						SharedPreferences chosen3 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
						SharedPreferences.Editor chosen3Editor = chosen3.edit();
						chosen3Editor.putString("CHOSENLOGO", "null");
						chosen3Editor.commit();
						MainActivity.this.finish();
						
					}
				});
		 
		 Spinner spinner = (Spinner) findViewById(R.id.spinner1);
	        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					
					
					// Position 0 is the placeholder entry and leaves idFormat unchanged. Picking
					// "Format 2" and then the placeholder therefore still saves 2.
					switch (position) {
					case 0:
						
						break;
					case 1:
						
						idFormat = position;
						
						break;
					case 2:
						
						idFormat = position;
						
						break;

					default:
						break;
					}
					
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
				
				
			});
	       
	        
			//ID Format spinner
	        List<String> categories = new ArrayList<String>();
	        // The list order is the stored value: the entry at index 1 is saved as format 1 and
	        // the entry at index 2 as format 2.
	        categories.add("-Select ID format-");
			categories.add("Format 1");
			categories.add("Format 2");
			

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, categories);
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			spinner.setAdapter(dataAdapter);
			// Selecting index 0 leads to an onItemSelected call for position 0, which by the
			// switch above has no effect.
			spinner.setSelection(0);
			
			finish.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Nine fields must be non-empty; name2 and name3 may be blank. Length is
					// checked on the raw text, so a field holding only spaces passes.
					if (name1.getText().toString().length() > 0 && occ.getText().toString().length() > 0 
						&& org1.getText().toString().length() > 0 && org2.getText().toString().length() > 0
						&& Sex.getText().toString().length() > 0 && CurrentCity.getText().toString().length() > 0
						&& Age.getText().toString().length() > 0 && eNumber.getText().toString().length() > 0
						&& street.getText().toString().length() > 0){
					// This value becomes ACCNAME, the marker that onCreate checks to skip the form
					// on later launches.
					String registered = "filled";
					String occupation=occ.getText().toString();
					String name11=name1.getText().toString();
					String name22=name2.getText().toString();
					String name33=name3.getText().toString();
					String org11=org1.getText().toString();
					String org22=org2.getText().toString();
					String sex=Sex.getText().toString();
					String Street=street.getText().toString();
					String ENumber=eNumber.getText().toString();
					String currentCity=CurrentCity.getText().toString();
	            	String age=Age.getText().toString();
					// Uppercasing with Locale.ENGLISH gives the same result on every device
					// locale; name2, the occupation, the address and the other fields are saved as
					// typed.
					String Organ1 = org11.toUpperCase(Locale.ENGLISH);
					String Organ2 = org22.toUpperCase(Locale.ENGLISH);
					String Name1 = name11.toUpperCase(Locale.ENGLISH);
					String Name3 = name33.toUpperCase(Locale.ENGLISH);
	            	
	            	Calendar c = Calendar.getInstance();
	            	 System.out.println("Current time => " + c.getTime());

	            	 // Registration time is formatted as day/month/year with 24-hour hours,
	            	 // minutes and seconds, using the device's default time zone.
	            	 SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	            	 String formattedDate = df.format(c.getTime());
	            	
			        // Each value is written through its own editor and committed synchronously,
			        // one after another; ACCNAME is committed before the name, occupation,
			        // organisation and device keys.
			        SharedPreferences.Editor AccFormatEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					AccFormatEditor.putInt("ACCFORMAT", idFormat);
					AccFormatEditor.commit();
					SharedPreferences.Editor AccEnumberEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					AccEnumberEditor.putString("ACCNUMBER", ENumber);
					AccEnumberEditor.commit();
					SharedPreferences.Editor AccStreetEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					AccStreetEditor.putString("ACCSTREET", Street);
					AccStreetEditor.commit();
					SharedPreferences.Editor AccAgeEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					AccAgeEditor.putString("ACCAGE", age);
					AccAgeEditor.commit();
					SharedPreferences.Editor AccSexEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					AccSexEditor.putString("ACCSEX", sex);
					AccSexEditor.commit();
					SharedPreferences.Editor AccCityEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					AccCityEditor.putString("ACCCITY", currentCity);
					AccCityEditor.commit();
					SharedPreferences.Editor AccDateEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					AccDateEditor.putString("ACCDATE", formattedDate);
					AccDateEditor.commit();
					SharedPreferences.Editor AccNameEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					AccNameEditor.putString("ACCNAME", registered);
					AccNameEditor.commit();
			        SharedPreferences.Editor name1Editor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					name1Editor.putString("name1", Name1);
					name1Editor.commit();
					SharedPreferences.Editor name2Editor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					name2Editor.putString("name2", name22);
					name2Editor.commit();
					SharedPreferences.Editor name3Editor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					name3Editor.putString("name3", Name3);
					name3Editor.commit();
					SharedPreferences.Editor occEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					occEditor.putString("occ", occupation);
					occEditor.commit();
					SharedPreferences.Editor orgaEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					orgaEditor.putString("org1", Organ1);
					orgaEditor.commit();
					SharedPreferences.Editor orga2Editor =  getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					orga2Editor.putString("org2", Organ2);
					orga2Editor.commit();
					SharedPreferences.Editor deviceEditor =  getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();	
					deviceEditor.putString("device",android_id);
					deviceEditor.commit();
					// Finishing after starting MyFlip removes the form from the back stack, so
					// Back from MyFlip does not return to it.
					Intent show = new Intent(MainActivity.this ,MyFlip.class);
					startActivity(show);
					MainActivity.this.finish();
					}
					else {
						Toast toast = Toast.makeText(getApplicationContext(), 
								   "Important field not filled!!", Toast.LENGTH_LONG);
						 toast.setGravity(Gravity.CENTER, 0, 0);
						 toast.show();
					}
					
				}
			});
	        
		 }
		 else 
		 if (registered != null){
			 // An already registered user gets no layout at all; this activity forwards to MyFlip
			 // and finishes immediately.
			 Intent show = new Intent(MainActivity.this ,MyFlip.class);
			 startActivity(show);
			 MainActivity.this.finish();
		 }
	
	}

	
	
	/**
	 * Routes the results of the gallery pickers and camera captures. PRESSED and the CHOSEN* keys
	 * decide which slot a result belongs to. A successful gallery pick is turned into a file path
	 * in preferences, and onResume, which runs after this method, redraws the preview from it.
	 * Failed or cancelled results reset every slot's choice and reopen the relevant dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		
		// A gallery pick counts only when it returned RESULT_OK with an intent; PRESSED, set by
		// the Gallery button, decides which key receives the path.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != intent ) {      
	    	SharedPreferences chosens = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String choice = chosens.getString("PRESSED","null");
			if (choice.equals("id_photo")){
		         Uri pickedImage = intent.getData();        
		         // Asks MediaStore for the DATA column, the file path of the picked image, so the
		         // path can be decoded with BitmapFactory later.
		         String[] filePath = { MediaStore.Images.Media.DATA };         
		         Cursor cursor = getContentResolver().query(pickedImage,filePath, null, null, null);         
		         // The query for a single picked URI is expected to yield one row, and the path is
		         // read from that first row.
		         cursor.moveToFirst();        
		         String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));                
		         cursor.close();      
		         SharedPreferences savedImage = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		         SharedPreferences.Editor AccImageEditor = savedImage.edit();	
			 		// ACCIMAGE is the path the "Gallery" branch of the photo restore decodes.
			 		AccImageEditor.putString("ACCIMAGE", imagePath);
			 		AccImageEditor.commit();                
			}
			else 
			if (choice.equals("id_logo"))
			{
				 Uri pickedLogo = intent.getData();        
		         String[] filePathLogo = { MediaStore.Images.Media.DATA };         
		         Cursor cursor = getContentResolver().query(pickedLogo,filePathLogo, null, null, null);         
		         cursor.moveToFirst();        
		         String imagePathLogo = cursor.getString(cursor.getColumnIndex(filePathLogo[0]));                
		         cursor.close();      
		         SharedPreferences savedImage = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		         SharedPreferences.Editor AccImageEditor = savedImage.edit();	
			 		AccImageEditor.putString("ACCLOGO", imagePathLogo);
			 		AccImageEditor.commit();            
			}
			else 
			if (choice.equals("id_seal"))
			{
				 Uri pickedSeal = intent.getData();        
		         String[] filePathSeal = { MediaStore.Images.Media.DATA };         
		         Cursor cursor = getContentResolver().query(pickedSeal,filePathSeal, null, null, null);         
		         cursor.moveToFirst();        
		         String imagePathSeal = cursor.getString(cursor.getColumnIndex(filePathSeal[0]));                
		         cursor.close();      
		         SharedPreferences savedImage = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		         SharedPreferences.Editor AccImageEditor = savedImage.edit();	
			 		AccImageEditor.putString("ACCSEAL", imagePathSeal);
			 		AccImageEditor.commit();            
			}
	    }
	    
	    else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK)
	    {
	    	// A successful capture writes no path because the image is already in the file named
	    	// by EXTRA_OUTPUT. This branch only shows a toast and marks the slot flags.
	    	Toast toast = Toast.makeText(getApplicationContext(),
					 "Image set successfully.", Toast.LENGTH_LONG);
						 toast.setGravity(Gravity.CENTER, 0, 0);
						 toast.show();
	    	SharedPreferences chosens = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String choice = chosens.getString("CHOSEN","null");
			SharedPreferences chosenL = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String choiceLogo = chosenL.getString("CHOSENLOGO","null");
			SharedPreferences chosenS = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String choiceSeal = chosenS.getString("CHOSENSEAL","null");
	    	// All three CHOSEN* keys are tested independently, so a slot chosen earlier still gets
	    	// its "OK" flag again on a later capture for another slot.
	    	if (choice.equals("Camera") || choice.equals("Gallery")){
				SharedPreferences FAILED =getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor FAILEDEDITOR = FAILED.edit();
				FAILEDEDITOR.putString("cameraCANCELED", "OK");
				FAILEDEDITOR.commit();
			}
	    	if (choiceLogo.equals("CameraLogo") || choiceLogo.equals("GalleryLogo")){
				SharedPreferences FAILED =getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor FAILEDEDITOR = FAILED.edit();
				FAILEDEDITOR.putString("cameraLogoCANCELED", "OK");
				FAILEDEDITOR.commit();
			}
	    	if (choiceSeal.equals("CameraSeal") || choiceSeal.equals("GallerySeal"))
			{
				SharedPreferences FAILED =getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor FAILEDEDITOR = FAILED.edit();
				FAILEDEDITOR.putString("cameraSealCANCELED", "OK");
				FAILEDEDITOR.commit();
			}
	    	
	    }
	    else if (requestCode == TAKE_PICTURE && resultCode != RESULT_OK)
	    {
	    	SharedPreferences chosens = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String choice = chosens.getString("CHOSEN","null");
			SharedPreferences chosenL = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String choiceLogo = chosenL.getString("CHOSENLOGO","null");
			SharedPreferences chosenS = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String choiceSeal = chosenS.getString("CHOSENSEAL","null");
			SharedPreferences chosen2 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosen2Editor = chosen2.edit();
			chosen2Editor.putString("CHOSEN", "null");
			chosen2Editor.commit();
			SharedPreferences chosen3 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosen3Editor = chosen3.edit();
			chosen3Editor.putString("CHOSENLOGO", "null");
			chosen3Editor.commit();
			SharedPreferences chosen4 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosen4Editor = chosen4.edit();
			chosen4Editor.putString("CHOSENSEAL", "null");
			chosen4Editor.commit();
	    	if (choice.equals("Camera") || choice.equals("Gallery")){
				SharedPreferences FAILED =getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor FAILEDEDITOR = FAILED.edit();
				FAILEDEDITOR.putString("cameraCANCELED", "CANCELED");
				FAILEDEDITOR.commit();
				// When several slots still hold a choice, the blocks run in order (photo, logo,
				// seal) and the last one decides which dialog stays open. For example, CHOSEN
				// "Gallery" with CHOSENSEAL "CameraSeal" shows the photo dialog, then shows the
				// seal dialog and dismisses the photo one.
				photoSourceDialog.show();
				logoSourceDialog.dismiss();
				sealSourceDialog.dismiss();
			}
	    	if (choiceLogo.equals("CameraLogo") || choiceLogo.equals("GalleryLogo")){
				SharedPreferences FAILED =getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor FAILEDEDITOR = FAILED.edit();
				FAILEDEDITOR.putString("cameraLogoCANCELED", "CANCELED");
				FAILEDEDITOR.commit();
				logoSourceDialog.show();
				photoSourceDialog.dismiss();
				sealSourceDialog.dismiss();
			}
	    	if (choiceSeal.equals("CameraSeal") || choiceSeal.equals("GallerySeal"))
			{
				SharedPreferences FAILED =getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor FAILEDEDITOR = FAILED.edit();
				FAILEDEDITOR.putString("cameraSealCANCELED", "CANCELED");
				FAILEDEDITOR.commit();
				sealSourceDialog.show();
				logoSourceDialog.dismiss();
				photoSourceDialog.dismiss();
			}
	    }
	    	
	  
	    else if (requestCode == TAKE_PICTURE && resultCode == RESULT_CANCELED || requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_CANCELED){
	    	SharedPreferences chosens = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String choice = chosens.getString("CHOSEN","null");
			SharedPreferences chosenL = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String choiceLogo = chosenL.getString("CHOSENLOGO","null");
			SharedPreferences chosenS = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String choiceSeal = chosenS.getString("CHOSENSEAL","null");
			SharedPreferences chosen2 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosen2Editor = chosen2.edit();
			chosen2Editor.putString("CHOSEN", "null");
			chosen2Editor.commit();
			SharedPreferences chosen3 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosen3Editor = chosen3.edit();
			chosen3Editor.putString("CHOSENLOGO", "null");
			chosen3Editor.commit();
			SharedPreferences chosen4 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosen4Editor = chosen4.edit();
			chosen4Editor.putString("CHOSENSEAL", "null");
			chosen4Editor.commit();
	    	if (choice.equals("Camera") || choice.equals("Gallery")){
				SharedPreferences FAILED =getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor FAILEDEDITOR = FAILED.edit();
				FAILEDEDITOR.putString("cameraCANCELED", "CANCELED");
				FAILEDEDITOR.commit();
				photoSourceDialog.show();
				logoSourceDialog.dismiss();
				sealSourceDialog.dismiss();
			}
	    	if (choiceLogo.equals("CameraLogo") || choiceLogo.equals("GalleryLogo")){
				SharedPreferences FAILED =getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor FAILEDEDITOR = FAILED.edit();
				FAILEDEDITOR.putString("cameraLogoCANCELED", "CANCELED");
				FAILEDEDITOR.commit();
				logoSourceDialog.show();
				photoSourceDialog.dismiss();
				sealSourceDialog.dismiss();
			}
	    	if (choiceSeal.equals("CameraSeal") || choiceSeal.equals("GallerySeal"))
			{
				SharedPreferences FAILED =getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor FAILEDEDITOR = FAILED.edit();
				FAILEDEDITOR.putString("cameraSealCANCELED", "CANCELED");
				FAILEDEDITOR.commit();
				sealSourceDialog.show();
				logoSourceDialog.dismiss();
				photoSourceDialog.dismiss();
			}
	    }
	   
	    else {
	    	// Any other result, such as a gallery pick that returned RESULT_OK without an intent,
	    	// resets all three choices without reopening a dialog.
	    	SharedPreferences chosen2 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosen2Editor = chosen2.edit();
			chosen2Editor.putString("CHOSEN", "null");
			chosen2Editor.commit();
			SharedPreferences chosen3 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosen3Editor = chosen3.edit();
			chosen3Editor.putString("CHOSENLOGO", "null");
			chosen3Editor.commit();
			SharedPreferences chosen4 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor chosen4Editor = chosen4.edit();
			chosen4Editor.putString("CHOSENSEAL", "null");
			chosen4Editor.commit();
	       
	    }
	}
	/**
	 * Rounds the corners of a bitmap with a radius given in pixels. An opaque rounded rectangle is
	 * drawn as a mask, and the source is then drawn with SRC_IN so that only pixels inside the
	 * mask stay. Because the output keeps the source size, a 400x400 input with radius 200 becomes
	 * a circle, as the seal previews use.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
	    // ARGB_8888 keeps an alpha channel, so the corners cut away stay transparent.
	    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(output);

	    Paint paint = new Paint();
	    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	    RectF rectF = new RectF(rect);
	    final float roundPx = pixels;

	    paint.setAntiAlias(true);
	    // Clears the canvas to fully transparent before the mask is drawn.
	    canvas.drawARGB(0, 0, 0, 0);
	    // Only the alpha of this colour matters: SRC_IN keeps source pixels where the mask is
	    // opaque, so the grey itself never shows.
	    paint.setColor(0xff424242);
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);

	    return output;
	}
	
	
	
	/**
	 * True when the device reports the camera system feature.
	 */
	private boolean hasCamera() {
         return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * True when at least one activity handles the given action as a default-category intent.
     */
    private boolean hasDefaultCameraApp(final String action) {
        final PackageManager packageManager = getPackageManager();
        final Intent intent = new Intent(action);
        final List<ResolveInfo> list =
            packageManager.queryIntentActivities(intent,
							    PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
    
    /**
     * Clears all three source choices before leaving, so a fresh form shows no leftover previews
     * from this session.
     */
    public void onBackPressed() {
    	SharedPreferences chosen2 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor chosenEditor = chosen2.edit();
		chosenEditor.putString("CHOSENSEAL", "null");
		chosenEditor.commit();
    	SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor chosen2Editor = chosen.edit();
		chosen2Editor.putString("CHOSEN", "null");
		chosen2Editor.commit();
		SharedPreferences chosen3 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor chosen3Editor = chosen3.edit();
		chosen3Editor.putString("CHOSENLOGO", "null");
		chosen3Editor.commit();
    	MainActivity.this.finish();
        super.onBackPressed(); 
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here too, with the same resets as onBackPressed. Returning true consumes
        // the key event instead of passing it to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	SharedPreferences chosen2 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    		SharedPreferences.Editor chosenEditor = chosen2.edit();
    		chosenEditor.putString("CHOSENSEAL", "null");
    		chosenEditor.commit();
        	SharedPreferences chosen = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    		SharedPreferences.Editor chosen2Editor = chosen.edit();
    		chosen2Editor.putString("CHOSEN", "null");
    		chosen2Editor.commit();
    		SharedPreferences chosen3 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    		SharedPreferences.Editor chosen3Editor = chosen3.edit();
    		chosen3Editor.putString("CHOSENLOGO", "null");
    		chosen3Editor.commit();
        	this.finish();
        	return true;
        }

        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Redraws all three previews from their stored choices when the activity comes back to the
	 * foreground. onResume follows and repeats the same work.
	 */
	protected void onRestart() {
		SharedPreferences chosens = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String choice = chosens.getString("CHOSEN","null");

		SharedPreferences chosenL = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String choiceLogo = chosenL.getString("CHOSENLOGO","null");
		
		SharedPreferences chosenS = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String choiceSeal = chosenS.getString("CHOSENSEAL","null");
		
		if (choice.equals("Gallery")){
		SharedPreferences photo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String picturePath = photo.getString("ACCIMAGE", null);
		Bitmap actual = (BitmapFactory.decodeFile(picturePath));
		// The gallery branches skip the preview when the stored path cannot be decoded into a
		// bitmap.
		if (actual != null) {
		Bitmap actualG= Bitmap.createScaledBitmap(actual, 300, 310, false);
		photoPreview.setImageBitmap(getRoundedCornerBitmap (actualG,40));
		}
		}
		else 
		if (choice.equals("Camera")){
			 String root = Environment.getExternalStorageDirectory().toString();
			 String picturePath = root + "/My_Id/" + "my_id_photo.jpg";
			 Bitmap bMap = BitmapFactory.decodeFile(picturePath);
			 Matrix mat = new Matrix();
			 mat.postRotate(90);
			 Bitmap trial = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), 
		                mat, true);
			 Bitmap actualG= Bitmap.createScaledBitmap(trial, 300, 310, false);
			 photoPreview.setImageBitmap(getRoundedCornerBitmap (actualG,40));
		 }
		else
		if (choice.equals("Samples")){
			 SharedPreferences photo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		 	 String picturePath = photo.getString("SAMPLEP", "ic_launcher");
		 	 int id = getResources().getIdentifier(picturePath, "drawable", getPackageName());
		 	 photoPreview.setImageResource(id);
		 }
		
		// Choices must match exactly: the logo sample value is "SamplesLogo", while the seal
		// sample value at 1324 is "SampleSeal".
		if (choiceLogo.equals("GalleryLogo")){
			SharedPreferences photoLogo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String logoPath = photoLogo.getString("ACCLOGO", null);
			Bitmap actual = (BitmapFactory.decodeFile(logoPath));
			if (actual != null) {
			// Logos are squeezed to 170x170 with 12px corner rounding.
			Bitmap actualG= Bitmap.createScaledBitmap(actual, 170, 170, false);
			logoPreview.setImageBitmap(getRoundedCornerBitmap (actualG,12));
			}
			}
			else 
			if (choiceLogo.equals("CameraLogo")){
				 String root = Environment.getExternalStorageDirectory().toString();
				 String logoPath = root + "/My_Id/" + "my_id_logo.jpg";
				 Bitmap bMap = BitmapFactory.decodeFile(logoPath);
				 Matrix mat = new Matrix();
				 mat.postRotate(90);
				 Bitmap trial = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), 
			                mat, true);
				 Bitmap actualG= Bitmap.createScaledBitmap(trial, 170, 170, false);
				 logoPreview.setImageBitmap(getRoundedCornerBitmap (actualG,12));
			 }
			else
			if (choiceLogo.equals("SamplesLogo")){
				 SharedPreferences photo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			 	 String logoPath = photo.getString("SAMPLEL", "ic_launcher");
			 	 int id = getResources().getIdentifier(logoPath, "drawable", getPackageName());
			 	 logoPreview.setImageResource(id);
			 }
		if (choiceSeal.equals("GallerySeal")){
			SharedPreferences photoSeal = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String SealPath = photoSeal.getString("ACCSEAL", null);
			Bitmap actual = (BitmapFactory.decodeFile(SealPath));
			if (actual != null) {
			// Seals become 400x400 circles (radius 200, half the side) drawn at alpha 100 out of
			// 255, about 39 percent opacity.
			Bitmap actualG= Bitmap.createScaledBitmap(actual, 400, 400, false);
			sealPreview.setImageBitmap(getRoundedCornerBitmap (actualG,200));
			sealPreview.setAlpha(100);
			}
			}
			else 
			if (choiceSeal.equals("CameraSeal")){
				 String root = Environment.getExternalStorageDirectory().toString();
				 String SealPath = root + "/My_Id/" + "my_id_seal.jpg";
				 Bitmap bMap = BitmapFactory.decodeFile(SealPath);
				 Matrix mat = new Matrix();
				 mat.postRotate(90);
				 Bitmap trial = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), 
			                mat, true);
				 Bitmap actualG= Bitmap.createScaledBitmap(trial, 400, 400, false);
				 sealPreview.setImageBitmap(getRoundedCornerBitmap (actualG,200));
				 sealPreview.setAlpha(100);
			 }
			else
			if (choiceSeal.equals("SampleSeal")){
				 SharedPreferences photo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			 	 // SAMPLES holds the seal's drawable name; getIdentifier gives 0 when no drawable
			 	 // has that name.
			 	 String SealPath = photo.getString("SAMPLES", "ic_launcher");
			 	 int id = getResources().getIdentifier(SealPath, "drawable", getPackageName());
			 	 sealPreview.setImageResource(id);
		 }
		super.onRestart();
	}
	
	
	
	/**
	 * Runs after onCreate and after every return from the camera, gallery or sample screens, so
	 * the previews reflect the preference keys saved by those flows. It repeats onRestart's
	 * restore with the same sizes, radii and seal alpha.
	 */
	protected void onResume() {
		SharedPreferences chosens = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String choice = chosens.getString("CHOSEN","null");

		SharedPreferences chosenL = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String choiceLogo = chosenL.getString("CHOSENLOGO","null");
		
		SharedPreferences chosenS = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String choiceSeal = chosenS.getString("CHOSENSEAL","null");
		
		if (choice.equals("Gallery")){
		SharedPreferences photo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String picturePath = photo.getString("ACCIMAGE", null);
		Bitmap actual = (BitmapFactory.decodeFile(picturePath));
		if (actual != null) {
		Bitmap actualG= Bitmap.createScaledBitmap(actual, 300, 310, false);
		photoPreview.setImageBitmap(getRoundedCornerBitmap (actualG,40));
		}
		}
		else 
		if (choice.equals("Camera")){
			String root = Environment.getExternalStorageDirectory().toString();
			 String picturePath = root + "/My_Id/" + "my_id_photo.jpg";
			 Bitmap bMap = BitmapFactory.decodeFile(picturePath);
			 Matrix mat = new Matrix();
			 mat.postRotate(90);
			 Bitmap trial = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), 
		                mat, true);
			 Bitmap actualG= Bitmap.createScaledBitmap(trial, 300, 310, false);
			 photoPreview.setImageBitmap(getRoundedCornerBitmap (actualG,40));
		 }
		else
		if (choice.equals("Samples")){
			 SharedPreferences photo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		 	 String picturePath = photo.getString("SAMPLEP", "ic_launcher");
		 	 int id = getResources().getIdentifier(picturePath, "drawable", getPackageName());
		 	 photoPreview.setImageResource(id);
		 }
		
		if (choiceLogo.equals("GalleryLogo")){
			SharedPreferences photoLogo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String logoPath = photoLogo.getString("ACCLOGO", null);
			Bitmap actual = (BitmapFactory.decodeFile(logoPath));
			if (actual != null) {
			Bitmap actualG= Bitmap.createScaledBitmap(actual, 170, 170, false);
			logoPreview.setImageBitmap(getRoundedCornerBitmap (actualG,12));
			}
			}
			else 
			if (choiceLogo.equals("CameraLogo")){
				 String root = Environment.getExternalStorageDirectory().toString();
				 String logoPath = root + "/My_Id/" + "my_id_logo.jpg";
				 Bitmap bMap = BitmapFactory.decodeFile(logoPath);
				 Matrix mat = new Matrix();
				 mat.postRotate(90);
				 Bitmap trial = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), 
			                mat, true);
				 Bitmap actualG= Bitmap.createScaledBitmap(trial, 170, 170, false);
				 logoPreview.setImageBitmap(getRoundedCornerBitmap (actualG,12));
			 }
			else
			if (choiceLogo.equals("SamplesLogo")){
				 SharedPreferences photo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			 	 String logoPath = photo.getString("SAMPLEL", "ic_launcher");
			 	 int id = getResources().getIdentifier(logoPath, "drawable", getPackageName());
			 	 logoPreview.setImageResource(id);
			 }
		if (choiceSeal.equals("GallerySeal")){
			SharedPreferences photoSeal = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			String SealPath = photoSeal.getString("ACCSEAL", null);
			Bitmap actual = (BitmapFactory.decodeFile(SealPath));
			if (actual != null) {
			Bitmap actualG= Bitmap.createScaledBitmap(actual, 400, 400, false);
			sealPreview.setImageBitmap(getRoundedCornerBitmap (actualG,200));
			sealPreview.setAlpha(100);
			}
			}
			else 
			if (choiceSeal.equals("CameraSeal")){
				 String root = Environment.getExternalStorageDirectory().toString();
				 String SealPath = root + "/My_Id/" + "my_id_seal.jpg";
				 Bitmap bMap = BitmapFactory.decodeFile(SealPath);
				 Matrix mat = new Matrix();
				 mat.postRotate(90);
				 Bitmap trial = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), 
			                mat, true);
				 Bitmap actualG= Bitmap.createScaledBitmap(trial, 400, 400, false);
				 sealPreview.setImageBitmap(getRoundedCornerBitmap (actualG,200));
				 sealPreview.setAlpha(100);
			 }
			else
			if (choiceSeal.equals("SampleSeal")){
				 SharedPreferences photo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			 	 String SealPath = photo.getString("SAMPLES", "ic_launcher");
			 	 int id = getResources().getIdentifier(SealPath, "drawable", getPackageName());
			 	 sealPreview.setImageResource(id);
		 }
		super.onResume();
	}

	
    public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflates the help menu through ActionBarSherlock's support inflater, then keeps the
		// superclass behaviour.
		getSupportMenuInflater().inflate(R.menu.help, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		// The help item opens the Help activity and consumes the selection; any other item goes to
		// the superclass.
		case R.id.help:
			Intent i = new Intent ( getApplicationContext(),Help.class);
			startActivity(i);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
}
