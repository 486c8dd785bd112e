/*
 * Reads a JSON array of ads saved in the MY_ID preferences under my_ads and shows the first one in
 * a dialog with its title and description. The dialog has a Close button that ends the activity
 * and a More button that opens the ad's link through an ACTION_VIEW intent.
 */
package com.mobile.idmaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdPage extends SherlockActivity {
	public static final String PREFS_NAME = "MY_ID";
	public static final String FAVORITES = "my_ads";
	SharedPreferences settings;
	List<Item> arrayOfList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad);

		settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String jsonFavorites = settings.getString(FAVORITES, null);
		Gson gson = new Gson();
		Item[] favoriteItems = gson.fromJson(jsonFavorites, Item[].class);

		// The fixed-size list from Arrays.asList is copied into an ArrayList so it can be resized.
		arrayOfList = Arrays.asList(favoriteItems);
		arrayOfList = new ArrayList<Item>(arrayOfList);
		
		// Expects at least one stored item; only the element at index 0 is displayed.
		Item item = arrayOfList.get(0);
		String title = item.getTitle();
		String infoAd = item.getDesc();
		final String adUrl = item.getLink();
		
		final AlertDialog adDialog = new AlertDialog.Builder(this).create();

		 //Setting Dialog Title
		 adDialog.setTitle(title);

		 //Setting Dialog Message
		 adDialog.setMessage(infoAd);

		 //Setting Icon to Dialog
		 adDialog.setIcon(R.drawable.ic_launcher);

		 adDialog.setButton3("Close", new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int which) {
		     adDialog.dismiss();
		     finish();
		     }
		     });

		 // More starts the link's handler without finishing this activity.
		 adDialog.setButton2("More", new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int which) {
		    	 
		          Intent i = new Intent(Intent.ACTION_VIEW);
		          i.setData(Uri.parse(adUrl));
		          startActivity(i);

		     }
		     });


		 adDialog.show();

	}
}
