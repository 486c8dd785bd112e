/*
 * Shows the app's preference screen loaded from R.xml.preference, with a tiled action bar
 * background, an up button back to MyFlip and a share action that sends a plain-text invitation.
 * onCreate also publishes the running instance through the static settings field and installs
 * UnCaughtException as the default handler for uncaught exceptions on all threads. The share
 * intent is built once, when the options menu is created.
 */
package com.mobile.idmaker;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;

public class Settings extends SherlockPreferenceActivity{
	
	ActionBar        actionBar;
	/**
	 * Set to the current instance in each onCreate; it keeps pointing at that instance until a
	 * later onCreate overwrites it.
	 */
	public static SherlockPreferenceActivity settings;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
				// Storing this activity's instance in a static variable.
				settings = this;	
	        	// Loading the settings xml file from resources.
	        	addPreferencesFromResource(R.xml.preference);  
	        	
	        	// Replaces the default handler for the whole process, so an uncaught exception on
	        	// any thread with no handler of its own goes to an UnCaughtException built from
	        	// this activity.
	        	Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(Settings.this));
	        	
	        	// Loading the image background, for versions lower than the Ice cream sandwich.
	        	     if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	                	 {
	        	    	 Resources res = getResources();
	                        // Same tiled ab background as on the other screens; the cast needs ab
	                        // to be a bitmap resource.
	                        BitmapDrawable bg = (BitmapDrawable) res.getDrawable(R.drawable.ab);
	                        bg.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
	                        getSupportActionBar().setBackgroundDrawable(bg);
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
	              				      // From API 14 on, the native bar takes the background; this
	              				      // test is the exact complement of the one above.
	              				      getActionBar().setBackgroundDrawable(bg);
	              				      BitmapDrawable bgSplit = (BitmapDrawable) res.getDrawable(R.drawable.ab);
	              				      bgSplit.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
	              				      getActionBar().setSplitBackgroundDrawable(bgSplit);
	              		 }
	        	     
	    		 // initializing the Actionbar.       
	    		 actionBar = getSupportActionBar();
	    		 actionBar.setTitle(" MyID SETTINGS");
	    		 actionBar.setIcon(R.drawable.ic_menu_settings);  
	    		 actionBar.setDisplayUseLogoEnabled(false);
	    		 // Shows the up arrow; its clicks reach onOptionsItemSelected as
	    		 // android.R.id.home.
	    		 actionBar.setDisplayHomeAsUpEnabled(true);
	    
	}
	
	/**
	 * Hands the ShareActionProvider its intent as soon as the menu is inflated, so the share
	 * button works with no later call. share_app must contain the share item, or findItem returns
	 * null.
	 */
	public boolean onCreateOptionsMenu(Menu menu){
		
		MenuInflater menuInflater = getSupportMenuInflater();
		//  Intiallizing the action bar's menu from the appropriate xml file.
		menuInflater.inflate(R.menu.share_app, menu);               

		// Locate MenuItem with ShareActionProvider
		com.actionbarsherlock.view.MenuItem item = menu.findItem(R.id.menu_item_share_action_provider_action_bar);

		// Fetch and store ShareActionProvider
		ShareActionProvider sap = (ShareActionProvider) item.getActionProvider();

		sap.setShareIntent(createShareIntent());
		
		return super.onCreateOptionsMenu(menu);
		
	}
	
	//////////////////////////////////////Over riding the home icon click (up navigation)////////////////////////
		public boolean onOptionsItemSelected(MenuItem item){
			      // handled is reassigned on every path, so its starting value never reaches the
			      // return.
			      boolean   handled = true;
			       switch (item.getItemId()){
			       case android.R.id.home:
			    		        	 // navigateUpTo brings MyFlip forward and finishes this
			    		        	 // activity.
			    		        	 NavUtils.navigateUpTo(this, new Intent(this, MyFlip.class));	        		        	 
			    		        	 handled = true;	             
			    		        	 break;	        		        	 
			                 default:	             
			                		handled = super.onOptionsItemSelected(item);  
			                		
			                		}
			       
			       		return handled;
			}
		
		/**
		 * The text/plain type makes the chooser offer apps that accept plain text; the extra
		 * carries a fixed invitation with the app's store page address.
		 */
		private Intent createShareIntent() {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey there, check out the amazing and incredible 5star new ID Creator android phone application and create a customized mobile identity card of your like. Thank you. https://play.google.com/store/apps/details?id=com.mobile.idmaker");
			return shareIntent;
		}
	
	
}
