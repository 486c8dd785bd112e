/*
 * Background service that checks an ad feed when it starts and then once a day. A Timer thread
 * posts each check to a Handler so that the AsyncTask is started from the thread that built the
 * service, and it only goes ahead when Utils reports a network. The task parses the feed with
 * NamesParser into the shared arrayOfList; if the first item's title differs from the one saved
 * under "ADTITLE", it posts a notification that opens AdPage, saves the new title and stores the
 * whole list as JSON.
 */
package com.mobile.idmaker;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyAds extends Service{
/**
 * Passed to the task and read there as params[0].
 */
private static final String rssFeed = "http://ads.example/ad.xml";
/**
 * Preferences file and key for the JSON list; the last title goes in a separate "myPrefs" file.
 */
public static final String PREFS_NAME = "MY_ID";
public static final String FAVORITES = "my_ads";
List<Item> arrayOfList;
/**
 * Created when the service object is built, so posted runnables run on that thread.
 */
private Handler mHandler = new  Handler();
private Timer mTimer = null;
private NotificationManager mNotificationManager;
private int SIMPLE_NOTIFICATION_ID;
Notification notifyDetails;
@Override
	public IBinder onBind(Intent i) {
		// Returning null means the service cannot be bound, only started.
		return null;
	}

	@Override
	public void onCreate() {
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Built once here and reused for every notify call, with the same text and PendingIntent.
		notifyDetails = new Notification(R.drawable.noti,
                "ID Creator Offer",
                System.currentTimeMillis());
		// Uses the default sound, vibration and lights, and AUTO_CANCEL removes it once tapped.
		notifyDetails.defaults = Notification.DEFAULT_ALL;
		notifyDetails.flags |= Notification.FLAG_AUTO_CANCEL;
		Context context = getApplicationContext();
        CharSequence contentTitle = "ID CREATOR";
        CharSequence contentText = "Click to view offer.";
        // Tapping the notification opens AdPage.
        Intent notifyIntent = new Intent(MyAds.this, AdPage.class);
        PendingIntent intent =
                PendingIntent.getActivity(this, 0, notifyIntent, 0);
        notifyDetails.setLatestEventInfo(context, contentTitle, contentText,intent);
        // cancel old task
		if (mTimer != null)
			mTimer.cancel();
		else
			// recreate new
			mTimer = new Timer();
			// With no braces this line is not part of the else and runs whichever branch is taken.
			// The first check runs at once, then once a day.
			mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), 0, AlarmManager.INTERVAL_DAY);
				
	}

	@Override
	public void onDestroy() {
		// Stops the daily checks when the service is destroyed.
		mTimer.cancel();
		super.onDestroy();
	}
	
	class TimeDisplayTimerTask extends TimerTask {

		@Override
		public void run() {
			// TimerTask.run executes on the Timer's own thread; the work is handed to mHandler.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(Utils.isNetworkAvailable(MyAds.this))
					  new newsNotifier().execute(rssFeed);
				}
			});
		}
		//background class to parse xml
		class newsNotifier extends AsyncTask<String, Void, Void> {
			/**
			 * These field initializers run when the task is constructed, so tvTitle holds the
			 * title saved by the previous check, or "none" on the first one.
			 */
			SharedPreferences myPrefs = getSharedPreferences("myPrefs",
					MODE_PRIVATE);
			String tvTitle = myPrefs.getString("ADTITLE", "none");
	 
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
	 
			}
	 
			@Override
			protected Void doInBackground(String... params) {
	 
				// call getData() method
				arrayOfList = new NamesParser().getData(params[0]);
				return null;
			}
	 
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
	 
				// A failed or empty parse leaves the notification and preferences untouched.
				if (arrayOfList == null || arrayOfList.size() == 0)
					return;

				// Only the first item's title decides whether there is a new offer.
				Item item = arrayOfList.get(0);
				String myTitle = item.getTitle();
				
				if (!myTitle.equals(tvTitle)) {
					// SIMPLE_NOTIFICATION_ID is never assigned, so it stays 0 and each notification
					// replaces the previous one.
					mNotificationManager.notify(SIMPLE_NOTIFICATION_ID, notifyDetails);
					SharedPreferences titlePrefs = getSharedPreferences("myPrefs",
							MODE_PRIVATE);
					SharedPreferences.Editor titleEditor = titlePrefs.edit();
					// Saving the title means the same offer does not notify again on later checks.
					titleEditor.putString("ADTITLE", myTitle);
					titleEditor.commit();
					
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					SharedPreferences.Editor adsEditor = settings.edit();
					
					Gson gson = new Gson();
					// The whole list is serialized and replaces the previous JSON each time.
					String jsonFavorites = gson.toJson(arrayOfList);
					adsEditor.putString(FAVORITES,jsonFavorites);
					adsEditor.commit();
				}
			}
			
			
			private String getDateTime() {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"[yyyy/MM/dd - HH:mm:ss]");
				return sdf.format(new Date());
			}
		}
	}
}
