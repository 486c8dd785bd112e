/*
 * Shows one screen of static text from the about string resource under an ABOUT title, with a
 * tiled image behind the action bar and its split bar. onCreate builds the view and styles the
 * bar, and onOptionsItemSelected sends the Up button back to Settings.
 */
package com.mobile.idmaker;

import android.content.Intent;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class About extends SherlockActivity {
	ActionBar actionBar;
	TextView desc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general_all);
		desc=(TextView)findViewById(R.id.general_string);
		desc.setText(getString(R.string.about));
		//custom action bar
		 if (Build.VERSION.SDK_INT< Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	        {
	             // Before Ice Cream Sandwich the bar belongs to the Sherlock library. Each bar
	             // region gets its own drawable, set to repeat on both axes so the image tiles
	             // instead of stretching.
	             BitmapDrawable bg = (BitmapDrawable)getResources().getDrawable(R.drawable.ab);
	             bg.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
	             getSupportActionBar().setBackgroundDrawable(bg);
	             BitmapDrawable bgSplit = (BitmapDrawable)getResources().getDrawable(R.drawable.ab);
	          	  bgSplit.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
	          	  getSupportActionBar().setSplitBackgroundDrawable(bgSplit);
	        }
	        else if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	        {
	       	 // On newer versions the same styling goes to the platform's native action bar.
	       	 BitmapDrawable bg = (BitmapDrawable)getResources().getDrawable(R.drawable.ab);
	       	  bg.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
	       	  getActionBar().setBackgroundDrawable(bg);
	       	  BitmapDrawable bgSplit = (BitmapDrawable)getResources().getDrawable(R.drawable.ab);
	       	  bgSplit.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
	       	  getActionBar().setSplitBackgroundDrawable(bgSplit);
	        }
		
	        actionBar= getSupportActionBar();
	       
	        actionBar.setTitle("ABOUT");
	        actionBar.setDisplayUseLogoEnabled(false);
	        actionBar.setDisplayHomeAsUpEnabled(true);

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    // Respond to the action bar's Up/Home button
	    case android.R.id.home:
	        // Up always targets Settings, however this screen was reached. Returning true consumes
	        // the event, and other items go to the superclass.
	        NavUtils.navigateUpTo(this, new Intent(this, Settings.class));
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
}
