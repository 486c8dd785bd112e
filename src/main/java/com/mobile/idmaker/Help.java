/*
 * Shows the help string in the shared general_all text layout under the themed action bar, with
 * the home icon acting as Up. Every other menu item goes to the default handling.
 */
package com.mobile.idmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Help screen for the registration form, built like About; Up returns to the form.
 */
public class Help extends SherlockActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general_all);
		((TextView) findViewById(R.id.general_string)).setText(getString(R.string.help));
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.ab));
		actionBar.setTitle("HELP");
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// navigateUpTo returns to the MainActivity form and ends this screen; returning true
			// marks the Up press as handled.
			NavUtils.navigateUpTo(this, new Intent(this, MainActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
