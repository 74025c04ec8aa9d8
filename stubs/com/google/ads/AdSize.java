// Stand-in for the ad service's library (com.google.ads), which no registry serves: only the
// members this app calls.
package com.google.ads;

/** Stand-in: an ad's size in density-independent pixels. */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize IAB_MRECT = new AdSize(300, 250);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
