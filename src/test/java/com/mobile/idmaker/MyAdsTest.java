/*
 * Tests the ad service MyAds against a feed served over HTTP from a temporary copy of
 * stubs/ad.xml. Each test gets a fresh folder and server from serveTheFeed, and stopTheServer
 * releases the port afterwards. startedAds builds the service and waits for its first
 * notification, and runAgain drives later runs by hand. Together they check the notification, what
 * is stored in preferences, when a run stays silent, the boot receiver, the AdPage dialog, feed
 * parsing and timer shutdown.
 */
package com.mobile.idmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAdsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private File feeds;
	private HttpServer server;

	/** The stand-in ad server serves a copy of stubs/ad.xml at the feed's address. */
	@Before
	public void serveTheFeed() throws Exception {
		// The fixture is copied into a fresh temporary folder so a test can rewrite ad.xml without
		// changing stubs/ad.xml.
		feeds = Files.createTempDirectory("feeds").toFile();
		Files.copy(new File("stubs/ad.xml").toPath(), new File(feeds, "ad.xml").toPath());
		server = AdServer.start(feeds, 80);
		// The ad task runs as soon as it is started.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopTheServer() {
		// Delay 0 stops the server at once, so the next test's serveTheFeed can bind port 80
		// again.
		server.stop(0);
	}

	private NotificationManager manager() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private ShadowNotificationManager notifications() {
		return shadowOf(manager());
	}

	/** The service as the registration form starts it, after its timer's first run. */
	private MyAds startedAds() throws Exception {
		// create() runs onCreate, which starts the service's own timer thread (see
		// destroyingTheServiceStopsItsTimer).
		MyAds ads = Robolectric.buildService(MyAds.class).create().get();
		// The loop waits up to 100 × 50 ms = 5 s for a notification, idling the main looper on
		// each pass. When no notification ever comes, as in withoutANetworkNothingIsFetched, it
		// uses the full 5 s.
		for (int i = 0; i < 100 && notifications().getAllNotifications().isEmpty(); i++) {
			Thread.sleep(50);
			Start.idle();
		}
		return ads;
	}

	private void runAgain(MyAds ads) {
		// Clearing earlier notifications means the caller's next check sees only what this run
		// posts.
		manager().cancelAll();
		// The timer task is an inner class, so it needs the service instance, and it runs here on
		// the test thread instead of waiting for the timer.
		ads.new TimeDisplayTimerTask().run();
		Start.idle();
	}

	@Test
	public void theFirstRunNotifiesAndStoresTheAds() throws Exception {
		MyAds ads = startedAds();
		List<Notification> posted = notifications().getAllNotifications();
		assertEquals(1, posted.size());
		// The notification's PendingIntent keeps the intent it wraps, so the test can see which
		// activity a tap would open.
		Intent target = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(AdPage.class.getName(), target.getComponent().getClassName());
		// ADTITLE holds the title of the first ad, the one that was notified.
		assertEquals("Card printing week", app.getSharedPreferences("myPrefs", 0).getString("ADTITLE", null));
		Item[] stored = new com.google.gson.Gson().fromJson(
				app.getSharedPreferences("MY_ID", 0).getString("my_ads", null), Item[].class);
		assertEquals(3, stored.length);
		assertEquals("Lanyards", stored[1].getTitle());

		// With the feed unchanged, the second run posts nothing, because its first title still
		// matches ADTITLE.
		runAgain(ads);
		assertTrue(notifications().getAllNotifications().isEmpty());

		String feed = new String(Files.readAllBytes(new File(feeds, "ad.xml").toPath()), "UTF-8");
		// A new first title, such as "Big Card printing week", makes the next run notify and
		// overwrite ADTITLE.
		Files.write(new File(feeds, "ad.xml").toPath(), feed.replace("Card printing week", "Big Card printing week").getBytes("UTF-8"));
		runAgain(ads);
		assertEquals(1, notifications().getAllNotifications().size());
		assertEquals("Big Card printing week", app.getSharedPreferences("myPrefs", 0).getString("ADTITLE", null));
	}

	@Test
	public void withoutANetworkNothingIsFetched() throws Exception {
		// With no active network the service must not fetch, so my_ads is never written.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		startedAds();
		assertTrue(notifications().getAllNotifications().isEmpty());
		assertNull(app.getSharedPreferences("MY_ID", 0).getString("my_ads", null));
	}

	@Test
	public void bootStartsTheAdService() {
		// Idling delivers the boot broadcast, and its receiver starts MyAds.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Start.idle();
		assertEquals(MyAds.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void theAdPageShowsTheFirstAdAndItsLink() throws Exception {
		startedAds();
		Notification posted = notifications().getAllNotifications().get(0);
		// setup() takes AdPage through create, start and resume, and the dialog is shown along the
		// way.
		AdPage page = Robolectric.buildActivity(AdPage.class, shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Card printing week", shadowOf(dialog).getTitle().toString());
		assertEquals("Print your ID card on plastic at half price this week.", shadowOf(dialog).getMessage().toString());

		// The negative button opens the ad's link with ACTION_VIEW, and the neutral button
		// finishes the page.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Start.idle();
		Intent more = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(Uri.parse("http://ads.example/printing"), more.getData());

		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Start.idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void aMalformedOrUnreachableFeedGivesNoItems() throws Exception {
		// The truncated document is served from the same folder. Like the .invalid host, which the
		// DNS standard reserves so it never resolves, it must give an empty list and not an
		// exception.
		Files.write(new File(feeds, "bad.xml").toPath(), "<rss><channel><item><title>Half".getBytes("UTF-8"));
		assertTrue(new NamesParser().getData("http://ads.example/bad.xml").isEmpty());
		assertTrue(new NamesParser().getData("http://nowhere.invalid/ad.xml").isEmpty());
	}

	/**
	 * Counts live threads named "Timer-", which is how java.util.Timer names its threads by
	 * default.
	 */
	private static int timers() {
		int timers = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().startsWith("Timer-") && thread.isAlive())
				timers++;
		return timers;
	}

	@Test
	public void destroyingTheServiceStopsItsTimer() throws Exception {
		// Counting from a baseline allows for timer threads that earlier tests left running.
		int before = timers();
		ServiceController<MyAds> ads = Robolectric.buildService(MyAds.class).create();
		assertEquals(before + 1, timers());
		ads.destroy();
		// A cancelled timer's thread ends on its own schedule, so this waits up to 100 × 20 ms = 2
		// s for the count to drop back.
		for (int i = 0; i < 100 && timers() > before; i++)
			Thread.sleep(20);
		assertEquals(before, timers());
	}
}
