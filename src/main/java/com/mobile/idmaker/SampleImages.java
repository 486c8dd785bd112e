/*
 * Shows a list of built-in sample pictures of one kind (profile photos, seals or logos), chosen by
 * the "sender" extra of the launching intent, and saves the picked one to the private preferences
 * file ID1 before closing. onCreate first tiles the ab drawable over the main and split action
 * bars. It then builds one row map per entry from a parallel caption and resource-id array pair,
 * binds the rows to listView1 through a SimpleAdapter, and installs that kind's click listener.
 * Each click commits a marker key (CHOSEN, CHOSENSEAL or CHOSENLOGO), then the picked drawable's
 * resource name (SAMPLEP, SAMPLES or SAMPLEL), and finishes the activity. Captions, resource ids,
 * loop bounds and switch cases of each kind must stay aligned by index.
 */
package com.mobile.idmaker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends SherlockActivity, so getSupportActionBar() gives one action bar API on API levels both
 * below and above 14.
 */
public class SampleImages extends SherlockActivity {
	
	/**
	 * Name of the preferences file every click handler writes to; being public and static, it is
	 * reachable as SampleImages.PREFS_NAME.
	 */
	public static final String PREFS_NAME = "ID1";
	
	    ActionBar        actionBar;
	    
	    /**
	     * Row captions for the photos list; Photos[i] is shown next to PhotoSources[i], and
	     * tapping row i stores the name of that same drawable.
	     */
	    String[] Photos      = {"Smiley", "Business", "Account"};
	    /**
	     * Nine logo captions, paired by index with the nine entries of LogoSources.
	     */
	    String[] Logos       = {"multi colour", "United Nations", "IT solutions", "Federal Agent", "Makerere University", "Lab organisation", "Environmental", "Graphics company", "Health"};
	    /**
	     * Eight seal captions paired by index with SealSources; "Certified " keeps its trailing
	     * space in the displayed row.
	     */
	    String[] Seals       = {"Verified 1", "Verified 2", "Certified ", "Approved", "Federal", "Certified 2", "Quality", "Charity"};
	    
	    /**
	     * Drawable ids for the photo rows; they are turned into decimal strings before going into
	     * the row maps.
	     */
	    int[] PhotoSources = {R.drawable.profile_sample0, R.drawable.profile_sample2, R.drawable.profile_sample3};
		int[] SealSources = {R.drawable.sample1, R.drawable.sample2, R.drawable.sample3, R.drawable.sample4, R.drawable.sample5, R.drawable.sample6, R.drawable.sample7, R.drawable.sample8};
		/**
		 * logo_sample3 is not in this array, so from index 2 on the file number runs one ahead of
		 * the index: LogoSources[2] is logo_sample4.
		 */
		int[] LogoSources = {R.drawable.logo_sample1, R.drawable.logo_sample2, R.drawable.logo_sample4, R.drawable.logo_sample5, R.drawable.logo_sample6, R.drawable.logo_sample7, R.drawable.logo_sample8, R.drawable.logo_sample9, R.drawable.logo_sample10};
		
		/**
		 * Builds the whole screen in one pass. setContentView(R.layout.lister) must come before
		 * findViewById(R.id.listView1) in any branch, or the lookup finds no list.
		 */
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.lister);
	        
	        // Loading the image background, for versions lower than the Ice cream sandwich.
	      	     if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	             	 {
	      	    	 Resources res = getResources();
	                     // The cast holds only while R.drawable.ab is a bitmap resource; any other
	                     // drawable type makes it throw ClassCastException.
	                     BitmapDrawable bg = (BitmapDrawable) res.getDrawable(R.drawable.ab);
	                     // REPEAT on both axes tiles the bitmap across the bar instead of
	                     // stretching one copy.
	                     bg.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
	                     // Below API 14 the bar is drawn by the Sherlock library, so the
	                     // background is set through getSupportActionBar().
	                     getSupportActionBar().setBackgroundDrawable(bg);
	                     // The second drawable goes to the split action bar.
	                     BitmapDrawable bgSplit = (BitmapDrawable) res.getDrawable(R.drawable.ab);
	                     bgSplit.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
	                     getSupportActionBar().setSplitBackgroundDrawable(bgSplit);
	           		 }
	           else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	           		 {

	           					 // Loading the image background, for the Ice cream sandwich and higher versions.
	           					  Resources res = getResources();
	           					  BitmapDrawable bg = (BitmapDrawable) res.getDrawable(R.drawable.ab);
	           				      bg.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
	           				      // From API 14 on, the native bar is styled through
	           				      // getActionBar(). This else-if test is the exact complement of
	           				      // the first one, so exactly one branch runs.
	           				      getActionBar().setBackgroundDrawable(bg);
	           				      // A separate drawable instance for the split bar, since one
	           				      // drawable object holds only one set of bounds at a time.
	           				      BitmapDrawable bgSplit = (BitmapDrawable) res.getDrawable(R.drawable.ab);
	           				      bgSplit.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
	           				      getActionBar().setSplitBackgroundDrawable(bgSplit);
	           		 }
	     
	      	 // initializing the Actionbar.       
	   		 actionBar = getSupportActionBar();
	   		 // Set after the background branch, through the support bar on every API level.
	   		 actionBar.setTitle("SAMPLE IMAGES");
	   		 
	   		  // The launching intent must carry a "sender" string extra; its value picks which of
	   		  // the three lists below is built.
	   		  Bundle extras = getIntent().getExtras();
	          String SenderId="";
	          // A value other than images, seals or logos matches none of the branches below,
	          // leaving listView1 with no adapter and no click listener.
	          SenderId=extras.getString("sender");
	          
	          if(SenderId.equals("images"))
	          {
	        	  // One map per row, keyed "txt" for the caption and "flag" for the image.
	        	  List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			        
			        // The bound 3 must equal the lengths of Photos and PhotoSources; a larger
			        // bound would index past them and throw.
			        for (int i=0;i<3;i++)
			        { 
			          HashMap<String, String> hm = new HashMap<String, String>();
			                     hm.put("txt", Photos[i]);
			                     // SimpleAdapter fills an ImageView from a string by parsing it as
			                     // an int and calling setImageResource, so the resource id is
			                     // stored as its decimal text.
			                     hm.put("flag", Integer.toString(PhotoSources[i]));
			                     aList.add(hm);
			         }

			        		// from and to pair by index: "flag" fills R.id.flag and "txt" fills
			        		// R.id.txt in each list_seals row.
			        		String[] from = {"flag", "txt"};
			 		        
			 		       // Ids of views in the row layout
			 		        int[] to = {R.id.flag,R.id.txt};
			 		        
			 		       // Instantiating an adapter to store each items
			 		        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_seals, from, to);
			 		       
			 		        // Getting a reference to listview of the lister layout file
			 		        ListView listView = ( ListView ) findViewById(R.id.listView1);
			 		        
			 		        // Setting the adapter to the listView
			 		        listView.setAdapter(adapter);
			 		        
			 		        // The click position is the index into aList, so position p is the row
			 		        // built from Photos[p] and PhotoSources[p].
			 		        listView.setOnItemClickListener(new OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// Positions 0 to 2 cover all three rows, and each case stores
									// the resource name of PhotoSources[position]; for example
									// tapping the second row (position 1) stores profile_sample2.
									switch(position)
									{
										case 0: 
												// CHOSEN is committed first, then SAMPLEP in a
												// second commit; both are synchronous writes to ID1,
												// so both are on disk before finish() runs.
												SharedPreferences pref2 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
							 					SharedPreferences.Editor editor2 = pref2.edit();
							 					editor2.putString("CHOSEN","Samples");
								       	    	editor2.commit();
								       	    	
								       	    	SharedPreferences pref = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
												SharedPreferences.Editor editor = pref.edit();
												editor.putString("SAMPLEP","profile_sample0");
										    	editor.commit();
												
										    	// Returns to the activity underneath without a
										    	// result intent; the choice travels only through the
										    	// preferences file.
										    	finish();
										    	break;
										    	
										// Same two commits as case 0; only the stored photo name
										// differs.
										case 1: 
											SharedPreferences pre2 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit2 = pre2.edit();
						 					edit2.putString("CHOSEN","Samples");
							       	    	edit2.commit();
							       	    	
							       	    	SharedPreferences pr2 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi2t = pr2.edit();
											edi2t.putString("SAMPLEP","profile_sample2");
									    	edi2t.commit();
											
									    	finish();
									    	break;
											
										// Last photo row; the stored name profile_sample3 matches
										// PhotoSources[2].
										case 2: 
											SharedPreferences pre3 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit3 = pre3.edit();
						 					edit3.putString("CHOSEN","Samples");
							       	    	edit3.commit();
							       	    	
							       	    	SharedPreferences pr3 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi3t = pr3.edit();
											edi3t.putString("SAMPLEP","profile_sample3");
									    	edi3t.commit();
									    	
									    	finish();
									    	break;
									}
								}
			        	  
			          });
			 		        
			  // Returning here skips the seals and logos checks below.
			  return;
	          }
	          // Seals list: built the same way as the photo list, over the eight Seals and
	          // SealSources entries, with its own keys CHOSENSEAL and SAMPLES.
	          if(SenderId.equals("seals"))
	          {
	        	  List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			        
			        // The bound 8 must match the lengths of Seals and SealSources.
			        for (int i=0;i<8;i++)
			        { 
			          HashMap<String, String> hm = new HashMap<String, String>();
			                     hm.put("txt", Seals[i]);
			                     hm.put("flag", Integer.toString(SealSources[i]));
			                     aList.add(hm);
			         }

			        		// Seal rows reuse the list_seals row layout, so the same flag and txt
			        		// view ids apply.
			        		String[] from = {"flag", "txt"};
			 		        
			 		       // Ids of views in the row layout
			 		        int[] to = {R.id.flag,R.id.txt};
			 		        
			 		       // Instantiating an adapter to store each items
			 		        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_seals, from, to);
			 		       
			 		        // Getting a reference to listview of the lister layout file
			 		        ListView listView = ( ListView ) findViewById(R.id.listView1);
			 		        
			 		        // Setting the adapter to the listView
			 		        listView.setAdapter(adapter);
			 		        
			 		        listView.setOnItemClickListener(new OnItemClickListener() {

								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// Cases 0 to 7 map position p to sample(p+1), matching
									// SealSources[p]; for example position 4 stores sample5.
									switch(position)
									{
										// CHOSENSEAL is committed before SAMPLES, each through its
										// own editor on the same ID1 file.
										case 0: 
												SharedPreferences pref2 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
							 					SharedPreferences.Editor editor2 = pref2.edit();
							 					editor2.putString("CHOSENSEAL","SampleSeal");
								       	    	editor2.commit();
								       	    	
								       	    	SharedPreferences pref = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
												SharedPreferences.Editor editor = pref.edit();
												editor.putString("SAMPLES","sample1");
										    	editor.commit();
												
										    	finish();										    	
										    	break;
										    	
										case 1: 
											SharedPreferences pre2 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit2 = pre2.edit();
						 					edit2.putString("CHOSENSEAL","SampleSeal");
							       	    	edit2.commit();
							       	    	
							       	    	SharedPreferences pr2 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi2t = pr2.edit();
											edi2t.putString("SAMPLES","sample2");
									    	edi2t.commit();
											
									    	finish();
									    	break;
											
										case 2: 
											SharedPreferences pre3 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit3 = pre3.edit();
						 					edit3.putString("CHOSENSEAL","SampleSeal");
							       	    	edit3.commit();
							       	    	
							       	    	SharedPreferences pr3 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi3t = pr3.edit();
											edi3t.putString("SAMPLES","sample3");
									    	edi3t.commit();
									    	
									    	finish();
									    	break;
											
										// Position 3 stores sample4; the pattern of two commits
										// and then finish() repeats unchanged.
										case 3:
											SharedPreferences pre4 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit4 = pre4.edit();
						 					edit4.putString("CHOSENSEAL","SampleSeal");
							       	    	edit4.commit();
							       	    	
							       	    	SharedPreferences pr4 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi4t = pr4.edit();
											edi4t.putString("SAMPLES","sample4");
									    	edi4t.commit();
									    	
									    	finish();
											
											break;
											
										case 4: 
											SharedPreferences pre5 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit5 = pre5.edit();
						 					edit5.putString("CHOSENSEAL","SampleSeal");
							       	    	edit5.commit();
							       	    	
							       	    	SharedPreferences pr5 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi5t = pr5.edit();
											edi5t.putString("SAMPLES","sample5");
									    	edi5t.commit();
									    	
									    	finish();
									    	break;
											
										case 5: 
											SharedPreferences pre6 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit6 = pre6.edit();
						 					edit6.putString("CHOSENSEAL","SampleSeal");
							       	    	edit6.commit();
							       	    	
							       	    	SharedPreferences pr6 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi6t = pr6.edit();
											edi6t.putString("SAMPLES","sample6");
									    	edi6t.commit();
									    	
									    	finish();
									    	break;
											
										case 6:
											SharedPreferences pre7 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit7 = pre7.edit();
						 					edit7.putString("CHOSENSEAL","SampleSeal");
							       	    	edit7.commit();
							       	    	
							       	    	SharedPreferences pr7 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi7t = pr7.edit();
											edi7t.putString("SAMPLES","sample7");
									    	edi7t.commit();
									    	
									    	finish();
											
											break;
											
										// Position 7 is the last of the eight seal rows.
										case 7: 
											SharedPreferences pre8 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit8 = pre8.edit();
						 					edit8.putString("CHOSENSEAL","SampleSeal");
							       	    	edit8.commit();
							       	    	
							       	    	SharedPreferences pr8 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi8t = pr8.edit();
											edi8t.putString("SAMPLES","sample8");
									    	edi8t.commit();
									    	
									    	finish();
									    	break;
									}									
								}
			        	  
			          });
			 		        
			  // Ends the seals branch so the logos check is skipped.
			  return;
	          }
	          // Logos list: nine rows under keys CHOSENLOGO and SAMPLEL, laid out with
	          // R.layout.list_item instead of list_seals.
	          if(SenderId.equals("logos"))
	          {
	        	  List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
			        
			        // The bound 9 must match the lengths of Logos and LogoSources.
			        for (int i=0;i<9;i++)
			        { 
			          HashMap<String, String> hm = new HashMap<String, String>();
			                     hm.put("txt", Logos[i]);
			                     hm.put("flag", Integer.toString(LogoSources[i]));
			                     aList.add(hm);
			         }

			        		// The same flag and txt ids must exist in list_item, since they are
			        		// looked up in that row layout.
			        		String[] from = {"flag", "txt"};
			 		        
			 		       // Ids of views in the row layout
			 		        int[] to = {R.id.flag,R.id.txt};
			 		        
			 		       // Instantiating an adapter to store each items
			 		        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.list_item, from, to);
			 		       
			 		        // Getting a reference to listview of the lister layout file
			 		        ListView listView = ( ListView ) findViewById(R.id.listView1);
			 		        
			 		        // Setting the adapter to the listView
			 		        listView.setAdapter(adapter);
			 		        
			 		        listView.setOnItemClickListener(new OnItemClickListener() {

								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									// Here the stored name is not always logo_sample(p+1):
									// positions 0 and 1 store logo_sample1 and logo_sample2, and
									// positions 2 to 8 store logo_sample4 to logo_sample10, so
									// each name matches LogoSources at the same position; for
									// example position 5 stores logo_sample7.
									switch(position)
									{
										// CHOSENLOGO is committed before SAMPLEL, then the screen
										// closes.
										case 0: 
												SharedPreferences pref2 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
							 					SharedPreferences.Editor editor2 = pref2.edit();
							 					editor2.putString("CHOSENLOGO","SamplesLogo");
								       	    	editor2.commit();
								       	    	
								       	    	SharedPreferences pref = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
												SharedPreferences.Editor editor = pref.edit();
												editor.putString("SAMPLEL","logo_sample1");
										    	editor.commit();
												
										    	finish();										    	
										    	break;
										    	
										case 1: 
											SharedPreferences pre2 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit2 = pre2.edit();
						 					edit2.putString("CHOSENLOGO","SamplesLogo");
							       	    	edit2.commit();
							       	    	
							       	    	SharedPreferences pr2 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi2t = pr2.edit();
											edi2t.putString("SAMPLEL","logo_sample2");
									    	edi2t.commit();
											
									    	finish();
									    	break;
											
										// Position 2 jumps to logo_sample4, the first entry after
										// the gap in LogoSources.
										case 2: 
											SharedPreferences pre3 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit3 = pre3.edit();
						 					edit3.putString("CHOSENLOGO","SamplesLogo");
							       	    	edit3.commit();
							       	    	
							       	    	SharedPreferences pr3 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi3t = pr3.edit();
											edi3t.putString("SAMPLEL","logo_sample4");
									    	edi3t.commit();
									    	
									    	finish();
									    	break;
											
										case 3:
											SharedPreferences pre4 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit4 = pre4.edit();
						 					edit4.putString("CHOSENLOGO","SamplesLogo");
							       	    	edit4.commit();
							       	    	
							       	    	SharedPreferences pr4 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi4t = pr4.edit();
											edi4t.putString("SAMPLEL","logo_sample5");
									    	edi4t.commit();
									    	
									    	finish();
											
											break;
											
										case 4: 
											SharedPreferences pre5 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit5 = pre5.edit();
						 					edit5.putString("CHOSENLOGO","SamplesLogo");
							       	    	edit5.commit();
							       	    	
							       	    	SharedPreferences pr5 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi5t = pr5.edit();
											edi5t.putString("SAMPLEL","logo_sample6");
									    	edi5t.commit();
									    	
									    	finish();
									    	break;
											
										case 5: 
											SharedPreferences pre6 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit6 = pre6.edit();
						 					edit6.putString("CHOSENLOGO","SamplesLogo");
							       	    	edit6.commit();
							       	    	
							       	    	SharedPreferences pr6 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi6t = pr6.edit();
											edi6t.putString("SAMPLEL","logo_sample7");
									    	edi6t.commit();
									    	
									    	finish();
									    	break;
											
										case 6:
											SharedPreferences pre7 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit7 = pre7.edit();
						 					edit7.putString("CHOSENLOGO","SamplesLogo");
							       	    	edit7.commit();
							       	    	
							       	    	SharedPreferences pr7 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi7t = pr7.edit();
											edi7t.putString("SAMPLEL","logo_sample8");
									    	edi7t.commit();
									    	
									    	finish();
											
											break;
											
										case 7: 
											SharedPreferences pre8 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit8 = pre8.edit();
						 					edit8.putString("CHOSENLOGO","SamplesLogo");
							       	    	edit8.commit();
							       	    	
							       	    	SharedPreferences pr8 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi8t = pr8.edit();
											edi8t.putString("SAMPLEL","logo_sample9");
									    	edi8t.commit();
									    	
									    	finish();
									    	break;
											
										// Position 8 is the last of the nine logo rows and stores
										// logo_sample10.
										case 8:
											SharedPreferences pre9 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
						 					SharedPreferences.Editor edit9 = pre9.edit();
						 					edit9.putString("CHOSENLOGO","SamplesLogo");
							       	    	edit9.commit();
							       	    	
							       	    	SharedPreferences pr9 = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
											SharedPreferences.Editor edi9t = pr9.edit();
											edi9t.putString("SAMPLEL","logo_sample10");
									    	edi9t.commit();
									    	
									    	finish();
									    	
											
										break;
									}									
								}
			        	  
			          });
			 		        
			  // Ends the last branch; nothing in onCreate follows it.
			  return;
	          }
		}

}
