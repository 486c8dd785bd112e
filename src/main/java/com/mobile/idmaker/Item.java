/*
 * A plain holder with no logic. NamesParser fills one per feed item, and a field stays null when
 * its element is missing.
 */
package com.mobile.idmaker;

/**
 * One ad from the feed: its title, description and link. Gson stores a list of these under
 * "my_ads".
 */
public class Item {
	private String title;
	private String desc;
	private String link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
