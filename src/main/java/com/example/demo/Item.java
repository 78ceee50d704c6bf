package com.example.demo;

import android.graphics.Bitmap;

/**
 * One tile of Recharge1's grid: the provider's picture and its title.
 */
public class Item {
	Bitmap image;
	String title;

	/**
	 * Holds the references as given; title is the tile's text.
	 */
	public Item(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}
	public Bitmap getImage() {
		return image;
	}
	public String getTitle() {
		return title;
	}
}
