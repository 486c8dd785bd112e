/*
 * Starts the MyAds service whenever this receiver gets a broadcast, whatever its action, and logs
 * the start under the Autostart tag.
 */
package com.mobile.idmaker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AutoStart extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent broadcast) {
		Intent intent = new Intent(context, MyAds.class);
		context.startService(intent);
		Log.i("Autostart", "started");
	}

}
