/*
 * Fetches the feed over HttpURLConnection and walks it with an XmlPullParser, turning each item
 * element into an Item. Title, description and link tags outside an item, such as the channel's
 * own, are ignored because no Item is open at that point.
 */
package com.mobile.idmaker;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an RSS 2.0 feed: one Item for each item element, from its title, description and link.
 */
public class NamesParser {

	/** Returns the feed's items, or an empty list when it can't be fetched or parsed. */
	public List<Item> getData(String url) {
		List<Item> items = new ArrayList<Item>();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			try {
				XmlPullParser parser = Xml.newPullParser();
				// A null encoding lets the parser detect it from the stream.
				parser.setInput(in, null);
				Item item = null;
				// nextText() leaves the parser on the end tag of the element it read, so the
				// loop's next() carries on after that element.
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event == XmlPullParser.START_TAG) {
						String tag = parser.getName();
						if (tag.equals("item"))
							item = new Item();
						else if (item != null && tag.equals("title"))
							item.setTitle(parser.nextText());
						else if (item != null && tag.equals("description"))
							item.setDesc(parser.nextText());
						else if (item != null && tag.equals("link"))
							item.setLink(parser.nextText());
					} else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
						// The item is added at its end tag even if some of its fields were never
						// set.
						items.add(item);
						item = null;
					}
				}
			} finally {
				// The finally block releases the stream and connection even when parsing throws;
				// the exception still reaches the catch below.
				in.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure discards items already parsed, so callers get either the whole feed or
			// an empty list.
			return new ArrayList<Item>();
		}
		return items;
	}
}
